/*
 * Adapts a list of recharge commission entries for a RecyclerView: each holder looks up its three
 * text views once, and each bind reads the entry at the bound position and copies the operator,
 * the commission and its type into them.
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

/**
 * Lists retailer recharge commissions, one row per operator: the operator as the service, the
 * commission and its type. Recharge entries carry no amount limit, so the limit stays empty.
 */
public class RechargeCommListAdapter extends RecyclerView.Adapter<RechargeCommListAdapter.MyviewHolder> {
    Context context;
    ArrayList<AllCommsionsModel.RemitRechageDatum> rechlist;

    public RechargeCommListAdapter(Context context, ArrayList<AllCommsionsModel.RemitRechageDatum> rechlist) {
        this.context = context;
        // The list is kept by reference, not copied, so later changes to it show only after the
        // adapter is notified of them.
        this.rechlist = rechlist;
    }

    @NonNull
    @Override
    public MyviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_recharge_commission, parent, false);
        return new MyviewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyviewHolder holder, int position) {
        // The getters are read fresh on every bind, so a recycled holder always shows the entry at
        // its new position.
        holder.service.setText(rechlist.get(position).getOperator());
        holder.comm.setText(rechlist.get(position).getRetailerCommission());
        holder.type.setText(rechlist.get(position).getRetailerCommissionType());
    }

    @Override
    public int getItemCount() {
        // The row count is the list size; an empty list shows no rows.
        return rechlist.size();
    }

    public class MyviewHolder extends RecyclerView.ViewHolder {
        TextView service, comm, type;

        public MyviewHolder(@NonNull View itemView) {
            super(itemView);
            service = itemView.findViewById(R.id.txtService1);
            comm = itemView.findViewById(R.id.txtserviceCharge);
            type = itemView.findViewById(R.id.txtType);
        }
    }
}
