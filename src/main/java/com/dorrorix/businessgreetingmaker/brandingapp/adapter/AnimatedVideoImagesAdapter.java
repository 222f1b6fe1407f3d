/*
 * Lists image file paths as thumbnails and reports taps back through
 * AbstractInterface.selectImageListener with the tapped row index. The path list can be swapped
 * with updateImage, which redraws every row. Each bind decodes the file at its path into a Bitmap
 * on the calling thread.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.adapter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.R;

import java.util.ArrayList;

public class AnimatedVideoImagesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final AbstractInterface abstractInterface;
    /**
     * Not final, so that updateImage can replace it. A null list counts as zero rows.
     */
    private ArrayList<String> arrayListImages;

    public AnimatedVideoImagesAdapter(ArrayList<String> arrayListImages, AbstractInterface abstractInterface) {
        this.arrayListImages = arrayListImages;
        this.abstractInterface = abstractInterface;
    }

    @Override
    public int getItemCount() {
        return arrayListImages != null ? arrayListImages.size() : 0;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView ivImageView;

        // constructor
        public ViewHolder(View itemView) {
            super(itemView);
            // get the reference of item view's
            ivImageView = itemView.findViewById(R.id.ivImageView);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder((ViewHolder) holder, position);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateImage(ArrayList<String> arrayListImages) {
        this.arrayListImages = arrayListImages;
        // Uses a full refresh because the new list may differ in size and order. The lint warning
        // about this is suppressed above.
        notifyDataSetChanged();
    }

    public void onBindViewHolder(final ViewHolder holder, final int position) {
        BitmapFactory.Options bmOptions = new BitmapFactory.Options();
        bmOptions.inPreferredConfig=Bitmap.Config.ARGB_8888;

        // decodeFile returns null when the path cannot be decoded, which leaves the row showing no
        // image.
        Bitmap bitmap = BitmapFactory.decodeFile(arrayListImages.get(position));
        holder.ivImageView.setImageBitmap(bitmap);
        // The callback gets the row index, not the path, so the receiver has to map it back to its
        // own list.
        holder.itemView.setOnClickListener(v -> abstractInterface.selectImageListener(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_animated_video_image, parent, false));
    }

    /**
     * Implemented by the hosting screen and supplied once, through the constructor.
     */
    public interface AbstractInterface {
        void selectImageListener(int position);
    }
}
