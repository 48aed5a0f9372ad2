/*
 * Plugs the payout report into ReportActivity. Its reply model is PayoutReportModel, but its
 * records are DmtReportModel rows, so read passes them unchanged to DMT rows. ReportPaging
 * requests every page through requestPage.
 */
package com.norvora.activity.reportactivity;

import com.norvora.R;
import com.norvora.api.Api;
import com.norvora.models.DmtReportModel;
import com.norvora.models.PayoutReportModel;

import java.util.Map;

import retrofit2.Call;

/**
 * The payout report (app/retailer/payout), in DMT rows.
 */
public class PayOutReportActivity extends ReportActivity<PayoutReportModel, DmtReportModel.AllRecord> {

    @Override
    protected int reportTitle() {
        return R.string.report_title_payout;
    }

    @Override
    public Call<PayoutReportModel> requestPage(Map<String, String> header, Map<String, String> form) {
        return Api.getService().payoutReport(header, form);
    }

    @Override
    public ReportPaging.Reply<DmtReportModel.AllRecord> read(PayoutReportModel reply) {
        return new ReportPaging.Reply<>(reply.getStatus(), reply.getPages(), reply.getAllRecords());
    }

    @Override
    protected ReportPaging.Rows<DmtReportModel.AllRecord> newRows() {
        // A null listener: a row's "view details" has no action here.
        return new ReportRows.DmtRows(null);
    }
}
