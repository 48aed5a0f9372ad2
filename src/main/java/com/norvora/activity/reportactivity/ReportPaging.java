package com.norvora.activity.reportactivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.norvora.otherutils.Page;
import com.norvora.utils.MyUtils;
import com.norvora.utils.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The paged list of one report, shared by the report screens. Each request sends the form field
 * "page" (1 first) with the user's access key. Page 1 fills a new adapter; each further page is
 * requested by the adapter at the list's end and appended. A page shorter than the first, or the
 * last of the reply's page count, ends paging. The Page views show the list, an error or "no
 * records".
 *
 * @param <M> the report's reply model
 * @param <T> its row model
 */
public class ReportPaging<M, T> {

    /** Where a report's pages come from. */
    public interface Source<M, T> {
        /** The report's request for the page named in form. */
        Call<M> requestPage(Map<String, String> header, Map<String, String> form);

        /** The status, page count and rows of a reply. */
        Reply<T> read(M reply);
    }

    /** The adapter of a report's rows. */
    public interface Rows<T> {
        /** A new adapter over the first page, asking onLoadMore for more at the list's end. */
        RecyclerView.Adapter<?> newAdapter(Context context, int itemPerDisplay, List<T> rows, OnLoadMore onLoadMore);

        /** Appends a page, dropping the loading row. */
        void insertData(List<T> rows);

        /** Shows the loading row. */
        void setLoading();
    }

    public interface OnLoadMore {
        void onLoadMore(int currentPage);
    }

    /** What a report reply says: its status ("true" on success), its page count and its rows. */
    public static class Reply<T> {
        final String status;
        final Integer pages;
        final List<T> rows;

        public Reply(String status, Integer pages, List<T> rows) {
            this.status = status;
            this.pages = pages;
            this.rows = rows;
        }
    }

    private final Context context;
    private final View viewParent;
    private final RecyclerView recyclerView;
    private final Source<M, T> source;
    private final Rows<T> rows;
    private final ProgressDialog progressDialog;
    private int perPageItemCounts;
    private boolean isMore = true;

    /**
     * viewParent holds the Page views; recyclerView, inside it, gets a one-column staggered grid,
     * which the report adapters' end-of-list detection needs.
     */
    public ReportPaging(Context context, View viewParent, RecyclerView recyclerView, Source<M, T> source, Rows<T> rows) {
        this.context = context;
        this.viewParent = viewParent;
        this.recyclerView = recyclerView;
        this.source = source;
        this.rows = rows;
        progressDialog = new ProgressDialog(context);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
    }

    /** Loads page 1 under the progress dialog. */
    public void loadFirstPage() {
        loadList(false, 1);
    }

    /** nextPage false is page 1, which builds the list; true appends the requested page. */
    private void loadList(boolean nextPage, int requestedPage) {
        if (!MyUtils.isConnected(context)) {
            Page.setPageContent(viewParent, Page.ERROR);
            return;
        }
        if (!nextPage) {
            isMore = true;
            MyUtils.showDialog(progressDialog);
        }
        HashMap<String, String> postParam = new HashMap<>();
        postParam.put("page", String.valueOf(requestedPage));
        HashMap<String, String> headerParam = new HashMap<>();
        headerParam.put("Access-Control-Allow-Headers", new User(context).getUserAccessKey());

        source.requestPage(headerParam, postParam).enqueue(new Callback<M>() {
            @Override
            public void onResponse(Call<M> call, Response<M> response) {
                MyUtils.exitDialog(progressDialog);
                if (response.isSuccessful() && response.body() != null) {
                    showPage(source.read(response.body()), nextPage, requestedPage);
                } else {
                    Toast.makeText(context, "Invalid Server Response....", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<M> call, Throwable t) {
                Toast.makeText(context, "error", Toast.LENGTH_SHORT).show();
                MyUtils.exitDialog(progressDialog);
                Page.setPageContent(viewParent, Page.ERROR);
            }
        });
    }

    private void showPage(Reply<T> reply, boolean nextPage, int requestedPage) {
        // A failed or empty page ends paging: after page 1 it leaves the list as it is.
        if (!"true".equals(reply.status) || reply.rows == null || reply.rows.isEmpty()) {
            isMore = false;
            if (nextPage) {
                rows.insertData(new ArrayList<>());
            } else {
                Page.setPageContent(viewParent, Page.EMPTY);
            }
            return;
        }
        Page.setPageContent(viewParent, Page.CONTENT);
        int dataReceivedNos = reply.rows.size();
        // Until page 1 sets perPageItemCounts it is 0, so only the page count can end paging then.
        if (dataReceivedNos < perPageItemCounts || requestedPage >= reply.pages) {
            isMore = false;
        }
        if (nextPage) {
            rows.insertData(reply.rows);
        } else {
            // The size of page 1 is the page size the later pages are counted in.
            perPageItemCounts = dataReceivedNos;
            recyclerView.setAdapter(rows.newAdapter(context, dataReceivedNos, reply.rows, this::loadNextData));
        }
    }

    /**
     * Called by the adapter at the list's end. Posted so that the loading row is added and the
     * request starts outside the adapter's scroll callback.
     */
    private void loadNextData(int currentPage) {
        if (isMore) {
            recyclerView.post(() -> {
                rows.setLoading();
                loadList(true, currentPage);
            });
        }
    }
}
