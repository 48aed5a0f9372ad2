/*
 * Plugs the AEPS report into ReportActivity. The base screen takes the title and the rows.
 * ReportPaging calls requestPage for each page and read to split a reply into status, page count
 * and records, which ledger rows then show.
 */
package com.norvora.activity.reportactivity;

import com.norvora.R;
import com.norvora.api.Api;
import com.norvora.models.LedgerReportModel;

import java.util.Map;

import retrofit2.Call;

/**
 * The AEPS report (app/retailer/aeps), in ledger rows.
 */
public class AePsReportActivity extends ReportActivity<LedgerReportModel, LedgerReportModel.AllRecord> {

    @Override
    protected int reportTitle() {
        return R.string.report_title_aeps;
    }

    @Override
    public Call<LedgerReportModel> requestPage(Map<String, String> header, Map<String, String> form) {
        return Api.getService().aepsReport(header, form);
    }

    @Override
    public ReportPaging.Reply<LedgerReportModel.AllRecord> read(LedgerReportModel reply) {
        // The reply's own page count is passed on, so paging stops at the last page.
        return new ReportPaging.Reply<>(reply.getStatus(), reply.getPages(), reply.getAllRecords());
    }

    @Override
    protected ReportPaging.Rows<LedgerReportModel.AllRecord> newRows() {
        return new ReportRows.LedgerRows();
    }
}
