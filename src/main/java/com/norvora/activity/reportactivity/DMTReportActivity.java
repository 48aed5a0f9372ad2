/*
 * Plugs the DMT report into ReportActivity. ReportPaging calls requestPage for each page and read
 * to pull out status, page count and records. These are shown by DMT rows, whose adapter is shared
 * with the payout, Express DMT and cash deposit reports.
 */
package com.norvora.activity.reportactivity;

import com.norvora.R;
import com.norvora.api.Api;
import com.norvora.models.DmtReportModel;

import java.util.Map;

import retrofit2.Call;

/**
 * The DMT report (app/retailer/dmt), in DMT rows.
 */
public class DMTReportActivity extends ReportActivity<DmtReportModel, DmtReportModel.AllRecord> {

    @Override
    protected int reportTitle() {
        return R.string.report_title_dmt;
    }

    @Override
    public Call<DmtReportModel> requestPage(Map<String, String> header, Map<String, String> form) {
        return Api.getService().dmtReport(header, form);
    }

    @Override
    public ReportPaging.Reply<DmtReportModel.AllRecord> read(DmtReportModel reply) {
        return new ReportPaging.Reply<>(reply.getStatus(), reply.getPages(), reply.getAllRecords());
    }

    @Override
    protected ReportPaging.Rows<DmtReportModel.AllRecord> newRows() {
        // With a null listener, tapping "view details" on a row does nothing.
        return new ReportRows.DmtRows(null);
    }
}
