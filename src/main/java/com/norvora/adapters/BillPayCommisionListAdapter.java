/*
 * Shows bill-payment commission rows, one per RemitBbpsDatum in the constructor's list, with
 * creator type, retailer commission charge and commission type.
 */
package com.norvora.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvora.R;
import com.norvora.models.AllCommsionsModel;

import java.util.ArrayList;

public class BillPayCommisionListAdapter extends RecyclerView.Adapter<BillPayCommisionListAdapter.MyviewHolder> {
    Context context;
    /**
     * Held by reference and read on each bind, so changes the caller makes show only after a
     * notify call on this adapter.
     */
    ArrayList<AllCommsionsModel.RemitBbpsDatum> bbpslist;

    public BillPayCommisionListAdapter(Context context, ArrayList<AllCommsionsModel.RemitBbpsDatum> bbpslist) {
        this.context=context;
        this.bbpslist=bbpslist;
    }

    @NonNull
    @Override
    public MyviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_bilpay_commission, parent, false);
        return new MyviewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyviewHolder holder, int position) {
        // Rows are filled only when the list has entries. Because getItemCount is the list size, a
        // position bound by RecyclerView falls inside the list.
        if(bbpslist.size()>0)
        {
            holder.op.setText(bbpslist.get(position).getCreatorType());
            holder.com.setText(bbpslist.get(position).getRetailerCommissionCharge());
            holder.type.setText(bbpslist.get(position).getRetailerCommissionType());
        }

    }

    @Override
    public int getItemCount() {
        return bbpslist.size();
    }

    public class MyviewHolder extends RecyclerView.ViewHolder {
        TextView op,com,type;
        public MyviewHolder(@NonNull View itemView) {
            super(itemView);
            // The view ids must exist in the row layout.
            op=itemView.findViewById(R.id.txtOpe1);
            com=itemView.findViewById(R.id.txtComm1);
            type=itemView.findViewById(R.id.txtType);

        }
    }
}
