/*
 * Backs a paged bill-payment report list in a staggered grid, made of record rows plus a spinner
 * row appended while the next page loads. The scroll listener spots the last row, calls onLoadMore
 * with the next page number and marks loading. setLoading adds the spinner, and insertData or
 * replaceList drop it through setLoaded and reset the flag so the next page can be asked for.
 */
package com.norvora.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.norvora.R;
import com.norvora.models.BBpsReportModel;

import java.util.ArrayList;
import java.util.List;

public class BBPSReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public interface OnItemClickListener {
        void onItemClick(View view, BBpsReportModel.AllRecord obj, int pos);
    }

    /**
     * Optional; while it is null, taps on the details text do nothing.
     */
    OnItemClickListener mOnItemClickListener;

    private final int VIEW_ITEM = 1;

    /**
     * Records per page. The next page is the row count divided by this plus one, so it must not be
     * 0.
     */
    private int item_per_display = 0;
    /**
     * Guards against duplicate page requests: it stays true from the request or setLoading until
     * insertData or replaceList runs setLoaded.
     */
    private boolean loading;
    OnLoadMoreListener onLoadMoreListener = null;
    Context context;
    private List<BBpsReportModel.AllRecord> items;
    private Context ctx;

    /**
     * posts is kept by reference, so changes made through this adapter show up in the caller's
     * list and the other way round.
     */
    public BBPSReportAdapter(Context context, int item_per_display, List<BBpsReportModel.AllRecord> posts) {
        this.items = posts;
        this.item_per_display = item_per_display;
        this.ctx = context;
    }

    public void setOnItemClickListener(final OnItemClickListener mItemClickListener) {
        this.mOnItemClickListener = mItemClickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        // View type 1 gets a record row; anything else, which means the 0 returned for spinner
        // rows, gets the progress layout.
        if (viewType == VIEW_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_bbps_report, parent, false);
            vh = new OriginalViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_load_more_progress, parent, false);
            vh = new MyviewHolder(view);
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final BBpsReportModel.AllRecord p = items.get(position);
        if (holder instanceof OriginalViewHolder) {
            OriginalViewHolder originalViewHolder = (OriginalViewHolder) holder;

            originalViewHolder.txt_amount.setText(p.getAmount());
            originalViewHolder.txtOpenBalance.setText(p.getOpenBalance());
            originalViewHolder.txtCloseBalance.setText(p.getCloseBalance());
            originalViewHolder.txtDate.setText(p.getCreateDate());
            originalViewHolder.txtPayStatus.setText(p.getPayStatus());
            originalViewHolder.txtOperator.setText(p.getOperator());

            // Reattached on each bind because holders get reused; the click reports the record and
            // the position captured now.
            originalViewHolder.txtViewDetails.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View view) {
                    if (mOnItemClickListener == null) return;
                    mOnItemClickListener.onItemClick(view, p, position);
                }
            });

        } else {
            MyviewHolder progressHolder = (MyviewHolder) holder;
            progressHolder.progress_bar.setIndeterminate(true);
        }

        // Full span stretches the spinner across all columns while records fill one each, and both
        // branches are needed because a reused holder keeps its previous setting. The cast assumes
        // StaggeredGridLayoutManager params and fails with any other layout manager.
        if (items.get(position).isProgress()) {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            params.setFullSpan(true);
        } else {
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
            params.setFullSpan(false);
        }

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // progress rows use view type 0
    @Override
    public int getItemViewType(int i) {
        return items.get(i).isProgress() ? 0 : VIEW_ITEM;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        lastItemViewDetector(recyclerView);
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * Example: with 30 records and a spinner, setLoaded leaves 30 rows, so 10 incoming records are
     * announced at positions 30 through 39.
     */
    public void insertData(List<BBpsReportModel.AllRecord> items) {
        setLoaded();
        int positionStart = getItemCount();
        int itemCount = items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(positionStart, itemCount);
    }

    public void replaceList(List<BBpsReportModel.AllRecord> items) {
        setLoaded();
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    /**
     * Resets loading and deletes the spinner rows, announcing each removal at its position.
     */
    private void setLoaded() {
        loading = false;
        for (int i = 0; i < getItemCount(); i++) {
            if (items.get(i).isProgress()) {
                items.remove(i);
                notifyItemRemoved(i);
            }
        }
    }

    public void setLoading() {
        // An empty list gets no spinner, and loading is left false.
        if (getItemCount() != 0) {
            BBpsReportModel listModel = new BBpsReportModel();
            // The spinner is an inner AllRecord, built through a new BBpsReportModel because an
            // inner class needs an outer instance.
            BBpsReportModel.AllRecord progressRow = listModel.new AllRecord();
            progressRow.setProgress(true);
            this.items.add(progressRow);

            notifyItemInserted(getItemCount() - 1);
            loading = true;
        }
    }

    /**
     * Switches to a new empty list; the list given to the constructor is left as it was.
     */
    public void resetListData() {
        this.items = new ArrayList<>();
        notifyDataSetChanged();
    }

    // notify adapter if any specific item change occur
    public void updateListItem(BBpsReportModel.AllRecord record, int position) {
        items.set(position, record);
        notifyItemChanged(position);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        TextView txt_amount, txtOpenBalance, txtCloseBalance, txtDate, txtPayStatus, txtViewDetails, txtOperator;

        OriginalViewHolder(View v) {
            super(v);
            txt_amount = itemView.findViewById(R.id.txtAmount);
            txtOpenBalance = itemView.findViewById(R.id.txtOpenBalance);
            txtCloseBalance = itemView.findViewById(R.id.txtCloseBalance);
            txtDate = itemView.findViewById(R.id.txtDate);
            txtPayStatus = itemView.findViewById(R.id.txtPayStatus);
            txtViewDetails = itemView.findViewById(R.id.txtViewDetails);
            txtOperator = itemView.findViewById(R.id.txtOperator);
        }
    }

    public class MyviewHolder extends RecyclerView.ViewHolder {
        ProgressBar progress_bar;

        public MyviewHolder(View v) {
            super(v);
            progress_bar = v.findViewById(R.id.progress_bar);
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore(int current_page);
    }

    private void lastItemViewDetector(RecyclerView recyclerView) {
        // Without a StaggeredGridLayoutManager, no scroll listener is added and pages are never
        // requested.
        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            final StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int lastPos = getLastVisibleItem(layoutManager.findLastVisibleItemPositions(null));

                    // Fires only when nothing is loading, the last row is in view and a listener
                    // is present; loading then blocks further calls until setLoaded.
                    if (!loading && lastPos == getItemCount() - 1 && onLoadMoreListener != null) {
                        // Example: 30 rows at 10 per display asks for page 4, the next one.
                        int current_page = getItemCount() / item_per_display + 1;
                        onLoadMoreListener.onLoadMore(current_page);
                        loading = true;
                    }
                }
            });
        }
    }

    /**
     * Picks the highest last-visible position across the grid's columns. Example: columns
     * reporting 12 and 11 give 12.
     */
    private int getLastVisibleItem(int[] lastVisibleItemPositions) {
        int maxSize = lastVisibleItemPositions[0];
        for (int i = 0; i < lastVisibleItemPositions.length; i++) {
            if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i];
            }
        }
        return maxSize;
    }
}
