/*
 * Lets the user fill in business details and a logo, then sends them to the server as a multipart
 * request. On creation it loads the saved business list, fills the form from the entry flagged as
 * default, and downloads that entry's icon on a background executor. Picking another business from
 * a bottom sheet repeats the download and fill for that row. A new logo comes from the photo
 * picker or the gallery and passes through a crop screen that leaves the image in a shared
 * application field; its background color is then stripped off the UI thread, it is trimmed to its
 * visible pixels, and the user confirms it in a dialog. The logoBitmap field is shared by all
 * these paths, and an atomic generation counter keeps a slow default-icon download from
 * overwriting a logo chosen later.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.businessesData;

import retrofit2.Response;

import app.ads.AdManager;

import androidx.activity.OnBackPressedCallback;

import androidx.activity.result.contract.ActivityResultContracts;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.BaseActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.CropImageActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.DialogExit;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Implements BusinessDefaultListener so the business sheet adapter can report the row the user
 * tapped through callApiSetDefaultBusiness.
 */
public class CustomFrameDetailActivity extends BaseActivity implements BusinessDefaultListener {


    public NestedScrollView scrollView;
    public LinearLayout businessSelectLayout, phoneLayout, mobile1Layout;
    public AppCompatTextView nameText, categoryText, mobileText, mobile1Text;
    public AppCompatImageView logoImageView;
    public AppCompatImageView logoEditButton;
    public ProgressBar progressBar, iconProgressBar, listProgressBar;
    public BottomSheetDialog businessListDialog;
    /**
     * Replaced in setContent by the saved list and shared as DorroRixApplication.businessList.
     * Positions passed back from the sheet index into this list, so it must not be reordered while
     * the sheet is open.
     */
    public List<BusinessListModel> businessList = new ArrayList<>();
    /**
     * Set only in setContent, to the entry flagged as default. Read later by downloadSelectedIcon
     * on the icon thread and by loadData.
     */
    public BusinessListModel selectedBusiness;
    /**
     * The logo that will be uploaded. It is written by the crop dialog buttons, by
     * downloadSelectedIcon through the UI thread, and directly by loadBusinessIcon on its worker
     * thread. clearForm nulls it, and submitData refuses to send while it is null.
     */
    public Bitmap logoBitmap;
    /**
     * Requested through Dexter only on the paths that do not use the photo picker directly on
     * Android 13 and later.
     */
    public static String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Assigned in onCreate, not in a field initializer, so openImagePicker must not run before
     * onCreate has finished.
     */
    public androidx.activity.result.ActivityResultLauncher mediaPickerLauncher;
    /**
     * Registered in a field initializer so the registration happens before the activity reaches
     * STARTED, which the Activity Result API requires.
     */
    public final androidx.activity.result.ActivityResultLauncher galleryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::pickImageFromGallery);
    /**
     * The crop result only signals success or cancel. The cropped image itself is read from
     * DorroRixApplication.logoBitmap in onCropResult.
     */
    public final androidx.activity.result.ActivityResultLauncher cropLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onCropResult);
    public RelativeLayout clearButton, submitButton, loadingLayout, detailsLayout, progressLayout;
    public AppCompatEditText nameField, categoryField, mobileField, mobile1Field,
            emailField, email1Field, websiteField, addressField, extraField1, extraField2;
    /**
     * The business id sent with the upload. It is set by loadData for the default business and by
     * showBusinessDetails for a business picked from the sheet.
     */
    public int businessId;
    /**
     * Temp file written from logoBitmap just before upload. While it is null, the multipart
     * request carries no icon part.
     */
    public File logoFile;
    public AppCompatImageView frameEditButton;
    public APIInterface apiService;

    /**
     * Single thread, so default-icon downloads run one at a time in the order they were submitted.
     */
    public final java.util.concurrent.ExecutorService iconExecutor =
            java.util.concurrent.Executors.newSingleThreadExecutor();

    /**
     * Runs background removal of the cropped logo so the pixel loop stays off the UI thread.
     */
    public final java.util.concurrent.ExecutorService processingExecutor =
            java.util.concurrent.Executors.newSingleThreadExecutor();

    /**
     * Runs icon downloads for businesses picked from the sheet, separately from the default-icon
     * executor.
     */
    public final java.util.concurrent.ExecutorService businessExecutor =
            java.util.concurrent.Executors.newSingleThreadExecutor();

    /**
     * Bumped whenever a logo is confirmed in the crop dialog or a sheet business starts loading.
     * downloadSelectedIcon records the value when it starts and stores its bitmap only if the
     * value is unchanged. Example: a download starts at 0, the user confirms a crop (1), and the
     * download finishes; 0 differs from 1, so the cropped logo is kept.
     */
    private final java.util.concurrent.atomic.AtomicInteger logoGeneration =
            new java.util.concurrent.atomic.AtomicInteger();

    /**
     * Shows the crop-screen image from DorroRixApplication.logoBitmap next to the
     * background-stripped, trimmed bitmap passed in, and lets the user keep one of them.
     */
    private void showCropDialog(Bitmap bitmap) {

        BottomSheetDialog dialog =
                new BottomSheetDialog(CustomFrameDetailActivity.this,
                        R.style.CustomBottomSheetDialog);
        dialog.setContentView(R.layout.bottomsheet_confirm_dialog);

        Objects.requireNonNull(dialog.getWindow()).setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        AppCompatImageView iconLogoCrop =
                dialog.findViewById(R.id.iconLogoCrop);

        AppCompatImageView iconImageCrop =
                dialog.findViewById(R.id.iconImageCrop);

        // Chooses the placeholder by theme: the light background for night mode and the white
        // background for day mode. Under follow-system, a night mask that is neither YES nor NO
        // matches no case, and neither preview is loaded.
        if (SaveData.getAppTheme(getApplicationContext()) == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {

            switch (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                case Configuration.UI_MODE_NIGHT_YES:
                    Glide.with(getApplicationContext()).asDrawable()
                            .load(DorroRixApplication.logoBitmap)
                            .placeholder(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), R.drawable.drawable_light_btn_bg))
                            .into(Objects.requireNonNull(iconLogoCrop));
                    Glide.with(getApplicationContext()).asDrawable()
                            .load(bitmap)
                            .placeholder(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), R.drawable.drawable_light_btn_bg))
                            .into(Objects.requireNonNull(iconImageCrop));
                    break;

                case Configuration.UI_MODE_NIGHT_NO:
                    Glide.with(getApplicationContext()).asDrawable()
                            .load(DorroRixApplication.logoBitmap)
                            .placeholder(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), R.drawable.drawable_white_btn_bg))
                            .into(Objects.requireNonNull(iconLogoCrop));
                    Glide.with(getApplicationContext()).asDrawable()
                            .load(bitmap)
                            .placeholder(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), R.drawable.drawable_white_btn_bg))
                            .into(Objects.requireNonNull(iconImageCrop));
                    break;
            }
        } else if (SaveData.getAppTheme(getApplicationContext()) == AppCompatDelegate.MODE_NIGHT_NO) {

            Glide.with(getApplicationContext()).asDrawable()
                    .load(DorroRixApplication.logoBitmap)
                    .placeholder(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), R.drawable.drawable_white_btn_bg))
                    .into(Objects.requireNonNull(iconLogoCrop));
            Glide.with(getApplicationContext()).asDrawable()
                    .load(bitmap)
                    .placeholder(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), R.drawable.drawable_white_btn_bg))
                    .into(Objects.requireNonNull(iconImageCrop));
        } else {
            Glide.with(getApplicationContext()).asDrawable()
                    .load(DorroRixApplication.logoBitmap)
                    .placeholder(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), R.drawable.drawable_light_btn_bg))
                    .into(Objects.requireNonNull(iconLogoCrop));
            Glide.with(getApplicationContext()).asDrawable()
                    .load(bitmap)
                    .placeholder(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), R.drawable.drawable_light_btn_bg))
                    .into(Objects.requireNonNull(iconImageCrop));
        }

        // The llCrop choice keeps the stripped and trimmed bitmap passed to this method.
        LinearLayout cropLayout = dialog.findViewById(R.id.llCrop);
        Objects.requireNonNull(cropLayout).setOnClickListener(v -> {
            dialog.dismiss();
            // Incremented before logoBitmap is assigned, so a default-icon download already in
            // flight sees a changed generation and drops its result.
            logoGeneration.incrementAndGet();
            logoBitmap = bitmap;
            DorroRixApplication.isImageSelected = true;
            // Refreshes only the edit button; logoImageView keeps whatever it showed before.
            applyLogoToViews();
        });

        // The llNoCrop choice keeps the crop-screen output with its background intact.
        LinearLayout noCropLayout = dialog.findViewById(R.id.llNoCrop);
        Objects.requireNonNull(noCropLayout).setOnClickListener(v -> {
            dialog.dismiss();
            logoGeneration.incrementAndGet();
            logoBitmap = DorroRixApplication.logoBitmap;
            DorroRixApplication.isImageSelected = true;
            applyLogoToViews();
        });

        // The dialog is reached after asynchronous processing, so by then the activity may already
        // be closing; showing it then is skipped.
        if (!isFinishing() && !isDestroyed()) {
            dialog.show();
        }
    }

    /**
     * Sets the shared crop options and pick purpose, then chooses one of three routes. If the
     * photo picker is available on Android 13 or later, it launches with no permission request. If
     * the picker is available on an older release, storage permission is requested first. Without
     * the picker, it uses a gallery ACTION_PICK intent after the permission request. Each route
     * ends in CropImageActivity.
     */
    private void openImagePicker() {
        DorroRixApplication.cropToPostRatio = false;
        DorroRixApplication.cropToPhotoSize = false;
        DorroRixApplication.mediaPickPurpose = "AddImage";
        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(CustomFrameDetailActivity.this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                mediaPickerLauncher.launch(new androidx.activity.result.PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                        .build());
            } else {
                Dexter.withContext(CustomFrameDetailActivity.this)
                        .withPermissions(storagePermissions)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                // Continues the request so the system permission prompt is shown,
                                // instead of stopping at the rationale step.
                                token.continuePermissionRequest();
                            }

                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                // If a permission is denied but not permanently, neither branch
                                // runs and nothing happens; the user can tap the button again.
                                if (report.areAllPermissionsGranted()) {
                                    mediaPickerLauncher.launch(new androidx.activity.result.PickVisualMediaRequest.Builder()
                                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                                            .build());
                                } else if (report.isAnyPermissionPermanentlyDenied()) {
                                    // A permanent denial cannot be undone by asking again, so it
                                    // hands off to AppUtil.appPermissionPageOpen and shows a
                                    // toast.
                                    AppUtil.appPermissionPageOpen(CustomFrameDetailActivity.this);
                                    Toast.makeText(CustomFrameDetailActivity.this.getApplicationContext(),
                                            "Please Allow Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                                }
                            }
                        })
                        .check();
            }
        } else {
            Dexter.withContext(CustomFrameDetailActivity.this)
                    .withPermissions(storagePermissions)
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                            token.continuePermissionRequest();
                        }

                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            if (report.areAllPermissionsGranted()) {
                                // Launched through galleryLauncher, whose result handler
                                // pickImageFromGallery forwards the chosen file path to the crop
                                // screen.
                                Intent intent = new Intent(Intent.ACTION_PICK);
                                intent.setType("image/*");
                                galleryLauncher.launch(intent);
                            } else if (report.isAnyPermissionPermanentlyDenied()) {
                                AppUtil.appPermissionPageOpen(CustomFrameDetailActivity.this);
                                Toast.makeText(CustomFrameDetailActivity.this.getApplicationContext(),
                                        "Please Allow Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                            }
                        }
                    })
                    .check();
        }
    }

    /**
     * Resets the logo and every text field. The temp icon file is deleted and logoFile is nulled,
     * so a later submit writes a new file. businessId and logoImageView are left unchanged; only
     * the edit button returns to its placeholder.
     */
    private void clearForm() {
        File tempFile =
                new File(getFilesDir().getAbsolutePath() + File.separator + "CUSTOM_FRAME_TEMP_ICON");
        // deleteFiles removes either a single file or a directory tree at this path.
        if (tempFile.exists()) deleteFiles(tempFile);

        logoBitmap = null;
        logoFile = null;
        resetLogoPlaceholders();


        // Every field, including the two extra fields and the secondary email, loses focus before
        // its text is emptied.
        for (AppCompatEditText et : new AppCompatEditText[]{
                nameField, categoryField, mobileField, mobile1Field,
                emailField, email1Field, websiteField, addressField,
                extraField1, extraField2
        }) {
            et.clearFocus();
        }

        // Clear text values
        nameField.setText("");
        categoryField.setText("");
        mobileField.setText("");
        mobile1Field.setText("");
        emailField.setText("");
        email1Field.setText("");
        websiteField.setText("");
        addressField.setText("");
        extraField1.setText("");
        extraField2.setText("");
    }

    /**
     * Queues the default-icon download on iconExecutor and returns at once; the result reaches the
     * views through onIconLoaded.
     */
    private void URLToBitmap() {

        iconExecutor.submit(() -> {
            downloadSelectedIcon();
        });
    }

    /**
     * Runs on the iconExecutor thread, so every view change is posted with runOnUiThread.
     */
    private void downloadSelectedIcon() {

        runOnUiThread(this::showIconLoading);
        // Captured before the network call, so a logo chosen while the download runs can be
        // detected when it finishes.
        int generation = logoGeneration.get();

        try {
            // A null or malformed icon URL, or a failed connection, throws here and is caught
            // below, leaving logoBitmap as it was.
            URL url = new URL(selectedBusiness.getIcon());
            try (InputStream in = url.openConnection().getInputStream()) {
                // decodeStream returns null for data it cannot decode, so a matching generation
                // can store null and onIconLoaded then shows the placeholder.
                Bitmap downloaded = BitmapFactory.decodeStream(in);
                // A logo chosen or loaded after this download started is kept.
                runOnUiThread(() -> {
                    // The comparison runs on the UI thread, the same thread as the crop dialog
                    // clicks that bump the counter, so the two cannot interleave mid-check.
                    if (generation == logoGeneration.get()) logoBitmap = downloaded;
                });
            }
        } catch (Exception e) {
            // the previous logo stays
        }

        // Posted after the store above on both the success and failure paths; main-thread posts
        // run in order, so onIconLoaded sees the stored bitmap.
        runOnUiThread(this::onIconLoaded);
    }

    /**
     * Hides the two spinners shown by showIconLoading, then shows either the logo or the themed
     * placeholder in both logo views.
     */
    private void onIconLoaded() {

        progressBar.setVisibility(View.GONE);
        iconProgressBar.setVisibility(View.GONE);

        if (logoBitmap != null) {
            loadLogoIntoViews();
        } else {
            showPlaceholderLogo();
        }
    }

    private void onClearClicked(View view) {
        clearForm();
    }

    private void onSubmitClicked(View view) {
        submitData();
    }

    /**
     * Loads logoBitmap into both the logo preview and the edit button, with a themed placeholder.
     * This is the two-view counterpart of applyLogoToViews.
     */
    private void loadLogoIntoViews() {

        if (SaveData.getAppTheme(getApplicationContext()) ==
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {

            // Same theme mapping as the crop dialog: under follow-system, a night mask other than
            // YES or NO loads nothing.
            switch (getResources().getConfiguration().uiMode &
                    Configuration.UI_MODE_NIGHT_MASK) {

                case Configuration.UI_MODE_NIGHT_YES:
                    Glide.with(getApplicationContext()).asDrawable()
                            .load(logoBitmap)
                            .placeholder(androidx.core.content.ContextCompat.getDrawable(
                                    getApplicationContext(),
                                    R.drawable.drawable_light_btn_bg))
                            .into(logoImageView);

                    Glide.with(getApplicationContext()).asDrawable()
                            .load(logoBitmap)
                            .placeholder(androidx.core.content.ContextCompat.getDrawable(
                                    getApplicationContext(),
                                    R.drawable.drawable_light_btn_bg))
                            .into(logoEditButton);
                    break;

                case Configuration.UI_MODE_NIGHT_NO:
                    Glide.with(getApplicationContext()).asDrawable()
                            .load(logoBitmap)
                            .placeholder(androidx.core.content.ContextCompat.getDrawable(
                                    getApplicationContext(),
                                    R.drawable.drawable_white_btn_bg))
                            .into(logoImageView);

                    Glide.with(getApplicationContext()).asDrawable()
                            .load(logoBitmap)
                            .placeholder(androidx.core.content.ContextCompat.getDrawable(
                                    getApplicationContext(),
                                    R.drawable.drawable_white_btn_bg))
                            .into(logoEditButton);
                    break;
            }

        } else if (SaveData.getAppTheme(getApplicationContext()) ==
                AppCompatDelegate.MODE_NIGHT_NO) {

            Glide.with(getApplicationContext()).asDrawable()
                    .load(logoBitmap)
                    .placeholder(androidx.core.content.ContextCompat.getDrawable(
                            getApplicationContext(),
                            R.drawable.drawable_white_btn_bg))
                    .into(logoImageView);

            Glide.with(getApplicationContext()).asDrawable()
                    .load(logoBitmap)
                    .placeholder(androidx.core.content.ContextCompat.getDrawable(
                            getApplicationContext(),
                            R.drawable.drawable_white_btn_bg))
                    .into(logoEditButton);

        } else {

            Glide.with(getApplicationContext()).asDrawable()
                    .load(logoBitmap)
                    .placeholder(androidx.core.content.ContextCompat.getDrawable(
                            getApplicationContext(),
                            R.drawable.drawable_light_btn_bg))
                    .into(logoImageView);

            Glide.with(getApplicationContext()).asDrawable()
                    .load(logoBitmap)
                    .placeholder(androidx.core.content.ContextCompat.getDrawable(
                            getApplicationContext(),
                            R.drawable.drawable_light_btn_bg))
                    .into(logoEditButton);
        }
    }

    /**
     * Puts the themed background drawable into the edit button as both image and placeholder. It
     * touches only logoEditButton and is used by clearForm.
     */
    private void resetLogoPlaceholders() {

        if (SaveData.getAppTheme(getApplicationContext()) ==
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {

            switch (getResources().getConfiguration().uiMode &
                    Configuration.UI_MODE_NIGHT_MASK) {

                case Configuration.UI_MODE_NIGHT_YES:
                    Glide.with(getApplicationContext()).asDrawable()
                            .load(androidx.core.content.ContextCompat.getDrawable(
                                    getApplicationContext(),
                                    R.drawable.drawable_light_btn_bg))
                            .placeholder(androidx.core.content.ContextCompat.getDrawable(
                                    getApplicationContext(),
                                    R.drawable.drawable_light_btn_bg))
                            .into(logoEditButton);
                    break;

                case Configuration.UI_MODE_NIGHT_NO:
                    Glide.with(getApplicationContext()).asDrawable()
                            .load(androidx.core.content.ContextCompat.getDrawable(
                                    getApplicationContext(),
                                    R.drawable.drawable_white_btn_bg))
                            .placeholder(androidx.core.content.ContextCompat.getDrawable(
                                    getApplicationContext(),
                                    R.drawable.drawable_white_btn_bg))
                            .into(logoEditButton);
                    break;
            }

        } else if (SaveData.getAppTheme(getApplicationContext()) ==
                AppCompatDelegate.MODE_NIGHT_NO) {

            Glide.with(getApplicationContext()).asDrawable()
                    .load(androidx.core.content.ContextCompat.getDrawable(
                            getApplicationContext(),
                            R.drawable.drawable_white_btn_bg))
                    .placeholder(androidx.core.content.ContextCompat.getDrawable(
                            getApplicationContext(),
                            R.drawable.drawable_white_btn_bg))
                    .into(logoEditButton);

        } else {

            Glide.with(getApplicationContext()).asDrawable()
                    .load(androidx.core.content.ContextCompat.getDrawable(
                            getApplicationContext(),
                            R.drawable.drawable_light_btn_bg))
                    .placeholder(androidx.core.content.ContextCompat.getDrawable(
                            getApplicationContext(),
                            R.drawable.drawable_light_btn_bg))
                    .into(logoEditButton);
        }
    }

    /**
     * Deletes children depth-first, then the file itself. It stops at the first child that fails
     * and returns false, leaving the remaining children and the directory in place. If listing
     * returns null, it just tries to delete the entry.
     */
    private boolean deleteFiles(File file) {
        if (file.isDirectory()) {
            String[] children = file.list();
            if (children != null) {
                for (String child : children) {
                    boolean success = deleteFiles(new File(file, child));
                    if (!success) return false;
                }
            }
        }
        return file.delete();
    }

    /**
     * Gallery result handler. A cancelled pick, a missing Uri, or a path AppUtil cannot resolve
     * all end silently. Otherwise the file path string goes to CropImageActivity under "imageUri".
     */
    private void pickImageFromGallery(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Uri selectedUri = result.getData() != null ? result.getData().getData() : null;
            if (selectedUri != null) {
                String imagePath = AppUtil.getPathFromUri(this, selectedUri);
                if (imagePath != null) {
                    Intent intent = new Intent(getApplicationContext(), CropImageActivity.class);
                    intent.putExtra("imageUri", imagePath);
                    cropLauncher.launch(intent);
                }
            }
        }
    }

    /**
     * Called once from onCreate after every view is bound, because it fills fields and sets
     * listeners on them.
     */
    private void setContent() {

        // Removes a temp icon left by an earlier visit before anything new is written there.
        File tempIconFile = new File(getFilesDir().getAbsolutePath() + File.separator + "CUSTOM_FRAME_TEMP_ICON");
        if (tempIconFile.exists()) {
            deleteFiles(tempIconFile);
        }
        if (DorroRixApplication.businessList == null) {
            DorroRixApplication.businessList = new ArrayList<>();
        }
        // The saved list replaces both the local field and the shared application list, so both
        // point to the same list object.
        businessList = SaveData.getBusinessListData(CustomFrameDetailActivity.this);
        DorroRixApplication.businessList = businessList;

        // An entry whose isDefault equals "1" in any case becomes selectedBusiness. Its download
        // is queued and the form is filled at once, so the text appears before the logo. If no
        // entry matches, the form stays empty and logoBitmap stays null.
        for (BusinessListModel model : DorroRixApplication.businessList) {
            if (model.getIsDefault().equalsIgnoreCase("1")) {
                selectedBusiness = model;
                URLToBitmap();
                loadData();
            }
        }

        // Tags the sheet as opened from this screen; bottomDialogBusinessList shows the
        // add-business card only for "Home", so the card is hidden here.
        businessSelectLayout.setOnClickListener(view -> {
            DorroRixApplication.businessListOpenedFrom = "CustomFrame";
            bottomDialogBusinessList();
        });

        // Both edit buttons start the same pick, crop and strip flow.
        logoEditButton.setOnClickListener(v -> openImagePicker());
        frameEditButton.setOnClickListener(v -> openImagePicker());
        clearButton.setOnClickListener(this::onClearClicked);
        submitButton.setOnClickListener(this::onSubmitClicked);
    }

    /**
     * Checks run in a fixed order, and the first failure shows a toast and stops. The order is
     * network, logo, name, type, mobile, then the optional secondary mobile and both emails. The
     * mobile numbers need at least 10 characters; for example, "98765" has length 5 and is
     * rejected. The secondary fields are checked only when they are non-empty.
     */
    private void submitData() {

        if (!AppUtil.isOnline(CustomFrameDetailActivity.this)) {
            // When offline, DialogExit receives submitData itself as the retry action, so
            // validation restarts from the top.
            new DialogExit(CustomFrameDetailActivity.this, this::submitData).show(getSupportFragmentManager(), "");
        } else if (logoBitmap == null) {
            Toast.makeText(CustomFrameDetailActivity.this, "Please Select Business Logo !", Toast.LENGTH_SHORT).show();
            // Scrolls the form back to the top after the missing-logo toast.
            scrollView.scrollTo(0, 0);
        } else if (Objects.requireNonNull(nameField.getText()).toString().equalsIgnoreCase("")) {
            Toast.makeText(CustomFrameDetailActivity.this, "Please Enter Business Name !", Toast.LENGTH_SHORT).show();
        } else if (Objects.requireNonNull(categoryField.getText()).toString().equalsIgnoreCase("")) {
            Toast.makeText(CustomFrameDetailActivity.this, "Please Enter Business Type !", Toast.LENGTH_SHORT).show();
        } else if (Objects.requireNonNull(mobileField.getText()).toString().equalsIgnoreCase("")) {
            Toast.makeText(CustomFrameDetailActivity.this, "Please Enter Mobile Number !", Toast.LENGTH_SHORT).show();
        } else if (!Objects.requireNonNull(mobileField.getText()).toString().isEmpty() && mobileField.getText().toString().length() < 10) {
            Toast.makeText(CustomFrameDetailActivity.this, "Please Enter Valid Mobile Number !", Toast.LENGTH_SHORT).show();
        } else if (!Objects.requireNonNull(mobile1Field.getText()).toString().isEmpty() && mobile1Field.getText().toString().length() < 10) {
            Toast.makeText(CustomFrameDetailActivity.this, "Please Enter Valid Secondary Mobile Number !", Toast.LENGTH_SHORT).show();
        } else if (!Objects.requireNonNull(emailField.getText()).toString().isEmpty() && !AppUtil.emailValidator(emailField.getText().toString())) {
            Toast.makeText(CustomFrameDetailActivity.this, "Please Enter Valid Email !", Toast.LENGTH_SHORT).show();
        } else if (!Objects.requireNonNull(email1Field.getText()).toString().isEmpty() && !AppUtil.emailValidator(email1Field.getText().toString())) {
            Toast.makeText(CustomFrameDetailActivity.this, "Please Enter Valid Secondary Email !", Toast.LENGTH_SHORT).show();
        } else {
            if(logoBitmap != null ) {
                // Writes the current logo to a temp file through AppUtil; uploadCustomFrameRequest
                // attaches that file as the icon part.
                logoFile = AppUtil.getTempBitmapPathForCustomFrame(CustomFrameDetailActivity.this, logoBitmap);
            }
            // Hiding both buttons prevents a second submit while the request is in flight. Every
            // failure path in the callback shows them again.
            clearButton.setVisibility(View.INVISIBLE);
            submitButton.setVisibility(View.INVISIBLE);
            loadingLayout.setVisibility(View.VISIBLE);
            progressLayout.setVisibility(View.VISIBLE);
            uploadCustomFrameRequest();
        }
    }

    /**
     * Queues background removal on processingExecutor; the result comes back to the UI thread
     * inside stripBackgroundColor.
     */
    private void processImageAsync() {

        processingExecutor.submit(() -> {
            stripBackgroundColor();
        });
    }


    /**
     * Queues the icon download and form fill for a sheet row on businessExecutor.
     */
    public final void loadBusinessAsync(int position) {

        businessExecutor.submit(() -> {
            loadBusinessIcon(position);
        });
    }

    /**
     * Builds one text/plain part per field from the exact field text, including empty strings for
     * unused optional fields. The icon part is added only when logoFile exists. The country part
     * is always the fixed value set here.
     */
    public final void uploadCustomFrameRequest() {
        RequestBody countryiso = RequestBody.create("55", MediaType.parse("text/plain"));
        MultipartBody.Part icon = null;
        if (logoFile != null) {
            RequestBody iconFileBody = RequestBody.create(logoFile, MediaType.parse("image/*"));
            icon = MultipartBody.Part.createFormData("icon", logoFile.getName(), iconFileBody);
        }
        RequestBody name = RequestBody.create(Objects.requireNonNull(nameField.getText()).toString(), MediaType.parse("text/plain"));
        RequestBody category_name = RequestBody.create(Objects.requireNonNull(categoryField.getText()).toString(), MediaType.parse("text/plain"));
        RequestBody mobile = RequestBody.create(Objects.requireNonNull(mobileField.getText()).toString(), MediaType.parse("text/plain"));
        RequestBody mobile_1 = RequestBody.create(Objects.requireNonNull(mobile1Field.getText()).toString(), MediaType.parse("text/plain"));
        RequestBody email = RequestBody.create(Objects.requireNonNull(emailField.getText()).toString(), MediaType.parse("text/plain"));
        RequestBody email_1 = RequestBody.create(Objects.requireNonNull(email1Field.getText()).toString(), MediaType.parse("text/plain"));
        RequestBody website = RequestBody.create(Objects.requireNonNull(websiteField.getText()).toString(), MediaType.parse("text/plain"));
        RequestBody address = RequestBody.create(Objects.requireNonNull(addressField.getText()).toString(), MediaType.parse("text/plain"));
        RequestBody extraField1 = RequestBody.create(Objects.requireNonNull(this.extraField1.getText()).toString(), MediaType.parse("text/plain"));
        RequestBody extraField2 = RequestBody.create(Objects.requireNonNull(this.extraField2.getText()).toString(), MediaType.parse("text/plain"));

        // businessId goes as a plain int next to the multipart bodies, so it must already hold the
        // business whose details are being sent.
        retrofit2.Call<ResponseModel> call = apiService.v3CustomFrameRequest(getResources().getString(R.string.api) + DorroRixApplication.emptyText, countryiso, businessId,
                icon, name, category_name, mobile, mobile_1, email, email_1, website, address, extraField1, extraField2);
        // Retrofit's Android callbacks arrive on the main thread, which is why the handlers below
        // change views and show toasts directly.
        call.enqueue(new retrofit2.Callback<ResponseModel>() {
            @Override
            public void onResponse(@NonNull retrofit2.Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
                try {

                    // Success needs an HTTP success, a body, and a true flag. The buttons stay
                    // hidden because the screen closes after the interstitial callback fires.
                    if (response.isSuccessful() && response.body() != null
                            && response.body().getFlag()) {
                        Toast.makeText(getApplicationContext(), "Custom Frame Request Added Successfully.", Toast.LENGTH_SHORT).show();
                        AdManager.showInterstitialAd(
                                CustomFrameDetailActivity.this,
                                () -> finishActivity()
                        );
                    } else {
                        clearButton.setVisibility(View.VISIBLE);
                        submitButton.setVisibility(View.VISIBLE);
                        loadingLayout.setVisibility(View.INVISIBLE);
                        progressLayout.setVisibility(View.GONE);

                        // The three listed codes open a blocking dialog whose buttons both close
                        // the screen. Any other code only shows the server message as a toast,
                        // leaving the form open for another try.
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getCode().equals(AllConstants.StatusCodeClass.ErrorCode11)) {
                                showMessageDialog(response.body().getMessage());
                            } else if (response.body().getCode().equals(AllConstants.StatusCodeClass.ErrorCode12)) {
                                showMessageDialog(response.body().getMessage());
                            } else if (response.body().getCode().equals(AllConstants.StatusCodeClass.ErrorCode100)) {
                                showMessageDialog(response.body().getMessage());
                            } else {
                                Toast.makeText(CustomFrameDetailActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(CustomFrameDetailActivity.this, "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    clearButton.setVisibility(View.VISIBLE);
                    submitButton.setVisibility(View.VISIBLE);
                    loadingLayout.setVisibility(View.INVISIBLE);
                    progressLayout.setVisibility(View.GONE);
                    Toast.makeText(CustomFrameDetailActivity.this, "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                }
            }

            // Network or conversion failure: the form is restored so the user can submit again.
            @Override
            public void onFailure(@NonNull retrofit2.Call<ResponseModel> call, @NonNull Throwable t) {
                clearButton.setVisibility(View.VISIBLE);
                submitButton.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.INVISIBLE);
                progressLayout.setVisibility(View.GONE);
                Toast.makeText(CustomFrameDetailActivity.this, "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Used as the completion action of the interstitial, so the screen closes only after the ad
     * flow returns.
     */
    private void finishActivity() {
        finish();
    }

    /**
     * Shows a server message in a dialog that cannot be cancelled. Both buttons dismiss it and
     * close the screen, and the dialog's own progress layout is hidden.
     */
    public void showMessageDialog(String message) {
        final Dialog dialog = new Dialog(CustomFrameDetailActivity.this);
        dialog.setContentView(R.layout.dialog_pop);
        // ColorDrawable(0) is fully transparent.
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        AppCompatImageView imageDesign = dialog.findViewById(R.id.imageDesign);
        AppCompatTextView txtTitle = dialog.findViewById(R.id.txtTitle);
        AppCompatTextView txtMessage = dialog.findViewById(R.id.txtMessage);
        TextView txtDeny = dialog.findViewById(R.id.txtDeny);
        TextView txtGoSubs = dialog.findViewById(R.id.txtGoSubs);
        LinearLayout llDeny = dialog.findViewById(R.id.llDeny);
        LinearLayout llGoSubs = dialog.findViewById(R.id.llGoSubs);
        RelativeLayout rlAccept = dialog.findViewById(R.id.progressLayout);

        // The fields are looked up from the dialog_pop layout and used without null checks, so
        // that layout must contain each of these ids.
        imageDesign.setImageResource(R.drawable.ic_error_red);
        txtTitle.setText("Information");
        txtMessage.setText(message);
        txtDeny.setText("Cancel");
        txtGoSubs.setText("OK");
        llDeny.setVisibility(View.VISIBLE);
        llGoSubs.setVisibility(View.VISIBLE);
        rlAccept.setVisibility(View.GONE);

        dialog.findViewById(R.id.llDeny).setOnClickListener(view -> {
            dialog.dismiss();
            finish();
        });
        dialog.findViewById(R.id.llGoSubs).setOnClickListener(view -> {
            dialog.dismiss();
            finish();
        });
        // Skips showing the dialog when the activity is already finishing, since a dialog cannot
        // be attached then.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Finds the bounding box of every pixel whose value is not exactly Color.TRANSPARENT (0), so a
     * pixel with zero alpha but nonzero color still counts as visible. Example: in a 100x100
     * bitmap whose only visible pixels lie in x 10..19 and y 5..9, width is 19-10+1=10 and height
     * is 9-5+1=5.
     */
    public final void cropToContent(Bitmap source) {
        int minX = source.getWidth();
        int minY = source.getHeight();
        int maxX = 0;
        int maxY = 0;

        // Column by column, reading each pixel with getPixel; the order does not affect the min
        // and max result.
        for (int x = 0; x < source.getWidth(); x++) {
            for (int y = 0; y < source.getHeight(); y++) {
                int pixel = source.getPixel(x, y);
                if (pixel != Color.TRANSPARENT) {
                    minX = Math.min(minX, x);
                    minY = Math.min(minY, y);
                    maxX = Math.max(maxX, x);
                    maxY = Math.max(maxY, y);
                }
            }
        }

        // With no visible pixel, minX stays at the bitmap width and maxX at 0, so width becomes
        // 0-width+1, which is at most 0, and the else branch runs. Example: a 1x1 transparent
        // bitmap gives 0-1+1=0.
        int width = maxX - minX + 1;
        int height = maxY - minY + 1;

        Bitmap finalBitmap;
        if (width > 0 && height > 0) {
            finalBitmap = Bitmap.createBitmap(source, minX, minY, width, height);
        } else {
            // no visible pixel: keep the whole bitmap
            finalBitmap = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight());
        }

        // Called on the UI thread from stripBackgroundColor's post, which the dialog requires.
        showCropDialog(finalBitmap);
    }

    /**
     * The cropped image is read from DorroRixApplication.logoBitmap, not from the result
     * intent. Background removal then runs off the UI thread.
     */
    public final void onCropResult(ActivityResult result) {
        // A cancelled crop or a null shared bitmap does nothing, and the current logo is kept.
        if (result.getResultCode() == RESULT_OK && DorroRixApplication.logoBitmap != null) {
            processImageAsync();
        }
    }

    // Makes every pixel close to the color at (3, 3) transparent, then crops to what is left.
    public final void stripBackgroundColor() {

        // Runs on the processingExecutor thread and reads the shared crop output, which
        // onCropResult checked for null before queueing.
        Bitmap original = DorroRixApplication.logoBitmap;
        Bitmap resultBitmap = null;
        int[] pixelArray;
        int width;
        int height;

        try {
            // The tolerance applies to each ARGB channel separately, with strict bounds. Example:
            // with a background red of 250, a pixel's red must be 181 or more (250-70=180 < r);
            // the upper bound of 320 is above 255 and so always holds.
            int intTolerance = 70;
            // The sample point needs a bitmap of at least 4x4. A smaller one makes getPixel throw,
            // and the catch below leaves the original unchanged.
            int backgroundPixel = original.getPixel(3, 3);

            width = original.getWidth();
            height = original.getHeight();
            pixelArray = new int[width * height];
            // getPixels copies row-major with stride equal to width, which is why the loop indexes
            // y*width+x.
            original.getPixels(pixelArray, 0, width, 0, 0, width, height);

            int backAlpha = Color.alpha(backgroundPixel);
            int backRed = Color.red(backgroundPixel);
            int backGreen = Color.green(backgroundPixel);
            int backBlue = Color.blue(backgroundPixel);

            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int index = y * width + x;
                    int pixel = pixelArray[index];

                    int pixelAlpha = Color.alpha(pixel);
                    int pixelRed = Color.red(pixel);
                    int pixelGreen = Color.green(pixel);
                    int pixelBlue = Color.blue(pixel);

                    if (backAlpha - intTolerance < pixelAlpha && pixelAlpha < backAlpha + intTolerance &&
                            backRed - intTolerance < pixelRed && pixelRed < backRed + intTolerance &&
                            backGreen - intTolerance < pixelGreen && pixelGreen < backGreen + intTolerance &&
                            backBlue - intTolerance < pixelBlue && pixelBlue < backBlue + intTolerance) {
                        pixelArray[index] = Color.TRANSPARENT;
                    }
                }
            }

            // A new, empty ARGB_8888 bitmap of the same size, which has the alpha channel needed
            // to hold the transparent pixels.
            resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        } catch (Exception e) {
            // Any failure drops the edited pixels, and the original bitmap is used below.
            resultBitmap = null;
            pixelArray = null;
            width = 0;
            height = 0;
        }

        if (resultBitmap != null) {
            try {
                resultBitmap.setPixels(pixelArray, 0, width, 0, 0, width, height);
            } catch (Exception e) {
                // the new bitmap is used as it is
            }
        }

        // Falls back to the unedited crop output so the confirm dialog still opens.
        Bitmap finalTransparentBitmap = resultBitmap != null ? resultBitmap : original;

        // Trimming and the confirm dialog touch views, so they run back on the UI thread.
        runOnUiThread(() -> {
            cropToContent(finalTransparentBitmap);
        });
    }


    /**
     * Hides the form and shows all three spinners while a business picked from the sheet loads;
     * showBusinessDetails reverses this.
     */
    public final void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        iconProgressBar.setVisibility(View.VISIBLE);
        listProgressBar.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        detailsLayout.setVisibility(View.GONE);
    }

    /**
     * Runs on the UI thread after loadBusinessIcon and fills the form from businessList at
     * position. The mobile text is shown as stored, without the parentheses loadData adds. A field
     * is overwritten only when the new value is non-empty, so text left from before stays in
     * fields the new business lacks. The secondary email and the two extra fields are not filled.
     */
    public final void showBusinessDetails(int position) {
        progressBar.setVisibility(View.GONE);
        iconProgressBar.setVisibility(View.GONE);
        listProgressBar.setVisibility(View.GONE);

        scrollView.setVisibility(View.VISIBLE);
        detailsLayout.setVisibility(View.VISIBLE);

        // The upload is sent under this id from now on.
        businessId = businessList.get(position).getId();

        // logoBitmap may still hold the previous business's logo if this download failed, or null
        // if the data could not be decoded.
        if (logoBitmap != null) {
            loadLogoIntoViews();
        } else {
            showPlaceholderLogo();
        }

        nameText.setText(businessList.get(position).getName());
        categoryText.setText(businessList.get(position).getCategory_name());

        if (businessList.get(position).getMobile() != null) {
            phoneLayout.setVisibility(View.VISIBLE);
            mobileText.setText(businessList.get(position).getMobile());
        } else {
            phoneLayout.setVisibility(View.GONE);
        }

        if (businessList.get(position).getMobile_1() != null) {
            mobile1Layout.setVisibility(View.VISIBLE);
            mobile1Text.setText(businessList.get(position).getMobile_1());
        } else {
            mobile1Layout.setVisibility(View.GONE);
        }

        if (businessList.get(position).getName() != null
                && !businessList.get(position).getName().equalsIgnoreCase("")) {
            nameField.setText(businessList.get(position).getName());
        }

        if (businessList.get(position).getCategory_name() != null
                && !businessList.get(position).getCategory_name().equalsIgnoreCase("")) {
            categoryField.setText(businessList.get(position).getCategory_name());
        }

        if (businessList.get(position).getMobile() != null
                && !businessList.get(position).getMobile().equalsIgnoreCase("")) {
            mobileField.setText(businessList.get(position).getMobile());
        }

        if (businessList.get(position).getMobile_1() != null
                && !businessList.get(position).getMobile_1().equalsIgnoreCase("")) {
            mobile1Field.setText(businessList.get(position).getMobile_1());
        }

            if (businessList.get(position).getEmail() != null
                    && !businessList.get(position).getEmail().equalsIgnoreCase("")) {
                emailField.setText(businessList.get(position).getEmail());
        }



        if (businessList.get(position).getWebsite() != null
                && !businessList.get(position).getWebsite().equalsIgnoreCase("")) {
            websiteField.setText(businessList.get(position).getWebsite());
        }

        if (businessList.get(position).getAddress() != null
                && !businessList.get(position).getAddress().equalsIgnoreCase("")) {
            addressField.setText(businessList.get(position).getAddress());
        }
    }

    /**
     * Runs on businessExecutor. Bumping the generation first makes any default-icon download still
     * in flight discard its result. The decoded bitmap is written directly from this worker
     * thread; a decode that yields nothing stores null, and an exception keeps the earlier logo.
     */
    public final void loadBusinessIcon(int position) {
        runOnUiThread(this::showLoading);
        logoGeneration.incrementAndGet();
        try {
            URL url = new URL(businessList.get(position).getIcon());
            try (InputStream in = url.openConnection().getInputStream()) {
                logoBitmap = BitmapFactory.decodeStream(in);
            }

        } catch (Exception e) {
            // the previous logo stays
        }
        // Posted after the download attempt on both outcomes, so the loading state set above is
        // always cleared.
        runOnUiThread(() -> showBusinessDetails(position));
    }


    /**
     * Shows only the two logo spinners; unlike showLoading, it leaves the form visible.
     */
    public final void showIconLoading() {
        progressBar.setVisibility(View.VISIBLE);
        iconProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Returns early while a sheet is already showing, so repeated taps cannot stack sheets. The
     * adapter gets this activity as its listener, and a tapped row comes back through
     * callApiSetDefaultBusiness.
     */
    public final void bottomDialogBusinessList() {

        if (businessListDialog != null && businessListDialog.isShowing()) {
            return;
        }
        businessListDialog = new BottomSheetDialog(CustomFrameDetailActivity.this, R.style.CustomBottomSheetDialog);
        businessListDialog.setContentView(R.layout.bottomsheet_business_list);
        Objects.requireNonNull(businessListDialog.getWindow()).setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        Objects.requireNonNull(businessListDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        businessListDialog.setCanceledOnTouchOutside(true);
        businessListDialog.setCancelable(true);
        RecyclerView recyclerView = businessListDialog.findViewById(R.id.recyclerView);
        BusinessSheetAdapter adapter = new BusinessSheetAdapter(this, businessList, businessListDialog, this);
        Objects.requireNonNull(recyclerView).setLayoutManager(new LinearLayoutManager(CustomFrameDetailActivity.this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);

        CardView cardAddBusiness = businessListDialog.findViewById(R.id.cardAddBusiness);
        // The add-business card is shown only when the sheet was opened from "Home". setContent
        // tags it "CustomFrame", so from this screen the card is hidden.
        if (DorroRixApplication.businessListOpenedFrom.equalsIgnoreCase("Home")) {
            Objects.requireNonNull(cardAddBusiness).setVisibility(View.VISIBLE);
        } else {
            Objects.requireNonNull(cardAddBusiness).setVisibility(View.GONE);
        }
        businessListDialog.show();
    }

    /**
     * Loads logoBitmap into the edit button only, with the themed placeholder. Used after a crop
     * choice, when logoImageView is left unchanged.
     */
    public final void applyLogoToViews() {

        if (SaveData.getAppTheme(getApplicationContext()) ==
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {

            switch (getResources().getConfiguration().uiMode &
                    Configuration.UI_MODE_NIGHT_MASK) {

                case Configuration.UI_MODE_NIGHT_YES:
                    Glide.with(getApplicationContext()).asDrawable()
                            .load(logoBitmap)
                            .placeholder(androidx.core.content.ContextCompat.getDrawable(
                                    getApplicationContext(),
                                    R.drawable.drawable_light_btn_bg))
                            .into(logoEditButton);
                    break;

                case Configuration.UI_MODE_NIGHT_NO:
                    Glide.with(getApplicationContext()).asDrawable()
                            .load(logoBitmap)
                            .placeholder(androidx.core.content.ContextCompat.getDrawable(
                                    getApplicationContext(),
                                    R.drawable.drawable_white_btn_bg))
                            .into(logoEditButton);
                    break;
            }

        } else if (SaveData.getAppTheme(getApplicationContext()) ==
                AppCompatDelegate.MODE_NIGHT_NO) {

            Glide.with(getApplicationContext()).asDrawable()
                    .load(logoBitmap)
                    .placeholder(androidx.core.content.ContextCompat.getDrawable(
                            getApplicationContext(),
                            R.drawable.drawable_white_btn_bg))
                    .into(logoEditButton);

        } else {

            Glide.with(getApplicationContext()).asDrawable()
                    .load(logoBitmap)
                    .placeholder(androidx.core.content.ContextCompat.getDrawable(
                            getApplicationContext(),
                            R.drawable.drawable_light_btn_bg))
                    .into(logoEditButton);
        }
    }

    /**
     * Dismisses the sheet and queues the icon download and form fill for the tapped row. No
     * request is sent to the server here.
     */
    @Override
    public void callApiSetDefaultBusiness(int position) {
        businessListDialog.dismiss();
        loadBusinessAsync(position);

    }

    /**
     * Puts the themed background drawable into both logo views as image and placeholder. Under
     * follow-system, a night mask other than YES or NO returns without touching either view.
     */
    public final void showPlaceholderLogo() {

        int placeholderRes;

        if (SaveData.getAppTheme(getApplicationContext()) ==
                AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {

            switch (getResources().getConfiguration().uiMode &
                    Configuration.UI_MODE_NIGHT_MASK) {

                case Configuration.UI_MODE_NIGHT_YES:
                    placeholderRes = R.drawable.drawable_light_btn_bg;
                    break;

                case Configuration.UI_MODE_NIGHT_NO:
                    placeholderRes = R.drawable.drawable_white_btn_bg;
                    break;

                default:
                    return;
            }

            Glide.with(getApplicationContext()).asDrawable()
                    .load(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), placeholderRes))
                    .placeholder(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), placeholderRes))
                    .into(logoImageView);

            Glide.with(getApplicationContext()).asDrawable()
                    .load(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), placeholderRes))
                    .placeholder(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), placeholderRes))
                    .into(logoEditButton);

        } else if (SaveData.getAppTheme(getApplicationContext()) ==
                AppCompatDelegate.MODE_NIGHT_NO) {

            placeholderRes = R.drawable.drawable_white_btn_bg;

            Glide.with(getApplicationContext()).asDrawable()
                    .load(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), placeholderRes))
                    .placeholder(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), placeholderRes))
                    .into(logoImageView);

            Glide.with(getApplicationContext()).asDrawable()
                    .load(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), placeholderRes))
                    .placeholder(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), placeholderRes))
                    .into(logoEditButton);

        } else {

            placeholderRes = R.drawable.drawable_light_btn_bg;

            Glide.with(getApplicationContext()).asDrawable()
                    .load(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), placeholderRes))
                    .placeholder(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), placeholderRes))
                    .into(logoImageView);

            Glide.with(getApplicationContext()).asDrawable()
                    .load(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), placeholderRes))
                    .placeholder(androidx.core.content.ContextCompat.getDrawable(getApplicationContext(), placeholderRes))
                    .into(logoEditButton);
        }
    }

    /**
     * Fills the display texts and the form from selectedBusiness on the calling thread. Mobile
     * numbers are wrapped in parentheses for display; for example, "9876543210" shows as
     * "(9876543210)". Form fields are set only for non-empty values.
     */
    public final void loadData() {
        try {
            scrollView.setVisibility(View.VISIBLE);
            detailsLayout.setVisibility(View.VISIBLE);
            // businessId is set first, so the upload targets the default business even if a later
            // line throws.
            businessId = selectedBusiness.getId();
            nameText.setText(selectedBusiness.getName());
            categoryText.setText(selectedBusiness.getCategory_name());
            if (selectedBusiness.getMobile() != null) {
                phoneLayout.setVisibility(View.VISIBLE);
                mobileText.setText("(" + selectedBusiness.getMobile() + ")");
            } else {
                phoneLayout.setVisibility(View.GONE);
            }
            if (selectedBusiness.getMobile_1() != null) {
                mobile1Layout.setVisibility(View.VISIBLE);
                mobile1Text.setText("(" + selectedBusiness.getMobile_1() + ")");
            } else {
                mobile1Layout.setVisibility(View.GONE);
            }
            if (selectedBusiness.getName() != null && !selectedBusiness.getName().equalsIgnoreCase("")) {
                nameField.setText(selectedBusiness.getName());
            }
            if (selectedBusiness.getCategory_name() != null && !selectedBusiness.getCategory_name().equalsIgnoreCase("")) {
                categoryField.setText(selectedBusiness.getCategory_name());
            }
            if (selectedBusiness.getMobile() != null && !selectedBusiness.getMobile().equalsIgnoreCase("")) {
                mobileField.setText(selectedBusiness.getMobile());
            }
            if (selectedBusiness.getMobile_1() != null && !selectedBusiness.getMobile_1().equalsIgnoreCase("")) {
                mobile1Field.setText(selectedBusiness.getMobile_1());
            }
            if (selectedBusiness.getEmail() != null && !selectedBusiness.getEmail().equalsIgnoreCase("")) {
                emailField.setText(selectedBusiness.getEmail());
            }
            if (selectedBusiness.getWebsite() != null && !selectedBusiness.getWebsite().equalsIgnoreCase("")) {
                websiteField.setText(selectedBusiness.getWebsite());
            }
            if (selectedBusiness.getAddress() != null && !selectedBusiness.getAddress().equalsIgnoreCase("")) {
                addressField.setText(selectedBusiness.getAddress());
            }
        } catch (Exception e) {
            // the form keeps what it already shows
        }
    }


    @Override public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout is inflated before any findViewById below.
        setContentView(R.layout.activity_custom_frame_detail);

        // Created before setContent can trigger anything that uploads.
        apiService = APIClient.getClient().create(APIInterface.class);
        // The photo picker returns a Uri, or null when cancelled. A Uri whose path AppUtil cannot
        // resolve is ignored, the same as in pickImageFromGallery.
        mediaPickerLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), result -> {
            if (result != null) {
                String imagePath = AppUtil.getPathFromUri(this, result);
                if (imagePath != null) {
                    Intent intent = new Intent(getApplicationContext(), CropImageActivity.class);
                    intent.putExtra("imageUri", imagePath);
                    cropLauncher.launch(intent);
                }
            }
        });

        // The back arrow routes through the dispatcher, so the callback registered below handles
        // it the same as the system back action.
        findViewById(R.id.ivBack).setOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());
        AppCompatTextView txtTitle = findViewById(R.id.txtTitle);
        txtTitle.setText(getString(R.string.custom_frame));
        progressBar = findViewById(R.id.progressBar);
        iconProgressBar = findViewById(R.id.iconProgressBar);
        listProgressBar = findViewById(R.id.listProgressBar);
        scrollView = findViewById(R.id.scrollView);

        logoImageView = findViewById(R.id.logoImageView);
        businessSelectLayout = findViewById(R.id.businessSelectLayout);
        nameText = findViewById(R.id.nameText);
        categoryText = findViewById(R.id.categoryText);
        phoneLayout = findViewById(R.id.phoneLayout);
        mobileText = findViewById(R.id.mobileText);
        mobile1Layout = findViewById(R.id.mobile1Layout);
        mobile1Text = findViewById(R.id.mobile1Text);
        logoEditButton = findViewById(R.id.logoEditButton);
        frameEditButton = findViewById(R.id.frameEditButton);
        nameField = findViewById(R.id.nameField);
        categoryField = findViewById(R.id.categoryField);
        mobileField = findViewById(R.id.mobileField);
        mobile1Field = findViewById(R.id.mobile1Field);
        emailField = findViewById(R.id.emailField);
        email1Field = findViewById(R.id.email1Field);
        websiteField = findViewById(R.id.websiteField);
        addressField = findViewById(R.id.addressField);
        extraField1 = findViewById(R.id.extraField1);
        extraField2 = findViewById(R.id.extraField2);
        clearButton = findViewById(R.id.clearButton);
        submitButton = findViewById(R.id.submitButton);
        loadingLayout = findViewById(R.id.loadingLayout);
        detailsLayout = findViewById(R.id.detailsLayout);
        progressLayout = findViewById(R.id.progressLayout);
        // Must run after every view is bound, because it fills fields and attaches listeners.
        setContent();

        // Back always closes the screen, even while an upload or download is running.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }

    /**
     * shutdown stops new submissions but lets queued and running tasks finish; those tasks may
     * still post to the UI thread after this returns.
     */
    @Override
    public void onDestroy() {
        if (processingExecutor != null) processingExecutor.shutdown();
        if (iconExecutor != null) iconExecutor.shutdown();
        if (businessExecutor != null) businessExecutor.shutdown();
        super.onDestroy();
    }
}
