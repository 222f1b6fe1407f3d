/*
 * Each MusicData entry becomes a row of li_custom_music showing its file name and size, and a tap
 * passes that entry's file path on under the extra key "musicPath". The static flag
 * DorroRixApplication.trimPickedMusic is read when the row is tapped, not when it is bound, so
 * changing the flag affects rows already on screen. The Activity given to the constructor both
 * launches the trimmer and receives the result-and-finish call, so a tap in pick mode closes
 * whichever activity owns this adapter.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.TrimMusicActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.MusicData;

import java.util.ArrayList;

/**
 * Lists music files; a tap either sends the file to TrimMusicActivity or returns its path to the
 * caller, depending on DorroRixApplication.trimPickedMusic.
 */
public class OnlineMusicAdapter extends RecyclerView.Adapter<OnlineMusicAdapter.ViewHolder> {

    private final Activity activity;
    private final ArrayList<MusicData> musicData;

    public OnlineMusicAdapter(Activity activity, ArrayList<MusicData> musicData) {
        this.activity = activity;
        this.musicData = musicData;
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of throwing here.
        return musicData != null ? musicData.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        viewHolder.tvMusicName.setText(musicData.get(position).getFileName());
        viewHolder.tvMusicSize.setText(musicData.get(position).getFileSize());
        // The listener reuses the position captured at bind time, so it reads the entry that was
        // bound to this row.
        viewHolder.itemView.setOnClickListener(v -> {
            if (DorroRixApplication.trimPickedMusic) {
                Intent intent = new Intent(activity, TrimMusicActivity.class);
                intent.putExtra("musicPath", musicData.get(position).getFilePath());
                // The trimmer's outcome comes back to this activity's onActivityResult under
                // request code 1011, which is where a trimmed result has to be handled.
                activity.startActivityForResult(intent, 1011);
            } else {
                // In pick mode the untrimmed path goes back as RESULT_OK with no trimming, and the
                // screen closes at once.
                Intent intent = new Intent();
                intent.putExtra("musicPath", musicData.get(position).getFilePath());
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.li_custom_music, parent, false));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final AppCompatTextView tvMusicName;
        private final AppCompatTextView tvMusicSize;

        public ViewHolder(View view) {
            super(view);
            tvMusicName = view.findViewById(R.id.tvMusicName);
            tvMusicSize = view.findViewById(R.id.tvMusicSize);
        }
    }
}
