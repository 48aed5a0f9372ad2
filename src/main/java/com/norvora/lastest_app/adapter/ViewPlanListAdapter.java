/*
 * Lists records, showing an amount and a description for each, and passes taps on the description
 * to a listener. The listener gets the whole list and the tapped index. The list is held by
 * reference, so any change to it must be followed by a notify call on the adapter before rows
 * reflect it. A listener must be registered before any description is tapped.
 */
package com.norvora.lastest_app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvora.R;
import com.norvora.lastest_app.model_new.ViewPlaneModel;

import java.util.List;

public class ViewPlanListAdapter extends RecyclerView.Adapter<ViewPlanListAdapter.ViewHolder> {
    /**
     * Shared with the caller, not copied. getItemCount and each bind read it directly.
     */
    List<ViewPlaneModel.Record> list;
    Context context;
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.mOnItemClickListener = itemClickListener;
    }

    public ViewPlanListAdapter(Context context, List<ViewPlaneModel.Record> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_view_plan, parent, false);
        return new ViewHolder(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView txtviewrs,txtdisc;
        public TextView txtvalidity;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // list_item_view_plan must contain text_rs and txt_disc, or the lookups return null
            // and binding fails.
            txtviewrs = itemView.findViewById(R.id.text_rs);
            txtdisc = itemView.findViewById(R.id.txt_disc);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        holder.txtviewrs.setText(list.get(position).getRs());
        holder.txtdisc.setText(list.get(position).getDesc());
        // Only the description text takes clicks, not the whole row.
        holder.txtdisc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.txtdisc.getText().toString().trim();
                // Passing the list with the index lets the listener read any field of the chosen
                // record, not just the shown text.
                mOnItemClickListener.onItemClick(list,position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the live size on every call, so it matches the list only as of the last notify.
        return list.size();
    }

    public interface OnItemClickListener {

        void onItemClick(List<ViewPlaneModel.Record> list,int pos);
    }

}
