/*
 * Collects a business's details, logo and category on one form and sends them to the server as a
 * multipart add or update request. setContent fills the form, from the intent extras in update
 * mode, while loadLogoFromUrl fetches the existing logo on a background executor. A new logo moves
 * through a picker, CropImageActivity, removeSimilarBackground on imageExecutor,
 * cropTransparentBorders and showCropPreview, where the user keeps either the plain crop or the
 * background-removed one. submitData validates the fields, writes the logo to a temporary file and
 * calls addBusiness or updateBusiness. With no logo it first shows an icon grid, and
 * onCategoryOptionSelected either submits at once or makes the picked icon the logo. On success
 * the decrypted business goes into the shared business list and SaveData.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.businessesData;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.BaseActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.DorroRixPremiumActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.CropImageActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.DialogExit;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for creating a business or editing an existing one. The mode comes from the FROM extra:
 * UPDATE means edit, and anything else means add. It shares state with other screens through
 * static flags on DorroRixApplication and the category id, name and icon kept in SaveData, so
 * several exits here reset those values.
 */
@SuppressLint({"SetTextI18n", "ClickableViewAccessibility", "StaticFieldLeak"})
public class AddORUpdateBusinessDetailActivity extends BaseActivity implements ValuePickedListener {
    // Dexter requests these before any picker opens on Android 12 and below, and before the legacy
    // ACTION_PICK intent when the photo picker is unavailable. On Android 13 and above with the
    // photo picker, no runtime permission is requested.
    public static String[] STORAGE_PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    // The form inputs. mobileEditText is sent as the first mobile number and mobile1EditText as
    // the second. All seven are read as strings by addBusiness and updateBusiness, and the back
    // handler compares them with the intent extras.
    public AppCompatEditText nameEditText, ownerEditText, mobileEditText, mobile1EditText, emailEditText, webEditText, addressEditText;
    // categoryNameText and stateNameText take part in the back handler's change check.
    // stateNameText also drives the state rule in submitData.
    public AppCompatTextView categoryNameText, stateNameText, titleText;
    // Launchers are created as field initialisers because registerForActivityResult must be called
    // before the activity is started. This one runs only when the photo picker is unavailable, and
    // its result goes to pickImageFromGallery.
    public ActivityResultLauncher<Intent> legacyPickLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::pickImageFromGallery);
    // The crop result is read from DorroRixApplication.logoBitmap, not from the result Intent.
    // A cancelled crop, or one that left that field null, changes nothing. Background removal then
    // runs on imageExecutor.
    public final ActivityResultLauncher<Intent> cropLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        if (result.getResultCode() == android.app.Activity.RESULT_OK) {
            if (DorroRixApplication.logoBitmap != null) {
                // hasNewImage makes the back handler treat the form as changed, even if the user
                // later dismisses the preview sheet without choosing.
                hasNewImage = true;
                removeBackgroundAsync();
            }
        }
    });
    // Visible only when SaveData's home country code is IN. submitData requires a state under the
    // same condition.
    public LinearLayout stateLayout;

    // Set from the FROM extra in setContent and onResume. Null, empty or any value other than
    // UPDATE makes Save call addBusiness.
    public String fromAction;
    // True when the update extras bring no category icon or name, or when the category screen
    // returned an empty name in update mode. updateBusiness then sends the intent's category id
    // with an empty name and sets the flag back to false.
    public boolean categoryUnset = false;
    public NestedScrollView scrollView;
    public AppCompatImageView logoView, categoryIconView, categoryButton, statePickerButton, logoEditButton;
    // While a request runs, saveLayout and clearLayout are hidden and uploadingLayout and
    // uploadingOverlay are shown. Every result path of addBusiness and updateBusiness restores the
    // opposite state so the buttons come back.
    public RelativeLayout saveLayout, clearLayout, uploadingLayout, contentLayout, uploadingOverlay;
    // The logo that will be uploaded. When it is null, submitData shows the icon grid, and the
    // logo and edit buttons open the picker instead of the options sheet. loadLogoFromUrl writes
    // it on logoExecutor; the other writers run on the main thread.
    public Bitmap logoBitmap;
    // position indexes DorroRixApplication.businessList and is replaced there after a successful
    // update. businessId is the server id sent with the update. Both are read from the intent only
    // in update mode.
    public int position, businessId;
    // hasNewImage is set when the logo is cropped, cleared or replaced by a grid icon, and reset
    // only in setContent. isPremium is read once in onCreate, and updateBusiness uses it to send a
    // stored category id of -1 as 0.
    public boolean hasNewImage, isPremium;
    // Kept in a field because onCategoryOptionSelected, called back from the grid adapter, has to
    // dismiss the same sheet.
    public BottomSheetDialog bottomSheetDialog;
    public ProgressBar progressBar;
    // Built in onCreate from APIClient. Both request methods use it.
    public APIInterface apiService;
    // Written by AppUtil.getTempBitmapPath from logoBitmap just before a request. When it is null,
    // a null icon part is passed to the API call.
    public File tempIconFile;
    // Set by onValuePicked, or from the extras in update mode. A null value is sent as an empty
    // string.
    public String stateName, stateCode;
    // A null uri, which is what a dismissed picker returns, is ignored by cropPickedUri.
    public ActivityResultLauncher<PickVisualMediaRequest> photoPickerLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
        cropPickedUri(uri);
    });
    // These are two single-thread executors. imageExecutor runs background removal and
    // logoExecutor runs the network logo fetch, so neither job blocks the main thread and each
    // queue runs its jobs in order. Both are shut down in onDestroy.
    public final ExecutorService imageExecutor = Executors.newSingleThreadExecutor();
    public final ExecutorService logoExecutor = Executors.newSingleThreadExecutor();

    // region Permissions
    private void requestStoragePermission() {
        // These shared values are reset and tagged for the logo case before any picker opens,
        // whichever branch below runs.
        DorroRixApplication.cropToPostRatio = false;
        DorroRixApplication.cropToPhotoSize = false;
        DorroRixApplication.mediaPickPurpose = "AddImage";

        // If Photo Picker is available, open it and return
        if (PickVisualMedia.isPhotoPickerAvailable(AddORUpdateBusinessDetailActivity.this)) {

            // Android 13+ (API 33): open the photo picker directly
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // The photo picker needs no storage permission here, so it opens directly and the
                // method returns.
                photoPickerLauncher.launch(new PickVisualMediaRequest.Builder()
                        .setMediaType(PickVisualMedia.ImageOnly.INSTANCE)
                        .build());
                return;

            } else {
                // Android 12 and below: request storage permission first
                Dexter.withContext(AddORUpdateBusinessDetailActivity.this)
                        .withPermissions(STORAGE_PERMISSIONS)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                // A denial that is not permanent does nothing, so the user has to
                                // tap the logo again to be asked again.
                                if (report.areAllPermissionsGranted()) {
                                    photoPickerLauncher.launch(new PickVisualMediaRequest.Builder()
                                            .setMediaType(PickVisualMedia.ImageOnly.INSTANCE)
                                            .build());

                                } else if (report.isAnyPermissionPermanentlyDenied()) {
                                    // When a permission is permanently denied, the system dialog
                                    // can no longer appear, so AppUtil opens the app's permission
                                    // page and a toast explains what to allow.
                                    AppUtil.appPermissionPageOpen(AddORUpdateBusinessDetailActivity.this);
                                    Toast.makeText(getApplicationContext(), "Please Allow Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<com.karumi.dexter.listener.PermissionRequest> permissions, PermissionToken token) {
                                // Continuing the request without a rationale screen lets the
                                // system permission dialog appear again.
                                token.continuePermissionRequest();
                            }
                        }).check();
            }

        } else {
            // Fallback: use old Intent picker
            Dexter.withContext(AddORUpdateBusinessDetailActivity.this)
                    .withPermissions(STORAGE_PERMISSIONS)
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            if (report.areAllPermissionsGranted()) {
                                Intent pickIntent = new Intent(Intent.ACTION_PICK);
                                pickIntent.setType("image/*");
                                legacyPickLauncher.launch(pickIntent);

                            } else if (report.isAnyPermissionPermanentlyDenied()) {
                                AppUtil.appPermissionPageOpen(AddORUpdateBusinessDetailActivity.this);
                                Toast.makeText(getApplicationContext(), "Please Allow Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<com.karumi.dexter.listener.PermissionRequest> permissions, PermissionToken token) {
                            token.continuePermissionRequest();
                        }
                    }).check();
        }
    }

    // endregion

    // region UI Handlers
    public final void openBusinessCategory(View ignored) {
        // categorySelectionOpened makes onResume read the picked category from SaveData when the
        // user returns. categoryChangedForUpdate makes the update branch of onResume prefer
        // SaveData over the extras once. refreshBusinessList is a shared flag set for other
        // screens.
        DorroRixApplication.categorySelectionOpened = true;
        DorroRixApplication.categoryChangedForUpdate = true;
        DorroRixApplication.refreshBusinessList = true;
        Intent intent = new Intent(getApplicationContext(), BusinessCategoryActivity.class);
        startActivity(intent);
    }

    public final void openStatePicker(View ignored) {
        showStateList();
    }

    // endregion

    // region Logo Image Display

    public final void showLogoImage() {
        // An app theme of MODE_NIGHT_FOLLOW_SYSTEM follows the system night-mode bits. A night
        // value other than UI_MODE_NIGHT_NO or UI_MODE_NIGHT_YES, such as UI_MODE_NIGHT_UNDEFINED,
        // loads nothing and leaves logoView as it was.
        if (SaveData.getAppTheme(getApplicationContext()) == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
            // Masking uiMode with UI_MODE_NIGHT_MASK keeps only the night bits. For example, a
            // device in dark mode yields UI_MODE_NIGHT_YES, which selects ic_business as the
            // fallback.
            int nightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            // Glide shows the error drawable when logoBitmap is null or fails to load, so a
            // missing logo falls back to the business icon. Light appearance uses ic_business_dark
            // and dark appearance uses ic_business.
            if (nightMode == Configuration.UI_MODE_NIGHT_NO)
                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(logoBitmap)
                        .error(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_business_dark))
                        .into(logoView);

            else if (nightMode == Configuration.UI_MODE_NIGHT_YES)
                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(logoBitmap)
                        .error(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_business))
                        .into(logoView);

        } else if (SaveData.getAppTheme(getApplicationContext()) == AppCompatDelegate.MODE_NIGHT_NO)
            Glide.with(getApplicationContext())
                    .asBitmap()
                    .load(logoBitmap)
                    .error(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_business_dark))
                    .into(logoView);

        else
            Glide.with(getApplicationContext())
                    .asBitmap()
                    .load(logoBitmap)
                    .error(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_business))
                    .into(logoView);
    }

    public final void removeBackgroundAsync() {
        // Returns at once. The pixel work runs on imageExecutor, and the preview comes back to the
        // main thread through runOnUiThread inside removeSimilarBackground.
        imageExecutor.submit(this::removeSimilarBackground);
    }

    public final void loadCategoryIcon() {
        // Loads the icon reference that the category screen stored in SaveData. A failed or null
        // load shows the placeholder icon.
        Glide.with(getApplicationContext())
                .load(SaveData.getBusinessCategoryIcon(this))
                .error(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_placeholder_icon))
                .into(categoryIconView);
    }

    // requireNonNull throws if the activity has no extras. The callers reach this only after
    // checking that the icon extra exists.
    public final void loadCategoryIconFromIntent() {
        Glide.with(getApplicationContext())
                .load(Objects.requireNonNull(getIntent().getExtras()).getString(AllConstants.BUSINESS_CATEGORY_ICON))
                .error(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_placeholder_icon))
                .into(categoryIconView);
    }

    // Uses the same theme selection as showLogoImage, but loads the drawable itself instead of
    // logoBitmap, so the view shows the business icon for "no logo". It is called after clearing,
    // in add mode, and when the fetched logo is null.
    public final void showDefaultLogo() {
        if (SaveData.getAppTheme(getApplicationContext()) == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
            int nightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            if (nightMode == Configuration.UI_MODE_NIGHT_NO)
                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_business_dark))
                        .error(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_business_dark))
                        .into(logoView);

            else if (nightMode == Configuration.UI_MODE_NIGHT_YES)
                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_business))
                        .error(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_business))
                        .into(logoView);

        } else if (SaveData.getAppTheme(getApplicationContext()) == AppCompatDelegate.MODE_NIGHT_NO)
            Glide.with(getApplicationContext())
                    .asBitmap()
                    .load(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_business_dark))
                    .error(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_business_dark))
                    .into(logoView);

        else
            Glide.with(getApplicationContext())
                    .asBitmap()
                    .load(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_business))
                    .error(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_business))
                    .into(logoView);
    }

    // Queues the network fetch on logoExecutor. In this class only the update branch of setContent
    // calls it.
    public final void URLToBitmap() {
        logoExecutor.submit(this::loadLogoFromUrl);
    }

    //  region Dialogs
    public void showPremiumSheet(String msg) {
        // addBusiness shows this sheet for ErrorCode101 with the server's message. Its button
        // opens the premium screen and closes this form.
        int theme = R.style.BottomSheetDialogTheme;
        BottomSheetDialog premiumDialog = new BottomSheetDialog(this, theme);
        premiumDialog.setContentView(R.layout.layout_sheet_dialog_premium);
        Objects.requireNonNull(premiumDialog.getWindow()).setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        Objects.requireNonNull(premiumDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        premiumDialog.setCanceledOnTouchOutside(true);
        premiumDialog.setCancelable(true);

        AppCompatTextView textMsg = Objects.requireNonNull(premiumDialog.findViewById(R.id.textMessage));
        textMsg.setText(msg);

        CardView buttonPremium = Objects.requireNonNull(premiumDialog.findViewById(R.id.buttonPremium));
        buttonPremium.setOnClickListener(view -> openPremiumActivity(premiumDialog, view));

        // The finishing and destroyed checks prevent showing a dialog on an activity that is going
        // away, where adding the window would throw.
        if (!isFinishing() && !isDestroyed()) premiumDialog.show();
    }

    // Opened only when a logo exists. The user can pick a new image or clear the current one.
    public final void showImageOptions() {
        BottomSheetDialog imageOptionsDialog = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);
        imageOptionsDialog.setContentView(R.layout.layout_sheet_dialog_edit_image);
        Objects.requireNonNull(imageOptionsDialog.getWindow()).setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        Objects.requireNonNull(imageOptionsDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        imageOptionsDialog.setCanceledOnTouchOutside(true);
        imageOptionsDialog.setCancelable(true);

        Objects.<View>requireNonNull(imageOptionsDialog.findViewById(R.id.layoutPickFromGallery)).setOnClickListener(view -> pickFromSheet(imageOptionsDialog, view));
        Objects.<View>requireNonNull(imageOptionsDialog.findViewById(R.id.layoutClear)).setOnClickListener(view -> clearLogoSelection(imageOptionsDialog, view));

        if (!isFinishing() && !isDestroyed()) imageOptionsDialog.show();
    }

    // Leaves the form entirely. The category kept in SaveData is reset to id 0 with a null icon
    // and name, the same reset the other exits perform, so the next form opens without it.
    public final void openPremiumActivity(BottomSheetDialog premiumDialog, View view) {
        premiumDialog.dismiss();
        startActivity(new Intent(AddORUpdateBusinessDetailActivity.this, DorroRixPremiumActivity.class));
        SaveData.setBusinessCategoryId(AddORUpdateBusinessDetailActivity.this, 0);
        SaveData.setBusinessCategoryIcon(AddORUpdateBusinessDetailActivity.this, null);
        SaveData.setBusinessCategoryName(AddORUpdateBusinessDetailActivity.this, null);
        DorroRixApplication.categorySelectionOpened = false;
        DorroRixApplication.refreshBusinessList = true;
        finish();
    }

    // The sheet is dismissed before the picker flow starts, so it is not left behind the picker.
    public final void pickFromSheet(BottomSheetDialog imageOptionsDialog, View view) {
        imageOptionsDialog.dismiss();
        requestStoragePermission();
    }

    // Setting hasNewImage makes the back handler see a change. With logoBitmap null, the next Save
    // shows the icon grid instead of uploading a logo.
    public final void clearLogoSelection(BottomSheetDialog imageOptionsDialog, View view) {
        imageOptionsDialog.dismiss();
        hasNewImage = true;
        logoBitmap = null;
        tempIconFile = null;
        DorroRixApplication.businessDataChanged = true;
        showDefaultLogo();
    }

    // bitmap is the background-removed, border-trimmed result. The "default" slot shows
    // the shared DorroRixApplication.logoBitmap as cropped, and the "selected" slot shows the
    // processed version. Either choice becomes this screen's logoBitmap.
    public final void showCropPreview(Bitmap bitmap) {
        // Both slots reuse the theme rule from showLogoImage to pick the fallback icon for a null
        // or failed bitmap.
        BottomSheetDialog cropPreviewDialog = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);
        cropPreviewDialog.setContentView(R.layout.layout_sheet_dialog_select_image);
        Objects.requireNonNull(cropPreviewDialog.getWindow()).setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        Objects.requireNonNull(cropPreviewDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        cropPreviewDialog.setCanceledOnTouchOutside(true);
        cropPreviewDialog.setCancelable(true);

        AppCompatImageView defaultLogoImage = cropPreviewDialog.findViewById(R.id.imageDefaultLogo);
        AppCompatImageView selectedLogoImage = cropPreviewDialog.findViewById(R.id.imageSelectedLogo);

        // Same theme rule as showLogoImage. With MODE_NIGHT_FOLLOW_SYSTEM and a night value other
        // than UI_MODE_NIGHT_NO or UI_MODE_NIGHT_YES, neither image is loaded, but both click
        // handlers are still set.
        if (SaveData.getAppTheme(getApplicationContext()) == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
            int nightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            if (nightMode == Configuration.UI_MODE_NIGHT_NO) {
                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(DorroRixApplication.logoBitmap)
                        .error(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_business_dark))
                        .into(Objects.requireNonNull(defaultLogoImage));
                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(bitmap)
                        .error(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_business_dark))
                        .into(Objects.requireNonNull(selectedLogoImage));

            } else if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(DorroRixApplication.logoBitmap)
                        .error(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_business))
                        .into(Objects.requireNonNull(defaultLogoImage));
                Glide.with(getApplicationContext())
                        .asBitmap()
                        .load(bitmap)
                        .error(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_business))
                        .into(Objects.requireNonNull(selectedLogoImage));
            }
        } else if (SaveData.getAppTheme(getApplicationContext()) == AppCompatDelegate.MODE_NIGHT_NO) {
            Glide.with(getApplicationContext())
                    .asBitmap()
                    .load(DorroRixApplication.logoBitmap)
                    .error(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_business_dark))
                    .into(Objects.requireNonNull(defaultLogoImage));
            Glide.with(getApplicationContext())
                    .asBitmap()
                    .load(bitmap)
                    .error(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_business_dark))
                    .into(Objects.requireNonNull(selectedLogoImage));

        } else {
            Glide.with(getApplicationContext())
                    .asBitmap()
                    .load(DorroRixApplication.logoBitmap)
                    .error(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_business))
                    .into(Objects.requireNonNull(defaultLogoImage));
            Glide.with(getApplicationContext())
                    .asBitmap()
                    .load(bitmap)
                    .error(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_business))
                    .into(Objects.requireNonNull(selectedLogoImage));
        }

        // The lambda captures the processed bitmap. If cropTransparentBorders produced null,
        // choosing this slot makes logoBitmap null.
        Objects.<View>requireNonNull(cropPreviewDialog.findViewById(R.id.layoutSelectedLogo)).setOnClickListener(view -> useSelectedBitmap(cropPreviewDialog, bitmap, view));

        Objects.<View>requireNonNull(cropPreviewDialog.findViewById(R.id.layoutDefaultLogo)).setOnClickListener(view -> useDefaultLogo(cropPreviewDialog, view));

        // Unlike the other sheets, only isFinishing is checked before showing this one.
        if (!isFinishing()) cropPreviewDialog.show();
    }

    // submitData shows this grid when there is no logo. FontListAdapter lays the categories string
    // array out in three columns, and its callback passes the tapped position and an icon bitmap
    // to onCategoryOptionSelected.
    public final void showCategoryGrid() {
        bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);
        bottomSheetDialog.setContentView(R.layout.layout_sheet_dialog_category_option);
        Objects.requireNonNull(bottomSheetDialog.getWindow()).setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        Objects.requireNonNull(bottomSheetDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.setCancelable(true);

        RecyclerView categoryListRecycler = bottomSheetDialog.findViewById(R.id.categoryListRecycler);
        FontListAdapter categoryAdapter = new FontListAdapter(this, getResources().getStringArray(R.array.categories));
        Objects.requireNonNull(categoryListRecycler).setLayoutManager(new GridLayoutManager(this, 3));
        categoryListRecycler.setAdapter(categoryAdapter);
        categoryAdapter.setPreviewListener((categoryPosition, selectedIcon) -> onCategoryOptionSelected(categoryPosition, selectedIcon));

        bottomSheetDialog.show();
    }

    // Builds two parallel lists, one of names and one of codes, where index i of one matches index
    // i of the other. BottomSheetListAdapter receives both, plus this activity as its
    // ValuePickedListener, so onValuePicked gets the chosen pair. Adding or removing a state means
    // editing both lists at the same position.
    public final void showStateList() {
        BottomSheetDialog stateBottomSheet = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);
        stateBottomSheet.setContentView(R.layout.layout_sheet_dialog_select_state);
        Objects.requireNonNull(stateBottomSheet.getWindow()).setLayout(
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        Objects.requireNonNull(stateBottomSheet.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        stateBottomSheet.setCanceledOnTouchOutside(true);
        stateBottomSheet.setCancelable(true);

        StateListModel stateCollection = new StateListModel();
        stateCollection.stateNameList.add("Andaman & Nicobar Islands");
        stateCollection.stateNameList.add("Andhra Pradesh");
        stateCollection.stateNameList.add("Arunachal Pradesh");
        stateCollection.stateNameList.add("Assam");
        stateCollection.stateNameList.add("Bihar");
        stateCollection.stateNameList.add("Chandigarh");
        stateCollection.stateNameList.add("Chhattisgarh");
        stateCollection.stateNameList.add("Dadra & Nagar Haveli");
        stateCollection.stateNameList.add("Daman & Diu");
        stateCollection.stateNameList.add("Delhi");
        stateCollection.stateNameList.add("Goa");
        stateCollection.stateNameList.add("Gujarat");
        stateCollection.stateNameList.add("Haryana");
        stateCollection.stateNameList.add("Himachal Pradesh");
        stateCollection.stateNameList.add("Jammu & Kashmir");
        stateCollection.stateNameList.add("Jharkhand");
        stateCollection.stateNameList.add("Karnataka");
        stateCollection.stateNameList.add("Kerala");
        stateCollection.stateNameList.add("Lakshadweep");
        stateCollection.stateNameList.add("Madhya Pradesh");
        stateCollection.stateNameList.add("Maharashtra");
        stateCollection.stateNameList.add("Manipur");
        stateCollection.stateNameList.add("Meghalaya");
        stateCollection.stateNameList.add("Mizoram");
        stateCollection.stateNameList.add("Nagaland");
        stateCollection.stateNameList.add("Odisha");
        stateCollection.stateNameList.add("Puducherry");
        stateCollection.stateNameList.add("Punjab");
        stateCollection.stateNameList.add("Rajasthan");
        stateCollection.stateNameList.add("Sikkim");
        stateCollection.stateNameList.add("Tamil Nadu");
        stateCollection.stateNameList.add("Telangana");
        stateCollection.stateNameList.add("Tripura");
        stateCollection.stateNameList.add("Uttar Pradesh");
        stateCollection.stateNameList.add("Uttarakhand");
        stateCollection.stateNameList.add("West Bengal");

        // Codes follow the same order as the names above, and both lists hold 36 entries. For
        // example, index 1 pairs Andhra Pradesh with AP, and index 35 pairs West Bengal with WB.
        stateCollection.stateCodeList.add("AN");
        stateCollection.stateCodeList.add("AP");
        stateCollection.stateCodeList.add("AR");
        stateCollection.stateCodeList.add("AS");
        stateCollection.stateCodeList.add("BR");
        stateCollection.stateCodeList.add("CH");
        stateCollection.stateCodeList.add("CG");
        stateCollection.stateCodeList.add("DN");
        stateCollection.stateCodeList.add("DD");
        stateCollection.stateCodeList.add("DL");
        stateCollection.stateCodeList.add("GA");
        stateCollection.stateCodeList.add("GJ");
        stateCollection.stateCodeList.add("HR");
        stateCollection.stateCodeList.add("HP");
        stateCollection.stateCodeList.add("JK");
        stateCollection.stateCodeList.add("JH");
        stateCollection.stateCodeList.add("KA");
        stateCollection.stateCodeList.add("KL");
        stateCollection.stateCodeList.add("LD");
        stateCollection.stateCodeList.add("MP");
        stateCollection.stateCodeList.add("MH");
        stateCollection.stateCodeList.add("MN");
        stateCollection.stateCodeList.add("ML");
        stateCollection.stateCodeList.add("MZ");
        stateCollection.stateCodeList.add("NL");
        stateCollection.stateCodeList.add("OR");
        stateCollection.stateCodeList.add("PY");
        stateCollection.stateCodeList.add("PB");
        stateCollection.stateCodeList.add("RJ");
        stateCollection.stateCodeList.add("SK");
        stateCollection.stateCodeList.add("TN");
        stateCollection.stateCodeList.add("TS");
        stateCollection.stateCodeList.add("TR");
        stateCollection.stateCodeList.add("UP");
        stateCollection.stateCodeList.add("UA");
        stateCollection.stateCodeList.add("WB");

        RecyclerView stateListRecycler = stateBottomSheet.findViewById(R.id.dialogRecycler);
        // The sheet itself is passed to the adapter, presumably so a tap can close it after
        // reporting the pair.
        BottomSheetListAdapter stateAdapter = new BottomSheetListAdapter(stateCollection.stateNameList, stateCollection.stateCodeList, stateBottomSheet, this);
        Objects.requireNonNull(stateListRecycler).setLayoutManager(new LinearLayoutManager(this));
        stateListRecycler.setAdapter(stateAdapter);

        if (!isFinishing() && !isDestroyed()) stateBottomSheet.show();
    }

    // categoryId is the tapped grid position. Position 0 submits straight away without a logo. Any
    // other position makes its icon the logo and scrolls back to the top, so the next Save uploads
    // that icon. Both cases mark businessDataChanged.
    public final void onCategoryOptionSelected(int categoryId, Bitmap selectedIcon) {
        bottomSheetDialog.dismiss();
        DorroRixApplication.businessDataChanged = true;
        if (categoryId == 0) {
            clearLayout.setVisibility(View.INVISIBLE);
            saveLayout.setVisibility(View.INVISIBLE);
            uploadingLayout.setVisibility(View.VISIBLE);
            uploadingOverlay.setVisibility(View.VISIBLE);
            // Uses the same mode test as submitData: a null or empty FROM, or any value other than
            // UPDATE, means add.
            if (fromAction == null || fromAction.equalsIgnoreCase("") || !fromAction.equalsIgnoreCase(AllConstants.UPDATE))
                addBusiness();
            else updateBusiness();
        } else {
            clearLayout.setVisibility(View.VISIBLE);
            saveLayout.setVisibility(View.VISIBLE);
            uploadingLayout.setVisibility(View.INVISIBLE);
            uploadingOverlay.setVisibility(View.GONE);
            hasNewImage = true;
            logoBitmap = selectedIcon;
            showLogoImage();
            scrollView.scrollTo(0, 0);
        }
    }

    // endregion

    // region API Calls
    public final void addBusiness() {
        // Builds every form field as a text/plain part and sends the add call asynchronously. The
        // outer catch handles a Resources.NotFoundException while reading base_url and restores
        // the buttons, as every other failure path does.
        try {
            // These two fixed values are also sent, in the same positions, by updateBusiness.
            RequestBody typeField = RequestBody.create("1", MediaType.parse("text/plain"));
            RequestBody apiType = RequestBody.create("55", MediaType.parse("text/plain"));
            // The category id and name come from what the category screen stored in SaveData. For
            // example, after a reset the id sent is 0.
            RequestBody categoryIdBody = RequestBody.create(String.valueOf(SaveData.getBusinessCategoryId(AddORUpdateBusinessDetailActivity.this)), MediaType.parse("text/plain"));
            RequestBody categoryNameBody = RequestBody.create(SaveData.getBusinessCategoryName(AddORUpdateBusinessDetailActivity.this), MediaType.parse("text/plain"));
            MultipartBody.Part iconPart = null;
            // The icon part, named "icon", is built only when submitData has written a temp file.
            if (tempIconFile != null)
                iconPart = MultipartBody.Part.createFormData("icon",
                        tempIconFile.getName(), RequestBody.create(tempIconFile, MediaType.parse("image/*")));
            // requireNonNull guards getText, which is declared nullable. An empty field is sent as
            // an empty string.
            RequestBody nameBody = RequestBody.create(Objects.requireNonNull(nameEditText.getText()).toString(), MediaType.parse("text/plain"));
            RequestBody ownerBody = RequestBody.create(Objects.requireNonNull(ownerEditText.getText()).toString(), MediaType.parse("text/plain"));

            RequestBody mobile1Body = RequestBody.create(Objects.requireNonNull(mobileEditText.getText()).toString(), MediaType.parse("text/plain"));
            RequestBody mobile2Body = RequestBody.create(Objects.requireNonNull(mobile1EditText.getText()).toString(), MediaType.parse("text/plain"));

            RequestBody emailBody = RequestBody.create(Objects.requireNonNull(emailEditText.getText()).toString(), MediaType.parse("text/plain"));
            RequestBody webBody = RequestBody.create(Objects.requireNonNull(webEditText.getText()).toString(), MediaType.parse("text/plain"));

            RequestBody addressBody = RequestBody.create(Objects.requireNonNull(addressEditText.getText()).toString(), MediaType.parse("text/plain"));

            // A state that was never picked is sent as an empty name and code.
            RequestBody stateNameBody = RequestBody.create((stateName == null ? "" : stateName), MediaType.parse("text/plain"));
            RequestBody stateCodeBody = RequestBody.create((stateCode == null ? "" : stateCode), MediaType.parse("text/plain"));

            // Only addBusiness sends this part; the update call has no such parameter.
            RequestBody statuFileld = RequestBody.create("1", MediaType.parse("text/plain"));

            // The endpoint is the base_url resource plus DorroRixApplication.emptyText. The
            // order of the arguments must match the parameter order of v7AddBusiness.
            Call<ResponseModel> addCall = apiService.v7AddBusiness(getResources().getString(R.string.base_url) + DorroRixApplication.emptyText,
                    typeField, apiType, categoryIdBody, categoryNameBody, iconPart, nameBody, ownerBody,
                    mobile1Body, mobile2Body, emailBody, webBody, addressBody, statuFileld,
                    stateNameBody, stateCodeBody);
            // On Android, Retrofit delivers enqueue callbacks on the main thread, so the views can
            // be changed directly in them.
            addCall.enqueue(new Callback<>() {
                @Override
                public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
                    try {
                        // Success needs an HTTP 2xx status, a body and a true flag. The data field
                        // is AES-encrypted JSON, decrypted with AllConstants.AES_KEY and parsed as
                        // a BusinessListModel.
                        if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {
                            String jsonAddData = AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData());
                            BusinessListModel createdBusiness = new Gson().fromJson(jsonAddData, BusinessListModel.class);

                            // The shared list may still be null if it was never loaded. The new
                            // business is appended and saved, then the shared list is replaced by
                            // what SaveData reads back.
                            if (DorroRixApplication.businessList == null) DorroRixApplication.businessList = new ArrayList<>();
                            DorroRixApplication.businessList.add(createdBusiness);

                            SaveData.saveBusinessListData(DorroRixApplication.businessList, AddORUpdateBusinessDetailActivity.this);
                            DorroRixApplication.businessList = SaveData.getBusinessListData(AddORUpdateBusinessDetailActivity.this);
                            AppUtil.saveDefaultBusinessData(AddORUpdateBusinessDetailActivity.this, createdBusiness);

                            // When the server marks the new business as default ("1"), its name
                            // becomes the stored business name, or "--" when the name is null.
                            if (createdBusiness.getIsDefault().equalsIgnoreCase("1")) {
                                if (createdBusiness.getName() == null) SaveData.setBusinessName(AddORUpdateBusinessDetailActivity.this, "--");
                                else SaveData.setBusinessName(AddORUpdateBusinessDetailActivity.this, createdBusiness.getName());
                            }

                            // The interstitial comes first, and onSaveSuccess is passed to
                            // AdManager as the callback that finishes the save.
                            AdManager.showInterstitial(AddORUpdateBusinessDetailActivity.this, this::onSaveSuccess);

                        } else {
                            clearLayout.setVisibility(View.VISIBLE);
                            saveLayout.setVisibility(View.VISIBLE);
                            uploadingLayout.setVisibility(View.INVISIBLE);
                            uploadingOverlay.setVisibility(View.GONE);

                            // A false flag is sorted by code. ErrorCode101 opens the premium
                            // sheet, ErrorCode201 opens the business-limit dialog, and any other
                            // code toasts the server message. A non-2xx status or empty body
                            // toasts a generic message.
                            if (response.isSuccessful() && response.body() != null && response.body().getCode().equals(AllConstants.StatusCodeClass.ErrorCode101))
                                showPremiumSheet(response.body().getMessage());

                            else if (response.isSuccessful() && response.body() != null && response.body().getCode().equals(AllConstants.StatusCodeClass.ErrorCode201))
                                showBusinessLimitDialog(response.body().getMessage());

                            else if (response.isSuccessful() && response.body() != null)
                                Toast.makeText(AddORUpdateBusinessDetailActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                            else
                                Toast.makeText(AddORUpdateBusinessDetailActivity.this, "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ignored) {
                        // Failures in decryption or parsing, or a null field such as getIsDefault,
                        // land here. The buttons are restored and the generic message is shown.
                        clearLayout.setVisibility(View.VISIBLE);
                        saveLayout.setVisibility(View.VISIBLE);
                        uploadingLayout.setVisibility(View.INVISIBLE);
                        uploadingOverlay.setVisibility(View.GONE);
                        Toast.makeText(AddORUpdateBusinessDetailActivity.this, "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                    }
                }

                // finish does not stop this method, so the form is still cleared and the shared
                // flags are set after the activity is marked finishing.
                private void onSaveSuccess() {
                    finish();
                    clearForm();
                    clearLayout.setVisibility(View.VISIBLE);
                    saveLayout.setVisibility(View.VISIBLE);
                    uploadingLayout.setVisibility(View.INVISIBLE);
                    uploadingOverlay.setVisibility(View.GONE);
                    // reloadBusinessTab and refreshBusinessList are set for other screens to act
                    // on. categorySelectionOpened is cleared so the next form does not reapply a
                    // pick. The SaveData category is left in place here.
                    DorroRixApplication.reloadBusinessTab = true;
                    DorroRixApplication.categorySelectionOpened = false;
                    DorroRixApplication.refreshBusinessList = true;
                }

                @Override
                public void onFailure(@NonNull Call<ResponseModel> call, @NonNull Throwable t) {
                    // Called for network errors or when the response cannot be converted. The UI
                    // returns to its editable state.
                    clearLayout.setVisibility(View.VISIBLE);
                    saveLayout.setVisibility(View.VISIBLE);
                    uploadingLayout.setVisibility(View.INVISIBLE);
                    uploadingOverlay.setVisibility(View.GONE);
                    Toast.makeText(AddORUpdateBusinessDetailActivity.this, "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Resources.NotFoundException ignored) {
            // The buttons were already hidden by the caller, so they have to be shown again here.
            clearLayout.setVisibility(View.VISIBLE);
            saveLayout.setVisibility(View.VISIBLE);
            uploadingLayout.setVisibility(View.INVISIBLE);
            uploadingOverlay.setVisibility(View.GONE);
            Toast.makeText(AddORUpdateBusinessDetailActivity.this, "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
        }
    }

    // Sends the same fields as addBusiness to v6UpdateBusiness, adding businessId and leaving out
    // the status part. On success, the business at position in the shared list is replaced.
    public final void updateBusiness() {
        try {
            RequestBody typeField = RequestBody.create("1", MediaType.parse("text/plain"));
            RequestBody apiType = RequestBody.create("55", MediaType.parse("text/plain"));

            // Update mode is reached only through the FROM extra, so the extras exist here. A
            // missing category name extra becomes an empty string.
            String categoryName = Objects.requireNonNull(getIntent().getExtras()).getString(AllConstants.BUSINESS_CATEGORY_NAME) == null ? ""
                    : getIntent().getExtras().getString(AllConstants.BUSINESS_CATEGORY_NAME);
            RequestBody categoryIdBody;
            RequestBody categoryNameBody;
            // There are three cases. If categoryUnset is true, the intent id is sent with an empty
            // name. If SaveData holds an empty name (no new pick), the intent id and name are
            // sent. Otherwise SaveData's pick is sent, where a premium user's id of -1 goes out as
            // 0. For example, a premium pick of id -1 named Cafe sends 0 and Cafe.
            if (!categoryUnset) {
                if (SaveData.getBusinessCategoryName(AddORUpdateBusinessDetailActivity.this).equalsIgnoreCase("")) {
                    categoryIdBody = RequestBody.create(String.valueOf(getIntent().getExtras().getInt(AllConstants.BUSINESS_CATEGORY_ID)), MediaType.parse("text/plain"));
                    Objects.requireNonNull(categoryName);
                    categoryNameBody = RequestBody.create(categoryName, MediaType.parse("text/plain"));
                } else {
                    if (isPremium && SaveData.getBusinessCategoryId(AddORUpdateBusinessDetailActivity.this) == -1)
                        categoryIdBody = RequestBody.create(String.valueOf(0), MediaType.parse("text/plain"));
                    else
                        categoryIdBody = RequestBody.create(String.valueOf(SaveData.getBusinessCategoryId(AddORUpdateBusinessDetailActivity.this)), MediaType.parse("text/plain"));
                    categoryNameBody = RequestBody.create(SaveData.getBusinessCategoryName(AddORUpdateBusinessDetailActivity.this), MediaType.parse("text/plain"));
                }
            } else {
                // Reset here, so a later Save after a failed request takes one of the other two
                // branches.
                categoryUnset = false;
                categoryIdBody = RequestBody.create(String.valueOf(getIntent().getExtras().getInt(AllConstants.BUSINESS_CATEGORY_ID)), MediaType.parse("text/plain"));
                categoryNameBody = RequestBody.create("", MediaType.parse("text/plain"));
            }

            MultipartBody.Part iconPart = null;
            if (tempIconFile != null)
                iconPart = MultipartBody.Part.createFormData("icon",
                        tempIconFile.getName(), RequestBody.create(tempIconFile, MediaType.parse("image/*")));

            RequestBody nameBody = RequestBody.create(Objects.requireNonNull(nameEditText.getText()).toString(), MediaType.parse("text/plain"));
            RequestBody ownerBody = RequestBody.create(Objects.requireNonNull(ownerEditText.getText()).toString(), MediaType.parse("text/plain"));

            RequestBody mobile1Body = RequestBody.create(Objects.requireNonNull(mobileEditText.getText()).toString(), MediaType.parse("text/plain"));
            RequestBody mobile2Body = RequestBody.create(Objects.requireNonNull(mobile1EditText.getText()).toString(), MediaType.parse("text/plain"));

            RequestBody emailBody = RequestBody.create(Objects.requireNonNull(emailEditText.getText()).toString(), MediaType.parse("text/plain"));
            RequestBody webBody = RequestBody.create(Objects.requireNonNull(webEditText.getText()).toString(), MediaType.parse("text/plain"));

            RequestBody addressBody = RequestBody.create(Objects.requireNonNull(addressEditText.getText()).toString(), MediaType.parse("text/plain"));

            RequestBody stateNameBody = RequestBody.create((stateName == null ? "" : stateName), MediaType.parse("text/plain"));
            RequestBody stateCodeBody = RequestBody.create((stateCode == null ? "" : stateCode), MediaType.parse("text/plain"));

            // businessId is passed as a plain int, not a RequestBody. As with the add call, the
            // argument order must match the interface method's parameters.
            Call<ResponseModel> updateCall = apiService.v6UpdateBusiness(getResources().getString(R.string.base_url) + DorroRixApplication.emptyText,
                    typeField, apiType, businessId, categoryIdBody, categoryNameBody, iconPart, nameBody, ownerBody,
                    mobile1Body, mobile2Body, emailBody, webBody, addressBody, stateNameBody, stateCodeBody);
            updateCall.enqueue(new Callback<>() {
                @Override
                public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
                    try {
                        if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {
                            String jsonAddData = AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData());
                            BusinessListModel createdBusiness = new Gson().fromJson(jsonAddData, BusinessListModel.class);

                            if (DorroRixApplication.businessList == null) DorroRixApplication.businessList = new ArrayList<>();
                            // set replaces the entry at the index from the POS extra. An index
                            // outside the list, including any index into a list just created
                            // empty, throws and lands in the catch below, which shows the generic
                            // error.
                            DorroRixApplication.businessList.set(position, createdBusiness);

                            // Unlike addBusiness, the shared list is not re-read from SaveData
                            // after saving, and the stored business name is not touched.
                            SaveData.saveBusinessListData(DorroRixApplication.businessList, AddORUpdateBusinessDetailActivity.this);
                            AppUtil.saveDefaultBusinessData(AddORUpdateBusinessDetailActivity.this, createdBusiness);

                            AdManager.showInterstitial(AddORUpdateBusinessDetailActivity.this, this::onSaveSuccess);

                        } else {
                            clearLayout.setVisibility(View.VISIBLE);
                            saveLayout.setVisibility(View.VISIBLE);
                            uploadingLayout.setVisibility(View.INVISIBLE);
                            uploadingOverlay.setVisibility(View.GONE);

                            // Update has no special error codes, so any false flag just toasts the
                            // server message.
                            if (response.isSuccessful() && response.body() != null)
                                Toast.makeText(AddORUpdateBusinessDetailActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                            else
                                Toast.makeText(AddORUpdateBusinessDetailActivity.this, "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ignored) {
                        clearLayout.setVisibility(View.VISIBLE);
                        saveLayout.setVisibility(View.VISIBLE);
                        uploadingLayout.setVisibility(View.INVISIBLE);
                        uploadingOverlay.setVisibility(View.GONE);
                        Toast.makeText(AddORUpdateBusinessDetailActivity.this, "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                    }
                }

                // Besides the add path's steps, this also resets the category kept in SaveData to
                // id 0 with a null icon and name.
                private void onSaveSuccess() {
                    finish();
                    clearForm();
                    clearLayout.setVisibility(View.VISIBLE);
                    saveLayout.setVisibility(View.VISIBLE);
                    uploadingLayout.setVisibility(View.INVISIBLE);
                    uploadingOverlay.setVisibility(View.GONE);
                    DorroRixApplication.reloadBusinessTab = true;
                    DorroRixApplication.categorySelectionOpened = false;
                    DorroRixApplication.refreshBusinessList = true;
                    SaveData.setBusinessCategoryId(AddORUpdateBusinessDetailActivity.this, 0);
                    SaveData.setBusinessCategoryIcon(AddORUpdateBusinessDetailActivity.this, null);
                    SaveData.setBusinessCategoryName(AddORUpdateBusinessDetailActivity.this, null);
                }

                @Override
                public void onFailure(@NonNull Call<ResponseModel> call, @NonNull Throwable t) {
                    // Same restore as in addBusiness: the buttons come back and the generic toast
                    // shows.
                    clearLayout.setVisibility(View.VISIBLE);
                    saveLayout.setVisibility(View.VISIBLE);
                    uploadingLayout.setVisibility(View.INVISIBLE);
                    uploadingOverlay.setVisibility(View.GONE);
                    Toast.makeText(AddORUpdateBusinessDetailActivity.this, "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                }

            });

        } catch (Resources.NotFoundException ignored) {
            clearLayout.setVisibility(View.VISIBLE);
            saveLayout.setVisibility(View.VISIBLE);
            uploadingLayout.setVisibility(View.INVISIBLE);
            uploadingOverlay.setVisibility(View.GONE);
            Toast.makeText(AddORUpdateBusinessDetailActivity.this, "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
        }
    }
    // endregion

    // region Form Handlers

    public final void clearForm() {
        // Deletes the BUSINESS_TEMP_ICON folder under the app's files directory, drops the logo
        // and shows the default icon. Focus is cleared before the text is emptied, so no field
        // keeps the cursor. The category, the state and their stored values are left as they are.
        File tempDir = new File(getFilesDir().getAbsolutePath() + File.separator + "BUSINESS_TEMP_ICON");
        if (tempDir.exists()) deleteFiles(tempDir);
        logoBitmap = null;
        tempIconFile = null;
        showDefaultLogo();
        nameEditText.clearFocus();
        ownerEditText.clearFocus();
        mobileEditText.clearFocus();
        mobile1EditText.clearFocus();
        emailEditText.clearFocus();
        webEditText.clearFocus();
        addressEditText.clearFocus();

        nameEditText.setText("");
        ownerEditText.setText("");
        mobileEditText.setText("");
        mobile1EditText.setText("");
        emailEditText.setText("");
        webEditText.setText("");
        addressEditText.setText("");
    }

    // Works depth-first, because File.delete fails on a non-empty directory. It stops and returns
    // false at the first failed deletion, and a null list from File.list skips straight to
    // deleting the file itself. For example, dir holding a.png and b.png deletes a.png, then
    // b.png, then dir.
    public final boolean deleteFiles(File file) {
        if (file.isDirectory()) {
            String[] children = file.list();
            if (children != null) for (String child : children) if (!deleteFiles(new File(file, child))) return false;
        }
        return file.delete();
    }

    // Only the back handler shows this, in update mode when some value differs from its extra. It
    // cannot be cancelled, so the user must choose. The negative button (labelled Cancel) discards
    // and leaves through discardChanges. The positive button submits through saveChangesAndSubmit.
    public final void showUnsavedChangesDialog() {
        Dialog unsavedDialog = new Dialog(this);
        unsavedDialog.setContentView(R.layout.layout_confirmation_dialog);
        Objects.requireNonNull(unsavedDialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        unsavedDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        unsavedDialog.setCanceledOnTouchOutside(false);
        unsavedDialog.setCancelable(false);

        AppCompatImageView dialogIcon = unsavedDialog.findViewById(R.id.dialogIcon);
        AppCompatTextView dialogTitle = unsavedDialog.findViewById(R.id.titleText);
        AppCompatTextView dialogMessage = unsavedDialog.findViewById(R.id.textMessage);
        AppCompatTextView negativeText = unsavedDialog.findViewById(R.id.textNegative);
        AppCompatTextView positiveText = unsavedDialog.findViewById(R.id.textPositive);
        LinearLayout layoutNegative = unsavedDialog.findViewById(R.id.layoutNegative);
        LinearLayout layoutPositive = unsavedDialog.findViewById(R.id.layoutPositive);
        RelativeLayout progressOverlay = unsavedDialog.findViewById(R.id.layoutProgress);

        dialogIcon.setImageResource(R.drawable.ic_alert_dialog);
        dialogTitle.setText("Didn't Save Changes");
        dialogMessage.setText("If you didn't save changes then changes to this business may be lost.");
        negativeText.setText("Cancel");
        positiveText.setText("Save Changes");
        layoutNegative.setVisibility(View.VISIBLE);
        layoutPositive.setVisibility(View.VISIBLE);
        progressOverlay.setVisibility(View.GONE);

        unsavedDialog.findViewById(R.id.layoutNegative).setOnClickListener(view -> discardChanges(unsavedDialog, view));
        unsavedDialog.findViewById(R.id.layoutPositive).setOnClickListener(view -> saveChangesAndSubmit(unsavedDialog, view));

        if (!isFinishing()) unsavedDialog.show();
    }

    // Shown for ErrorCode201 from addBusiness with the server's message. The dialog cannot be
    // dismissed by touch; either button closes it and finishes the screen.
    public void showBusinessLimitDialog(String limitMessage) {
        Dialog limitDialog = new Dialog(this);
        limitDialog.setContentView(R.layout.layout_confirmation_dialog);
        Objects.requireNonNull(limitDialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        limitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        limitDialog.setCanceledOnTouchOutside(false);
        limitDialog.setCancelable(false);

        AppCompatImageView dialogIcon = limitDialog.findViewById(R.id.dialogIcon);
        AppCompatTextView dialogTitle = limitDialog.findViewById(R.id.titleText);
        AppCompatTextView dialogMessage = limitDialog.findViewById(R.id.textMessage);
        AppCompatTextView negativeText = limitDialog.findViewById(R.id.textNegative);
        AppCompatTextView positiveText = limitDialog.findViewById(R.id.textPositive);
        LinearLayout layoutNegative = limitDialog.findViewById(R.id.layoutNegative);
        LinearLayout layoutPositive = limitDialog.findViewById(R.id.layoutPositive);
        RelativeLayout progressOverlay = limitDialog.findViewById(R.id.layoutProgress);

        dialogIcon.setImageResource(R.drawable.ic_alert_dialog);
        dialogTitle.setText("Business Limit");
        dialogMessage.setText(limitMessage);
        negativeText.setText("Cancel");
        positiveText.setText("OK");
        layoutNegative.setVisibility(View.VISIBLE);
        layoutPositive.setVisibility(View.VISIBLE);
        progressOverlay.setVisibility(View.GONE);

        limitDialog.findViewById(R.id.layoutNegative).setOnClickListener(view -> exitFromLimitDialog(limitDialog, view));
        limitDialog.findViewById(R.id.layoutPositive).setOnClickListener(view -> confirmLimitAndExit(limitDialog, view));

        if (!isFinishing()) limitDialog.show();
    }

    // Crops the bitmap to the bounds of its non-transparent pixels
    public final void cropTransparentBorders(Bitmap bitmap) {
        // minX and minY start at the size and maxX and maxY at 0, so each qualifying pixel can
        // only shrink the box onto the content. For example, a 100×100 image with content only at
        // x 20..79 and y 10..89 gives width 60 and height 80, cut from (20, 10).
        int minX = bitmap.getWidth();
        int minY = bitmap.getHeight();
        int maxX = 0, maxY = 0;
        // Runs on the main thread, since removeSimilarBackground posts it there, and calls
        // getPixel once per pixel. That is width × height calls in column order.
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                // Only an exact Color.TRANSPARENT value (0) counts as empty. A pixel with zero
                // alpha but other colour bits counts as content.
                if (bitmap.getPixel(x, y) != Color.TRANSPARENT) {
                    minX = Math.min(minX, x);
                    minY = Math.min(minY, y);
                    maxX = Math.max(maxX, x);
                    maxY = Math.max(maxY, y);
                }
            }
        }
        int width = maxX - minX + 1;
        int height = maxY - minY + 1;
        Bitmap cropped = null;
        // When no pixel qualifies, width and height are not positive and the else branch runs. If
        // createBitmap throws there, the exception is swallowed, cropped stays null, and
        // showCropPreview receives null.
        if (width > 0 && height > 0)
            cropped = Bitmap.createBitmap(bitmap, minX, minY, width, height);
        else
            try {
                cropped = Bitmap.createBitmap(bitmap, minX, minY, bitmap.getWidth() - minX, bitmap.getHeight() - minY);

            } catch (Exception ignored) {
            }
        showCropPreview(cropped);
    }

    // Turns the picked content Uri into a file path with AppUtil.getPathFromUri and passes it to
    // CropImageActivity as the imageUri extra. A cancelled pick, a missing Uri or a path that
    // cannot be resolved does nothing.
    public final void pickImageFromGallery(ActivityResult result) {
        if (result.getResultCode() == android.app.Activity.RESULT_OK) {
            Uri selectedUri = (result.getData() != null) ? result.getData().getData() : null;
            if (selectedUri != null) {
                String imagePath = AppUtil.getPathFromUri(this, selectedUri);
                if (imagePath == null) return;
                Intent cropIntent = new Intent(getApplicationContext(), CropImageActivity.class);
                cropIntent.putExtra("imageUri", imagePath);
                cropLauncher.launch(cropIntent);
            }
        }
    }

    // The photo picker's counterpart to pickImageFromGallery. It does the same path lookup and
    // crop launch, and ignores a null uri or an unresolved path.
    public final void cropPickedUri(Uri uri) {
        if (uri != null) {
            String imagePath = AppUtil.getPathFromUri(this, uri);
            if (imagePath != null) {
                Intent cropIntent = new Intent(getApplicationContext(), CropImageActivity.class);
                cropIntent.putExtra("imageUri", imagePath);
                cropLauncher.launch(cropIntent);
            }
        }
    }
// endregion

    // Makes every pixel close in colour to the pixel at (3, 3) transparent
    public final void removeSimilarBackground() {
        // Runs on imageExecutor and reads the shared crop, DorroRixApplication.logoBitmap, not
        // this screen's logoBitmap.
        Bitmap resultBitmap = null;
        Bitmap sourceBitmap = DorroRixApplication.logoBitmap;
        try {
            // The reference colour comes from the pixel at (3, 3), near the top-left corner. An
            // image smaller than 4×4, or a null shared bitmap, throws here; the catch leaves
            // resultBitmap null so the source is passed on unchanged.
            int refColor = sourceBitmap.getPixel(3, 3);
            int imageWidth = sourceBitmap.getWidth();
            int imageHeight = sourceBitmap.getHeight();
            int[] pixels = new int[imageWidth * imageHeight];
            // getPixels fills a row-major array, so index = y × width + x. For a 200-pixel-wide
            // image, pixel (5, 2) sits at index 405.
            sourceBitmap.getPixels(pixels, 0, imageWidth, 0, 0, imageWidth, imageHeight);

            int refRed = Color.red(refColor);
            int refGreen = Color.green(refColor);
            int refBlue = Color.blue(refColor);
            int refAlpha = Color.alpha(refColor);

            // A pixel is cleared only when all four channels lie strictly within 70 of the
            // reference. For example, with a reference of opaque white (255, 255, 255, 255), a
            // pixel whose every channel is at least 186 is cleared, while one with red at 185 is
            // kept.
            int tolerance = 70;
            for (int y = 0; y < imageHeight; y++) for (int x = 0; x < imageWidth; x++) {
                int index = y * imageWidth + x;
                int pixel = pixels[index];
                int pixelRed = Color.red(pixel);
                int pixelGreen = Color.green(pixel);
                int pixelBlue = Color.blue(pixel);
                int pixelAlpha = Color.alpha(pixel);
                if (refAlpha - tolerance < pixelAlpha && pixelAlpha < refAlpha + tolerance &&
                        refRed - tolerance < pixelRed && pixelRed < refRed + tolerance &&
                        refGreen - tolerance < pixelGreen && pixelGreen < refGreen + tolerance &&
                        refBlue - tolerance < pixelBlue && pixelBlue < refBlue + tolerance) pixels[index] = Color.TRANSPARENT;
            }
            // A new ARGB_8888 bitmap receives the result, so DorroRixApplication.logoBitmap stays
            // the unprocessed crop that showCropPreview offers as the default choice.
            resultBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);

            try {
                resultBitmap.setPixels(pixels, 0, imageWidth, 0, 0, imageWidth, imageHeight);
            } catch (Exception ignored) {
            }
        } catch (Exception ignored) {
        }

        // Falls back to the source when a step before creating resultBitmap failed. If only
        // setPixels failed, the new blank bitmap is passed on.
        Bitmap finalBitmap = (resultBitmap != null) ? resultBitmap : sourceBitmap;
        // cropTransparentBorders and the preview sheet touch views, so they go back to the main
        // thread.
        runOnUiThread(() -> cropTransparentBorders(finalBitmap));
    }

    public final void showLoadedContent() {
        // Posted by loadLogoFromUrl after the fetch. It hides the progress bar and shows either
        // the fetched logo or, when logoBitmap is still null, the default icon.
        progressBar.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
        if (logoBitmap != null) showLogoImage();
        else showDefaultLogo();
    }

    public final void showProgressBar() {
        // Posted from logoExecutor before the network read begins.
        progressBar.setVisibility(View.VISIBLE);
    }

    // region Save Callbacks
    public final void saveChangesAndSubmit(Dialog unsavedDialog, View view) {
        // Scrolls the form down, marks the data as changed, and runs the same submitData as the
        // Save button, so validation can still stop the save and keep the user on the form.
        scrollView.scrollTo(0, scrollView.getBottom());
        DorroRixApplication.businessDataChanged = true;
        unsavedDialog.dismiss();
        submitData();
    }

    public final void exitFromLimitDialog(Dialog limitDialog, View ignored) {
        // Both limit-dialog buttons close the dialog and finish the screen. The category kept in
        // SaveData is not reset on this exit.
        limitDialog.dismiss();
        finish();
    }

    public final void confirmLimitAndExit(Dialog limitDialog, View view) {
        limitDialog.dismiss();
        finish();
    }

    public final void discardChanges(Dialog unsavedDialog, View view) {
        // Performs the same resets as the back handler's unchanged path, except that
        // reloadBusinessTab is left untouched.
        SaveData.setBusinessCategoryId(this, 0);
        SaveData.setBusinessCategoryIcon(this, null);
        SaveData.setBusinessCategoryName(this, null);
        DorroRixApplication.categorySelectionOpened = false;
        DorroRixApplication.refreshBusinessList = true;
        DorroRixApplication.businessDataChanged = false;
        unsavedDialog.dismiss();
        finish();
    }
    // endregion

    // region Lifecycle
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_add_business);
        // Created before setContent, so the API client exists before any button that triggers a
        // request is wired.
        apiService = APIClient.getClient().create(APIInterface.class);

        // Read once here. A change in premium status while this screen is open is not seen.
        isPremium = SaveData.getBoolean(this, AllConstants.IS_PREMIUM);

        findViewById(R.id.buttonBack).setOnClickListener(view -> {
            // Routing the toolbar back button through the dispatcher means the callback registered
            // below handles it exactly like the system back gesture.
            getOnBackPressedDispatcher().onBackPressed();
        });

        ((AppCompatTextView) findViewById(R.id.titleText)).setText(getString(R.string.mini_ach_select_category));

        titleText = findViewById(R.id.titleText);
        scrollView = findViewById(R.id.scrollView);
        logoView = findViewById(R.id.logoView);
        logoEditButton = findViewById(R.id.logoEditButton);
        progressBar = findViewById(R.id.progressBar);

        categoryIconView = findViewById(R.id.categoryIconView);
        categoryNameText = findViewById(R.id.categoryNameText);
        categoryButton = findViewById(R.id.categoryButton);

        nameEditText = findViewById(R.id.nameEditText);
        ownerEditText = findViewById(R.id.ownerEditText);
        mobileEditText = findViewById(R.id.mobileEditText);
        mobile1EditText = findViewById(R.id.mobile1EditText);
        emailEditText = findViewById(R.id.emailEditText);
        webEditText = findViewById(R.id.webEditText);
        addressEditText = findViewById(R.id.addressEditText);

        stateNameText = findViewById(R.id.stateNameText);
        statePickerButton = findViewById(R.id.statePickerButton);
        stateLayout = findViewById(R.id.layoutState);

        clearLayout = findViewById(R.id.clearLayout);
        saveLayout = findViewById(R.id.saveLayout);
        uploadingLayout = findViewById(R.id.uploadingLayout);
        contentLayout = findViewById(R.id.contentLayout);
        uploadingOverlay = findViewById(R.id.layoutProgress);

        // Runs only after every view is looked up, because it fills those views and wires their
        // listeners.
        setContent();

        // Registered with this activity as lifecycle owner, so the dispatcher uses it only while
        // the activity is started.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Temp files are deleted on every back press, before the change check, including
                // when the unsaved-changes dialog then keeps the user here.
                File tempDir = new File(getFilesDir().getAbsolutePath() + File.separator + "BUSINESS_TEMP_ICON");
                if (tempDir.exists()) deleteFiles(tempDir);

                // Update mode is read straight from the FROM extra here, not from fromAction.
                if (getIntent().getExtras() != null
                        && getIntent().getExtras().getString(AllConstants.FROM) != null
                        && Objects.requireNonNull(getIntent().getExtras().getString(AllConstants.FROM)).equalsIgnoreCase(AllConstants.UPDATE)) {

                    // Each extra is turned from null into "", so a missing extra matches an empty
                    // field.
                    String intentCategoryNameTemp = getIntent().getExtras().getString(AllConstants.BUSINESS_CATEGORY_NAME) == null ? "" :
                            getIntent().getExtras().getString(AllConstants.BUSINESS_CATEGORY_NAME);
                    String intentNameTemp = getIntent().getExtras().getString(AllConstants.NAME) == null ? "" :
                            getIntent().getExtras().getString(AllConstants.NAME);
                    String intentOwnerTemp = getIntent().getExtras().getString(AllConstants.OWNER_NAME) == null ? "" :
                            getIntent().getExtras().getString(AllConstants.OWNER_NAME);
                    String intentMobile1Temp = getIntent().getExtras().getString(AllConstants.MOBILE) == null ? "" :
                            getIntent().getExtras().getString(AllConstants.MOBILE);
                    String intentMobile2Temp = getIntent().getExtras().getString(AllConstants.MOBILE_1) == null ? "" :
                            getIntent().getExtras().getString(AllConstants.MOBILE_1);
                    String intentEmailTemp = getIntent().getExtras().getString(AllConstants.EMAIL) == null ? "" :
                            getIntent().getExtras().getString(AllConstants.EMAIL);
                    String intentWebTemp = getIntent().getExtras().getString(AllConstants.WEB) == null ? "" :
                            getIntent().getExtras().getString(AllConstants.WEB);
                    String intentAddressTemp = getIntent().getExtras().getString(AllConstants.ADDRESS) == null ? "" :
                            getIntent().getExtras().getString(AllConstants.ADDRESS);
                    String intentStateNameTemp = getIntent().getExtras().getString(AllConstants.STATE_NAME) == null ? "" :
                            getIntent().getExtras().getString(AllConstants.STATE_NAME);

                    // The form counts as unchanged only when no new image was set and every shown
                    // value equals its extra. For example, a NAME extra of "Cafe" against a field
                    // holding "Cafe " with a trailing space counts as a change. A category shown
                    // only as a hint has empty text, so it matches a missing name.
                    boolean nothingChanged;
                    nothingChanged = categoryNameText.getText().toString().equals(intentCategoryNameTemp)
                            && !hasNewImage
                            && Objects.requireNonNull(nameEditText.getText()).toString().equals(intentNameTemp)
                            && Objects.requireNonNull(ownerEditText.getText()).toString().equals(intentOwnerTemp)
                            && Objects.requireNonNull(mobileEditText.getText()).toString().equals(intentMobile1Temp)
                            && Objects.requireNonNull(mobile1EditText.getText()).toString().equals(intentMobile2Temp)
                            && Objects.requireNonNull(emailEditText.getText()).toString().equals(intentEmailTemp)
                            && Objects.requireNonNull(webEditText.getText()).toString().equals(intentWebTemp)
                            && Objects.requireNonNull(addressEditText.getText()).toString().equals(intentAddressTemp)
                            && stateNameText.getText().toString().equals(intentStateNameTemp);

                    if (nothingChanged) {
                        // Leaving without a change resets the SaveData category and sets
                        // businessDataChanged and reloadBusinessTab to false.
                        SaveData.setBusinessCategoryId(AddORUpdateBusinessDetailActivity.this, 0);
                        SaveData.setBusinessCategoryIcon(AddORUpdateBusinessDetailActivity.this, null);
                        SaveData.setBusinessCategoryName(AddORUpdateBusinessDetailActivity.this, null);
                        DorroRixApplication.categorySelectionOpened = false;
                        DorroRixApplication.refreshBusinessList = true;
                        DorroRixApplication.businessDataChanged = false;
                        DorroRixApplication.reloadBusinessTab = false;
                        finish();

                    } else showUnsavedChangesDialog();
                } else { // Not updating
                    // Add mode leaves at once with no unsaved-changes check, and whatever was
                    // typed is dropped.
                    SaveData.setBusinessCategoryId(AddORUpdateBusinessDetailActivity.this, 0);
                    SaveData.setBusinessCategoryIcon(AddORUpdateBusinessDetailActivity.this, null);
                    SaveData.setBusinessCategoryName(AddORUpdateBusinessDetailActivity.this, null);
                    DorroRixApplication.categorySelectionOpened = false;
                    DorroRixApplication.refreshBusinessList = true;
                    DorroRixApplication.businessDataChanged = false;
                    DorroRixApplication.reloadBusinessTab = false;
                    finish();
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        legacyPickLauncher = null;
        // shutdown refuses new jobs but lets a job that is already queued or running complete.
        if (imageExecutor != null) imageExecutor.shutdown();
        if (logoExecutor != null) logoExecutor.shutdown();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Acts only after the category screen was opened from here. With no FROM extra, SaveData's
        // pick is shown. In update mode, SaveData is used once after a new pick; otherwise the
        // extras are shown again. When FROM exists but is not UPDATE, nothing is refreshed here.
        if (DorroRixApplication.categorySelectionOpened) {
            if (getIntent().getExtras() == null || getIntent().getExtras().getString(AllConstants.FROM) == null) {
                // An empty stored icon keeps the current icon. A non-empty one is loaded, and the
                // logo edit button becomes visible.
                if (!SaveData.getBusinessCategoryIcon(this).isEmpty()) {
                    loadCategoryIcon();
                    logoEditButton.setVisibility(View.VISIBLE);
                }
                if (!SaveData.getBusinessCategoryName(this).isEmpty()) {
                    categoryNameText.setText(SaveData.getBusinessCategoryName(this));

                } else {
                    categoryNameText.setHint(getString(R.string.mini_ach_select_category));
                }

            } else {
                fromAction = getIntent().getExtras().getString(AllConstants.FROM);
                if (Objects.requireNonNull(fromAction).equalsIgnoreCase(AllConstants.UPDATE)) {
                    if (DorroRixApplication.categoryChangedForUpdate && DorroRixApplication.categorySelectionOpened) {
                        // Cleared here, so a later resume without a new pick takes the extras
                        // branch below.
                        DorroRixApplication.categoryChangedForUpdate = false;
                        if (!SaveData.getBusinessCategoryIcon(this).isEmpty()) {
                            loadCategoryIcon();
                            logoEditButton.setVisibility(View.VISIBLE);
                        }
                        if (!SaveData.getBusinessCategoryName(this).isEmpty()) {
                            categoryUnset = false;
                            categoryNameText.setText(SaveData.getBusinessCategoryName(this));
                        } else {
                            // An empty pick in update mode sets categoryUnset, so updateBusiness
                            // sends the intent's category id with an empty name.
                            categoryUnset = true;
                            categoryNameText.setHint(getString(R.string.mini_ach_select_category));
                        }

                    } else {
                        // Without a new pick, the category shown goes back to the one carried by
                        // the extras.
                        if (getIntent().getExtras().getString(AllConstants.BUSINESS_CATEGORY_ICON) != null)
                            loadCategoryIconFromIntent();

                        if (getIntent().getExtras().getString(AllConstants.BUSINESS_CATEGORY_NAME) != null) {
                            categoryUnset = false;
                            categoryNameText.setText(getIntent().getExtras().getString(AllConstants.BUSINESS_CATEGORY_NAME));
                        } else {
                            categoryUnset = true;
                            categoryNameText.setHint(getString(R.string.mini_ach_select_category));
                        }
                    }
                }
            }
        }
    }
    // endregion

    // region Setup
    public final void setContent() {
        // Resets the image flag and prefills the first mobile number. It tracks the typed name,
        // clears old temp files and decides whether the state row shows. It then fills the form
        // from the extras (update) or from a just-picked category (add), and finally wires the
        // buttons.
        hasNewImage = false;
        // A stored value of "" or the literal text "null" counts as no registered number, leaving
        // only the hint.
        if (SaveData.getRegisterMobileNo(getApplicationContext()).isEmpty() ||
                SaveData.getRegisterMobileNo(getApplicationContext()).equalsIgnoreCase("null")) {
            mobileEditText.setHint(getString(R.string.mobile_hint));

        } else {
            mobileEditText.setText(SaveData.getRegisterMobileNo(getApplicationContext()));
        }

        nameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change copies the current name into the shared
                // DorroRixApplication.typedBusinessName.
                DorroRixApplication.typedBusinessName = String.valueOf(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        File tempDir = new File(getFilesDir().getAbsolutePath() + File.separator + "BUSINESS_TEMP_ICON");
        // Removes temp files left from an earlier session before any new one is written.
        if (tempDir.exists()) deleteFiles(tempDir);

        // An exact, case-sensitive match on IN. submitData uses the same test to require a state.
        if (SaveData.getCountryCodeHome(getApplicationContext()).equals("IN"))
            stateLayout.setVisibility(View.VISIBLE);

        else stateLayout.setVisibility(View.GONE);

        // With no extras or no FROM, neither branch runs. The title, category and logo keep their
        // layout defaults, and fromAction stays null, so Save adds.
        if (getIntent().getExtras() != null && getIntent().getExtras().getString(AllConstants.FROM) != null) {
            fromAction = getIntent().getExtras().getString(AllConstants.FROM);
            if (Objects.requireNonNull(fromAction).equalsIgnoreCase(AllConstants.UPDATE)) {
                titleText.setText("Update Business Detail");

                // The logo fetch starts before the fields are filled. showLoadedContent later
                // reveals the logo from the main thread.
                URLToBitmap();
                // Any exception while reading the extras is swallowed, and the fields not yet
                // filled stay empty.
                try {
                    scrollView.setVisibility(View.VISIBLE);
                    contentLayout.setVisibility(View.VISIBLE);

                    // POS and ID come out as 0 when absent, because Bundle.getInt returns 0 for a
                    // missing key.
                    position = getIntent().getExtras().getInt(AllConstants.POS);
                    businessId = getIntent().getExtras().getInt(AllConstants.ID);

                    if (getIntent().getExtras().getString(AllConstants.BUSINESS_CATEGORY_ICON) != null
                            && !Objects.requireNonNull(getIntent().getExtras().getString(AllConstants.BUSINESS_CATEGORY_ICON)).equalsIgnoreCase("")) {
                        loadCategoryIconFromIntent();

                    } else {
                        // A missing icon, or a missing name further down, marks categoryUnset for
                        // updateBusiness.
                        categoryUnset = true;
                        Glide.with(getApplicationContext())
                                .asBitmap()
                                .load(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_placeholder_icon))
                                .error(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_placeholder_icon))
                                .into(categoryIconView);
                    }

                    if (getIntent().getExtras().getString(AllConstants.BUSINESS_CATEGORY_NAME) != null
                            && !Objects.requireNonNull(getIntent().getExtras().getString(AllConstants.BUSINESS_CATEGORY_NAME)).equalsIgnoreCase("")) {
                        categoryNameText.setText(getIntent().getExtras().getString(AllConstants.BUSINESS_CATEGORY_NAME));

                    } else {
                        categoryUnset = true;
                        categoryNameText.setHint(getString(R.string.mini_ach_select_category));
                    }

                    if (getIntent().getExtras().getString(AllConstants.NAME) != null
                            && !Objects.requireNonNull(getIntent().getExtras().getString(AllConstants.NAME)).equalsIgnoreCase("")) {
                        nameEditText.setText(getIntent().getExtras().getString(AllConstants.NAME));
                    }

                    if (getIntent().getExtras().getString(AllConstants.OWNER_NAME) != null
                            && !Objects.requireNonNull(getIntent().getExtras().getString(AllConstants.OWNER_NAME)).equalsIgnoreCase("")) {
                        ownerEditText.setText(getIntent().getExtras().getString(AllConstants.OWNER_NAME));
                    }

                    // An empty extra leaves the field unchanged. For example, the mobile field
                    // keeps the registered number set above when MOBILE is empty.
                    if (getIntent().getExtras().getString(AllConstants.MOBILE) != null
                            && !Objects.requireNonNull(getIntent().getExtras().getString(AllConstants.MOBILE)).equalsIgnoreCase("")) {
                        mobileEditText.setText(getIntent().getExtras().getString(AllConstants.MOBILE));
                    }

                    if (getIntent().getExtras().getString(AllConstants.MOBILE_1) != null
                            && !Objects.requireNonNull(getIntent().getExtras().getString(AllConstants.MOBILE_1)).equalsIgnoreCase("")) {
                        mobile1EditText.setText(getIntent().getExtras().getString(AllConstants.MOBILE_1));
                    }

                    if (getIntent().getExtras().getString(AllConstants.EMAIL) != null
                            && !Objects.requireNonNull(getIntent().getExtras().getString(AllConstants.EMAIL)).equalsIgnoreCase("")) {
                        emailEditText.setText(getIntent().getExtras().getString(AllConstants.EMAIL));
                    }

                    if (getIntent().getExtras().getString(AllConstants.WEB) != null
                            && !Objects.requireNonNull(getIntent().getExtras().getString(AllConstants.WEB)).equalsIgnoreCase("")) {
                        webEditText.setText(getIntent().getExtras().getString(AllConstants.WEB));
                    }

                    if (getIntent().getExtras().getString(AllConstants.ADDRESS) != null
                            && !Objects.requireNonNull(getIntent().getExtras().getString(AllConstants.ADDRESS)).equalsIgnoreCase("")) {
                        addressEditText.setText(getIntent().getExtras().getString(AllConstants.ADDRESS));
                    }

                    // The state is filled only when both name and code are non-empty. Otherwise
                    // stateName and stateCode stay null and go out as empty strings.
                    if (getIntent().getExtras().getString(AllConstants.STATE_NAME) != null
                            && !Objects.requireNonNull(getIntent().getExtras().getString(AllConstants.STATE_NAME)).equalsIgnoreCase("")
                            && getIntent().getExtras().getString(AllConstants.STATE_CODE) != null
                            && !Objects.requireNonNull(getIntent().getExtras().getString(AllConstants.STATE_CODE)).equalsIgnoreCase("")) {
                        stateName = getIntent().getExtras().getString(AllConstants.STATE_NAME);
                        stateCode = getIntent().getExtras().getString(AllConstants.STATE_CODE);
                        stateNameText.setText(getIntent().getExtras().getString(AllConstants.STATE_NAME));
                    }

                } catch (Exception ignored) {
                }

            } else { // from add action
                // In add mode the category comes from SaveData only when prefillPickedCategory is
                // set. Otherwise the form starts with the hint and the placeholder icon.
                titleText.setText("Add Business Detail");

                // prefillPickedCategory (a category was just picked) applies once and is cleared, so a later add screen starts
                // without it.
                if (DorroRixApplication.prefillPickedCategory) {
                    DorroRixApplication.prefillPickedCategory = false;
                    if (!SaveData.getBusinessCategoryName(this).isEmpty()) {
                        categoryNameText.setText(SaveData.getBusinessCategoryName(this));
                    } else {
                        categoryNameText.setHint(getString(R.string.mini_ach_select_category));
                    }

                    if (!SaveData.getBusinessCategoryIcon(this).isEmpty()) {
                        loadCategoryIcon();
                    } else {
                        Glide.with(getApplicationContext())
                                .asBitmap()
                                .load(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_placeholder_icon))
                                .error(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_placeholder_icon))
                                .into(categoryIconView);
                    }

                } else {
                    categoryNameText.setHint(getString(R.string.mini_ach_select_category));
                    Glide.with(getApplicationContext())
                            .asBitmap()
                            .load(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_placeholder_icon))
                            .error(ContextCompat.getDrawable(getApplicationContext(), R.drawable.ic_placeholder_icon))
                            .into(categoryIconView);
                }
                // Add mode starts with no logo, so the default business icon is shown.
                showDefaultLogo();
            }
        }

        // With no logo, a tap opens the picker; with a logo, it opens the pick-or-clear sheet.
        // logoEditButton below behaves the same.
        logoView.setOnClickListener(view -> {
            if (logoBitmap == null) {
                requestStoragePermission();
            } else showImageOptions();
        });

        logoEditButton.setOnClickListener(view -> {
            if (logoBitmap == null) {
                requestStoragePermission();

            } else showImageOptions();
        });

        categoryButton.setOnClickListener(this::openBusinessCategory);
        statePickerButton.setOnClickListener(this::openStatePicker);

        // Empties the fields and the logo but keeps the current mode, category and state.
        clearLayout.setOnClickListener(view -> clearForm());

        saveLayout.setOnClickListener(view -> submitData());
    }

    // Checks run in order and stop at the first failure: offline, empty name, empty first mobile,
    // a non-empty email that AppUtil rejects, then a missing state when the country is IN. For
    // example, an empty name with an empty mobile shows only the name message.
    public final void submitData() {
        if (!AppUtil.isOnline(this)) {
            // While offline, DialogExit gets submitData as its retry action, so retrying runs
            // every check again.
            new DialogExit(this, this::submitData)
                    .show(getSupportFragmentManager(), "");
            return;
        }

        if (Objects.requireNonNull(nameEditText.getText()).toString().equalsIgnoreCase(""))
            Toast.makeText(AddORUpdateBusinessDetailActivity.this, "Please Enter Business Name !", Toast.LENGTH_SHORT).show();

        else if (Objects.requireNonNull(mobileEditText.getText()).toString().equalsIgnoreCase(""))
            Toast.makeText(AddORUpdateBusinessDetailActivity.this, "Please Enter Mobile Number !", Toast.LENGTH_SHORT).show();

        else if (!Objects.requireNonNull(emailEditText.getText()).toString().isEmpty() &&
                !AppUtil.emailValidator(emailEditText.getText().toString()))
            Toast.makeText(AddORUpdateBusinessDetailActivity.this, "Please Enter Valid Email !", Toast.LENGTH_SHORT).show();

        else if (SaveData.getCountryCodeHome(getApplicationContext()).equals("IN") &&
                (Objects.requireNonNull(stateNameText.getText()).toString().equalsIgnoreCase("") ||
                stateNameText.getText().toString().equalsIgnoreCase(getResources().getString(R.string.select_state))))
            Toast.makeText(AddORUpdateBusinessDetailActivity.this, "Please Select State !", Toast.LENGTH_SHORT).show();

        else {
            // The logo is written to a temp file right before the request, so the icon part is
            // built from the current logo.
            if (logoBitmap != null)
                tempIconFile = AppUtil.getTempBitmapPath(this, logoBitmap);
            if (logoBitmap == null) {
                // With no logo, the icon grid is shown, and onCategoryOptionSelected continues the
                // submit.
                showCategoryGrid();
            } else {
                // Invisible views take no clicks, so hiding the buttons stops a second Save or
                // Clear while the request runs.
                clearLayout.setVisibility(View.INVISIBLE);
                saveLayout.setVisibility(View.INVISIBLE);
                uploadingLayout.setVisibility(View.VISIBLE);
                uploadingOverlay.setVisibility(View.VISIBLE);
                if (fromAction == null || fromAction.equalsIgnoreCase("") || !fromAction.equalsIgnoreCase(AllConstants.UPDATE))
                    addBusiness();

                else updateBusiness();
            }
        }
    }

    // Keeps the background-removed bitmap as the logo. hasNewImage was already set when the crop
    // returned.
    public final void useSelectedBitmap(BottomSheetDialog cropPreviewDialog, Bitmap bitmap, View view) {
        cropPreviewDialog.dismiss();
        logoBitmap = bitmap;
        DorroRixApplication.businessDataChanged = true;
        showLogoImage();
    }

    public final void useDefaultLogo(BottomSheetDialog cropPreviewDialog, View view) {
        cropPreviewDialog.dismiss();
        // The shared logoBitmap is the crop before background removal.
        logoBitmap = DorroRixApplication.logoBitmap;
        // Both preview choices mark businessDataChanged and redraw the logo with the current
        // theme's fallback.
        DorroRixApplication.businessDataChanged = true;
        showLogoImage();
    }

    @Override
    public void onValuePicked(String valueName, String valueCode) {
        // BottomSheetListAdapter calls this with a matching name and code. Only the name is shown;
        // the code is kept for the request.
        stateName = valueName;
        stateCode = valueCode;
        stateNameText.setText(stateName);
    }
    // endregion

    public final void loadLogoFromUrl() {
        // Runs on logoExecutor, so the progress bar is shown through runOnUiThread.
        runOnUiThread(this::showProgressBar);
        try {
            Bundle extras = getIntent().getExtras();
            Objects.requireNonNull(extras);
            // A null or malformed LOGO extra makes new URL throw. The exception is swallowed and
            // logoBitmap stays null, so the default icon is shown.
            String logoUrl = extras.getString(AllConstants.LOGO);
            // try-with-resources closes the stream. decodeStream returns null for data it cannot
            // decode, which also leads to the default icon.
            try (InputStream logoStream = new URL(logoUrl).openConnection().getInputStream()) {
                logoBitmap = BitmapFactory.decodeStream(logoStream);
            }
        } catch (Exception ignored) {
        }
        // Runs whether or not the fetch succeeded, so the form appears even when no logo could be
        // loaded.
        runOnUiThread(this::showLoadedContent);
    }
}
