/*
 * Shows the image files stored for one background category. The RESULT extra names a folder under
 * AllConstants.getBackgroundPath(), and that folder's files go to BackgroundDataAdapter in a
 * three-column grid. Glide loads the THUMB extra into the header image, and a banner ad and a back
 * button complete the screen.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.BackgroundDataAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.bumptech.glide.Glide;

import java.io.File;

public class BackgroundDataActivity extends BaseActivity {

    private RecyclerView rvBackgroundData;
    private AppCompatImageView ivThumb;
    /**
     * Stays null when the category folder does not exist; listFiles also returns null if the path
     * is not a directory or cannot be read.
     */
    private File[] listData;

    private void setContent() {
        String title = getIntent().getStringExtra(AllConstants.RESULT);
        String thumb = getIntent().getStringExtra(AllConstants.THUMB);
        // Example: a RESULT of "Birthday" points to the folder Birthday inside the background
        // path.
        File file = new File(AllConstants.getBackgroundPath(), title);
        if (file.exists()){
            listData = file.listFiles();
        }
        rvBackgroundData.setLayoutManager(new GridLayoutManager(BackgroundDataActivity.this, 3));
        BackgroundDataAdapter backgroundDataAdapter = new BackgroundDataAdapter(BackgroundDataActivity.this, listData);
        rvBackgroundData.setAdapter(backgroundDataAdapter);

        // The placeholder drawable shows while the thumbnail loads; using the application context
        // ties the request to the app rather than to this activity's lifecycle.
        Glide.with(getApplicationContext())
                .load(thumb)
                .placeholder(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_placeholder))
                .into(ivThumb);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background_data);
        AdManager.showBannerAd(this, (ViewGroup) findViewById(R.id.bannerAdContainer));

        findViewById(R.id.btnBack).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());

        AppCompatTextView tvToolbarTitle = findViewById(R.id.tvToolbarTitle);
        tvToolbarTitle.setText(getString(R.string.background));

        ivThumb = findViewById(R.id.ivThumb);
        rvBackgroundData = findViewById(R.id.rvBackgroundData);


        // Runs after ivThumb and rvBackgroundData are looked up, since setContent uses both.
        setContent();

        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);

    }


}
