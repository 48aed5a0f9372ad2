package com.norvora.adapters;

import android.content.Context;

import androidx.annotation.NonNull;

import com.norvora.models.AllCommsionsModel;

import java.util.ArrayList;

/**
 * Lists retailer DMT commission slabs as AepsCommAdapter lists the AEPS ones, under the service
 * label "DMT".
 */
public class DmtCommAdapter extends AepsCommAdapter {

    public DmtCommAdapter(Context context, ArrayList<AllCommsionsModel.RemitDmtDatum> commlist) {
        super(context, new ArrayList<>(commlist));
    }

    @Override
    public void onBindViewHolder(@NonNull MyviewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        holder.service.setText("DMT");
    }
}
