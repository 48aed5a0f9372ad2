/*
 * Lists full-talktime plan records with the price, description and validity in each row. Tapping a
 * row's description shows a toast with the description and then hands the whole list and the
 * tapped position to the listener registered with setOnItemClickListener, which lets the caller
 * read the chosen plan.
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

public class MyListAdapter extends RecyclerView.Adapter<MyListAdapter.ViewHolder> {
List<mPlanModel.Data.Records.FULLTT> list;
    Context context;
    /**
     * Receives the adapter's own list together with the index, so the caller reads the selected
     * record as list.get(position).
     */
    public static interface OnItemClickListener{
        void onItemClick(List<mPlanModel.Data.Records.FULLTT> list, int position);
    }

    /**
     * Stays null until setOnItemClickListener is called.
     */
    private  OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
        public MyListAdapter(Context context, List<mPlanModel.Data.Records.FULLTT> list) {
        this.context = context;
        this.list = list;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.txtviewrs.setText(list.get(position).getRs());
            holder.txtdisc.setText(list.get(position).getDesc());
        holder.txtvalidity.setText(list.get(position).getValidity());
        // Only the description view is clickable, not the whole row. A new listener replaces the
        // old one on every bind, so it always refers to the record now shown.
        holder.txtdisc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toast text is a fixed prefix joined to this plan's description.
                Toast.makeText(context,"alex talktime"+list.get(position).getDesc(),Toast.LENGTH_LONG).show();
                holder.txtdisc.getText().toString().trim();
                // The listener is called without a null check, so one must be set before any
                // description is tapped. The position is the value captured at bind time.
                mOnItemClickListener.onItemClick(list,position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Needs a non-null list, because size is called on it directly.
        return list.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {


        public TextView txtviewrs;
        public TextView txtdisc;
        public TextView txtvalidity;

        public ViewHolder(View v) {
            super(v);



            txtviewrs = v.findViewById(R.id.text_rs);
            txtdisc = v.findViewById(R.id.txt_disc);
            txtvalidity = v.findViewById(R.id.txt_validity);


        }
    }
}
