/*
 * Shows one row per finance service, pairing a name from one array with an image resource taken
 * from a parallel array at the same index. A tap on a row is forwarded, along with the row's
 * position, to the listener set through setOnItemClickListener.
 */
package com.norvora.lastest_app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvora.R;

public class FinanceServiceAdapter extends RecyclerView.Adapter<FinanceServiceAdapter.MyviewHolder> {
    String[] personNames_finance;
    int[] personImages_finance;
    /**
     * Receives the tapped row view and the position the row had when it was bound.
     */
    public interface OnItemClickListener {
        void onItemClickFinanceService(View view, int position);
    }

    private OnItemClickListener mClickListener;

    public void setOnItemClickListener(OnItemClickListener mClickListener) {
        this.mClickListener = mClickListener;

    }
    Context context;

    public FinanceServiceAdapter(Context context, String[] personNames_finance, int[] personImages_finance) {
        this.context = context;
        this.personNames_finance = personNames_finance;
        this.personImages_finance = personImages_finance;
    }


    @NonNull
    @Override
    public MyviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.finance_items_list, parent, false);
        return new MyviewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyviewHolder holder, final int position) {
        // Both arrays are read at the same index, so the names array needs at least as many
        // entries as the images array. With 4 images and 3 names, binding position 3 throws
        // ArrayIndexOutOfBoundsException.
        holder.name.setText(personNames_finance[position]);
        holder.image.setImageResource(personImages_finance[position]);

        // The listener is called without a null check, so setOnItemClickListener must run before
        // any row is tapped. The position passed is the one captured when this row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mClickListener.onItemClickFinanceService(view, position);

            }


        });

    }

    @Override
    public int getItemCount() {
        // The row count comes from the image array alone.
        return personImages_finance.length;
    }

    public class MyviewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView image;

        public MyviewHolder(@NonNull View itemView) {
            super(itemView);

            // These ids must exist in finance_items_list, which onCreateViewHolder inflates.
            name = itemView.findViewById(R.id.name_finance);
            image = itemView.findViewById(R.id.image_finance);

        }
    }
}
