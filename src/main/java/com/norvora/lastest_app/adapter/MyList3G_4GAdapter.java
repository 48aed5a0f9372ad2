/*
 * Lists 3G/4G plan records, showing the price, description and validity of each in its own row
 * with no click handling. The list is the caller's own reference, so changes to it need a notify
 * call on this adapter before rows reflect them.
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

public class MyList3G_4GAdapter extends RecyclerView.Adapter<MyList3G_4GAdapter.ViewHolder> {
   /**
    * Must not be null, since getItemCount calls size on it.
    */
   List<mPlanModel.Data.Records._3G4G>list3g4g;
    Context context;
    public MyList3G_4GAdapter(Context context,List<mPlanModel.Data.Records._3G4G>list3g4g) {
        this.list3g4g=list3g4g;
        this.context = context;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item3g4g, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // All three fields are set on every bind, so a recycled row never keeps text from the
        // record it showed before.
        holder.txtrs_3g4g.setText( list3g4g.get(position).getRs());
        holder.txt_desc3g4g.setText(list3g4g.get(position).getDesc());
        holder.txt_valid3g4g.setText( list3g4g.get(position).getValidity());

    }

    @Override
    public int getItemCount() {
        return list3g4g.size();
    }

    /**
     * Caches the three TextViews found in list_item3g4g, so each bind only sets text.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtrs_3g4g;
        public TextView txt_desc3g4g;
        public TextView txt_valid3g4g;

        public ViewHolder(View v) {
            super(v);
            txtrs_3g4g = v.findViewById(R.id.txt_rs3g4g);
            txt_desc3g4g = v.findViewById(R.id.txt_desc3g4g);
            txt_valid3g4g = v.findViewById(R.id.txt_valid3g4g);
        }
    }
}
