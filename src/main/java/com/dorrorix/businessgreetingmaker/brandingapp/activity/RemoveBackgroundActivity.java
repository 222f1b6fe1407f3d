/*
 * Shows the images saved in the background-removal folder as a two-column grid, or an upload
 * prompt when the scan finds none. The upload prompt and the tap-to-upload card each launch an
 * image picker. They use the system photo picker when it is available and an ACTION_PICK intent
 * otherwise. Both result paths turn the returned Uri into a file path and open
 * RemoveBackground2Activity with it and isFromEdit set to false. The static isFromStart flag gates
 * the folder scan in onResume, so the list loads once after onCreate and again only if the flag is
 * set back to true.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.BGRemoveAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;

import app.ads.AdManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RemoveBackgroundActivity extends BaseActivity {

    private Activity activity;
    private Context context;

    private RelativeLayout rlRemoveBackGround;
    private LinearLayout llUploadImage;
    private RecyclerView rvRbImages;
    private CardView btnTapToUploadAnImage;
    private List<String> listDownload;

    /**
     * Static, so it is shared by every instance of this screen. onCreate sets it true and onResume
     * clears it after loading, so returning from another screen does not rescan the folder unless
     * the flag is set true again.
     */
    public static boolean isFromStart = true;

    /**
     * Raw-typed launcher for the system photo picker. It is registered in onCreate, before the
     * activity is started, as registerForActivityResult requires.
     */
    private ActivityResultLauncher pickPhotos1;

    /**
     * Fallback launcher used when the photo picker is unavailable; its result goes to
     * pickImageFromGallery.
     */
    private final ActivityResultLauncher<Intent> addImageResultLauncher1 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::pickImageFromGallery);

    /**
     * Handles the ACTION_PICK result. A cancelled pick, a missing data intent, a null Uri or a
     * path that cannot be resolved each end quietly without opening the next screen.
     */
    private void pickImageFromGallery(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Uri uri = null;
            if (result.getData() != null) {
                uri = result.getData().getData();
            }
            if (uri != null) {
                String realPath = AppUtil.getPathFromUri(this, uri);
                if (realPath != null) {
                    startActivity(new Intent(getApplicationContext(), RemoveBackground2Activity.class).putExtra(AllConstants.FILEPATH, realPath).putExtra("isFromEdit", false));
                }
            }
        }
    }

    /**
     * A null or empty list shows only the upload prompt. Otherwise the grid container is shown and
     * a fresh adapter is attached on every call.
     */
    private void setContent(List<String> listDownload) {
        if (listDownload == null || listDownload.isEmpty()) {
            rlRemoveBackGround.setVisibility(View.GONE);
            llUploadImage.setVisibility(View.VISIBLE);
        } else {
            rlRemoveBackGround.setVisibility(View.VISIBLE);
            llUploadImage.setVisibility(View.GONE);
            setDataAdapter();
        }
    }

    /**
     * Rebuilds listDownload from scratch on each call, so entries from an earlier scan are dropped
     * before the folder's files are added.
     */
    private void setData() {
        listDownload = new ArrayList<>();
        File file = new File(AllConstants.getSavePathBGRemove());
        listDownload.addAll(AllConstants.getAllFilesFromFolder(context, file.getAbsolutePath()));

        setContent(listDownload);
    }

    /**
     * Two-column vertical grid; the adapter receives the same listDownload reference that this
     * activity holds.
     */
    private void setDataAdapter() {
        BGRemoveAdapter adapter = new BGRemoveAdapter(activity, listDownload);
        GridLayoutManager manager = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
        rvRbImages.setLayoutManager(manager);
        rvRbImages.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_background_new);
        // The photo-picker callback receives the Uri directly, null when the user cancels. It
        // follows the same path-resolution and launch steps as pickImageFromGallery.
        pickPhotos1 = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
            if (uri != null) {
                String path = AppUtil.getPathFromUri(RemoveBackgroundActivity.this, uri);
                if (path != null) {
                    startActivity(new Intent(getApplicationContext(), RemoveBackground2Activity.class).putExtra(AllConstants.FILEPATH, path).putExtra("isFromEdit", false));
                }
            }
        });
        activity = this;
        context = this;

        AdManager.showBannerAd(this, (ViewGroup) findViewById(R.id.rootView));

        // Forces a folder scan in the next onResume even if an earlier instance left the flag
        // false.
        isFromStart = true;

        findViewById(R.id.btnBack).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        AppCompatTextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText("Remove Background");

        llUploadImage = findViewById(R.id.llUploadImage);
        rlRemoveBackGround = findViewById(R.id.rlRemoveBackGround);
        rvRbImages = findViewById(R.id.rvRbImages);
        btnTapToUploadAnImage = findViewById(R.id.btnTapToUploadAnImage);
        // This listener and the one on btnTapToUploadAnImage are identical, so picker behaviour
        // has to be changed in both places.
        llUploadImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PickVisualMedia.isPhotoPickerAvailable(context)) {
                    pickPhotos1.launch(new PickVisualMediaRequest.Builder().setMediaType(PickVisualMedia.ImageOnly.INSTANCE).build());
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    addImageResultLauncher1.launch(intent);
                }
            }
        });
        btnTapToUploadAnImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PickVisualMedia.isPhotoPickerAvailable(context)) {
                    pickPhotos1.launch(new PickVisualMediaRequest.Builder().setMediaType(PickVisualMedia.ImageOnly.INSTANCE).build());
                } else {
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    addImageResultLauncher1.launch(intent);
                }
            }
        });
        // Back presses, including the toolbar back button routed through the dispatcher, simply
        // finish this screen.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before setData runs, so later resumes skip the rescan and keep the
        // grid already shown.
        if (isFromStart) {
            isFromStart = false;
            setData();
        }
    }
}
