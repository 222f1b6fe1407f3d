/*
 * Shows the sticker files of one downloaded set, read from local storage, in a three-column grid
 * under a title and a thumbnail. setContent takes the title, thumbnail source and set name from
 * the intent extras. It builds the folder path from the sticker path, the title and the set name
 * with its spaces removed. It hands that folder's files to StickerDataAdapter and loads the
 * thumbnail with Glide.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.os.Bundle;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.StickerDataAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;

import java.io.File;
import java.util.Objects;

public class StickerDataActivity extends BaseActivity {
    private AppCompatTextView tvTitle;
    private AppCompatImageView ivThumb;
    private RecyclerView rvStickerData;
    /**
     * Stays null when the folder is missing or empty, and the adapter then receives null.
     */
    private File[] fileList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_data);
        // The banner is requested right after the layout is set, before the other views are found.
        AdManager.showBannerAd(StickerDataActivity.this,findViewById(R.id.subBanner));

        findViewById(R.id.ivBack).setOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());
        tvTitle = findViewById(R.id.tvTitle);
        ivThumb = findViewById(R.id.ivThumb);
        rvStickerData = findViewById(R.id.rvStickerData);

        setContent();

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }

    private void setContent() {
        String getThumb = getIntent().getStringExtra(AllConstants.THUMB);
        String getResult = getIntent().getStringExtra(AllConstants.RESULT);
        // Intent extras are required: requireNonNull throws when the activity starts without them.
        // The RESULT extra must also be non-null further down.
        String setTitle = Objects.requireNonNull(getIntent().getExtras()).getString(AllConstants.TITLE);
        if (setTitle != null && setTitle.equalsIgnoreCase(AllConstants.TEXT_ART)) {
            tvTitle.setText(getResources().getString(R.string.text_art));
        } else {
            tvTitle.setText(setTitle);
        }

        // The title is appended directly to the sticker path. For example, title "Emoji" with
        // result "Happy Faces" reads the subfolder HappyFaces under that combined path.
        String mainPath = AllConstants.getStickerPath() + setTitle;
        getResult = Objects.requireNonNull(getResult).replace(" ", "");
        File f = new File(mainPath, getResult);

        // fileList is assigned only when the listing is non-null and holds at least one entry.
        if (f.exists()) {
            File[] files = f.listFiles();
            if (files != null && files.length > 0) {
                fileList = f.listFiles();
            }
        }

        // A span count of 3 puts three stickers on each row.
        rvStickerData.setLayoutManager(new GridLayoutManager(this, 3));
        StickerDataAdapter adapter = new StickerDataAdapter(this, fileList);
        rvStickerData.setAdapter(adapter);

        try {
            // Load errors are swallowed, so the thumbnail may stay blank. ic_loading is shown as
            // the placeholder while the image loads.
            com.bumptech.glide.Glide.with(getApplicationContext())
                    .load(getThumb)
                    .placeholder(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_loading))
                    .into(ivThumb);
        } catch (Exception e) {

        }
    }
}
