/*
 * Lists combo plan records, showing in each row the price, description and validity taken from the
 * record at that position. The list is kept by reference and no click handling is attached, so the
 * adapter does nothing more than display.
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

public class MyListComboAdapter extends RecyclerView.Adapter<MyListComboAdapter.ViewHolder> {
    /**
     * Must be non-null, as getItemCount reads its size.
     */
    List<mPlanModel.Data.Records.COMBO> listcombo;
    Context context;
    public MyListComboAdapter(Context context,List<mPlanModel.Data.Records.COMBO> listcombo) {
        this.context = context;
        this.listcombo = listcombo;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_combo, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Setting every field on each bind keeps recycled rows from showing stale text left over
        // from an earlier record.
        holder.textcombors.setText(listcombo.get(position).getRs());
       holder.textcombodesc.setText(listcombo.get(position).getDesc());
        holder.textcomovalid.setText(listcombo.get(position).getValidity());

    }

    @Override
    public int getItemCount() {
        return listcombo.size();
    }

    /**
     * Finds the three TextViews in list_item_combo once and reuses them on every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textcombors;
        public TextView textcombodesc;
        public TextView textcomovalid;

        public ViewHolder(View v) {
            super(v);
            textcombors = v.findViewById(R.id.text_combors);
            textcombodesc = v.findViewById(R.id.text_combodesc);
            textcomovalid = v.findViewById(R.id.text_combovalid);
        }
    }
}
