/*
 * Shows export progress while an animated video is saved. onCreate uses a blurred bitmap left in
 * AnimatedVideoEditActivity's static cache as a faded window background and then removes it from
 * the cache. It then passes itself and the frame view to AnimatedVideoExporter, and the public
 * progress fields can be reached through that activity reference.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.LruCache;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;

import media.AnimatedVideoExporter;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.animatedVideoUtils.FrameLayoutViewSize;

import androidx.activity.OnBackPressedCallback;

public class AnimatedVideoSaveProcessActivity extends BaseActivity {
    public AppCompatTextView tvProgress;
    public AppCompatSeekBar sbProgress;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_animated_video_save_process);

        LruCache<String, Bitmap> bgBlurBitmap = AnimatedVideoEditActivity.BgBlurBitmap;
        if (bgBlurBitmap.size() != 0) {
            BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bgBlurBitmap.get("BG_Blur_Image"));
            // An alpha of 100 out of 255 leaves the blurred image about 39% opaque.
            bitmapDrawable.setAlpha(100);
            getWindow().setBackgroundDrawable(bitmapDrawable);
            // The entry is removed after use so a later save does not pick up this image.
            bgBlurBitmap.remove("BG_Blur_Image");
        }

        tvProgress = findViewById(R.id.tvProgress);
        sbProgress = findViewById(R.id.sbProgress);

        FrameLayoutViewSize flAnimatedFrame = findViewById(R.id.flAnimatedFrame);
        // The progress views are looked up first, so they are already set when the exporter is
        // built.
        new AnimatedVideoExporter(this, flAnimatedFrame);

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back press is ignored while saving
            }
        });
    }
}
