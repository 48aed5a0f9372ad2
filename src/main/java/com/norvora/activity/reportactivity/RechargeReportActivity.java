/*
 * Plugs the recharge report into ReportActivity. Its reply model is RechargeReportmodel, while its
 * records are BBpsReportModel rows. So read hands them to bill-pay rows, the same rows the bill
 * pay report shows, and ReportPaging requests each page.
 */
package com.norvora.activity.reportactivity;

import com.norvora.R;
import com.norvora.api.Api;
import com.norvora.models.BBpsReportModel;
import com.norvora.models.RechargeReportmodel;

import java.util.Map;

import retrofit2.Call;

/**
 * The recharge report (app/retailer/recharge), in bill-pay rows.
 */
public class RechargeReportActivity extends ReportActivity<RechargeReportmodel, BBpsReportModel.AllRecord> {

    @Override
    protected int reportTitle() {
        return R.string.report_title_recharge;
    }

    @Override
    public Call<RechargeReportmodel> requestPage(Map<String, String> header, Map<String, String> form) {
        return Api.getService().rechargeReport(header, form);
    }

    @Override
    public ReportPaging.Reply<BBpsReportModel.AllRecord> read(RechargeReportmodel reply) {
        // The page count from the reply lets ReportPaging stop at the last page.
        return new ReportPaging.Reply<>(reply.getStatus(), reply.getPages(), reply.getAllRecords());
    }

    @Override
    protected ReportPaging.Rows<BBpsReportModel.AllRecord> newRows() {
        return new ReportRows.BillPayRows();
    }
}
