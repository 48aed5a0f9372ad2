/*
 * Lists SMS plan records, one row each, with the price, description and validity of that record.
 * The list is the caller's reference and no click handling is attached, so the adapter only
 * displays what the list holds.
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

public class MyListSMSAdapter extends RecyclerView.Adapter<MyListSMSAdapter.ViewHolder> {
    /**
     * getItemCount calls size on it, so it must not be null.
     */
    List<mPlanModel.Data.Records.SM> listsms;
    Context context;

    public MyListSMSAdapter(Context context, List<mPlanModel.Data.Records.SM> listsms) {
        this.context = context;
        this.listsms = listsms;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_sms, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Each bind writes all three fields from the record at this position, clearing text left
        // in a recycled holder.
        holder.textsmsrs.setText(listsms.get(position).getRs());
        holder.textsmsdesc.setText(listsms.get(position).getDesc());
        holder.textsmsvalid.setText(listsms.get(position).getValidity());

    }

    @Override
    public int getItemCount() {
        return listsms.size();
    }

    /**
     * Caches the three TextViews found in list_item_sms, so a bind only sets text.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textsmsrs;
        public TextView textsmsdesc;
        public TextView textsmsvalid;

        public ViewHolder(View v) {
            super(v);
            textsmsrs = v.findViewById(R.id.txtsmsrs);
            textsmsdesc = v.findViewById(R.id.txtsmsdesc);
            textsmsvalid = v.findViewById(R.id.txtsmsvalid);
        }
    }
}
