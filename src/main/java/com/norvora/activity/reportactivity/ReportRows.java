/*
 * Adapts the three report adapters to ReportPaging.Rows. Each class keeps the adapter it built in
 * newAdapter, and insertData and setLoading forward to that instance. ReportPaging calls
 * newAdapter for page 1 before it calls either of them, so the field is set by then, and a later
 * newAdapter call replaces it. Each adapter gets the page-1 size as itemPerDisplay and reports the
 * end of the list through the listener.
 */
package com.norvora.activity.reportactivity;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.norvora.adapters.AePsReportAdapter;
import com.norvora.adapters.BBPSReportAdapter;
import com.norvora.adapters.DMTReportAdapter;
import com.norvora.models.BBpsReportModel;
import com.norvora.models.DmtReportModel;
import com.norvora.models.LedgerReportModel;

import java.util.List;

/**
 * The three kinds of report rows, each with its adapter: ledger rows (ledger, AEPS, fund
 * request), bill-pay rows (bill pay, recharge) and DMT rows (DMT, Express DMT, payout, cash
 * deposit).
 */
public class ReportRows {

    public static class LedgerRows implements ReportPaging.Rows<LedgerReportModel.AllRecord> {
        /**
         * Null until newAdapter runs; insertData and setLoading depend on it being set.
         */
        private AePsReportAdapter adapter;

        @Override
        public RecyclerView.Adapter<?> newAdapter(Context context, int itemPerDisplay, List<LedgerReportModel.AllRecord> rows, ReportPaging.OnLoadMore onLoadMore) {
            adapter = new AePsReportAdapter(context, itemPerDisplay, rows);
            // The method reference bridges the adapter's own listener type to
            // ReportPaging.OnLoadMore, passing the current page number through.
            adapter.setOnLoadMoreListener(onLoadMore::onLoadMore);
            return adapter;
        }

        @Override
        public void insertData(List<LedgerReportModel.AllRecord> rows) {
            adapter.insertData(rows);
        }

        @Override
        public void setLoading() {
            adapter.setLoading();
        }
    }

    public static class BillPayRows implements ReportPaging.Rows<BBpsReportModel.AllRecord> {
        private BBPSReportAdapter adapter;

        @Override
        public RecyclerView.Adapter<?> newAdapter(Context context, int itemPerDisplay, List<BBpsReportModel.AllRecord> rows, ReportPaging.OnLoadMore onLoadMore) {
            adapter = new BBPSReportAdapter(context, itemPerDisplay, rows);
            // Same bridge as for ledger rows: the adapter's end-of-list call reaches
            // ReportPaging's loader.
            adapter.setOnLoadMoreListener(onLoadMore::onLoadMore);
            return adapter;
        }

        @Override
        public void insertData(List<BBpsReportModel.AllRecord> rows) {
            adapter.insertData(rows);
        }

        @Override
        public void setLoading() {
            adapter.setLoading();
        }
    }

    public static class DmtRows implements ReportPaging.Rows<DmtReportModel.AllRecord> {
        /**
         * Kept from construction and given to every adapter that newAdapter builds.
         */
        private final DMTReportAdapter.OnItemClickListener onItemClick;
        private DMTReportAdapter adapter;

        /** onItemClick answers a row's "view details"; null leaves it without action. */
        public DmtRows(DMTReportAdapter.OnItemClickListener onItemClick) {
            this.onItemClick = onItemClick;
        }

        @Override
        public RecyclerView.Adapter<?> newAdapter(Context context, int itemPerDisplay, List<DmtReportModel.AllRecord> rows, ReportPaging.OnLoadMore onLoadMore) {
            adapter = new DMTReportAdapter(context, itemPerDisplay, rows);
            adapter.setOnLoadMoreListener(onLoadMore::onLoadMore);
            // Passed even when null; the four report screens that use DMT rows all construct them
            // with null.
            adapter.setOnItemClickListener(onItemClick);
            return adapter;
        }

        @Override
        public void insertData(List<DmtReportModel.AllRecord> rows) {
            adapter.insertData(rows);
        }

        @Override
        public void setLoading() {
            adapter.setLoading();
        }
    }
}
