/*
 * Plugs the cash deposit report into ReportActivity. Its reply model is CashReportModel, but its
 * records are DmtReportModel rows, so read passes them through unchanged to DMT rows. ReportPaging
 * drives requestPage once per page.
 */
package com.norvora.activity.reportactivity;

import com.norvora.R;
import com.norvora.api.Api;
import com.norvora.models.CashReportModel;
import com.norvora.models.DmtReportModel;

import java.util.Map;

import retrofit2.Call;

/**
 * The cash deposit report (app/retailer/cashdepositreport), in DMT rows.
 */
public class CashDepositeReportActivity extends ReportActivity<CashReportModel, DmtReportModel.AllRecord> {

    @Override
    protected int reportTitle() {
        return R.string.report_title_cash_deposit;
    }

    @Override
    public Call<CashReportModel> requestPage(Map<String, String> header, Map<String, String> form) {
        return Api.getService().cashdepositetReport(header, form);
    }

    @Override
    public ReportPaging.Reply<DmtReportModel.AllRecord> read(CashReportModel reply) {
        return new ReportPaging.Reply<>(reply.getStatus(), reply.getPages(), reply.getAllRecords());
    }

    @Override
    protected ReportPaging.Rows<DmtReportModel.AllRecord> newRows() {
        // A null listener gives these rows no "view details" action.
        return new ReportRows.DmtRows(null);
    }
}
