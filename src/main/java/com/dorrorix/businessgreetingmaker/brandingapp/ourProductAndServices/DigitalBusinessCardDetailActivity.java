/*
 * Collects the details of a digital business card, prefills the first name, owner, mobile, email,
 * website and address fields from the saved default business, and fetches that business's logo in
 * the background. A new logo travels from a picker to CropImageActivity, then through the shared
 * DorroRixApplication.logoBitmap to background removal on logoExecutor. It is then trimmed on the
 * UI thread and offered in a bottom sheet, and the chosen bitmap lands in logoBitmap. Submitting
 * validates the form, writes logoBitmap to tempLogoFile and sends a Retrofit multipart request.
 * The upload callbacks restore the buttons, and on success they open the active-card screen and
 * close this one.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.ourProductAndServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.Manifest;
import android.content.Intent;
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
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.BaseActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.CropImageActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.DialogExit;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessListModel;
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
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * All three result launchers exist before the activity is started, as the Activity Result API
 * requires: two are field initializers and pickMediaLauncher is registered at the top of onCreate.
 */
public class DigitalBusinessCardDetailActivity extends BaseActivity {

    /**
     * The add buttons open row 2 or row 3 of the mobile, email and address groups, and the remove
     * buttons close them again. logoImageView shows the current logo and opens the picker when
     * tapped.
     */
    public AppCompatImageView logoImageView, addMobile2Button, addMobile3Button, removeMobile3Button, addEmail2Button, addEmail3Button, removeEmail3Button, addAddress2Button, addAddress3Button, removeAddress3Button;
    /**
     * The first field of each group is sent as typed. The second and third are appended to it with
     * "#" in uploadCardDetails, but only when they are non-empty.
     */
    public AppCompatEditText nameEditText, ownerNameEditText, mobile1EditText, mobile2EditText, mobile3EditText, email1EditText, email2EditText, email3EditText, websiteEditText, address1EditText, address2EditText, address3EditText;
    public LinearLayout mobile2Layout, mobile3Layout, email2Layout, email3Layout, address2Layout, address3Layout;
    /**
     * During an upload, resetButtonLayout and submitButtonLayout become INVISIBLE rather than
     * GONE, so their row keeps its size while loadingLayout and loadingHintLayout show.
     */
    public RelativeLayout resetButtonLayout, submitButtonLayout, loadingLayout, loadingHintLayout, detailsLayout;
    /**
     * Written in submitData from logoBitmap just before the upload and cleared by resetFormOnBack.
     * When it is null, no logo part is attached to the request.
     */
    public File tempLogoFile;
    /**
     * The logo that submitData requires. It is filled either by the download of the default
     * business's icon or by the user's choice in the preview sheet. Null means no logo yet and
     * blocks submission.
     */
    public Bitmap logoBitmap;
    /**
     * Registered in onCreate. Its Uri result is turned into a file path and handed to
     * CropImageActivity.
     */
    public ActivityResultLauncher<PickVisualMediaRequest> pickMediaLauncher;
    /**
     * Requested through Dexter on every picker path except the photo picker on API 33 and above.
     */
    public static String[] storagePermissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    public APIInterface apiService;
    /**
     * The business whose isDefault is "1". downloadLogo reads its icon URL when the task runs, not
     * when it is queued.
     */
    public BusinessListModel selectedBusiness;
    public ProgressBar loadingProgressBar;
    /**
     * One worker thread, so queued logo downloads run one after another in submission order.
     */
    public final ExecutorService backgroundExecutor = Executors.newSingleThreadExecutor(); // For background tasks
    /**
     * Hidden or shown together with detailsLayout; loadData makes both visible once a default
     * business is found.
     */
    public NestedScrollView contentScrollView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Views must be bound before the prefill loop further down, because loadData and the
        // download callbacks write into them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_digital_business_card_detail);

        // The picker gives null when the user cancels, and AppUtil.getPathFromUri may give null;
        // in either case nothing more happens. cropImageLauncher is a field initialized at
        // construction, so it is already set when this lambda runs.
        pickMediaLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
            if (uri != null) {
                String logoPath = AppUtil.getPathFromUri(this, uri);
                if (logoPath != null) {
                    Intent intent = new Intent(getApplicationContext(), CropImageActivity.class);
                    intent.putExtra("imageUri", logoPath);
                    cropImageLauncher.launch(intent);
                }
            }
        });
        // One service instance serves the upload; downloadLogo does not use it and opens the icon
        // URL directly.
        apiService = APIClient.getClient().create(APIInterface.class);

        // Goes through the dispatcher rather than calling finish(), so the callback registered at
        // the end of onCreate also runs for this button: the form and temp folder are cleared,
        // then the activity finishes.
        findViewById(R.id.backButton).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        AppCompatTextView screenTitle = findViewById(R.id.screenTitle);
        screenTitle.setText(R.string.add_card);

        loadingProgressBar = findViewById(R.id.loadingProgressBar);

        contentScrollView = findViewById(R.id.contentScrollView);
        detailsLayout = findViewById(R.id.detailsLayout);

        logoImageView = findViewById(R.id.logoImageView);
        AppCompatImageView pickLogoButton = findViewById(R.id.pickImageButton);
        nameEditText = findViewById(R.id.nameEditText);
        ownerNameEditText = findViewById(R.id.ownerNameEditText);
        mobile1EditText = findViewById(R.id.mobileNumber1EditText);
        mobile2EditText = findViewById(R.id.mobileNumber2EditText);
        mobile3EditText = findViewById(R.id.mobileNumber3EditText);
        email1EditText = findViewById(R.id.emailID1EditText);
        email2EditText = findViewById(R.id.emailID2EditText);
        email3EditText = findViewById(R.id.emailID3EditText);
        websiteEditText = findViewById(R.id.websiteEditText);
        address1EditText = findViewById(R.id.address1EditText);
        address2EditText = findViewById(R.id.address2EditText);
        address3EditText = findViewById(R.id.address3EditText);

        mobile2Layout = findViewById(R.id.mobile2Layout);
        mobile3Layout = findViewById(R.id.mobile3Layout);
        addMobile2Button = findViewById(R.id.addMobile2Button);
        addMobile3Button = findViewById(R.id.addMobile3Button);
        removeMobile3Button = findViewById(R.id.removeMobile3Button);
        AppCompatImageView clearMobile3Button = findViewById(R.id.clearMobile3Button);

        email2Layout = findViewById(R.id.email2Layout);
        email3Layout = findViewById(R.id.email3Layout);
        addEmail2Button = findViewById(R.id.addEmail2Button);
        addEmail3Button = findViewById(R.id.addEmail3Button);
        removeEmail3Button = findViewById(R.id.removeEmail3Button);
        AppCompatImageView clearEmail3Button = findViewById(R.id.clearEmail3Button);

        address2Layout = findViewById(R.id.address2Layout);
        address3Layout = findViewById(R.id.address3Layout);
        addAddress2Button = findViewById(R.id.addAddress2Button);
        addAddress3Button = findViewById(R.id.addAddress3Button);
        removeAddress3Button = findViewById(R.id.removeAddress3Button);
        AppCompatImageView clearAddress3Button = findViewById(R.id.clearAddress3Button);

        resetButtonLayout = findViewById(R.id.resetButtonLayout);
        submitButtonLayout = findViewById(R.id.submitButtonLayout);
        loadingLayout = findViewById(R.id.loadingLayout);
        loadingHintLayout = findViewById(R.id.loadingHintLayout);

        // Removes an icon folder left over from an earlier visit before the form starts.
        // resetFormOnBack clears the same path again on reset and on back.
        File mTempPicFolder = new File(getFilesDir().getAbsolutePath() + File.separator + "BUSINESS_CARD_TEMP_ICON");
        if (mTempPicFolder.exists()) {
            deleteFiles(mTempPicFolder);
        }

        // Reloads the list from saved storage only when the shared in-memory list is empty, for
        // example after the process has restarted.
        if (DorroRixApplication.businessList.isEmpty()) {
            DorroRixApplication.businessList = SaveData.getBusinessListData(this);
        }
        // Every entry with isDefault "1" starts a download and a prefill. With two such entries,
        // the fields show the second one, and both queued downloads read selectedBusiness when
        // they run, so both may use the later entry.
        for (int i = 0; i < DorroRixApplication.businessList.size(); i++) {
            BusinessListModel model = DorroRixApplication.businessList.get(i);
            if (model.getIsDefault().equalsIgnoreCase("1")) {
                selectedBusiness = model;
                URLToBitmap();
                loadData();
            }
        }

        // The small pick button and the logo itself open the same picker flow.
        pickLogoButton.setOnClickListener(v -> {
            openImagePicker();
        });

        logoImageView.setOnClickListener(v -> {
            openImagePicker();
        });

        // The mobile, email and address groups each have four handlers built the same way: open
        // row 2, open row 3, close row 2 and close row 3.
        addMobile2Button.setOnClickListener(v -> {
            mobile2Layout.setVisibility(View.VISIBLE);
            addMobile2Button.setVisibility(View.GONE);
        });

        // Opening row 3 also hides removeMobile3Button, so that button shows only while row 3 is
        // closed.
        addMobile3Button.setOnClickListener(v -> {
            mobile3Layout.setVisibility(View.VISIBLE);
            addMobile3Button.setVisibility(View.GONE);
            removeMobile3Button.setVisibility(View.GONE);
        });
        // Closes row 2 and empties mobile2EditText, bringing back addMobile2Button so the row can
        // be reopened.
        removeMobile3Button.setOnClickListener(v -> {
            mobile2Layout.setVisibility(View.GONE);
            addMobile2Button.setVisibility(View.VISIBLE);
            mobile2EditText.setText("");
        });
        // Closes row 3, empties its text and shows addMobile3Button and removeMobile3Button again,
        // returning to the state before row 3 was opened.
        clearMobile3Button.setOnClickListener(v -> {
            mobile3Layout.setVisibility(View.GONE);
            addMobile3Button.setVisibility(View.VISIBLE);
            removeMobile3Button.setVisibility(View.VISIBLE);
            mobile3EditText.setText("");
        });

        // Email rows follow the same pattern as the mobile rows, with the same visibility swaps
        // between the add, remove and clear buttons.
        addEmail2Button.setOnClickListener(v -> {
            email2Layout.setVisibility(View.VISIBLE);
            addEmail2Button.setVisibility(View.GONE);
        });
        addEmail3Button.setOnClickListener(v -> {
            email3Layout.setVisibility(View.VISIBLE);
            addEmail3Button.setVisibility(View.GONE);
            removeEmail3Button.setVisibility(View.GONE);
        });
        removeEmail3Button.setOnClickListener(v -> {
            email2Layout.setVisibility(View.GONE);
            addEmail2Button.setVisibility(View.VISIBLE);
            email2EditText.setText("");
        });
        clearEmail3Button.setOnClickListener(v -> {
            email3Layout.setVisibility(View.GONE);
            addEmail3Button.setVisibility(View.VISIBLE);
            removeEmail3Button.setVisibility(View.VISIBLE);
            email3EditText.setText("");
        });

        // Address rows follow the same pattern; a closed row's text is emptied, so
        // uploadCardDetails leaves it out of the joined value.
        addAddress2Button.setOnClickListener(v -> {
            address2Layout.setVisibility(View.VISIBLE);
            addAddress2Button.setVisibility(View.GONE);
        });
        addAddress3Button.setOnClickListener(v -> {
            address3Layout.setVisibility(View.VISIBLE);
            addAddress3Button.setVisibility(View.GONE);
            removeAddress3Button.setVisibility(View.GONE);
        });
        removeAddress3Button.setOnClickListener(v -> {
            address2Layout.setVisibility(View.GONE);
            addAddress2Button.setVisibility(View.VISIBLE);
            address2EditText.setText("");
        });
        clearAddress3Button.setOnClickListener(v -> {
            address3Layout.setVisibility(View.GONE);
            addAddress3Button.setVisibility(View.VISIBLE);
            removeAddress3Button.setVisibility(View.VISIBLE);
            address3EditText.setText("");
        });

        // Reset clears the text and the logo, but rows 2 and 3 keep whatever visibility they had.
        findViewById(R.id.resetButtonLayout).setOnClickListener(v -> resetFormOnBack());


        findViewById(R.id.submitButtonLayout).setOnClickListener(v -> {
            submitData();
        });

        // Enabled from creation, so it handles every back action, system or toolbar. The activity
        // finishes only after the form and temp folder are cleared.
        OnBackPressedCallback backPressCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                resetFormOnBack();
                finish();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, backPressCallback);
    }

    private void loadData() {
        // Only the first field of each group is filled from the stored business; rows 2 and 3 keep
        // what the layout gives them.
        contentScrollView.setVisibility(View.VISIBLE);
        detailsLayout.setVisibility(View.VISIBLE);
        nameEditText.setText(selectedBusiness.getName());
        ownerNameEditText.setText(selectedBusiness.getOwner_name());
        mobile1EditText.setText(selectedBusiness.getMobile());
        email1EditText.setText(selectedBusiness.getEmail());
        websiteEditText.setText(selectedBusiness.getWebsite());
        address1EditText.setText(selectedBusiness.getAddress());
    }

    public void openImagePicker() {
        // These shared values are overwritten before any pick starts, so whatever another screen
        // left in them does not carry over.
        DorroRixApplication.cropToPostRatio = false;
        DorroRixApplication.cropToPhotoSize = false;
        DorroRixApplication.mediaPickPurpose = "AddImage";
        // Three routes are possible. With the photo picker on API 33 and above, it opens at once.
        // With the photo picker on an older API, storage permissions are asked first. Without the
        // photo picker, permissions are asked and then a generic ACTION_PICK is used.
        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(this)) {
            // On API 33 and above no storage permission is requested before the photo picker
            // opens.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pickMediaLauncher.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
            } else {
                Dexter.withContext(this)
                        .withPermissions(storagePermissions)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if (report.areAllPermissionsGranted()) {
                                    pickMediaLauncher.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
                                } else if (report.isAnyPermissionPermanentlyDenied()) {
                                    AppUtil.appPermissionPageOpen(DigitalBusinessCardDetailActivity.this);
                                    Toast.makeText(getApplicationContext(), "Please Allow Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                                // Continuing the token shows the system permission dialog again,
                                // without any custom rationale first.
                                token.continuePermissionRequest();
                            }
                        }).check();
            }
        } else {
            Dexter.withContext(this)
                    .withPermissions(storagePermissions)
                    .withListener(new MultiplePermissionsListener() {
                        @Override
                        public void onPermissionsChecked(MultiplePermissionsReport report) {
                            if (report.areAllPermissionsGranted()) {
                                // This route's result arrives in pickImageFromGallery through
                                // galleryLauncher instead of through pickMediaLauncher.
                                Intent intent = new Intent(Intent.ACTION_PICK);
                                intent.setType("image/*");
                                galleryLauncher.launch(intent);
                            } else if (report.isAnyPermissionPermanentlyDenied()) {
                                AppUtil.appPermissionPageOpen(DigitalBusinessCardDetailActivity.this);
                                Toast.makeText(getApplicationContext(), "Please Allow Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                            token.continuePermissionRequest();
                        }
                    }).check();
        }
    }

    /**
     * The result code is not checked. A cancelled pick carries no data, so imageUri stays null and
     * nothing is launched. Otherwise this follows the same path-then-crop steps as the photo
     * picker callback.
     */
    private void pickImageFromGallery(ActivityResult result) {
        Uri imageUri = null;
        if (result.getData() != null) {
            imageUri = result.getData().getData();
        }

        if (imageUri != null) {
            String logoPath = AppUtil.getPathFromUri(this, imageUri);
            if (logoPath != null) {
                Intent intent = new Intent(getApplicationContext(), CropImageActivity.class);
                intent.putExtra("imageUri", logoPath);
                cropImageLauncher.launch(intent);
            }
        }
    }

    /**
     * Registered as a field initializer, so it exists before onCreate runs.
     */
    public final ActivityResultLauncher<Intent> galleryLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::pickImageFromGallery);

    /**
     * The returned ActivityResult is not read. The crop screen's output is taken from the shared
     * DorroRixApplication.logoBitmap, and processing starts only when that is non-null.
     */
    public final void handleCropResult(ActivityResult result) {
        if (DorroRixApplication.logoBitmap != null) {
            startLogoProcessing();
        }
    }

    public final ActivityResultLauncher<Intent> cropImageLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::handleCropResult);

    /**
     * A separate single thread, so background removal never waits behind a logo download on
     * backgroundExecutor.
     */
    public final ExecutorService logoExecutor = Executors.newSingleThreadExecutor();

    private void startLogoProcessing() {
        logoExecutor.submit(this::removeLogoBackground);
    }

    /**
     * Runs on logoExecutor. The colour at (3,3) is taken as the background, and every pixel within
     * 70 of it on all four ARGB channels becomes transparent. Any exception, such as getPixel
     * throwing for a bitmap smaller than 4×4, falls back to the unchanged original.
     */
    public final void removeLogoBackground() {
        Bitmap originalBitmap = DorroRixApplication.logoBitmap;
        Bitmap resultBitmap = null;
        try {
            // Get the reference color from position (3,3)
            int referenceColor = originalBitmap.getPixel(3, 3);

            int width = originalBitmap.getWidth();
            int height = originalBitmap.getHeight();

            // Copy the pixels into an array
            int[] pixels = new int[width * height];
            // The array holds width × height ints; a 1000×1000 logo needs 1,000,000 entries, about
            // 4 MB.
            originalBitmap.getPixels(pixels, 0, width, 0, 0, width, height);

            // Reference color components
            int referenceAlpha = Color.alpha(referenceColor);
            int referenceRed = Color.red(referenceColor);
            int referenceGreen = Color.green(referenceColor);
            int referenceBlue = Color.blue(referenceColor);

            // Tolerance threshold for color matching
            float threshold = 70;
            // Both bounds are strict. With a reference red of 250, a pixel's red must be above
            // 180, and the upper bound 320 is out of reach. So on a near-white background every
            // red from 181 to 255 matches, as long as the other channels match too.
            for (int i = 0; i < pixels.length; i++) {
                int pixel = pixels[i];
                int alpha = Color.alpha(pixel);
                int red = Color.red(pixel);
                int green = Color.green(pixel);
                int blue = Color.blue(pixel);
                if (referenceAlpha - threshold < alpha && alpha < referenceAlpha + threshold &&
                        referenceRed - threshold < red && red < referenceRed + threshold &&
                        referenceGreen - threshold < green && green < referenceGreen + threshold &&
                        referenceBlue - threshold < blue && blue < referenceBlue + threshold) {
                    // Replace the pixel with transparent color
                    pixels[i] = Color.TRANSPARENT;
                }
            }
            // Create a new bitmap with the modified pixels
            resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // If setPixels throws, the new bitmap is still passed on rather than the original.
            try {
                resultBitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            } catch (Exception ignored) {
            }

        } catch (Exception e) {
            // Reaching this catch makes the original bitmap the one that gets trimmed and
            // previewed.
            resultBitmap = null;
        }

        // Use the processed bitmap if available, otherwise use the original
        Bitmap finalResultBitmap = resultBitmap != null ? resultBitmap : originalBitmap;

        // Update UI on main thread
        runOnUiThread(() -> cropToContent(finalResultBitmap));
    }

    /**
     * Finds the bounding box of every pixel whose ARGB value is not 0, cuts the bitmap to it and
     * opens the preview sheet. It runs on the UI thread, posted from removeLogoBackground, and
     * calls getPixel once per pixel, column by column.
     */
    public final void cropToContent(Bitmap bitmap) {
        int left = bitmap.getWidth(), top = bitmap.getHeight(), right = 0, bottom = 0;

        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                // Only a value of exactly 0 counts as empty, so a pixel with alpha 0 but some
                // colour bits set still counts as content.
                if (bitmap.getPixel(x, y) != 0) { // Ignore transparent pixels
                    left = Math.min(left, x);
                    top = Math.min(top, y);
                    right = Math.max(right, x);
                    bottom = Math.max(bottom, y);
                }
            }
        }

        // For content spanning x = 10 to x = 89, width is 89 − 10 + 1 = 80.
        int width = right - left + 1;
        int height = bottom - top + 1;

        Bitmap croppedBitmap = null;
        // When no pixel qualifies, left stays at the full width and right at 0. For a 100-wide
        // bitmap, width becomes 0 − 100 + 1 = −99, so the else branch runs.
        if (width > 0 && height > 0) {
            croppedBitmap = Bitmap.createBitmap(bitmap, left, top, width, height);
        } else {
            try {
                // With left equal to the bitmap width, the requested width is 0, which
                // Bitmap.createBitmap rejects. The catch leaves croppedBitmap null, and the sheet
                // receives null.
                croppedBitmap = Bitmap.createBitmap(bitmap, left, top, bitmap.getWidth() - left, bitmap.getHeight() - top);
            } catch (Exception e) {
                croppedBitmap = null;
            }
        }
        showCropPreviewSheet(croppedBitmap);
    }

    /**
     * Shows the crop screen's bitmap and the trimmed bitmap side by side and lets the user apply
     * one. Cancelling the sheet leaves logoBitmap as it was.
     */
    private void showCropPreviewSheet(Bitmap bitmap) {
        BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.AddPhotoBottomSheetDialogTheme);
        dialog.setContentView(R.layout.layout_bottom_2_image_cropper_preview);
        // The window size and transparent background are set after setContentView, on the window
        // of the dialog just built.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        AppCompatImageView originalPreview = dialog.findViewById(R.id.originalPreview);
        AppCompatImageView croppedPreview = dialog.findViewById(R.id.croppedPreview);
        // The left preview is the shared bitmap from the crop screen, before background removal.
        Glide.with(getApplicationContext()).asBitmap().load(DorroRixApplication.logoBitmap).placeholder(ContextCompat.getDrawable(getApplicationContext(), R.drawable.place_holder)).into(originalPreview);
        Glide.with(getApplicationContext()).asBitmap().load(bitmap).placeholder(ContextCompat.getDrawable(getApplicationContext(), R.drawable.place_holder)).into(croppedPreview);

        LinearLayout applyCropped = dialog.findViewById(R.id.applyCroppedLayout);
        assert applyCropped != null;
        // The listener captures the same bitmap shown in the right preview, so the one the user
        // sees is the one applied.
        applyCropped.setOnClickListener(view -> useCroppedLogo(dialog, bitmap, view));

        LinearLayout applyOriginal = dialog.findViewById(R.id.applyOriginalLayout);
        assert applyOriginal != null;
        applyOriginal.setOnClickListener(view -> useDefaultLogo(dialog, view));

        // This call arrives through runOnUiThread from a background task, so the activity may have
        // finished meanwhile. Showing a dialog on a finished activity fails for lack of a valid
        // window.
        if (!isFinishing() && !isDestroyed()) {
            dialog.show();
        }
    }

    /**
     * If trimming produced null, logoBitmap becomes null and submitData asks for a logo again.
     * Both choices set the shared logoChanged flag.
     */
    public final void useCroppedLogo(BottomSheetDialog dialog, Bitmap bitmap, View view) {
        dialog.dismiss();
        logoBitmap = bitmap;
        DorroRixApplication.logoChanged = true;
        Glide.with(getApplicationContext()).asBitmap().load(logoBitmap).placeholder(ContextCompat.getDrawable(getApplicationContext(), R.drawable.place_holder)).into(logoImageView);
    }

    /**
     * Applies the crop screen's bitmap as it is, with its background kept.
     */
    public final void useDefaultLogo(BottomSheetDialog dialog, View view) {
        dialog.dismiss();
        logoBitmap = DorroRixApplication.logoBitmap;
        DorroRixApplication.logoChanged = true;
        Glide.with(getApplicationContext()).asBitmap().load(logoBitmap).placeholder(ContextCompat.getDrawable(getApplicationContext(), R.drawable.place_holder)).into(logoImageView);
    }

    /**
     * Works depth first, because File.delete fails on a non-empty directory, so children go before
     * their directory. It stops at the first entry that cannot be deleted and returns false,
     * leaving the rest. When list() returns null because of an I/O error, only the directory
     * delete is attempted.
     */
    private boolean deleteFiles(File dirPath) {
        if (dirPath.isDirectory()) {
            String[] children = dirPath.list();
            if (children != null) {
                for (String child : children) {
                    boolean success = deleteFiles(new File(dirPath, child));
                    if (!success) {
                        return false;
                    }
                }
            }
        }
        return dirPath.delete();
    }

    /**
     * Runs from the reset button and from every back action. It clears the temp icon folder, both
     * logo fields, the logo view and all twelve text fields.
     */
    private void resetFormOnBack() {
        File mTempPicFolder = new File(getFilesDir().getAbsolutePath() + File.separator + "BUSINESS_CARD_TEMP_ICON");
        if (mTempPicFolder.exists()) {
            deleteFiles(mTempPicFolder);
        }
        logoBitmap = null;
        tempLogoFile = null;
        // Shows the business card placeholder rather than the generic place_holder used while a
        // bitmap loads.
        Glide.with(getApplicationContext()).load(ContextCompat.getDrawable(getApplicationContext(), R.drawable.business_card_placeholder)).placeholder(ContextCompat.getDrawable(getApplicationContext(), R.drawable.business_card_placeholder)).into(logoImageView);
        nameEditText.setText("");
        ownerNameEditText.setText("");
        mobile1EditText.setText("");
        mobile2EditText.setText("");
        mobile3EditText.setText("");
        email1EditText.setText("");
        email2EditText.setText("");
        email3EditText.setText("");
        websiteEditText.setText("");
        address1EditText.setText("");
        address2EditText.setText("");
        address3EditText.setText("");
    }

    /**
     * Offline, nothing is validated and the retry dialog opens. Online, the checks run in order
     * and only the first failure is shown. When all pass, the logo is written to a temp file, the
     * buttons give way to the loading views and the upload starts.
     */
    private void submitData() {
        if (AppUtil.isOnline(this)) {
            if (logoBitmap == null) {
                Toast.makeText(this, "Please Select Business Logo !", Toast.LENGTH_SHORT).show();
            } else if (nameEditText.getText().toString().equalsIgnoreCase("")) {
                Toast.makeText(this, "Please Enter Business Name !", Toast.LENGTH_SHORT).show();
            } else if (mobile1EditText.getText().toString().equalsIgnoreCase("")) {
                Toast.makeText(this, "Please Enter Mobile Number 1 !", Toast.LENGTH_SHORT).show();
            } else if (mobile1EditText.getText().toString().length() > 0 && mobile1EditText.getText().toString().length() < 10) {
                Toast.makeText(this, "Please Enter Valid Mobile Number 1 !", Toast.LENGTH_SHORT).show();
            } else if (mobile2EditText.getText().toString().length() > 0 && mobile2EditText.getText().toString().length() < 10) {
                Toast.makeText(this, "Please Enter Valid Mobile Number 2 !", Toast.LENGTH_SHORT).show();
            } else if (mobile3EditText.getText().toString().length() > 0 && mobile3EditText.getText().toString().length() < 10) {
                Toast.makeText(this, "Please Enter Valid Mobile Number 3 !", Toast.LENGTH_SHORT).show();
            } else if (email1EditText.getText().toString().length() > 0 && !AppUtil.emailValidator(email1EditText.getText().toString())) {
                Toast.makeText(this, "Please Enter Valid Email ID 1 !", Toast.LENGTH_SHORT).show();
            } else if (email2EditText.getText().toString().length() > 0 && !AppUtil.emailValidator(email2EditText.getText().toString())) {
                Toast.makeText(this, "Please Enter Valid Email ID 2 !", Toast.LENGTH_SHORT).show();
            } else if (email3EditText.getText().toString().length() > 0 && !AppUtil.emailValidator(email3EditText.getText().toString())) {
                Toast.makeText(this, "Please Enter Valid Email ID 3 !", Toast.LENGTH_SHORT).show();
            } else {
                if (logoBitmap != null) {
                    tempLogoFile = AppUtil.getTempBitmapPathForBusinessCard(this, logoBitmap);
                }
                resetButtonLayout.setVisibility(View.INVISIBLE);
                submitButtonLayout.setVisibility(View.INVISIBLE);
                loadingLayout.setVisibility(View.VISIBLE);
                loadingHintLayout.setVisibility(View.VISIBLE);
                uploadCardDetails();
            }
        } else {
            // DialogExit gets submitData itself as its callback, so invoking it reruns the
            // connectivity check and every validation from the start.
            new DialogExit(this, this::submitData).show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Builds a multipart request of text parts plus an optional logo file part and enqueues it. On
     * Android, Retrofit delivers both callbacks on the main thread, which is why they change views
     * directly.
     */
    public final void uploadCardDetails() {
        RequestBody nameRequest = RequestBody.create(nameEditText.getText().toString(), MediaType.parse("text/plain"));
        RequestBody ownerNameRequest = RequestBody.create(ownerNameEditText.getText().toString(), MediaType.parse("text/plain"));
        String mobileNumbers;
        // The extra values are joined with "#", for example "9876543210#9123456789". Empty
        // fields are skipped, so an empty second field puts the third value after the first.
        if (!mobile2EditText.getText().toString().equalsIgnoreCase("") && !mobile3EditText.getText().toString().equalsIgnoreCase(""))
            mobileNumbers = mobile1EditText.getText().toString() + "#" + mobile2EditText.getText().toString() + "#" + mobile3EditText.getText().toString();
        else {
            if (!mobile2EditText.getText().toString().equalsIgnoreCase(""))
                mobileNumbers = mobile1EditText.getText().toString() + "#" + mobile2EditText.getText().toString();
            else if (!mobile3EditText.getText().toString().equalsIgnoreCase(""))
                mobileNumbers = mobile1EditText.getText().toString() + "#" + mobile3EditText.getText().toString();
            else
                mobileNumbers = mobile1EditText.getText().toString();
        }
        RequestBody mobileNumberRequest = RequestBody.create(mobileNumbers, MediaType.parse("text/plain"));
        String emailIDs;
        if (!email2EditText.getText().toString().equalsIgnoreCase("") && !email3EditText.getText().toString().equalsIgnoreCase(""))
            emailIDs = email1EditText.getText().toString() + "#" + email2EditText.getText().toString() + "#" + email3EditText.getText().toString();
        else {
            if (!email2EditText.getText().toString().equalsIgnoreCase(""))
                emailIDs = email1EditText.getText().toString() + "#" + email2EditText.getText().toString();
            else if (!email3EditText.getText().toString().equalsIgnoreCase(""))
                emailIDs = email1EditText.getText().toString() + "#" + email3EditText.getText().toString();
            else
                emailIDs = email1EditText.getText().toString();
        }
        RequestBody emailIdRequest = RequestBody.create(emailIDs, MediaType.parse("text/plain"));
        RequestBody web = RequestBody.create(websiteEditText.getText().toString(), MediaType.parse("text/plain"));
        String addressDetails;
        // Addresses join the same way; with all three filled, the value holds two "#" separators.
        if (!address2EditText.getText().toString().equalsIgnoreCase("") && !address3EditText.getText().toString().equalsIgnoreCase(""))
            addressDetails = address1EditText.getText().toString() + "#" + address2EditText.getText().toString() + "#" + address3EditText.getText().toString();
        else {
            if (!address2EditText.getText().toString().equalsIgnoreCase(""))
                addressDetails = address1EditText.getText().toString() + "#" + address2EditText.getText().toString();
            else if (!address3EditText.getText().toString().equalsIgnoreCase(""))
                addressDetails = address1EditText.getText().toString() + "#" + address3EditText.getText().toString();
            else
                addressDetails = address1EditText.getText().toString();
        }
        RequestBody addressRequest = RequestBody.create(addressDetails, MediaType.parse("text/plain"));
        // Every request carries the fixed text "55" in this part.
        RequestBody code = RequestBody.create("55", MediaType.parse("text/plain"));
        MultipartBody.Part logoBody = null;
        // tempLogoFile is normally set here, because submitData writes it from the non-null
        // logoBitmap it requires. The part is named by AllConstants.LOGO and keeps the temp file's
        // own name.
        if (tempLogoFile != null) {
            RequestBody requestFileLogo = RequestBody.create(tempLogoFile, MediaType.parse("image/*"));
            logoBody = MultipartBody.Part.createFormData(AllConstants.LOGO, tempLogoFile.getName(), requestFileLogo);
        }
        // The endpoint is passed as a full URL: the base_url_new string resource followed by the
        // shared DorroRixApplication.emptyText.
        apiService.addCardDetails(getResources().getString(R.string.base_url_new) + DorroRixApplication.emptyText, nameRequest, ownerNameRequest, mobileNumberRequest, emailIdRequest, web, addressRequest, code, logoBody).enqueue(new Callback<ResponseModel>() {
            @Override
            public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                try {
                    // Success needs an HTTP 2xx status, a parsed body and a true flag. Anything
                    // else shows the server's message, or the generic one when there is no body.
                    if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {
                        // Stores card status 2, opens the active-card screen and then triggers
                        // back, which runs resetFormOnBack and finishes this activity.
                        SaveData.setCardStatus(2);
                        Toast.makeText(getApplicationContext(), "Digital Business Card Details Added Successfully.", Toast.LENGTH_SHORT).show();
                        startActivity(new Intent(getApplicationContext(), DigitalBusinessCardActiveActivity.class));
                        getOnBackPressedDispatcher().onBackPressed();
                    } else {
                        // When the body is null, a general error message is shown instead. The
                        // buttons below are restored either way.
                        Toast.makeText(getApplicationContext(), response.body() != null ? response.body().getMessage() : "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception ignore) {
                }
                // Runs on success too, after this activity has already been asked to finish.
                resetButtonLayout.setVisibility(View.VISIBLE);
                submitButtonLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.INVISIBLE);
                loadingHintLayout.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ResponseModel> call, Throwable t) {
                // Network and conversion failures land here. The form keeps its contents, so the
                // user can submit again.
                resetButtonLayout.setVisibility(View.VISIBLE);
                submitButtonLayout.setVisibility(View.VISIBLE);
                loadingLayout.setVisibility(View.INVISIBLE);
                loadingHintLayout.setVisibility(View.GONE);
                Toast.makeText(DigitalBusinessCardDetailActivity.this, "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void URLToBitmap() {
        // Network I/O must stay off the main thread, where Android throws
        // NetworkOnMainThreadException.
        backgroundExecutor.submit(this::downloadLogo); // Download the logo in the background
    }

    public final void downloadLogo() {
        // Taken on the worker thread before the download and compared again on the UI thread, so a
        // logo applied while the download ran is detected.
        Bitmap previousLogo = logoBitmap;
        runOnUiThread(this::showLoading); // Show loading on main thread
        Bitmap downloadedLogo;
        // A null or malformed icon URL throws inside this try and takes the error path.
        try (InputStream logoStream = new URL(selectedBusiness.getIcon()).openConnection().getInputStream()) {
            // decodeStream returns null for data it cannot decode without throwing. logoBitmap
            // then becomes null, and submitData will ask for a logo.
            downloadedLogo = BitmapFactory.decodeStream(logoStream); // Download the logo
        } catch (Exception exception) {
            // showLoadError also hides the progress bar made visible by showLoading.
            runOnUiThread(this::showLoadError); // Show error on main thread
            return; // Exit if there's an error
        }
        runOnUiThread(() -> {
            // A logo applied by the user while the download ran is kept.
            if (logoBitmap == previousLogo) {
                // Both the write and the comparison happen on the UI thread, where useCroppedLogo
                // and useDefaultLogo also assign logoBitmap.
                logoBitmap = downloadedLogo;
            }
            onLogoDownloaded();
        }); // Notify when logo is downloaded
    }

    public final void showLoading() {
        // Only the progress bar is shown; the form stays usable while the download runs.
        loadingProgressBar.setVisibility(View.VISIBLE);
    }

    public final void showLoadError() {
        loadingProgressBar.setVisibility(View.GONE); // Hide loading indicator
        // logoBitmap is left as it was, so unless the user picks a logo, submitData will ask for
        // one.
        Toast.makeText(getApplicationContext(), "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show(); // Show error message
    }

    public final void onLogoDownloaded() {
        // Runs on the UI thread. If the user applied a logo during the download, that logo is what
        // is shown here.
        loadingProgressBar.setVisibility(View.GONE); // Hide loading indicator
        if (logoBitmap != null) {
            Glide.with(getApplicationContext()).asBitmap().load(logoBitmap).placeholder(ContextCompat.getDrawable(getApplicationContext(), R.drawable.place_holder)).into(logoImageView);
        } else {
            // A null logoBitmap, for example after an undecodable download, brings back the
            // business card placeholder.
            Glide.with(getApplicationContext()).load(ContextCompat.getDrawable(getApplicationContext(), R.drawable.business_card_placeholder)).placeholder(ContextCompat.getDrawable(getApplicationContext(), R.drawable.business_card_placeholder)).into(logoImageView);
        }
    }
}
