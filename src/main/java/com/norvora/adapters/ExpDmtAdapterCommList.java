package com.norvora.adapters;

import android.content.Context;

import androidx.annotation.NonNull;

import com.norvora.models.AllCommsionsModel;

import java.util.ArrayList;

/**
 * Lists retailer Express DMT commission slabs as AepsCommAdapter lists the AEPS ones, under the service
 * label "Express DMT".
 */
public class ExpDmtAdapterCommList extends AepsCommAdapter {

    public ExpDmtAdapterCommList(Context context, ArrayList<AllCommsionsModel.RemitExpressDatum> commlist) {
        super(context, new ArrayList<>(commlist));
    }

    @Override
    public void onBindViewHolder(@NonNull MyviewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.service.setText("Express DMT");
    }
}
