/*
 * Lists rate-cutter plan records, one row each, with the record's price, description and validity.
 * The adapter reads the caller's list directly on every bind and count, so after changing that
 * list the caller must notify the adapter.
 */
package com.norvora.lastest_app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norvora.R;
import com.norvora.lastest_app.model_new.mPlanModel;

import java.util.List;

public class MyListRateCutterAdapter extends RecyclerView.Adapter<MyListRateCutterAdapter.ViewHolder> {
    /**
     * Must not be null, because getItemCount calls size on it.
     */
    List<mPlanModel.Data.Records.RATECUTTER> ratecutterList;
    Context context;

    public MyListRateCutterAdapter(Context context, List<mPlanModel.Data.Records.RATECUTTER> ratecutterList) {
        this.context = context;
        this.ratecutterList = ratecutterList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_rate_cutter, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Each bind fills all three views from the same record at this position, replacing
        // anything a recycled holder still displays.
        holder.txtviewrsrate.setText(ratecutterList.get(position).getRs());
        holder.txtdiscrate.setText(ratecutterList.get(position).getDesc());
        holder.txtvalidityrate.setText(ratecutterList.get(position).getValidity());

    }

    @Override
    public int getItemCount() {
        return ratecutterList.size();
    }

    /**
     * Holds the three TextViews looked up in list_item_rate_cutter, so they are found only once
     * per inflated row.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txtviewrsrate;
        public TextView txtdiscrate;
        public TextView txtvalidityrate;

        public ViewHolder(View v) {
            super(v);

            txtviewrsrate = v.findViewById(R.id.textraters);
            txtdiscrate = v.findViewById(R.id.txt_descrate);
            txtvalidityrate = v.findViewById(R.id.txtvalidrate);

        }
    }
}
