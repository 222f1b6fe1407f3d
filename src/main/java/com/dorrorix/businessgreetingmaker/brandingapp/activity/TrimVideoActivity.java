/*
 * Lets the user trim a video given by path and returns the trimmed file's path to the caller.
 * onCreate passes the path to the K4LVideoTrimmer view, caps the duration and registers this
 * activity as both listener types. getResult puts the path under "trimVideoPath" with RESULT_OK,
 * while cancelAction closes the screen with no result.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.videoTrimView.K4LVideoTrimmer;

import interfaces.OnK4LVideoListener;
import interfaces.OnTrimVideoListener;

public class TrimVideoActivity extends BaseActivity implements OnTrimVideoListener, OnK4LVideoListener {

    private K4LVideoTrimmer k4lVideoTrimmer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trim_video);
        Intent intent = getIntent();
        // Uri.parse throws a NullPointerException on null, so the launching Intent must carry this
        // extra.
        String videoUri = intent.getStringExtra("cropVideoPath");
        k4lVideoTrimmer = findViewById(R.id.timeLine);
        if (k4lVideoTrimmer != null) {
            // A limit of 15 in the trimmer's own duration unit.
            k4lVideoTrimmer.setMaxDuration(15);
            k4lVideoTrimmer.setOnTrimVideoListener(this);
            k4lVideoTrimmer.setOnK4LVideoListener(this);
            k4lVideoTrimmer.setVideoURI(Uri.parse(videoUri));
            k4lVideoTrimmer.setVideoInformationVisibility(true);
        }
    }

    @Override
    public void onVideoPrepared() {
    }

    @Override
    public void onTrimStarted() {
    }

    /**
     * Hands the trimmed file back to CropVideoActivity as "trimVideoPath".
     */
    public void getResult(Uri uri) {
        // Only the path part of the Uri is returned, not the full Uri string.
        Intent intent = new Intent();
        intent.putExtra("trimVideoPath", uri.getPath());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Stops the trimmer before closing; no result is set, so the caller gets the default cancelled
     * result.
     */
    public void cancelAction() {
        k4lVideoTrimmer.cancel();
        finish();
    }

    @Override
    public void onError(String message) {
    }
}
