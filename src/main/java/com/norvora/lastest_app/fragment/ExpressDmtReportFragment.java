package com.norvora.lastest_app.fragment;

import android.view.View;

import com.norvora.R;
import com.norvora.activity.reportactivity.ReportPaging;
import com.norvora.activity.reportactivity.ReportRows;
import com.norvora.api.Api;
import com.norvora.models.DmtReportModel;
import com.norvora.models.ExpressDmtReportModel;

import java.util.Map;

import retrofit2.Call;

/**
 * Express DMT's report tab: the paged Express DMT report (app/retailer/expressdmtreport). It is
 * the DMT report tab with its own request: it keeps DmtReportFragment's layout and details
 * dialog, and pages its list with the report screens' ReportPaging.
 */
public class ExpressDmtReportFragment extends DmtReportFragment
        implements ReportPaging.Source<ExpressDmtReportModel, DmtReportModel.AllRecord> {

    public ExpressDmtReportFragment() {
    }

    @Override
    void initView(View view) {
        new ReportPaging<>(getContext(), view, view.findViewById(R.id.recylerRechrgeReport), this,
                new ReportRows.DmtRows(this::onItemClick)).loadFirstPage();
    }

    @Override
    public Call<ExpressDmtReportModel> requestPage(Map<String, String> header, Map<String, String> form) {
        return Api.getService().expressdmtReport(header, form);
    }

    @Override
    public ReportPaging.Reply<DmtReportModel.AllRecord> read(ExpressDmtReportModel reply) {
        return new ReportPaging.Reply<>(reply.getStatus(), reply.getPages(), reply.getAllRecords());
    }
}
