/*
 * Lists 2G plan records with one row each, showing the record's price, description and validity.
 * It has no click handling. The constructor keeps the caller's list by reference, so the caller
 * must notify the adapter after changing that list.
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

public class MyList2GAdapter extends RecyclerView.Adapter<MyList2GAdapter.ViewHolder> {
  /**
   * Must be non-null, because getItemCount calls size on it.
   */
  List<mPlanModel.Data.Records._2G> list2g;
    Context context;
    public MyList2GAdapter(Context context,List<mPlanModel.Data.Records._2G> list2g) {
      this.list2g = list2g;
      this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_2g, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Every bind sets all three fields from the record at this position, which overwrites
        // whatever a recycled holder showed before.
        holder.textViewrs.setText(list2g.get(position).getRs());
        holder.textViewdesc.setText(list2g.get(position).getDesc());
        holder.textViewvalid.setText(list2g.get(position).getValidity());



    }

    @Override
    public int getItemCount() {
        return list2g.size();
    }

    /**
     * Looks up the three TextViews in list_item_2g once per holder, so binding does not repeat
     * findViewById.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView textViewrs;
        public TextView textViewdesc;
        public TextView textViewvalid;

        public ViewHolder(View v) {
            super(v);
            textViewrs = v.findViewById(R.id.text2grs);
            textViewdesc = v.findViewById(R.id.textdesc2g);
            textViewvalid = v.findViewById(R.id.textvalid2g);
        }
    }
}
