/*
 * Binds two parallel arrays to tiles inflated from items_report: names sets the tile count and
 * gives each caption, and images gives the drawable resource at the same index. A click handler is
 * set on each bind and reads the listener only when the tile is tapped.
 */
package com.norvora.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvora.R;

/**
 * The report tiles of AllReportFragment's grid: one tile per name, with the image at the same
 * position. A tap hands the tile's position to the listener.
 */
public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.MyviewHolder> {

    public interface OnItemClickListenerReport {
        void onItemClickReport(View view, int pos);
    }

    Context context;
    String[] names;
    /**
     * Must hold at least as many entries as names, since each bind reads images at the same
     * position as the name.
     */
    int[] images;
    /**
     * Null until setOnItemClickListener runs; taps before then do nothing.
     */
    private OnItemClickListenerReport onItemClickListenerReport;

    public ReportAdapter(Context context, String[] names, int[] images) {
        this.context = context;
        this.names = names;
        this.images = images;
    }

    public void setOnItemClickListener(OnItemClickListenerReport onItemClickListenerReport) {
        this.onItemClickListenerReport = onItemClickListenerReport;
    }

    @NonNull
    @Override
    public MyviewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.items_report, parent, false);
        return new MyviewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyviewHolder holder, int position) {
        holder.txtReport.setText(names[position]);
        holder.imgReport.setImageResource(images[position]);
        holder.itemView.setOnClickListener(view -> {
            if (onItemClickListenerReport != null) {
                // getAdapterPosition gives the holder's current position rather than the one
                // captured at bind time; RecyclerView returns NO_POSITION, -1, when the position
                // cannot be worked out, such as while the holder is being removed.
                onItemClickListenerReport.onItemClickReport(view, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.length;
    }

    public class MyviewHolder extends RecyclerView.ViewHolder {
        ImageView imgReport;
        TextView txtReport;

        public MyviewHolder(@NonNull View itemView) {
            super(itemView);
            imgReport = itemView.findViewById(R.id.imgReport);
            txtReport = itemView.findViewById(R.id.txtReport);
        }
    }
}
