/*
 * Lets the user create or edit a business card record made of two card images and eight text
 * fields. Each pager slot takes a camera or gallery image, which goes through CropImageActivity
 * and comes back through the static logoBitmap field on the application class. The cropped image
 * is placed in the tapped slot and read with on-device text recognition to prefill the form. In
 * update mode the intent extras fill the fields, and a single-thread executor downloads the
 * existing images. Submitting validates the form, may first route non-premium users through a
 * rewarded video, writes the slot bitmaps to temp files, sends a multipart add or update request,
 * stores the decrypted card list returned and finishes.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.Patterns;
import android.util.SparseArray;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.FileProvider;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.VisitingCardPagerAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.DialogExit;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.VisitingCardListModel;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.text.TextBlock;
import com.google.android.gms.vision.text.TextRecognizer;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import app.ads.AdManager;

import listener.VisitingCardClickListener;

import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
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
 * Acts as the pager adapter's click listener: a tapped slot index is stored in mPosition and opens
 * the camera or gallery choice, and the next cropped image fills that slot.
 */
public class VisitingCardAddOrUpdateDetailActivity extends BaseActivity implements VisitingCardClickListener {

    private static final String TAG = VisitingCardAddOrUpdateDetailActivity.class.getSimpleName();

    /**
     * The pager shows the two slot images from arrayListPhotos, and llPagerDot holds one dot view
     * per entry.
     */
    private ViewPager viewPager;
    private LinearLayout llPagerDot;
    private VisitingCardPagerAdapter visitingCardPagerAdapter;

    /**
     * setContent adds one placeholder per slot for the two slots. Later code replaces entries by
     * index with set, so both entries must already exist before any image is placed.
     */
    private final ArrayList<Bitmap> arrayListPhotos = new ArrayList<>();
    /**
     * Phone numbers found in the current scan, kept in the order found; the first two feed the
     * mobile fields. Each new scan and setClearData empty it.
     */
    private final ArrayList<String> arrayListMobile = new ArrayList<>();
    private NestedScrollView nsvContainView;
    private AppCompatEditText edtCompanyName, edtPersonName, edtMobile1, edtMobile2, edtEmail, edtWebLink, edtAddress1, edtAddress2;
    private RelativeLayout btnClear, btnSubmit;
    /**
     * rlDataUpload and rlLoadingView form the upload overlay that submit shows and every API
     * callback hides again, together with restoring both buttons.
     */
    private RelativeLayout rlDataUpload, rlLoadingView, rlBottomView;
    private ProgressBar pbDataLoad;
    /**
     * Mode taken from the FROM extra. Submit sends an update only when it equals UPDATE ignoring
     * case; null or any other value sends an add.
     */
    private String stringFrom;

    /**
     * Id of the card being edited, read from the ID extra in loadData; it stays 0 in add mode,
     * where it is never sent.
     */
    private int visitingCardID;
    /**
     * Images for slot 0 and slot 1; null means the slot has no user or downloaded image, so submit
     * writes no temp file for it. Downloads only fill a slot that is still null.
     */
    private Bitmap bitmap1, bitmap2;
    /**
     * Temp files written from bitmap1 and bitmap2 in submit and attached as multipart image parts;
     * when null, a null part is passed to the API call.
     */
    private File fileIcon1, fileIcon2;

    private APIInterface apiInterface;

    private AppCompatTextView tvTitle;

    /**
     * Index of the last tapped slot, 0 or 1. It is saved in the instance state because the camera
     * and crop screens can return after this activity was recreated.
     */
    private int mPosition;

    /**
     * Absolute path that the camera app writes to. It survives recreation through the saved state,
     * so cropImage can still find the photo after returning.
     */
    private String captureImagePath;

    /**
     * Storage-only set, asked for before the gallery picker on devices below Android 13.
     */
    public static String[] storage_permissions2 = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Full set asked for before camera capture on devices below Android 13.
     */
    public static String[] storage_permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA};

    /**
     * From Android 13 on, camera capture asks for the camera permission only, without the legacy
     * storage permissions.
     */
    public static String[] storage_permissions_33 = new String[]{
            Manifest.permission.CAMERA};

    /**
     * Chooses the camera permission set by API level: TIRAMISU (API 33) and above gets the
     * camera-only array, anything lower gets storage plus camera.
     */
    public static String[] permissions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? storage_permissions_33 : storage_permissions;
    }

    /**
     * A single background thread for the image downloads. onDestroy shuts it down, which stops new
     * work from being accepted but lets a running download complete.
     */
    private final ExecutorService executorUrlToBitmap = Executors.newSingleThreadExecutor();

    /**
     * Keeps the blocking network reads off the main thread; loadImagesFromUrls posts every view
     * change back with runOnUiThread.
     */
    private void URLToBitmap() {
        executorUrlToBitmap.submit(() -> {
            loadImagesFromUrls();
        });
    }

    /**
     * Sends the form as a multipart add request. Every text field is sent as plain text even when
     * empty, and status and industry id are sent as fixed strings. When offline, DialogExit gets
     * this method as its retry action, so a retry reads the form again at that moment.
     */
    private void callApiToAddVisitingCard() {
        if (AppUtil.isOnline(this)) {
            MultipartBody.Part partIcon1, partIcon2;
            // Objects.requireNonNull throws at once if an EditText has no Editable, before any
            // request is built.
            RequestBody rbCompanyName = RequestBody.create(Objects.requireNonNull(edtCompanyName.getText()).toString(), MediaType.parse("text/plain"));
            RequestBody rbPersonName = RequestBody.create(Objects.requireNonNull(edtPersonName.getText()).toString(), MediaType.parse("text/plain"));
            RequestBody rbMobile1 = RequestBody.create(Objects.requireNonNull(edtMobile1.getText()).toString(), MediaType.parse("text/plain"));
            RequestBody rbMobile2 = RequestBody.create(Objects.requireNonNull(edtMobile2.getText()).toString(), MediaType.parse("text/plain"));
            RequestBody rbEmail = RequestBody.create(Objects.requireNonNull(edtEmail.getText()).toString(), MediaType.parse("text/plain"));
            RequestBody rbWebLink = RequestBody.create(Objects.requireNonNull(edtWebLink.getText()).toString(), MediaType.parse("text/plain"));
            RequestBody rbAddress1 = RequestBody.create(Objects.requireNonNull(edtAddress1.getText()).toString(), MediaType.parse("text/plain"));
            RequestBody rbAddress2 = RequestBody.create(Objects.requireNonNull(edtAddress2.getText()).toString(), MediaType.parse("text/plain"));
            RequestBody rbStatus = RequestBody.create("1", MediaType.parse("text/plain"));
            RequestBody rbIndustryID = RequestBody.create("55", MediaType.parse("text/plain"));

            // Images are optional. A slot without a temp file gives a null part, and the same call
            // is still made with the remaining fields.
            if (fileIcon1 != null) {
                RequestBody requestFile1 = RequestBody.create(fileIcon1, MediaType.parse("image/*"));
                partIcon1 = MultipartBody.Part.createFormData(AllConstants.IMAGE_1, fileIcon1.getName(), requestFile1);
            } else {
                partIcon1 = null;
            }
            if (fileIcon2 != null) {
                RequestBody requestFile2 = RequestBody.create(fileIcon2, MediaType.parse("image/*"));
                partIcon2 = MultipartBody.Part.createFormData(AllConstants.IMAGE_2, fileIcon2.getName(), requestFile2);
            } else {
                partIcon2 = null;
            }
            // Enqueued asynchronously. With Retrofit on Android the callbacks arrive on the main
            // thread, which is why they update views and show toasts directly.
            apiInterface.addVisitingCard(getResources().getString(R.string.customer_id) + DorroRixApplication.emptyText, partIcon1, partIcon2,
                    rbCompanyName, rbPersonName, rbMobile1, rbMobile2, rbEmail, rbWebLink, rbAddress1, rbAddress2, rbStatus, rbIndustryID).enqueue(new Callback<ResponseModel>() {
                @Override
                public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
                    try {
                        // A success flag means the body carries the encrypted list of all cards.
                        // That list is stored, and visitingCardList is reloaded from the store so
                        // memory matches what was saved.
                        if (response.isSuccessful() && response.body() != null && Objects.requireNonNull(response.body()).getFlag()) {
                            String strResponse = AESCipher.decrypt(AllConstants.AES_KEY, Objects.requireNonNull(response.body()).getData());
                            Gson gson = new Gson();
                            Type listType = new TypeToken<List<VisitingCardListModel>>() {
                            }.getType();
                            // The global list is reset before parsing. If decrypting or parsing
                            // throws, the catch block reloads the stored list instead of keeping
                            // the old copy in memory.
                            DorroRixApplication.visitingCardList = new ArrayList<>();
                            List<VisitingCardListModel> visitingCardList = gson.fromJson(strResponse, listType);
                            // requireNonNull throws when the JSON decodes to null. Control then
                            // goes to the catch block, which reloads the stored list and shows the
                            // server error toast.
                            SaveData.saveVisitingCardData(Objects.requireNonNull(visitingCardList), VisitingCardAddOrUpdateDetailActivity.this);
                            DorroRixApplication.visitingCardList = SaveData.getVisitingCardData(VisitingCardAddOrUpdateDetailActivity.this);
                            // finish is called at once on success. The button and overlay reset
                            // below still runs, on the activity that is closing.
                            finish();
                        } else if (response.isSuccessful() && response.body() != null) {
                            Toast.makeText(VisitingCardAddOrUpdateDetailActivity.this, Objects.requireNonNull(response.body()).getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "Exception onResponse: " + e.getLocalizedMessage());
                        DorroRixApplication.visitingCardList = SaveData.getVisitingCardData(VisitingCardAddOrUpdateDetailActivity.this);
                        Toast.makeText(VisitingCardAddOrUpdateDetailActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }
                    // This reset runs after every branch of onResponse, including the catch, so
                    // the buttons always come back after submit hid them.
                    btnClear.setVisibility(View.VISIBLE);
                    btnSubmit.setVisibility(View.VISIBLE);
                    rlDataUpload.setVisibility(View.INVISIBLE);
                    rlLoadingView.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<ResponseModel> call, Throwable t) {
                    btnClear.setVisibility(View.VISIBLE);
                    btnSubmit.setVisibility(View.VISIBLE);
                    rlDataUpload.setVisibility(View.INVISIBLE);
                    rlLoadingView.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // The retry action is a method reference to this method, so the online check runs
            // again before the request is rebuilt.
            new DialogExit(this, this::callApiToAddVisitingCard).show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Mirrors the add request but also sends visitingCardID. On success it shows an interstitial
     * before closing. Unlike the add path, every non-flag outcome shows a toast: the server
     * message when a body exists, otherwise the generic server error.
     */
    private void callApiToUpdateVisitingCard() {
        if (AppUtil.isOnline(this)) {
            MultipartBody.Part partIcon1, partIcon2;
            RequestBody rbCompanyName = RequestBody.create(Objects.requireNonNull(edtCompanyName.getText()).toString(), MediaType.parse("text/plain"));
            RequestBody rbPersonName = RequestBody.create(Objects.requireNonNull(edtPersonName.getText()).toString(), MediaType.parse("text/plain"));
            RequestBody rbMobile1 = RequestBody.create(Objects.requireNonNull(edtMobile1.getText()).toString(), MediaType.parse("text/plain"));
            RequestBody rbMobile2 = RequestBody.create(Objects.requireNonNull(edtMobile2.getText()).toString(), MediaType.parse("text/plain"));
            RequestBody rbEmail = RequestBody.create(Objects.requireNonNull(edtEmail.getText()).toString(), MediaType.parse("text/plain"));
            RequestBody rbWebLink = RequestBody.create(Objects.requireNonNull(edtWebLink.getText()).toString(), MediaType.parse("text/plain"));
            RequestBody rbAddress1 = RequestBody.create(Objects.requireNonNull(edtAddress1.getText()).toString(), MediaType.parse("text/plain"));
            RequestBody rbAddress2 = RequestBody.create(Objects.requireNonNull(edtAddress2.getText()).toString(), MediaType.parse("text/plain"));
            RequestBody rbStatus = RequestBody.create("1", MediaType.parse("text/plain"));
            RequestBody rbIndustryID = RequestBody.create("55", MediaType.parse("text/plain"));

            if (fileIcon1 != null) {
                RequestBody requestFile1 = RequestBody.create(fileIcon1, MediaType.parse("image/*"));
                partIcon1 = MultipartBody.Part.createFormData(AllConstants.IMAGE_1, fileIcon1.getName(), requestFile1);
            } else {
                partIcon1 = null;
            }
            if (fileIcon2 != null) {
                RequestBody requestFile2 = RequestBody.create(fileIcon2, MediaType.parse("image/*"));
                partIcon2 = MultipartBody.Part.createFormData(AllConstants.IMAGE_2, fileIcon2.getName(), requestFile2);
            } else {
                partIcon2 = null;
            }
            apiInterface.updateVisitingCard(getResources().getString(R.string.customer_id) + DorroRixApplication.emptyText, visitingCardID, partIcon1, partIcon2,
                    rbCompanyName, rbPersonName, rbMobile1, rbMobile2, rbEmail, rbWebLink, rbAddress1, rbAddress2, rbStatus, rbIndustryID).enqueue(new Callback<ResponseModel>() {
                @Override
                public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
                    try {
                        if (response.isSuccessful() && response.body() != null && Objects.requireNonNull(response.body()).getFlag()) {
                            String strResponse = AESCipher.decrypt(AllConstants.AES_KEY, Objects.requireNonNull(response.body()).getData());
                            Gson gson = new Gson();
                            Type listType = new TypeToken<List<VisitingCardListModel>>() {
                            }.getType();
                            // As in the add path, the global list is cleared first, so the catch
                            // block is what restores it from storage when decrypting or parsing
                            // fails.
                            DorroRixApplication.visitingCardList = new ArrayList<>();
                            List<VisitingCardListModel> visitingCardList = gson.fromJson(strResponse, listType);
                            SaveData.saveVisitingCardData(Objects.requireNonNull(visitingCardList), VisitingCardAddOrUpdateDetailActivity.this);
                            DorroRixApplication.visitingCardList = SaveData.getVisitingCardData(VisitingCardAddOrUpdateDetailActivity.this);
                            // Closing is deferred to the callback handed to
                            // AdManager.showInterstitialAd, so the screen stays open until that
                            // callback runs.
                            AdManager.showInterstitialAd(VisitingCardAddOrUpdateDetailActivity.this, this::finishAfterSave);
                        } else {
                            Toast.makeText(VisitingCardAddOrUpdateDetailActivity.this, response.body() != null ? Objects.requireNonNull(response.body()).getMessage() : getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "Exception onResponse2: " + e.getLocalizedMessage());
                        DorroRixApplication.visitingCardList = SaveData.getVisitingCardData(VisitingCardAddOrUpdateDetailActivity.this);
                        Toast.makeText(VisitingCardAddOrUpdateDetailActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }
                    // Shared reset for all onResponse branches. On the success path it runs while
                    // the interstitial may still be showing.
                    btnClear.setVisibility(View.VISIBLE);
                    btnSubmit.setVisibility(View.VISIBLE);
                    rlDataUpload.setVisibility(View.INVISIBLE);
                    rlLoadingView.setVisibility(View.GONE);
                }

                // Declared inside the anonymous callback, so finish here resolves to the enclosing
                // activity's finish.
                private void finishAfterSave() {
                    finish();
                }

                @Override
                public void onFailure(Call<ResponseModel> call, Throwable t) {
                    btnClear.setVisibility(View.VISIBLE);
                    btnSubmit.setVisibility(View.VISIBLE);
                    rlDataUpload.setVisibility(View.INVISIBLE);
                    rlLoadingView.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // When offline, DialogExit gets this method as its retry action, so the form and
            // images are read again on retry.
            new DialogExit(this, this::callApiToUpdateVisitingCard).show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Restores the capture path and slot before anything else. A pending camera or crop result is
     * delivered after onCreate, so those results then target the right file and slot.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            captureImagePath = savedInstanceState.getString("captureImagePath");
            mPosition = savedInstanceState.getInt("mPosition");
        }
        setContentView(R.layout.activity_visiting_card_add_or_update_detail);

        // registerForActivityResult must be called before the activity reaches STARTED.
        // Registering here in onCreate meets that rule, as do the launchers created in field
        // initializers.
        pickPhotos = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), this::onPickedImageUri);

        // The back arrow goes through the dispatcher, so it runs the same cleanup callback as the
        // system back gesture.
        findViewById(R.id.iv_back).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());

        tvTitle = findViewById(R.id.tv_title);
        viewPager = findViewById(R.id.view_pager);
        llPagerDot = findViewById(R.id.ll_pager_dot);
        pbDataLoad = findViewById(R.id.pb_data_load);
        nsvContainView = findViewById(R.id.nsvContainView);
        rlBottomView = findViewById(R.id.rl_bottom_view);
        edtCompanyName = findViewById(R.id.edt_company_name);
        edtPersonName = findViewById(R.id.edt_person_name);
        edtMobile1 = findViewById(R.id.edt_mobile_1);
        edtMobile2 = findViewById(R.id.edt_mobile_2);
        edtEmail = findViewById(R.id.edt_email);
        edtWebLink = findViewById(R.id.edt_web_link);
        edtAddress1 = findViewById(R.id.edt_address_1);
        edtAddress2 = findViewById(R.id.edt_address_2);
        btnClear = findViewById(R.id.btn_clear);
        btnSubmit = findViewById(R.id.btn_submit);
        rlDataUpload = findViewById(R.id.rl_data_upload);
        rlLoadingView = findViewById(R.id.rl_loading_view);

        // setContent uses every view bound above, so it must come after the findViewById calls.
        setContent();
        // Replaces the default back handling. It deletes the capture and card image folders under
        // internal storage and then finishes, so no temp images are left behind from this screen.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                File captureDir = new File(getFilesDir().getAbsolutePath() + File.separator + "BRAND_FX_VISITING_CAPTURE_IMAGE");
                if (captureDir.exists()) {
                    deleteFiles(captureDir);
                }
                File cardImagesDir = new File(getFilesDir().getAbsolutePath() + File.separator + "VISITING_CARD_IMAGES");
                if (cardImagesDir.exists()) {
                    deleteFiles(cardImagesDir);
                }
                finish();
            }
        });
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("captureImagePath", captureImagePath);
        outState.putInt("mPosition", mPosition);
    }

    @Override
    public void onDestroy() {
        if (executorUrlToBitmap != null) {
            executorUrlToBitmap.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Deletes depth-first, because File.delete fails on a non-empty directory. It stops at the
     * first child that cannot be deleted and returns false, leaving the rest. A plain file skips
     * the loop and is deleted directly. Callers ignore the result.
     */
    private boolean deleteFiles(File dir) {
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    boolean success = deleteFiles(new File(dir, child));
                    if (!success) {
                        return false;
                    }
                }
            }
        }
        return dir.delete();
    }

    /**
     * System photo picker launcher. It is assigned in onCreate, so it is null until then, unlike
     * the launchers initialized below.
     */
    private ActivityResultLauncher<PickVisualMediaRequest> pickPhotos;
    /**
     * Camera capture result; onCameraResult passes the written file to the crop screen.
     */
    private final ActivityResultLauncher<Intent> cameraResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> onCameraResult(result));

    /**
     * Crop result for camera captures, handled by onCropResult.
     */
    private final ActivityResultLauncher<Intent> cropImageResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), result -> onCropResult(result));

    /**
     * Result of the legacy ACTION_PICK chooser, used when no system photo picker exists. Its Uri
     * is sent on to the crop screen.
     */
    private final ActivityResultLauncher<Intent> galleryResultLauncher1 = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> pickImageFromGallery(result)
    );

    /**
     * Crop result for both gallery paths, the photo picker and ACTION_PICK, handled by
     * onGalleryCropResult.
     */
    private final ActivityResultLauncher<Intent> galleryResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> onGalleryCropResult(result)
    );

    /**
     * Offer shown to non-premium users after validation passes. Watching the rewarded video leads
     * to submit; going premium opens the premium screen without submitting.
     */
    private void dialogProPremium() {
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.MyBottomSheetDialogTheme);
        dialog.setContentView(R.layout.dialog_pro_premium);
        Objects.requireNonNull(dialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        AppCompatTextView tvMsg = dialog.findViewById(R.id.tvMsg);
        Objects.requireNonNull(tvMsg);
        tvMsg.setText("Watch a Video to save this Card");

        AppCompatTextView tvPrize = dialog.findViewById(R.id.tvPrize);
        Objects.requireNonNull(tvPrize);
        tvPrize.setText(getResources().getString(R.string.rs150_year));

        LinearLayout llWatchVideo = dialog.findViewById(R.id.ll_watch_video);
        Objects.requireNonNull(llWatchVideo);
        llWatchVideo.setOnClickListener(view -> onWatchVideoClick(dialog, view));

        LinearLayout llGoPremium = dialog.findViewById(R.id.ll_go_premium);
        Objects.requireNonNull(llGoPremium);
        llGoPremium.setOnClickListener(view -> onGoPremiumClick(dialog, view));

        // Showing a dialog on an activity that is finishing or destroyed can fail to attach its
        // window, so it is skipped in those states.
        if (!(isFinishing() || isDestroyed())) {
            dialog.show();
        }
    }

    /**
     * Lets the user choose a camera or gallery source for the slot stored in mPosition.
     */
    private void dialogSelectSource() {
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.MyBottomSheetDialogTheme);
        dialog.setContentView(R.layout.dialog_camera_gallery);
        Objects.requireNonNull(dialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        LinearLayout llCamera = dialog.findViewById(R.id.ll_camera);
        Objects.requireNonNull(llCamera);
        llCamera.setOnClickListener(view -> onCameraOptionClick(dialog, view));


        LinearLayout llGallery = dialog.findViewById(R.id.ll_gallery);
        Objects.requireNonNull(llGallery);
        // View.findViewById also matches the view on which it is called, so this returns llGallery
        // itself.
        llGallery.findViewById(R.id.ll_gallery).setOnClickListener(view -> onGalleryOptionClick(dialog, view));

        if (!(isFinishing() || isDestroyed())) {
            dialog.show();
        }
    }

    /**
     * The dialog closes first. submit runs only through the reward callback given to
     * AdManager.showRewardedAd.
     */
    private void onWatchVideoClick(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
        AdManager.showRewardedAd(VisitingCardAddOrUpdateDetailActivity.this, this::onPremiumAdWatched);
    }

    private void onPremiumAdWatched() {
        submit();
    }

    private void onGoPremiumClick(BottomSheetDialog dialog, View view) {
        if (!isDestroyed() || !isFinishing()) {
            dialog.dismiss();
        }
        startActivity(new Intent(VisitingCardAddOrUpdateDetailActivity.this, DorroRixPremiumActivity.class));
    }

    /**
     * Asks for the permission set from permissions(). On grant it creates the target file,
     * remembers its path and passes a FileProvider Uri as EXTRA_OUTPUT, so the camera writes the
     * full image there instead of returning a thumbnail. The dialog stays open until the grant.
     */
    private void onCameraOptionClick(BottomSheetDialog dialog, View view) {
        Dexter.withContext(this).withPermissions(permissions()).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                if (multiplePermissionsReport.areAllPermissionsGranted()) {
                    dialog.dismiss();
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File photoFile = getOutputMediaFile();
                    if (photoFile != null) {
                        captureImagePath = photoFile.getAbsolutePath();
                    }
                    // The Uri authority is the package name followed by .provider, which must
                    // match the FileProvider declared for the app.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, getOutputMediaFileUri(getApplicationContext(), photoFile));
                    cameraResultLauncher.launch(intent);
                } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                    AppUtil.appPermissionPageOpen(VisitingCardAddOrUpdateDetailActivity.this);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        Toast.makeText(getApplicationContext(), "Please Allow Camera Permission", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(getApplicationContext(), "Please Allow Read Storage, Write Storage & Camera Permission", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                // Continues the request without showing a rationale screen, so the system prompt
                // appears straight away.
                permissionToken.continuePermissionRequest();
            }
        }).check();
    }

    /**
     * Writes the static crop settings on the application class before any picker starts, because
     * the intent to the crop screen carries only the image path.
     */
    private void onGalleryOptionClick(BottomSheetDialog dialog, View view) {
        DorroRixApplication.postKind = "visitingCard";
        DorroRixApplication.cropToPostRatio = true;
        DorroRixApplication.cropToPhotoSize = false;
        DorroRixApplication.mediaPickPurpose = "AddImage";
        // There are three routes. On Android 13+ with a photo picker, it launches with no
        // permission. Below 13 with a photo picker, storage permission is asked first. Without a
        // photo picker, storage permission is asked first and then ACTION_PICK is used.
        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pickPhotos.launch(new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                        .build());
            } else {
                Dexter.withContext(this).withPermissions(storage_permissions2).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                        if (multiplePermissionsReport.areAllPermissionsGranted()) {
                            pickPhotos.launch(new PickVisualMediaRequest.Builder()
                                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                                    .build());
                        } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                            AppUtil.appPermissionPageOpen(VisitingCardAddOrUpdateDetailActivity.this);
                            Toast.makeText(getApplicationContext(), "Please Allow Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                        permissionToken.continuePermissionRequest();
                    }
                }).check();
            }
        } else {
            Dexter.withContext(this).withPermissions(storage_permissions2).withListener(new MultiplePermissionsListener() {
                @Override
                public void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
                    if (multiplePermissionsReport.areAllPermissionsGranted()) {
                        Intent crop = new Intent(Intent.ACTION_PICK);
                        crop.setType("image/*");
                        galleryResultLauncher1.launch(crop);
                    } else if (multiplePermissionsReport.isAnyPermissionPermanentlyDenied()) {
                        AppUtil.appPermissionPageOpen(VisitingCardAddOrUpdateDetailActivity.this);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            Toast.makeText(getApplicationContext(), "Please Allow Camera Permission", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(getApplicationContext(), "Please Allow Read Storage, Write Storage & Camera Permission", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken) {
                    permissionToken.continuePermissionRequest();
                }
            }).check();
        }
        // Runs in every branch right after the pick or permission request starts, so the source
        // dialog never stays open on this path.
        dialog.dismiss();
    }

    /**
     * A cancelled ACTION_PICK has null data and does nothing. The Uri is turned into a file path
     * because the crop screen takes a path in the imageUri extra. A Uri that cannot be resolved is
     * dropped without a message.
     */
    private void pickImageFromGallery(ActivityResult result) {
        Uri uri = null;
        if (result.getData() != null) {
            uri = result.getData().getData();
        }
        if (uri != null) {
            String imagePath = AppUtil.getPathFromUri(this, uri);
            if (imagePath != null) {
                Intent intent = new Intent(getApplicationContext(), CropImageActivity.class);
                intent.putExtra("imageUri", imagePath);
                galleryResultLauncher.launch(intent);
            }
        }
    }

    /**
     * Photo picker callback; uri is null when the user leaves without choosing, and nothing
     * happens then.
     */
    private void onPickedImageUri(Uri uri) {
        if (uri != null) {
            String imagePath = AppUtil.getPathFromUri(this, uri);
            if (imagePath != null) {
                Intent intent = new Intent(getApplicationContext(), CropImageActivity.class);
                intent.putExtra("imageUri", imagePath);
                galleryResultLauncher.launch(intent);
            }
        }
    }

    /**
     * Scratch state from the last scan: blocks holds the raw recognized blocks, textList the same
     * text split into lines, and text the lines as an array. Each scan rebuilds all three.
     */
    String[] text;
    List<String> blocks = new ArrayList<>();
    List<String> textList = new ArrayList<>();

    /**
     * Gallery-path result. All fields are cleared before the recognizer check, so a
     * non-operational recognizer leaves the form empty and the slot image unchanged. The cropped
     * image is read from DorroRixApplication.logoBitmap.
     */
    private void onGalleryCropResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            arrayListMobile.clear();
            edtCompanyName.setText("");
            edtPersonName.setText("");
            edtMobile1.setText("");
            edtMobile2.setText("");
            edtEmail.setText("");
            edtWebLink.setText("");
            edtAddress1.setText("");
            edtAddress2.setText("");
            // A new recognizer is built for each result. isOperational reports false when the
            // on-device text detection library is not available yet.
            TextRecognizer mTextRecognizer = new TextRecognizer.Builder(getApplicationContext()).build();
            if (!mTextRecognizer.isOperational()) {
                Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
            } else {
                if (mPosition == 0) {
                    bitmap1 = DorroRixApplication.logoBitmap;
                }
                if (mPosition == 1) {
                    bitmap2 = DorroRixApplication.logoBitmap;
                }
                // Only the tapped slot changes; the other slot keeps its image.
                arrayListPhotos.set(mPosition, DorroRixApplication.logoBitmap);
                visitingCardPagerAdapter.updateImage(arrayListPhotos);
                // Detection runs synchronously on the main thread over the whole cropped bitmap.
                // The SparseArray is keyed by block, so both loops read it by position with
                // valueAt.
                SparseArray<TextBlock> items = mTextRecognizer.detect(new Frame.Builder().setBitmap(DorroRixApplication.logoBitmap).build());
                blocks = new ArrayList<>();
                for (int index = 0; index < items.size(); index++) {
                    TextBlock item = items.valueAt(index);
                    String mainText = item.getValue();
                    blocks.add(mainText);
                }
                // Joins every block followed by a newline, so the later split gives one entry per
                // line across all blocks. For example, blocks "ALPHA" and "BETA LTD\n12 MAIN ROAD"
                // give three lines: ALPHA, BETA LTD, 12 MAIN ROAD.
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < items.size(); i++) {
                    TextBlock item = items.valueAt(i);
                    stringBuilder.append(item.getValue());
                    stringBuilder.append("\n");
                }
                textList = new ArrayList<>();
                StringBuilder addressStringBuilder = new StringBuilder();
                // Builds the address from keyword lines. Multi-line blocks are tested line by line
                // as written, while single-line blocks are lower-cased first and added in lower
                // case. Each match gets a trailing space, so address 1 ends up as one line of
                // text.
                for (String text : blocks) {
                    if (text.contains("\n")) {
                        for (String s : text.split("\n")) {
                            textList.add(s);
                            if (extractAddress(s)) {
                                addressStringBuilder.append(s).append(" ");
                            }
                        }
                    } else {
                        textList.add(text);
                        String aString = text.toLowerCase();
                        if (extractAddress(aString)) {
                            addressStringBuilder.append(aString).append(" ");
                        }
                    }
                }
                text = new String[1];
                text = textList.toArray(new String[0]);
                // Set even when nothing matched, which leaves address 1 empty after the clear
                // above.
                edtAddress1.setText(String.valueOf(addressStringBuilder));
                // The joined text is empty only when no block was found, and in that case a
                // message asks for a valid card.
                if (!stringBuilder.toString().equalsIgnoreCase("")) {
                    String[] textNameSplit = stringBuilder.toString().split("\n");
                    if (textNameSplit.length >= 1) {
                        // Every line is tested against every field rule. Later matches overwrite
                        // earlier ones, so the last line that contains @ or looks like a link is
                        // the one kept.
                        for (String value : textNameSplit) {
                            try {
                                // The line at index 1 becomes the company name when it holds only
                                // letters, spaces and . , / characters. With a single line the
                                // index is out of range, and the catch logs it. The check repeats
                                // on each pass with the same outcome.
                                if (textNameSplit[1] != null && !textNameSplit[1].equalsIgnoreCase("") && textNameSplit[1].matches("[A-Za-z.,/ ]+")) {
                                    edtCompanyName.setText(textNameSplit[1]);
                                }
                            } catch (Exception e) {
                                Log.e(TAG, "Exception4: " + e.getLocalizedMessage());
                            }
                            try {
                                // The line at index 0 becomes the person name only if it is letter
                                // runs joined by single spaces, apostrophes or hyphens. For
                                // example, "AB-CD EF" matches, but "DR. EF" fails because of the
                                // dot.
                                if (textNameSplit[0] != null && !textNameSplit[0].equalsIgnoreCase("") && textNameSplit[0].matches("[a-zA-Z]+([ '-][a-zA-Z]+)*")) {
                                    edtPersonName.setText(textNameSplit[0]);
                                }
                            } catch (Exception e) {
                                Log.e(TAG, "Exception3: " + e.getLocalizedMessage());
                            }
                            // Numbers are collected in order. The first one fills mobile 1; from
                            // the second on, both fields are set from entries 0 and 1, so a third
                            // number stays in the list but is not shown.
                            if (mobileMatcher(value)) {
                                arrayListMobile.add(value);
                                if (arrayListMobile.size() > 1) {
                                    if (arrayListMobile.get(0) != null) {
                                        edtMobile1.setText(arrayListMobile.get(0));
                                    }
                                    if (arrayListMobile.get(1) != null) {
                                        edtMobile2.setText(arrayListMobile.get(1));
                                    }
                                } else {
                                    edtMobile1.setText(value);
                                }
                            }
                            if (value.contains("@")) {
                                edtEmail.setText(value);
                            }
                            // A link starts with www, WWW or http, or ends with .com, .in or .org.
                            // endsWith is case-sensitive, so "abc.in" matches but "Abc.COM" does
                            // not.
                            if (value.startsWith("www") || value.startsWith("WWW") || value.startsWith("http") || value.startsWith("https") || value.endsWith(".com") || value.endsWith(".in") || value.endsWith(".org")) {
                                edtWebLink.setText(value);
                            }
                        }
                    } else {
                        Toast.makeText(this, "Please Choose Valid Visiting Card !", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "Please Choose Valid Visiting Card !", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Tests a line for address keywords, mostly case-insensitively through toLowerCase. For
     * example, "MG Road" becomes "mg road", which contains "road", so it returns true. "St."
     * matches only with that exact case.
     */
    public boolean extractAddress(String value) {
        return value.toLowerCase().contains("city") || value.contains("City") ||
                value.toLowerCase().contains("floor") || value.contains("Floor") ||
                value.toLowerCase().contains("road") || value.contains("Road") ||
                value.toLowerCase().contains("mall") ||
                value.toLowerCase().contains("opposite") ||
                value.toLowerCase().contains("colony") || value.contains("Colony") ||
                value.toLowerCase().contains("garden") || value.toLowerCase().contains("plaza") ||
                value.toLowerCase().contains("town") ||
                value.toLowerCase().contains("nearby") ||
                value.toLowerCase().contains("avenue") ||
                value.toLowerCase().contains("street") || value.contains("Street") ||
                value.contains("St.") ||
                value.toLowerCase().contains("state") ||
                value.toLowerCase().contains("opp");
    }

    /**
     * Only RESULT_OK goes on. It writes the same static crop settings as the gallery path and then
     * crops the captured file.
     */
    private void onCameraResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            DorroRixApplication.postKind = "visitingCard";
            DorroRixApplication.cropToPostRatio = true;
            DorroRixApplication.cropToPhotoSize = false;
            DorroRixApplication.mediaPickPurpose = "AddImage";
            cropImage();
        }
    }

    /**
     * Relies on captureImagePath, set in onCameraOptionClick or restored from the saved state; the
     * crop screen takes it as a file path in imageUri.
     */
    private void cropImage() {
        Intent intent = new Intent(getApplicationContext(), CropImageActivity.class);
        intent.putExtra("imageUri", captureImagePath);
        cropImageResultLauncher.launch(intent);
    }

    /**
     * Camera-path counterpart of onGalleryCropResult, with the same field clearing, slot update,
     * recognition and field parsing. One difference: index 0 becomes the person name under the
     * looser company pattern, letters plus spaces and . , /, so "DR. EF" is accepted here.
     */
    private void onCropResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            arrayListMobile.clear();
            edtCompanyName.setText("");
            edtPersonName.setText("");
            edtMobile1.setText("");
            edtMobile2.setText("");
            edtEmail.setText("");
            edtWebLink.setText("");
            edtAddress1.setText("");
            edtAddress2.setText("");
            TextRecognizer mTextRecognizer = new TextRecognizer.Builder(getApplicationContext()).build();
            if (!mTextRecognizer.isOperational()) {
                Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
            } else {
                if (mPosition == 0) {
                    bitmap1 = DorroRixApplication.logoBitmap;
                }
                if (mPosition == 1) {
                    bitmap2 = DorroRixApplication.logoBitmap;
                }
                arrayListPhotos.set(mPosition, DorroRixApplication.logoBitmap);
                visitingCardPagerAdapter.updateImage(arrayListPhotos);
                // The bitmap comes from the application's static logoBitmap, which the crop screen
                // is expected to have set before returning RESULT_OK.
                SparseArray<TextBlock> items = mTextRecognizer.detect(new Frame.Builder().setBitmap(DorroRixApplication.logoBitmap).build());

                blocks = new ArrayList<>();
                for (int index = 0; index < items.size(); index++) {
                    TextBlock item = items.valueAt(index);
                    String mainText = item.getValue();
                    blocks.add(mainText);
                }
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < items.size(); i++) {
                    TextBlock item = items.valueAt(i);
                    stringBuilder.append(item.getValue());
                    stringBuilder.append("\n");
                }
                textList = new ArrayList<>();
                StringBuilder addressStringBuilder = new StringBuilder();
                for (String text : blocks) {
                    if (text.contains("\n")) {
                        for (String s : text.split("\n")) {
                            textList.add(s);
                            if (extractAddress(s)) {
                                addressStringBuilder.append(s).append(" ");
                            }
                        }
                    } else {
                        textList.add(text);
                        String aString = text.toLowerCase();
                        if (extractAddress(aString)) {
                            addressStringBuilder.append(aString).append(" ");
                        }
                    }
                }
                text = new String[1];
                text = textList.toArray(new String[0]);
                edtAddress1.setText(String.valueOf(addressStringBuilder));
                if (!stringBuilder.toString().equalsIgnoreCase("")) {
                    String[] textNameSplit = stringBuilder.toString().split("\n");
                    if (textNameSplit.length >= 1) {
                        for (String value : textNameSplit) {
                            try {
                                if (textNameSplit[1] != null && !textNameSplit[1].equalsIgnoreCase("") && textNameSplit[1].matches("[A-Za-z.,/ ]+")) {
                                    edtCompanyName.setText(textNameSplit[1]);
                                }
                            } catch (Exception e) {
                                Log.e(TAG, "Exception: " + e.getLocalizedMessage());
                            }
                            try {
                                if (textNameSplit[0] != null && !textNameSplit[0].equalsIgnoreCase("") && textNameSplit[0].matches("[A-Za-z.,/ ]+")) {
                                    edtPersonName.setText(textNameSplit[0]);
                                }
                            } catch (Exception e) {
                                Log.e(TAG, "Exception2: " + e.getLocalizedMessage());
                            }
                            // Same mobile rule as the gallery path: the first number fills mobile
                            // 1, and the first two found fill both fields once a second one
                            // appears.
                            if (mobileMatcher(value)) {
                                arrayListMobile.add(value);
                                if (arrayListMobile.size() > 1) {
                                    if (arrayListMobile.get(0) != null) {
                                        edtMobile1.setText(arrayListMobile.get(0));
                                    }
                                    if (arrayListMobile.get(1) != null) {
                                        edtMobile2.setText(arrayListMobile.get(1));
                                    }
                                } else {
                                    edtMobile1.setText(value);
                                }
                            }

                            if (value.contains("@")) {
                                edtEmail.setText(value);
                            }
                            if (value.startsWith("www") || value.startsWith("WWW") || value.startsWith("http") || value.startsWith("https") || value.endsWith(".com") || value.endsWith(".in") || value.endsWith(".org")) {
                                edtWebLink.setText(value);
                            }
                        }
                    } else {
                        Toast.makeText(this, "Please Choose Valid Visiting Card !", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "Please Choose Valid Visiting Card !", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * The whole line must match Android's Patterns.PHONE, which allows an optional +country part,
     * a bracketed group, and digits with spaces, dashes or dots. A labelled line such as "Tel: 98
     * 76" fails, and at least three characters are needed, so "12" fails.
     */
    private boolean mobileMatcher(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.PHONE.matcher(target).matches();
    }

    /**
     * Wraps the file in a content Uri that the camera app can write to. FileProvider throws
     * IllegalArgumentException if the file lies outside the paths configured for the provider.
     */
    public static Uri getOutputMediaFileUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    /**
     * Creates the capture folder if it is missing and returns a file that does not exist yet,
     * named from the current time to the second in yyyyMMdd_HHmmss form. Two captures within the
     * same second get the same name.
     */
    @SuppressLint("SimpleDateFormat")
    public File getOutputMediaFile() {
        File mediaStorageDir = new File(AppUtil.getVisitingCaptureTempData(this));
        if (!mediaStorageDir.exists()) {
            // noinspection ResultOfMethodCallIgnored
            mediaStorageDir.mkdirs();
        }
        String mImageName = "VisitingCardCapture" + new SimpleDateFormat("yyyyMMdd_HHmmss",
                Locale.getDefault()).format(new Date()) + ".png";
        return new File(mediaStorageDir.getAbsolutePath() + File.separator + mImageName);
    }

    /**
     * Update-mode prefill from the intent extras: a missing string extra becomes an empty field,
     * and the ID extra defaults to 0. The form and bottom bar are shown at once, without waiting
     * for the image download.
     */
    private void loadData() {
        if (getIntent() != null) {
            nsvContainView.setVisibility(View.VISIBLE);
            rlBottomView.setVisibility(View.VISIBLE);
            visitingCardID = Objects.requireNonNull(getIntent().getExtras()).getInt(AllConstants.ID);
            edtCompanyName.setText(getIntent().getExtras().getString(AllConstants.COMPANY_NAME) == null ? "" : getIntent().getExtras().getString(AllConstants.COMPANY_NAME));
            edtPersonName.setText(getIntent().getExtras().getString(AllConstants.PERSON_NAME) == null ? "" : getIntent().getExtras().getString(AllConstants.PERSON_NAME));
            edtMobile1.setText(getIntent().getExtras().getString(AllConstants.MOBILE_1) == null ? "" : getIntent().getExtras().getString(AllConstants.MOBILE_1));
            edtMobile2.setText(getIntent().getExtras().getString(AllConstants.MOBILE_2) == null ? "" : getIntent().getExtras().getString(AllConstants.MOBILE_2));
            edtEmail.setText(getIntent().getExtras().getString(AllConstants.EMAIL) == null ? "" : getIntent().getExtras().getString(AllConstants.EMAIL));
            edtWebLink.setText(getIntent().getExtras().getString(AllConstants.WEB) == null ? "" : getIntent().getExtras().getString(AllConstants.WEB));
            edtAddress1.setText(getIntent().getExtras().getString(AllConstants.ADDRESS_1) == null ? "" : getIntent().getExtras().getString(AllConstants.ADDRESS_1));
            edtAddress2.setText(getIntent().getExtras().getString(AllConstants.ADDRESS_2) == null ? "" : getIntent().getExtras().getString(AllConstants.ADDRESS_2));
        }
    }

    /**
     * Runs on the executor thread. It downloads each non-empty image URL with a blocking stream
     * and decodes it; decodeStream returns null for data it cannot decode. Any exception skips the
     * apply step, so neither image is used, even one that had already arrived.
     */
    private void loadImagesFromUrls() {
        Bitmap loaded1 = null, loaded2 = null;
        try {
            runOnUiThread(this::showLoadStart);
            if (Objects.requireNonNull(getIntent().getExtras()).getString(AllConstants.IMAGE_1) != null && !Objects.requireNonNull(getIntent().getExtras().getString(AllConstants.IMAGE_1)).equalsIgnoreCase("")) {
                try (InputStream inputStream1 = new URL(getIntent().getExtras().getString(AllConstants.IMAGE_1)).openConnection().getInputStream()) {
                    loaded1 = BitmapFactory.decodeStream(inputStream1);
                }
            }
            if (getIntent().getExtras().getString(AllConstants.IMAGE_2) != null && !Objects.requireNonNull(getIntent().getExtras().getString(AllConstants.IMAGE_2)).equalsIgnoreCase("")) {
                try (InputStream inputStream2 = new URL(getIntent().getExtras().getString(AllConstants.IMAGE_2)).openConnection().getInputStream()) {
                    loaded2 = BitmapFactory.decodeStream(inputStream2);
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception run: " + e.getLocalizedMessage());
            runOnUiThread(this::showLoadError);
            return;
        }
        // Copied into final locals so the lambda posted to the UI thread can capture them.
        final Bitmap downloaded1 = loaded1, downloaded2 = loaded2;
        runOnUiThread(() -> {
            // The null checks keep an image the user picked while the download was still running.
            if (bitmap1 == null) {
                bitmap1 = downloaded1;
            }
            if (bitmap2 == null) {
                bitmap2 = downloaded2;
            }
            showLoadedImages();
        });
    }

    private void showLoadStart() {
        pbDataLoad.setVisibility(View.VISIBLE);
    }

    private void showLoadError() {
        pbDataLoad.setVisibility(View.GONE);
        Toast.makeText(getApplicationContext(), "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
    }

    /**
     * Only non-null slot bitmaps replace the placeholders, and the adapter is refreshed after each
     * replacement.
     */
    private void showLoadedImages() {
        pbDataLoad.setVisibility(View.GONE);
        nsvContainView.setVisibility(View.VISIBLE);
        rlBottomView.setVisibility(View.VISIBLE);
        if (bitmap1 != null) {
            arrayListPhotos.set(0, bitmap1);
            visitingCardPagerAdapter.updateImage(arrayListPhotos);
        }
        if (bitmap2 != null) {
            arrayListPhotos.set(1, bitmap2);
            visitingCardPagerAdapter.updateImage(arrayListPhotos);
        }
    }

    /**
     * Builds the API client, clears leftover temp image folders, fills the two slots with theme
     * placeholders, wires the pager and dots, decides add or update mode, and binds both buttons.
     */
    private void setContent() {
        apiInterface = APIClient.getClient().create(APIInterface.class);
        File captureDir = new File(getFilesDir().getAbsolutePath() + File.separator + "BRAND_FX_VISITING_CAPTURE_IMAGE");
        if (captureDir.exists()) {
            deleteFiles(captureDir);
        }
        File cardImagesDir = new File(getFilesDir().getAbsolutePath() + File.separator + "VISITING_CARD_IMAGES");
        if (cardImagesDir.exists()) {
            deleteFiles(cardImagesDir);
        }

        // Placeholder per theme. When the app follows the system, the system night flag decides:
        // night-off gets placeholder_visiting_card_dark and night-on gets
        // placeholder_visiting_card. Forced light gets placeholder_visiting_card, and any other
        // setting gets the dark one. An undefined system night mode adds nothing.
        for (int i = 0; i < 2; i++) {
            if (SaveData.getAppTheme(getApplicationContext()) == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
                switch (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                    case Configuration.UI_MODE_NIGHT_NO:
                        Bitmap mBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.placeholder_visiting_card_dark);
                        arrayListPhotos.add(mBitmap);
                        break;
                    case Configuration.UI_MODE_NIGHT_YES:
                        arrayListPhotos.add(BitmapFactory.decodeResource(this.getResources(), R.drawable.placeholder_visiting_card));
                        break;
                }
            } else if (SaveData.getAppTheme(getApplicationContext()) == AppCompatDelegate.MODE_NIGHT_NO) {
                Bitmap mBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.placeholder_visiting_card);
                arrayListPhotos.add(mBitmap);
            } else {
                Bitmap mBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.placeholder_visiting_card_dark);
                arrayListPhotos.add(mBitmap);
            }
        }
        visitingCardPagerAdapter = new VisitingCardPagerAdapter(this, arrayListPhotos, this);
        viewPager.setAdapter(visitingCardPagerAdapter);
        // Dots are recolored on every scroll callback, using the index of the left-most page
        // currently shown.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int position) {
            }

            public void onPageScrolled(int position, float positionOffset , int positionOffsetPixels) {
                setDotSelect(position);
            }

            public void onPageSelected(int position) {
            }
        });
        llPagerDot.removeAllViews();
        setDots();
        // Update mode starts the image download and fills the fields from the same intent extras;
        // the download runs in the background while loadData fills the fields at once.
        if (getIntent().getExtras() != null && getIntent().getExtras().getString(AllConstants.FROM) != null) {
            stringFrom = getIntent().getExtras().getString(AllConstants.FROM);
            Objects.requireNonNull(stringFrom);
            if (stringFrom.equalsIgnoreCase(AllConstants.UPDATE)) {
                tvTitle.setText(getResources().getString(R.string.edit_business_detail));
                URLToBitmap();
                loadData();
            } else {
                tvTitle.setText(getResources().getString(R.string.add_business_detail));
            }
        } else {
            tvTitle.setText(getResources().getString(R.string.add_business_detail));
        }
        findViewById(R.id.btn_clear).setOnClickListener(view -> setClearData());
        findViewById(R.id.btn_submit).setOnClickListener(view -> {
            hideKeyboard();
            // Submission runs 50 ms after the keyboard is hidden. The no-argument Handler binds to
            // the looper of the current thread, here the main thread.
            new Handler().postDelayed(this::saveData, 50);
        });
    }

    /**
     * Any view's window token works, since the token belongs to the window; edtAddress2 is the one
     * used. Failures are only logged.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(edtAddress2.getWindowToken(), 0);
        } catch (Exception e) {
            Log.e(TAG, "Exception hideKeyboard: " + e.getLocalizedMessage());
        }
    }

    /**
     * Only company name and mobile 1 are required; the other fields may be empty. Premium status
     * comes from stored preferences: premium users submit at once, and everyone else gets the
     * video or premium offer.
     */
    private void saveData() {
        if (Objects.requireNonNull(edtCompanyName.getText()).toString().equalsIgnoreCase("")) {
            Toast.makeText(this, "Please Enter Company Name !", Toast.LENGTH_SHORT).show();
            edtCompanyName.requestFocus();
        } else if (Objects.requireNonNull(edtMobile1.getText()).toString().equalsIgnoreCase("")) {
            Toast.makeText(this, "Please Enter Mobile Number 1 !", Toast.LENGTH_SHORT).show();
            edtMobile1.requestFocus();
        } else {
            if (SaveData.getBoolean(VisitingCardAddOrUpdateDetailActivity.this, AllConstants.IS_PREMIUM)) {
                submit();
            } else {
                dialogProPremium();
            }
        }
    }

    /**
     * Resets to the starting state: temp folders removed, placeholders back, slot bitmaps and temp
     * files dropped, fields emptied. The mode, card id and mPosition are kept, so clearing in
     * update mode still sends an update.
     */
    private void setClearData() {
        arrayListPhotos.clear();
        arrayListMobile.clear();
        File captureDir = new File(getFilesDir().getAbsolutePath() + File.separator + "BRAND_FX_VISITING_CAPTURE_IMAGE");
        if (captureDir.exists()) {
            deleteFiles(captureDir);
        }
        File cardImagesDir = new File(getFilesDir().getAbsolutePath() + File.separator + "VISITING_CARD_IMAGES");
        if (cardImagesDir.exists()) {
            deleteFiles(cardImagesDir);
        }
        // Each pass appends the placeholder and then sets index i to the same bitmap, which is the
        // entry just added, so the list is back to two entries.
        for (int i = 0; i < 2; i++) {
            if (SaveData.getAppTheme(getApplicationContext()) == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
                switch (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) {
                    case Configuration.UI_MODE_NIGHT_NO:
                        Bitmap mBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.placeholder_visiting_card_dark);
                        arrayListPhotos.add(mBitmap);
                        arrayListPhotos.set(i, mBitmap);
                        break;
                    case Configuration.UI_MODE_NIGHT_YES:
                        Bitmap mBitmap1 = BitmapFactory.decodeResource(this.getResources(), R.drawable.placeholder_visiting_card);
                        arrayListPhotos.add(mBitmap1);
                        arrayListPhotos.set(i, mBitmap1);
                        break;
                }
            } else if (SaveData.getAppTheme(getApplicationContext()) == AppCompatDelegate.MODE_NIGHT_NO) {
                Bitmap mBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.placeholder_visiting_card);
                arrayListPhotos.add(mBitmap);
                arrayListPhotos.set(i, mBitmap);
            } else {
                Bitmap mBitmap = BitmapFactory.decodeResource(this.getResources(), R.drawable.placeholder_visiting_card_dark);
                arrayListPhotos.add(mBitmap);
                arrayListPhotos.set(i, mBitmap);
            }
        }
        visitingCardPagerAdapter.updateImage(arrayListPhotos);
        bitmap1 = null;
        bitmap2 = null;
        fileIcon1 = null;
        fileIcon2 = null;
        edtCompanyName.setText("");
        edtPersonName.setText("");
        edtMobile1.setText("");
        edtMobile2.setText("");
        edtEmail.setText("");
        edtWebLink.setText("");
        edtAddress1.setText("");
        edtAddress2.setText("");
    }

    /**
     * Hides the buttons and shows the upload overlay until a callback resets them. Bitmaps become
     * temp files only here, not when picked. In update mode, downloaded images sit in bitmap1 and
     * bitmap2, so they are uploaded again even when unchanged.
     */
    private void submit() {
        btnClear.setVisibility(View.INVISIBLE);
        btnSubmit.setVisibility(View.INVISIBLE);
        rlDataUpload.setVisibility(View.VISIBLE);
        rlLoadingView.setVisibility(View.VISIBLE);
        if (bitmap1 != null) {
            fileIcon1 = AppUtil.getTempBitmapPathForVisitingCard1(this, bitmap1);
        }
        if (bitmap2 != null) {
            fileIcon2 = AppUtil.getTempBitmapPathForVisitingCard2(this, bitmap2);
        }
        // Any mode other than UPDATE, ignoring case, including none at all, sends an add.
        if (stringFrom != null && !stringFrom.equalsIgnoreCase("") && stringFrom.equalsIgnoreCase(AllConstants.UPDATE)) {
            callApiToUpdateVisitingCard();
        } else {
            callApiToAddVisitingCard();
        }
    }

    /**
     * Greys every dot, then colors the dot at position. position must be below the dot count,
     * because getChildAt returns null otherwise and the cast call would then fail.
     */
    private void setDotSelect(int position) {
        for (int i = 0; i < llPagerDot.getChildCount(); i++) {
            ImageView imageView = (ImageView) llPagerDot.getChildAt(i);
            imageView.setColorFilter(Color.parseColor("#C0C0C0"), PorterDuff.Mode.SRC_IN);
        }
        ImageView imageView = (ImageView) llPagerDot.getChildAt(position);
        imageView.setColorFilter(getResources().getColor(R.color.primary), PorterDuff.Mode.SRC_IN);
    }

    /**
     * Builds one dot per photo entry, with 4-pixel margins; it is called once from setContent
     * after the placeholders are added.
     */
    private void setDots() {
        if (arrayListPhotos != null) {
            if (!arrayListPhotos.isEmpty()) {
                llPagerDot.removeAllViews();
                for (int i = 0; i < arrayListPhotos.size(); i++) {
                    ImageView imageView = new ImageView(this);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    params.setMargins(4, 4, 4, 4);
                    imageView.setLayoutParams(params);
                    imageView.setImageResource(R.drawable.dot_selector);
                    if (i == 0) {
                        imageView.setColorFilter(Color.parseColor("#C0C0C0"), PorterDuff.Mode.SRC_IN);
                    } else {
                        imageView.setColorFilter(getResources().getColor(R.color.primary), PorterDuff.Mode.SRC_IN);
                    }
                    llPagerDot.addView(imageView);
                }
            }
        }
    }

    /**
     * Called by the pager adapter when a slot is tapped; the index decides which slot the next
     * cropped image fills.
     */
    @Override
    public void setVisitingCardClick(int position) {
        mPosition = position;
        dialogSelectSource();
    }
}
