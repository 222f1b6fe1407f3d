/*
 * Lists music files by name and size and passes on the path of the tapped file. A tap either opens
 * the trim screen for that path, with its result returning to the host activity under request code
 * 1011, or returns the path to the activity's caller as RESULT_OK and finishes the activity. The
 * choice depends on the static trimPickedMusic flag, which is read at tap time.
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

public class OfflineMusicAdapter extends RecyclerView.Adapter<OfflineMusicAdapter.ViewHolder> {

    private final Activity activity;
    /**
     * Files to list; getItemCount treats null as empty.
     */
    private final ArrayList<MusicData> musicData;

    public OfflineMusicAdapter(Activity activity, ArrayList<MusicData> musicData) {
        this.activity = activity;
        this.musicData = musicData;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_offline_music, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {

        holder.tvMusicName.setText(musicData.get(position).getFileName());
        holder.tvMusicSize.setText(musicData.get(position).getFileSize());

        holder.itemView.setOnClickListener(view -> {
            // The flag is read on each tap rather than at bind time, so a change to it takes
            // effect without rebinding.
            if (DorroRixApplication.trimPickedMusic) {
                Intent intent = new Intent(activity, TrimMusicActivity.class);
                intent.putExtra("musicPath", musicData.get(position).getFilePath());
                // The trimmed result comes back to the host activity's onActivityResult with
                // request code 1011, not to this adapter.
                activity.startActivityForResult(intent, 1011);
            } else {
                Intent intent = new Intent();
                intent.putExtra("musicPath", musicData.get(position).getFilePath());
                // The path is returned under the same musicPath key used for the trim screen.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows instead of failing.
        return musicData != null ? musicData.size() : 0;
    }

    /**
     * Looks up the name and size views once per holder, so binding only sets their text.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        private final AppCompatTextView tvMusicName, tvMusicSize;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvMusicName = itemView.findViewById(R.id.tvMusicName);
            tvMusicSize = itemView.findViewById(R.id.tvMusicSize);
        }
    }
}
