/*
 * Feeds server-supplied slider entries to an auto image slider. The view holder finds the image
 * and text views in each inflated page, and binding loads that position's image from a URL built
 * from the entry's path.
 */
package com.norvora.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvora.R;
import com.norvora.models.AppSlidermodel;
import com.norvora.models.SliderItem;
import com.bumptech.glide.Glide;
import com.smarteist.autoimageslider.SliderViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class SlidingImage_Adapter extends SliderViewAdapter<SlidingImage_Adapter.SliderAdapterVH> {

    private Context context;

    /**
     * Backs getCount and onBindViewHolder, so its size sets the number of slides. It is kept by
     * reference, so later changes to the caller's list show on the next rebind.
     */
    List<AppSlidermodel.Datum>list;
    private List<SliderItem> mSliderItems = new ArrayList<>();

    public SlidingImage_Adapter(Context context, List<AppSlidermodel.Datum> list) {
        this.context = context;
        this.list = list;
            }

    /**
     * Replaces the held SliderItem list by reference rather than copying it, then asks the slider
     * to rebind.
     */
    public void renewItems(List<SliderItem> sliderItems) {
        this.mSliderItems = sliderItems;
        notifyDataSetChanged();
    }

    public void deleteItem(int position) {
        this.mSliderItems.remove(position);
        notifyDataSetChanged();
    }

    public void addItem(SliderItem sliderItem) {
        this.mSliderItems.add(sliderItem);
        notifyDataSetChanged();
    }

    @Override
    public SliderAdapterVH onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.slidingimages_layout, null);
        return new SliderAdapterVH(view);
    }

    @Override
    public void onBindViewHolder(SliderAdapterVH viewHolder, final int position) {
        String path_image ="http://slider-images.example/"+list.get(position).getImage();
        Glide.with(viewHolder.itemView)
                .load(path_image)
                .fitCenter()
                .into(viewHolder.imageViewBackground);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public int getCount() {
        return list.size();
    }

    class SliderAdapterVH extends SliderViewAdapter.ViewHolder {

        View itemView;
        ImageView imageViewBackground;
        TextView textViewDescription;

        public SliderAdapterVH(View itemView) {
            super(itemView);
            imageViewBackground = itemView.findViewById(R.id.iv_auto_image_slider);

           textViewDescription=itemView.findViewById(R.id.tv_auto_image_slider);
            this.itemView = itemView;
        }
    }

}
