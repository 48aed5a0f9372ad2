package com.norvora.adapters;

import android.content.Context;

import androidx.annotation.NonNull;

import com.norvora.models.AllCommsionsModel;

import java.util.ArrayList;

/**
 * Lists retailer payout commission slabs as AepsCommAdapter lists the AEPS ones, under the service
 * label "Payout".
 */
public class PayoutCommAdapterList extends AepsCommAdapter {

    public PayoutCommAdapterList(Context context, ArrayList<AllCommsionsModel.RemitPayoutDatum> commlist) {
        super(context, new ArrayList<>(commlist));
    }

    @Override
    public void onBindViewHolder(@NonNull MyviewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.service.setText("Payout");
    }
}
