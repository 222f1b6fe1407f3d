/*
 * Shows the image files of one unzipped sticker pack and returns the tapped one to the caller.
 * Each row loads its file through Glide. A tap decodes the file into
 * AllConstants.selectStickerBitmap, sets RESULT_OK with an empty intent and finishes the activity,
 * so the caller reads the shared field rather than the intent.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.view.AspectRatioImageView;
import com.bumptech.glide.Glide;

import java.io.File;

public class StickerDataAdapter extends RecyclerView.Adapter<StickerDataAdapter.ViewHolder> {

    private final Activity activity;
    /**
     * May be null; getItemCount then reports zero rows.
     */
    private final File[] fileList;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final AspectRatioImageView ivStickerView;

        public ViewHolder(View view) {
            super(view);
            this.ivStickerView = view.findViewById(R.id.ivStickerView);
        }
    }

    public StickerDataAdapter(Activity activity, File[] fileList) {
        this.activity = activity;
        this.fileList = fileList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_sticker_data_item_list, parent, false));
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        Glide.with(activity.getApplicationContext()).load(fileList[position].getAbsolutePath()).placeholder(ContextCompat.getDrawable(activity, R.drawable.ic_img_placholder)).into(viewHolder.ivStickerView);
        // Hands the chosen sticker back to the caller through a shared bitmap
        viewHolder.ivStickerView.setOnClickListener(v -> {
            notifyDataSetChanged();
            // BitmapFactory.decodeFile yields null for a file it cannot decode, and the result is
            // still set to RESULT_OK afterwards.
            AllConstants.selectStickerBitmap = BitmapFactory.decodeFile(fileList[position].getAbsolutePath());
            Intent intent = new Intent();
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        });
    }

    @Override
    public int getItemCount() {
        return fileList != null ? fileList.length : 0;
    }
}
