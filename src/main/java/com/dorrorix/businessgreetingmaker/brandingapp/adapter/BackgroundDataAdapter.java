/*
 * Shows the given image files as a list and loads each file by its absolute path with Glide. A tap
 * decodes the chosen file into AllConstants.selectBgBitmap and clears
 * DorroRixApplication.isColorBackground. It then returns RESULT_OK with an empty intent and
 * finishes the activity, so the choice travels in static fields.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.adapter;

import static android.app.Activity.RESULT_OK;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.view.AspectRatioImageView;
import com.bumptech.glide.Glide;

import java.io.File;

import androidx.core.content.ContextCompat;

public class BackgroundDataAdapter extends RecyclerView.Adapter<BackgroundDataAdapter.ViewHolder> {
    private final Activity activity;
    private final File[] fileList;

    public BackgroundDataAdapter(Activity activity, File[] fileList) {
        this.activity = activity;
        this.fileList = fileList;
    }

    @NonNull
    @Override
    public BackgroundDataAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BackgroundDataAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_background_color, parent, false));
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull BackgroundDataAdapter.ViewHolder holder, final int position) {
        // Glide loads asynchronously and shows the placeholder until the file is decoded.
        Glide.with(this.activity.getApplicationContext()).load(fileList[position].getAbsolutePath()).placeholder(ContextCompat.getDrawable(this.activity, R.drawable.ic_background_placeholder)).into(holder.ivBackgroundView);
        holder.ivBackgroundView.setOnClickListener(view -> {
            notifyDataSetChanged();
            // Cleared so that the caller takes the bitmap rather than the stored colour; the
            // colour adapter sets it true.
            DorroRixApplication.isColorBackground = false;
            // decodeFile decodes at full size on the UI thread, and returns null if the file
            // cannot be decoded; that null is stored as is.
            AllConstants.selectBgBitmap = BitmapFactory.decodeFile(fileList[position].getAbsolutePath());
            Intent intent = new Intent();
            activity.setResult(RESULT_OK, intent);
            activity.finish();
        });
    }

    @Override
    public int getItemCount() {
        // A null array, such as from a failed listFiles, yields an empty list.
        return fileList != null ? fileList.length : 0;
    }

    /**
     * Uses the colour adapter's item layout and view id.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final AspectRatioImageView ivBackgroundView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivBackgroundView = itemView.findViewById(R.id.ivBackgroundData);
        }
    }
}
