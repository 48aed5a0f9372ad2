/*
 * Shows a paged ledger report in a RecyclerView that uses a StaggeredGridLayoutManager. Record
 * rows and a spinner row share the items list, and the spinner is marked by its isProgress flag.
 * When the last row scrolls into view, a scroll listener asks OnLoadMoreListener for the next page
 * and sets loading. setLoading appends the spinner, and insertData or replaceList later remove it
 * through setLoaded and clear the flag, so another page can be requested.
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
import com.norvora.models.LedgerReportModel;

import java.util.ArrayList;
import java.util.List;

public class AePsReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    public interface OnItemClickListener {
        void onItemClick(View view, LedgerReportModel.AllRecord obj, int pos);
    }

    private OnItemClickListener mOnItemClickListener;

    private final int VIEW_ITEM = 1;

    /**
     * Page size used to turn the row count into the next page number; it must not be 0, since the
     * scroll listener divides by it.
     */
    private int item_per_display = 0;
    /**
     * True while a page request is pending, so reaching the end again does not fire onLoadMore
     * twice. The scroll listener and setLoading set it, and only setLoaded clears it.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener = null;
    Context context;
    private List<LedgerReportModel.AllRecord> items;
    private Context ctx;

    /**
     * The passed list is stored as is, not copied, so this adapter's insertions and removals
     * change the caller's list too.
     */
    public AePsReportAdapter(Context context, int item_per_display, List<LedgerReportModel.AllRecord> posts) {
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
        if (viewType == VIEW_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_aeps_report, parent, false);
            vh = new OriginalViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_load_more_progress, parent, false);
            vh = new MyviewHolder(view);
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Fetched before the holder type is checked; for a spinner row the record is used only
        // through its isProgress flag below.
        final LedgerReportModel.AllRecord p = items.get(position);
        if (holder instanceof OriginalViewHolder) {
            OriginalViewHolder originalViewHolder = (OriginalViewHolder) holder;

            originalViewHolder.txt_amount.setText(p.getAmount());
            originalViewHolder.txtOpenBalance.setText(p.getOpenBalance());
            originalViewHolder.txtCloseBalance.setText(p.getCloseBalance());
            originalViewHolder.txtDate.setText(p.getCreateDate());
            originalViewHolder.txtPayStatus.setText(p.getPayStatus());
            originalViewHolder.txtOperator.setText(p.getOperator());

            // Set again on every bind because holders are recycled; the click reports this record
            // and the position captured at bind time.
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

        // Spinner rows span every column while records take one, and both branches run because a
        // recycled holder keeps its old layout params. The cast needs a StaggeredGridLayoutManager
        // and throws with any other layout manager.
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
     * The spinner is removed first, so new rows follow the last real record. Example: 20 records
     * plus the spinner make 21 rows; setLoaded drops that to 20, so 10 new records are announced
     * at positions 20 to 29.
     */
    public void insertData(List<LedgerReportModel.AllRecord> items) {
        setLoaded();
        int positionStart = getItemCount();
        int itemCount = items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(positionStart, itemCount);
    }

    public void replaceList(List<LedgerReportModel.AllRecord> items) {
        setLoaded();
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    /**
     * Clears loading and deletes spinner rows, announcing each removal at its index so
     * RecyclerView can animate it.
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
        // An empty list has no end to scroll to, so it gets no spinner and loading stays false.
        if (getItemCount() != 0) {
            LedgerReportModel listModel = new LedgerReportModel();
            // AllRecord is an inner class, so a throwaway outer LedgerReportModel is needed to
            // create the spinner row.
            LedgerReportModel.AllRecord progressRow = listModel.new AllRecord();
            progressRow.setProgress(true);
            this.items.add(progressRow);

            notifyItemInserted(getItemCount() - 1);
            loading = true;
        }
    }

    /**
     * Points the adapter at a new empty list instead of clearing the old one, so the list given to
     * the constructor keeps its contents.
     */
    public void resetListData() {
        this.items = new ArrayList<>();
        notifyDataSetChanged();
    }

    // notify adapter if any specific item change occur
    public void updateListItem(LedgerReportModel.AllRecord record, int position) {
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
            txt_amount = itemView.findViewById(R.id.txtAmount1);
            txtOpenBalance = itemView.findViewById(R.id.txtOpenBalance1);
            txtCloseBalance = itemView.findViewById(R.id.txtCloseBalance1);
            txtDate = itemView.findViewById(R.id.txtDate1);
            txtPayStatus = itemView.findViewById(R.id.txtPayStatus1);
            txtViewDetails = itemView.findViewById(R.id.txtViewDetails1);
            txtOperator = itemView.findViewById(R.id.txtOperator1);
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
        // Only a StaggeredGridLayoutManager gets the scroll listener; with any other layout
        // manager onLoadMore is never called.
        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            final StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    int lastPos = getLastVisibleItem(layoutManager.findLastVisibleItemPositions(null));

                    // Loads only when no request is pending, the furthest visible row is the final
                    // row, and a listener is set. Setting loading afterwards stops a call on every
                    // later scroll event until setLoaded runs.
                    if (!loading && lastPos == getItemCount() - 1 && onLoadMoreListener != null) {
                        // The next page from the current row count, for example 20 rows at 10 per
                        // display gives page 3.
                        int current_page = getItemCount() / item_per_display + 1;
                        onLoadMoreListener.onLoadMore(current_page);
                        loading = true;
                    }
                }
            });
        }
    }

    /**
     * Returns the largest of the per-column last-visible positions, which tells how far the grid
     * has scrolled. Example: columns reporting 7 and 9 give 9.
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
