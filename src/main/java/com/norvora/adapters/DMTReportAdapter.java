/*
 * Binds paged DMT report records to a RecyclerView, drawing a record row for each item and a
 * spinner row for any item flagged isProgress(). When attached under a StaggeredGridLayoutManager
 * it watches scrolling: once the last item is visible, no load is in flight and a load-more
 * listener is set, it asks that listener for the next page and sets the shared loading flag. The
 * owner then calls setLoading to append the spinner row, and later insertData, which removes the
 * spinner, clears the flag and appends the page. The layout manager must be set before the adapter
 * is attached, and the listener before the list is scrolled to its end.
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
import com.norvora.models.DmtReportModel;

import java.util.List;

/**
 * Paged DMT report list (also the Express DMT, payout and cash deposit rows) for a
 * StaggeredGridLayoutManager. A record flagged isProgress() is drawn as a full-width spinner row
 * at the end while the next page loads.
 */
public class DMTReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Told when a record row's view-details text is tapped, with the bound record and the position
     * it had when it was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, DmtReportModel.AllRecord obj, int pos);
    }

    private OnItemClickListener mOnItemClickListener;

    /**
     * View type for normal records. Progress rows use 0.
     */
    private final int VIEW_ITEM = 1;

    /**
     * Rows per page, the divisor in the next-page number, so it must be above zero before the end
     * of the list is reached.
     */
    private int item_per_display = 0;
    /**
     * Set when a next page is asked for or the spinner row is added, and cleared only by
     * setLoaded. While it is set the scroll detector asks for nothing, so if no page ever arrives,
     * no further request is made.
     */
    private boolean loading;
    /**
     * With no listener, reaching the end of the list triggers nothing.
     */
    private OnLoadMoreListener onLoadMoreListener = null;
    private List<DmtReportModel.AllRecord> items;
    private Context ctx;

    /**
     * The list is kept by reference, not copied: insertData and setLoading also change the
     * caller's list.
     */
    public DMTReportAdapter(Context context, int item_per_display, List<DmtReportModel.AllRecord> posts) {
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
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_dmt_report, parent, false);
            vh = new OriginalViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_load_more_progress, parent, false);
            vh = new MyviewHolder(view);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Read before the type check because the span setting below needs the record's progress
        // flag for both kinds of row.
        final DmtReportModel.AllRecord p = items.get(position);
        if (holder instanceof OriginalViewHolder) {
            OriginalViewHolder originalViewHolder = (OriginalViewHolder) holder;

            originalViewHolder.txtName.setText(p.getName());
            originalViewHolder.txtAccount.setText(p.getBankAccount());
            originalViewHolder.txtBank.setText(p.getBankName());
            originalViewHolder.txtAmount.setText(p.getAmount());
            originalViewHolder.txtDate.setText(p.getCreateDate());
            originalViewHolder.txtStatus.setText(p.getStatus());

            originalViewHolder.txtViewDetails.setOnClickListener(view -> {
                // The null check runs at tap time, so a listener set after binding is still
                // reached.
                if (mOnItemClickListener == null) return;
                mOnItemClickListener.onItemClick(view, p, position);
            });

        } else {
            MyviewHolder progressHolder = (MyviewHolder) holder;
            progressHolder.progress_bar.setIndeterminate(true);
        }

        // The spinner row spans the full width; a recycled holder must lose that again.
        StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        params.setFullSpan(p.isProgress());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int i) {
        // 0 marks spinner rows, which onCreateViewHolder's else branch inflates as the progress
        // layout.
        return items.get(i).isProgress() ? 0 : VIEW_ITEM;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The layout manager must already be set here; with any other manager, or none, no
        // end-of-list detection is installed.
        lastItemViewDetector(recyclerView);
        super.onAttachedToRecyclerView(recyclerView);
    }

    /**
     * setLoaded runs first, so the spinner row is gone before the new records are appended.
     */
    public void insertData(List<DmtReportModel.AllRecord> items) {
        setLoaded();
        // Taken after setLoaded, so the range starts where the spinner row was: with 10 records
        // plus a spinner, a page of 10 is announced as inserted at positions 10 to 19.
        int positionStart = getItemCount();
        int itemCount = items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(positionStart, itemCount);
    }

    /**
     * Swaps the content inside the shared list and redraws everything, also dropping any spinner
     * row and clearing the loading flag.
     */
    public void replaceList(List<DmtReportModel.AllRecord> items) {
        setLoaded();
        this.items.clear();
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    /**
     * Clears the loading flag and removes the spinner rows.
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

    /**
     * Does nothing on an empty list. Otherwise it appends a spinner row and blocks further page
     * requests until data arrives.
     */
    public void setLoading() {
        // On an empty list the loading flag also stays as it was.
        if (getItemCount() != 0) {
            DmtReportModel listModel = new DmtReportModel();
            // AllRecord is an inner class, so a throwaway outer model is needed to create the
            // spinner row.
            DmtReportModel.AllRecord progressRow = listModel.new AllRecord();
            progressRow.setProgress(true);
            this.items.add(progressRow);

            notifyItemInserted(getItemCount() - 1);
            loading = true;
        }
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    public class OriginalViewHolder extends RecyclerView.ViewHolder {
        TextView txtName, txtAccount, txtBank, txtAmount, txtDate, txtStatus, txtViewDetails;

        OriginalViewHolder(View v) {
            super(v);
            txtName = itemView.findViewById(R.id.txtDmtName);
            txtAccount = itemView.findViewById(R.id.txtDmtAccount);
            txtBank = itemView.findViewById(R.id.txtDmtBank);
            txtAmount = itemView.findViewById(R.id.txtDmtAmount);
            txtDate = itemView.findViewById(R.id.txtDmtDate);
            txtStatus = itemView.findViewById(R.id.txtDmtStatus);
            txtViewDetails = itemView.findViewById(R.id.txtDmtViewDetails);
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
        if (recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager) {
            final StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    // Passing null lets the layout manager allocate the array itself, one slot per
                    // span.
                    int lastPos = getLastVisibleItem(layoutManager.findLastVisibleItemPositions(null));

                    if (!loading && lastPos == getItemCount() - 1 && onLoadMoreListener != null) {
                        // The next page from the current row count, for example 20 rows at 10 per
                        // display gives page 3.
                        int current_page = getItemCount() / item_per_display + 1;
                        onLoadMoreListener.onLoadMore(current_page);
                        // Blocks repeated requests from further scroll events until setLoaded
                        // clears it.
                        loading = true;
                    }
                }
            });
        }
    }

    /**
     * The largest of the per-span last visible positions, the lowest visible item.
     */
    private int getLastVisibleItem(int[] lastVisibleItemPositions) {
        // Seeded with the first entry; with the one span ReportPaging sets up, that entry is the
        // result.
        int maxSize = lastVisibleItemPositions[0];
        for (int i = 0; i < lastVisibleItemPositions.length; i++) {
            if (lastVisibleItemPositions[i] > maxSize) {
                maxSize = lastVisibleItemPositions[i];
            }
        }
        return maxSize;
    }
}
