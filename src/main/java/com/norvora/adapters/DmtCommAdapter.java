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
 * Lists retailer DMT commission slabs, one row per entry: the service, the commission, its type
 * and the amount limit.
 */
public class DmtCommAdapter extends RecyclerView.Adapter<DmtCommAdapter.MyviewHolder> {
    Context context;
    ArrayList<AllCommsionsModel.RemitDmtDatum> commlist;

    public DmtCommAdapter(Context context, ArrayList<AllCommsionsModel.RemitDmtDatum> commlist) {
        this.context = context;
        this.commlist = commlist;
    }

    @NonNull
    @Override
    public MyviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_dmt_commission, parent, false);
        return new MyviewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyviewHolder holder, int position) {
        holder.comm.setText(commlist.get(position).getRetailerCommission());
        holder.service.setText("DMT");
        holder.type.setText(commlist.get(position).getRetailerCommissionType());
        holder.limit.setText(commlist.get(position).getAmountLimit());
    }

    @Override
    public int getItemCount() {
        return commlist.size();
    }

    public class MyviewHolder extends RecyclerView.ViewHolder {
        TextView service, comm, type, limit;

        public MyviewHolder(@NonNull View itemView) {
            super(itemView);
            service = itemView.findViewById(R.id.txtService1);
            comm = itemView.findViewById(R.id.txtserviceCharge);
            type = itemView.findViewById(R.id.txtType);
            limit = itemView.findViewById(R.id.txtLimit);
        }
    }
}
