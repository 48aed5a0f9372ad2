/*
 * Plugs the bill pay report into ReportActivity. ReportPaging requests each page through
 * requestPage, and read turns a reply into status, page count and records. These are shown by
 * bill-pay rows, the same kind the recharge report uses.
 */
package com.norvora.activity.reportactivity;

import com.norvora.R;
import com.norvora.api.Api;
import com.norvora.models.BBpsReportModel;

import java.util.Map;

import retrofit2.Call;

/**
 * The bill pay report (app/retailer/bbps), in bill-pay rows.
 */
public class BBPSReportActivity extends ReportActivity<BBpsReportModel, BBpsReportModel.AllRecord> {

    @Override
    protected int reportTitle() {
        return R.string.report_title_bbps;
    }

    @Override
    public Call<BBpsReportModel> requestPage(Map<String, String> header, Map<String, String> form) {
        return Api.getService().bbpsReport(header, form);
    }

    @Override
    public ReportPaging.Reply<BBpsReportModel.AllRecord> read(BBpsReportModel reply) {
        // The page count comes from the reply and ends paging at its last page.
        return new ReportPaging.Reply<>(reply.getStatus(), reply.getPages(), reply.getAllRecords());
    }

    @Override
    protected ReportPaging.Rows<BBpsReportModel.AllRecord> newRows() {
        return new ReportRows.BillPayRows();
    }
}
