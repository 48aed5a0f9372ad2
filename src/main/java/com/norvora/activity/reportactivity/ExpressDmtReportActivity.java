/*
 * Plugs the Express DMT report into ReportActivity. Its reply model is ExpressDmtReportModel,
 * while its records are DmtReportModel rows. So read hands them straight to DMT rows, and
 * ReportPaging requests each page through requestPage.
 */
package com.norvora.activity.reportactivity;

import com.norvora.R;
import com.norvora.api.Api;
import com.norvora.models.DmtReportModel;
import com.norvora.models.ExpressDmtReportModel;

import java.util.Map;

import retrofit2.Call;

/**
 * The Express DMT report (app/retailer/expressdmtreport), in DMT rows.
 */
public class ExpressDmtReportActivity extends ReportActivity<ExpressDmtReportModel, DmtReportModel.AllRecord> {

    @Override
    protected int reportTitle() {
        return R.string.report_title_express_dmt;
    }

    @Override
    public Call<ExpressDmtReportModel> requestPage(Map<String, String> header, Map<String, String> form) {
        return Api.getService().expressdmtReport(header, form);
    }

    @Override
    public ReportPaging.Reply<DmtReportModel.AllRecord> read(ExpressDmtReportModel reply) {
        return new ReportPaging.Reply<>(reply.getStatus(), reply.getPages(), reply.getAllRecords());
    }

    @Override
    protected ReportPaging.Rows<DmtReportModel.AllRecord> newRows() {
        // A null listener leaves a row's "view details" without action.
        return new ReportRows.DmtRows(null);
    }
}
