/*
 * Binds searchable items in a search dialog, each row showing an image loaded with Glide and a
 * title whose letters in common with the current search text are coloured. Binding goes
 * onBindViewHolder, then initializeViews, which runs the optional custom binder, then sets the
 * image and title, then wires the click to the SearchResultListener along with the dialog set
 * through setSearchDialog. The type is generic, but every item is cast to BankModel when bound, so
 * the list must hold BankModel instances. The search tag, highlight switch and colour are read at
 * bind time, so a change shows only on rows bound afterwards, for example after setItems.
 */
package com.norvora.lastest_app.customsearchwithdialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvora.R;
import com.norvora.lastest_app.customsearchwithdialog.core.BaseSearchDialogCompat;
import com.norvora.lastest_app.customsearchwithdialog.core.SearchResultListener;
import com.norvora.lastest_app.customsearchwithdialog.core.Searchable;
import com.norvora.models.BankModel;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class BankModelAdapter<T extends Searchable> extends RecyclerView.Adapter<BankModelAdapter.ViewHolder> {

    /**
     * This initial empty list is always replaced, because every constructor ends in the one that
     * assigns items.
     */
    private List<T> mItems = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private SearchResultListener mSearchResultListener;
    private BaseSearchDialogCompat mSearchDialog;
    protected Context mContext;
    private AdapterViewBinder<T> mViewBinder;
    private int mLayout;
    private String mSearchTag;
    private boolean mHighlightPartsInCommon = true;
    /**
     * An ARGB hex string parsed by Color.parseColor on each highlighted bind. An unparseable value
     * throws there, not when it is set.
     */
    private String mHighlightColor = "#FFED2E47";

    /**
     * The item list is held by reference. The layout must contain views with the ids text and
     * image.
     */
    public BankModelAdapter(Context context, int layout, AdapterViewBinder<T> viewBinder, List<T> items) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        mItems = items;
        mLayout = layout;
        mViewBinder = viewBinder;
    }

    /**
     * No custom binder, so rows get only the default image, title and click binding.
     */
    public BankModelAdapter(Context context, int layout, List<T> items) {
        this(context, layout, null, items);
    }

    /**
     * Same as the first constructor with the binder and layout arguments swapped.
     */
    public BankModelAdapter(Context context, AdapterViewBinder<T> viewBinder, int layout, List<T> items) {
        this(context, layout, viewBinder, items);
    }

    public List<T> getItems() {
        return mItems;
    }

    /**
     * Swaps the reference and redraws every row. This is also how a new search tag or colour
     * reaches rows already on screen.
     */
    public void setItems(List<T> items) {
        mItems = items;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public BankModelAdapter<T> setViewBinder(AdapterViewBinder<T> viewBinder) {
        mViewBinder = viewBinder;
        return this;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        final View view = mLayoutInflater.inflate(mLayout, parent, false);
        // The holder is also stored as the view's tag, so code holding only the view can reach it
        // through getTag.
        view.setTag(new ViewHolder(view));
        return (ViewHolder) view.getTag();
    }

    @Override
    public void onBindViewHolder(@NonNull BankModelAdapter.ViewHolder holder, final int position) {
        final T object = getItem(position);
        initializeViews(object, holder,position);
    }


    @SuppressLint("ClickableViewAccessibility")
    private void initializeViews(@NonNull final T object, BankModelAdapter.ViewHolder holder, final int position) {
        // The custom binder runs first, so any text or image it sets on the text and image views
        // is overwritten by the default binding below.
        if (mViewBinder != null) {
            mViewBinder.bind(holder, object, position);
        }

        TextView textView = holder.getViewById(R.id.text);
        CircleImageView imageView = holder.getViewById(R.id.image);

        // Throws ClassCastException if the item is some other Searchable.
        BankModel bankModel = (BankModel) object;
        // The URL must not be null, because isEmpty is called on it directly.
        String url = bankModel.getImageUrl();
        // An empty image path falls back to a bundled icon, clearing a recycled row's image.
        // Otherwise the path is appended to the image host base.
        if (url.isEmpty()) {
            Glide.with(mContext).clear(imageView);
            imageView.setBackgroundResource(R.drawable.ic_home_24);
        } else {
            String imageBankUrl = "http://imagehost.example/" + url;
            Glide.with(mContext).load(imageBankUrl).into(imageView);
        }

        // Highlighting needs both a non-null tag and the switch on. Otherwise the plain title is
        // shown. For example, the title "Axis Bank" with the tag "ab" colours the A and the B.
        if (mSearchTag != null && mHighlightPartsInCommon)
            textView.setText(StringsHelper.highlightLCS(object.getTitle(), getSearchTag(), Color.parseColor(mHighlightColor)));
        else
            textView.setText(object.getTitle());

        // A listener is attached only if one is set at bind time. Rows bound earlier get it only
        // when they are rebound.
        if (mSearchResultListener != null) {
            holder.getBaseView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Hands back the item and position captured at bind, together with whatever
                    // dialog was set when the row was bound.
                    mSearchResultListener.onSelected(mSearchDialog, object, position);
                }
            });
        }
    }

    public SearchResultListener getSearchResultListener() {
        return mSearchResultListener;
    }

    public void setSearchResultListener(SearchResultListener mSearchResultListener) {
        this.mSearchResultListener = mSearchResultListener;
    }

    public String getSearchTag() {
        return mSearchTag;
    }

    /**
     * Each setter returns the adapter, so calls can be chained.
     */
    public BankModelAdapter setSearchTag(String searchTag) {
        this.mSearchTag = searchTag;
        return this;
    }

    public boolean isHighlightPartsInCommon() {
        return mHighlightPartsInCommon;
    }

    public BankModelAdapter setHighlightPartsInCommon(boolean mHighlightPartsInCommon) {
        this.mHighlightPartsInCommon = mHighlightPartsInCommon;
        return this;
    }

    public BankModelAdapter setHighlightColor(String highlightColor) {
        this.mHighlightColor = highlightColor;
        return this;
    }

    public BankModelAdapter setSearchDialog(BaseSearchDialogCompat searchDialog) {
        this.mSearchDialog = searchDialog;
        return this;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not follow an item when the list is reordered or
        // filtered.
        return position;
    }

    /**
     * Hook for extra per-row binding. It runs before the built-in binding on every bind.
     */
    public interface AdapterViewBinder<T> {
        void bind(ViewHolder holder, T item, int position);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private View mBaseView;

        public ViewHolder(View itemView) {
            super(itemView);
            mBaseView = itemView;
        }

        public View getBaseView() {
            return mBaseView;
        }

        /**
         * The cast is unchecked, so a mismatched target type fails only where the result is
         * assigned. A missing id yields null.
         */
        public <T> T getViewById(int id) {
            return (T) mBaseView.findViewById(id);
        }

        /**
         * Throws NullPointerException if the layout has no view with this id.
         */
        public void clearAnimation(int id) {
            mBaseView.findViewById(id).clearAnimation();
        }
    }

}
