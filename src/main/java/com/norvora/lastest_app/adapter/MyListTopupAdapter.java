/*
 * Lists top-up plan records with the price, description and validity in each row. Tapping the
 * description shows a long toast with that record's price. No listener is exposed to callers, so
 * the toast is the only effect of a tap.
 */
package com.norvora.lastest_app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.norvora.R;
import com.norvora.lastest_app.model_new.mPlanModel;

import java.util.List;

public class MyListTopupAdapter extends RecyclerView.Adapter<MyListTopupAdapter.ViewHolder> {
/**
 * Kept by reference from the constructor, and must be non-null because getItemCount calls size on
 * it.
 */
List<mPlanModel.Data.Records.TOPUP> topupList;
    Context context;
    public MyListTopupAdapter(Context context, List<mPlanModel.Data.Records.TOPUP> topupList) {
       this.topupList = topupList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_topup, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.txtviewrs.setText(topupList.get(position).getRs());
        holder.txtdisc.setText(topupList.get(position).getDesc());
        holder.txtvalidity.setText(topupList.get(position).getValidity());

        // The listener is replaced on every bind, so after recycling the toast follows the record
        // the row now shows.
        holder.txtdisc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Joining the price to an empty string gives a String whatever type the price has,
                // so the CharSequence form of makeText is used.
                Toast.makeText(context,""+topupList.get(position).getRs(),Toast.LENGTH_LONG).show();

            }
        });

    }

    @Override
    public int getItemCount() {
        return topupList.size();
    }

    /**
     * Looks up the three TextViews in list_item_topup once, so binding only sets text and attaches
     * the listener.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtviewrs;
        public TextView txtdisc;
        public TextView txtvalidity;

        public ViewHolder(View v) {
            super(v);
            txtviewrs = v.findViewById(R.id.txt_rstopup);
            txtdisc = v.findViewById(R.id.txt_desctopup);
            txtvalidity = v.findViewById(R.id.txt_validitytopup);
        }
    }
}
