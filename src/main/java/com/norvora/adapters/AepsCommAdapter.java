/*
 * Lists the retailer's AEPS commission slabs, one row per RemitAepsDatum from the constructor's
 * list, showing commission, commission type and amount limit.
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

public class AepsCommAdapter extends RecyclerView.Adapter<AepsCommAdapter.MyviewHolder> {
    Context context;
    /**
     * Held by reference and read on every bind, so edits the caller makes appear only after a
     * notify call on this adapter.
     */
    ArrayList<AllCommsionsModel.RemitAepsDatum> aepslist;

    public AepsCommAdapter(Context context, ArrayList<AllCommsionsModel.RemitAepsDatum> aepslist) {
        this.context=context;
        this.aepslist=aepslist;
    }

    @NonNull
    @Override
    public MyviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout, and viewType is ignored because the adapter has only one
        // kind of row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_aeps_commission, parent, false);
        return new MyviewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyviewHolder holder, int position) {
        holder.comm.setText(aepslist.get(position).getRetailerCommission());
        // The service column is the fixed label AEPS on every row rather than a value taken from
        // the record.
        holder.service.setText("AEPS");
        holder.type.setText(aepslist.get(position).getRetailerCommissionType());
        holder.limit.setText(aepslist.get(position).getAmountLimit());

    }

    @Override
    public int getItemCount() {
        return aepslist.size();
    }

    public class MyviewHolder extends RecyclerView.ViewHolder {
        TextView service, comm, type, limit;
        public MyviewHolder(@NonNull View itemView) {
            super(itemView);
            service=itemView.findViewById(R.id.txtService1);
            comm=itemView.findViewById(R.id.txtserviceCharge);
            type=itemView.findViewById(R.id.txtType);
            limit=itemView.findViewById(R.id.txtLimit);
        }
    }
}
