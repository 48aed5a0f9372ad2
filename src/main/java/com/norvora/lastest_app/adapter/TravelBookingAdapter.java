/*
 * Shows one row per entry, pairing the name and the drawable resource found at the same index of
 * two parallel arrays, and reports row taps by position to a registered listener. Both arrays are
 * held by reference, and the row count comes from the image array, so the name array must be at
 * least as long. setOnItemClickListener must be called before any row can be tapped, because each
 * row's click handler calls the listener directly.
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

public class TravelBookingAdapter extends RecyclerView.Adapter<TravelBookingAdapter.MyviewHolder> {

    Context context;
    /**
     * Set after construction. It is read only when a row is clicked, not when a row is bound.
     */
    private OnItemClickListener mClickListener;
    String travelNames[];
    int travelImages[];

    public void setOnItemClickListener(TravelBookingAdapter.OnItemClickListener mClickListener) {
        this.mClickListener = mClickListener;
    }

    public TravelBookingAdapter(Context context,String[] names, int[] images) {
        this.context = context;
        this.travelNames = names;
        this.travelImages = images;
    }

    @NonNull
    @Override
    public MyviewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout travelbooking_items_list must contain the two ids that MyviewHolder looks up.
        final View v= LayoutInflater.from(parent.getContext()).inflate(R.layout.travelbooking_items_list,parent,false);
        return new MyviewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyviewHolder holder, final int position) {

        holder.name.setText(travelNames[position]);
        holder.image.setImageResource(travelImages[position]);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is captured when the row is bound. The listener gets the tapped
                // view and that index into the two arrays.
                mClickListener.onItemClickTravelBooking(v, position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // The image array decides the count. If the name array is shorter, binding the extra rows
        // throws ArrayIndexOutOfBoundsException.
        return travelImages.length;
    }

    public class MyviewHolder extends RecyclerView.ViewHolder {

        TextView name;
        ImageView image;
        public MyviewHolder(@NonNull View itemView) {
            super(itemView);

            name=itemView.findViewById(R.id.name_finance);
            image=itemView.findViewById(R.id.image_finance);

        }
    }

    public interface OnItemClickListener {
        void onItemClickTravelBooking(View view, int position);
    }
}
