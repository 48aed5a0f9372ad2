/*
 * Lists roaming plan records, showing the price, description and validity of each record in its
 * own row with no click handling. The adapter reads straight from the caller's list, so changes to
 * that list show only after the adapter is notified.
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

public class MyListRomingAdapter extends RecyclerView.Adapter<MyListRomingAdapter.ViewHolder> {
    /**
     * Must be non-null, because getItemCount calls size on it.
     */
    List<mPlanModel.Data.Records.Romaing> listroaming;
    Context context;

    public MyListRomingAdapter(Context context, List<mPlanModel.Data.Records.Romaing> listroaming) {
        this.context = context;
        this.listroaming = listroaming;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_roaming, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // All three views are rewritten on each bind, so a recycled row cannot keep text from its
        // earlier record.
        holder.txt_roamingrs.setText(listroaming.get(position).getRs());
        holder.txt_roamingdesc.setText(listroaming.get(position).getDesc());
        holder.txt_raomingvaid.setText(listroaming.get(position).getValidity());

    }

    @Override
    public int getItemCount() {
        return listroaming.size();
    }

    /**
     * Keeps the three TextViews found once in list_item_roaming, which saves a lookup on every
     * bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txt_roamingrs;
        public TextView txt_roamingdesc;
        public TextView txt_raomingvaid;

        public ViewHolder(View v) {
            super(v);
            txt_roamingrs = v.findViewById(R.id.textroamingrs);
            txt_roamingdesc = v.findViewById(R.id.txtroamingdesc);
            txt_raomingvaid = v.findViewById(R.id.textroamingvalid);
        }
    }
}
