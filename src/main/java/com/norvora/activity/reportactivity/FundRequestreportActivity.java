package com.norvora.activity.reportactivity;

import com.norvora.R;
import com.norvora.api.Api;
import com.norvora.models.FundReqReportModel;
import com.norvora.models.LedgerReportModel;

import java.util.Map;

import retrofit2.Call;

/**
 * The fund request report (app/getfundrequest), in ledger rows. Its request takes no form
 * fields, so it has one page.
 */
public class FundRequestreportActivity extends ReportActivity<FundReqReportModel, LedgerReportModel.AllRecord> {

    @Override
    protected int reportTitle() {
        return R.string.report_title_fund_request;
    }

    @Override
    public Call<FundReqReportModel> requestPage(Map<String, String> header, Map<String, String> form) {
        return Api.getService().fundRequestreport(header);
    }

    /** The endpoint answers the same page whatever is asked, so the first page is the last. */
    @Override
    public ReportPaging.Reply<LedgerReportModel.AllRecord> read(FundReqReportModel reply) {
        return new ReportPaging.Reply<>(reply.getStatus(), 1, reply.getAllRecords());
    }

    @Override
    protected ReportPaging.Rows<LedgerReportModel.AllRecord> newRows() {
        return new ReportRows.LedgerRows();
    }
}
