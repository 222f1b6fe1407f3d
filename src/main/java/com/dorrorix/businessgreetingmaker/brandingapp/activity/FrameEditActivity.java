/*
 * Edits one frame template for the default business and uploads the result. The template's
 * background path, sticker entries and text entries arrive as intent extras. The background is
 * fitted to a square screen bound and measured after layout, and each sticker and text entry is
 * scaled from file pixels to that size and added by order to overlay containers. Text entries also
 * get input rows whose typing is mirrored onto the overlays, image stickers get a row that starts
 * a pick, crop or background-removal flow, and two buttons rescale the logo. Saving validates the
 * rows, screenshots cardFrame into a thumbnail, calls the export endpoint and then the add-frame
 * endpoint, and on success prepends the returned frame to the matching business in the saved list.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.DialogExit;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.ImageUtils;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessCategoryActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessDefaultListener;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessListModel;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessSheetAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.FontFitTextView;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.ImageCoordinateData;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.ImageEditInfo;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.PosterCoCustom;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.TextCoordinateData;
import com.dorrorix.businessgreetingmaker.brandingapp.utilStickerText.TextEditInfo;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import multitouch.MultiTouchListener;

/**
 * Also serves as the BusinessDefaultListener for the business sheet, so a tap on a sheet row comes
 * back through callApiSetDefaultBusiness with that row's position.
 */
public class FrameEditActivity extends BaseActivity implements BusinessDefaultListener {
    LinearLayout llBusinessView;
    RelativeLayout rlAddPhotoView,rlAddLogoView,rlSticker;
    LinearLayout ltFrameFields;
    /**
     * Reassigned by every addTextField call; after setData it holds the input of the last row
     * built.
     */
    AppCompatEditText appCompatEditText;
    AppCompatTextView tvBusinessName;
    private int customPostId;
    /**
     * Replaced in initView by the TEXT_COORDINATE extra, which may be null; setData and
     * addStickerTextAsync check for null before reading it.
     */
    private ArrayList<TextCoordinateData> textInfoArrayList = new ArrayList<>();
    /**
     * Replaced in initView by the STICKER_COORDINATE extra; setData and addStickerTextAsync check
     * it for null first.
     */
    private ArrayList<ImageCoordinateData> stickerInfoArrayList = new ArrayList<ImageCoordinateData>();
    /**
     * Both are set in onCreate to the same pixel value, so the background is fitted into a square
     * of that side.
     */
    private float screenWidth, screenHeight;
    /**
     * Path of the background image file, taken from the first template entry; rebuilds read it
     * again and skip the overlay work when the file is absent.
     */
    private String tempPath = "";
    private AppCompatImageView ivBackgroundImage,ivLogoMinus,ivLogoPlus;
    /**
     * Thumbnail of the last image row built by addImageField; a crop or background-removal result
     * is shown here as well as on the frame photo.
     */
    private AppCompatImageView imgImage;
    private RelativeLayout relFrame,cardFrame;
    /**
     * Maps a layer order to its ImageEditInfo or TextEditInfo. Texts are put after images, so a
     * text with the same order as a sticker replaces it. Sorting the keys gives the order in which
     * overlay views are added.
     */
    private final HashMap<Integer, Object> hashmapList = new HashMap<>();
    /**
     * Kept so a rebuild can detach a listener that has not fired yet before adding a new one.
     */
    private ViewTreeObserver.OnPreDrawListener backgroundPreDrawListener;
    /**
     * Screenshot of cardFrame taken at save time; written to thumbFile for the upload.
     */
    Bitmap createBitmap;
    Dialog dialog;
    private BusinessListModel businessListModel;
    private BottomSheetDialog bottomSheetDialogBusinessList;
    private List<BusinessListModel> listBusinessListModel = new ArrayList<>();
    private APIInterface apiInterface;
    private File thumbFile;
    /**
     * Id of the chosen default business; sent with the add-frame request and used to find the
     * business whose frame list receives the result. Stays 0 when no default is found.
     */
    int businessID;
    /**
     * Saved logo location; set just before URLToBitmap, which opens it as a URL.
     */
    private String imagePath = null;
    /**
     * Logo bitmap, set either from the sticker file or by URLToBitmap on its worker thread;
     * logoMinus, logoPlus and URLToBitmap put it on each logo view.
     */
    private Bitmap bitmap;
    /**
     * Read from SaveData with default 1. Each scale step moves the two counters in opposite
     * directions: logoPlus works while this is below 25, logoMinus while minusLogoCounter is below
     * 5.
     */
    private int plusLogoCounter;
    private int minusLogoCounter;
    /**
     * Frame type extra, passed unchanged to the add-frame request.
     */
    private int frameType;
    private static final String TAG = FrameEditActivity.class.getSimpleName();
    /**
     * Pixel size of the background file, read from its header; used as the denominator when
     * template coordinates are scaled to the screen.
     */
    private int frameWidth = 0, frameHeight = 0;
    /**
     * Measured on-screen size of ivBackgroundImage, recorded by the pre-draw listener just before
     * addStickerTextAsync runs.
     */
    private int backgroundImageWidth = 0, backgroundImageHeight = 0;
    /**
     * Single thread, so overlay builds queued by quick rebuilds run one after another rather than
     * in parallel.
     */
    private final ExecutorService executorAddStickerTextService = Executors.newSingleThreadExecutor();
    /**
     * Photo-picker launcher, registered in onCreate and used by picImageForResultField on both its
     * Android 13 path and its permission-checked path.
     */
    private ActivityResultLauncher pickPhotos;
    /**
     * Receives the ACTION_PICK result used when the system photo picker is unavailable.
     */
    private final ActivityResultLauncher<Intent> imageResultLauncher1 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            this::picImageFromGallery);
    /**
     * Receives the bitmap made by the crop or background-removal screen through
     * DorroRixApplication.logoBitmap, not through the result intent.
     */
    private final ActivityResultLauncher<Intent> imageResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Only a confirmed result is used; a cancelled crop leaves both views unchanged.
                if (result.getResultCode() == RESULT_OK) {
                    if (DorroRixApplication.logoBitmap != null) {
                        // The photo view is the first child addStickerTextAsync adds to
                        // rlAddPhotoView; the bitmap goes there and onto the row thumbnail so the
                        // two match.
                        AppCompatImageView imageView = (AppCompatImageView) rlAddPhotoView.getChildAt(0);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        imageView.setImageBitmap(DorroRixApplication.logoBitmap);
                        imgImage.setImageBitmap(DorroRixApplication.logoBitmap);
                    }
                }
            }
    );
    /**
     * Requested through Dexter before an image pick on the paths that do not use the Android 13
     * photo picker directly.
     */
    public static String[] storage_permissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Holds the last TextEditInfo built by addStickerTextAsync on its worker thread; each one is
     * also stored in hashmapList.
     */
    TextEditInfo textEditInfo;

    /**
     * Binds views, reads extras, picks the default business and wires the controls. Needs the
     * CUSTOM_POST_ID extra and a non-empty TEMPLATE_COORDINATE list: a missing one throws from
     * requireNonNull and an empty one from get(0). The first build of rows and overlays happens
     * here unless AllConstants.isFromFrameEdit is set, in which case onResume does it.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        ivBackgroundImage = findViewById(R.id.iv_background_image);
        cardFrame = findViewById(R.id.cardFrame);
        relFrame = findViewById(R.id.rel_frame);
        rlAddPhotoView = findViewById(R.id.rlAddPhotoView);
        rlAddLogoView = findViewById(R.id.rlAddLogoView);
        ltFrameFields = findViewById(R.id.ltFrameFields);
        rlSticker = findViewById(R.id.rlSticker);
        llBusinessView = findViewById(R.id.llBusinessView);
        tvBusinessName = findViewById(R.id.tvBusinessName);
        ivLogoMinus = findViewById(R.id.ivLogoMinus);
        ivLogoPlus = findViewById(R.id.ivLogoPlus);
        // The counters start from saved values, defaulting to 1 each.
        minusLogoCounter = SaveData.getInt(FrameEditActivity.this,"minusLogoCounter",1);
        plusLogoCounter = SaveData.getInt(FrameEditActivity.this,"plusLogoCounter",1);
        // Routed through the dispatcher so it reaches the callback registered at the end of this
        // method.
        findViewById(R.id.icBack).setOnClickListener(view -> {
            getOnBackPressedDispatcher().onBackPressed();
        });

        // Extras must be present; requireNonNull throws otherwise.
        customPostId = Objects.requireNonNull(getIntent().getExtras()).getInt(AllConstants.CUSTOM_POST_ID);
        frameType = getIntent().getExtras().getInt(AllConstants.FRAME_TYPE);
        ArrayList<PosterCoCustom> templateInfoArrayList = getIntent().getParcelableArrayListExtra(AllConstants.TEMPLATE_COORDINATE);
        stickerInfoArrayList = getIntent().getParcelableArrayListExtra(AllConstants.STICKER_COORDINATE);
        textInfoArrayList = getIntent().getParcelableArrayListExtra(AllConstants.TEXT_COORDINATE);
        // Only the first template entry supplies the background path.
        tempPath = Objects.requireNonNull(templateInfoArrayList).get(0).getBack_image();

        //get Default Business Data
        DorroRixApplication.businessList = SaveData.getBusinessListData(FrameEditActivity.this);
        // The loop has no break, so when several entries have isDefault "1" the last one wins. If
        // none matches, businessListModel stays null, getId throws, the empty catch swallows it
        // and businessID keeps its old value.
        if (DorroRixApplication.businessList != null && !DorroRixApplication.businessList.isEmpty()) {
            try {
                for (BusinessListModel busModel : DorroRixApplication.businessList) {
                    if (busModel.getIsDefault().equalsIgnoreCase("1")) {
                        businessListModel = busModel;
                    }
                }
                businessID = businessListModel.getId();
            } catch (Exception e) {
            }
        }
        try {
            if (DorroRixApplication.businessList != null && !DorroRixApplication.businessList.isEmpty()) {
                // Shows the name saved in SaveData, not one read from the chosen model.
                tvBusinessName.setText(SaveData.getBusinessName(FrameEditActivity.this));
            }
        }catch (Exception e){

        }
        llBusinessView.setOnClickListener(view -> {
            // "Home" makes bottomDialogBusinessList show its add-business card.
            DorroRixApplication.businessSheetFrom = "Home";
            bottomDialogBusinessList();
        });

        //frame text and sticker
        if (!AllConstants.isFromFrameEdit){
            // The background comes first because its pre-draw listener is what later adds the
            // overlays; setData builds the input rows at once.
            drawBackgroundImage();
            setData();
        }

        // After the long-press timeout this repeats a shrink step every 100 ms until ACTION_UP
        // removes it; at its cap logoMinus simply changes nothing.
        Runnable repeatLogoMinus = new Runnable() {
            @Override
            public void run() {
                logoMinus();
                ivLogoMinus.postDelayed(this, 100);
            }
        };
        // On press, one step runs at once and the repeat is scheduled; on release the tints are
        // updated and the repeat is cancelled.
        ivLogoMinus.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                logoMinus();
                view.postDelayed(repeatLogoMinus, ViewConfiguration.getLongPressTimeout());
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // Greys the minus button once minusLogoCounter has reached 5, the value at which
                // logoMinus stops.
                if (minusLogoCounter <5){
                    ivLogoMinus.setColorFilter(getResources().getColor(R.color.components));
                }else {
                    ivLogoMinus.setColorFilter(getResources().getColor(R.color.white12));
                }
                // The plus button gets the active tint back after any minus press.
                ivLogoPlus.setColorFilter(getResources().getColor(R.color.components));
                view.removeCallbacks(repeatLogoMinus);
            }
            // Consuming ACTION_DOWN is what lets this view receive the matching ACTION_UP.
            return true;
        });

        Runnable repeatLogoPlus = new Runnable() {
            @Override
            public void run() {
                logoPlus();
                ivLogoPlus.postDelayed(this, 100);
            }
        };
        // Mirrors the minus button: one growth step on press, then repeats every 100 ms after the
        // long-press timeout until release.
        ivLogoPlus.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                logoPlus();
                view.postDelayed(repeatLogoPlus,ViewConfiguration.getLongPressTimeout());
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                // Greys the plus button once plusLogoCounter has reached 25, where logoPlus stops.
                if (plusLogoCounter<25){
                    ivLogoPlus.setColorFilter(getResources().getColor(R.color.components));
                }else {
                    ivLogoPlus.setColorFilter(getResources().getColor(R.color.white12));
                }
                ivLogoMinus.setColorFilter(getResources().getColor(R.color.components));
                view.removeCallbacks(repeatLogoPlus);
            }
            return true;
        });

        // The save controls are enabled here because submitData disables them while an upload
        // runs.
        findViewById(R.id.tvSave).setEnabled(true);
        findViewById(R.id.tvSave).setClickable(true);
        findViewById(R.id.ltSave).setEnabled(true);
        findViewById(R.id.ltSave).setClickable(true);
        // Both save views lead to the same validation in saveData.
        findViewById(R.id.tvSave).setOnClickListener(v -> {
            saveData();
        });findViewById(R.id.ltSave).setOnClickListener(v -> {
            saveData();
        });

        // Back closes the screen directly, with no confirmation and nothing saved.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                FrameEditActivity.this.finish();
            }
        });
    }

    /**
     * Shrinks each logo view by 0.1 on each axis per step. Example from the defaults 1 and 1: four
     * steps take minusLogoCounter to 5 and plusLogoCounter to -3, so a logo at scale 1.0 ends near
     * 0.6 and further steps change nothing. The shared logo bitmap is set again on each view.
     */
    private void logoMinus(){
        if (minusLogoCounter < 5) {
            minusLogoCounter++;
            plusLogoCounter--;
            for (int i = 0; i < rlAddLogoView.getChildCount(); i++) {
                AppCompatImageView childView = (AppCompatImageView) rlAddLogoView.getChildAt(i);
                float scaleX = childView.getScaleX();
                float scaleY = childView.getScaleY();
                childView.setScaleX(scaleX - 0.1f);
                childView.setScaleY(scaleY - 0.1f);
                childView.setImageBitmap(bitmap);
            }
        }
    }
    /**
     * Grows each logo view by 0.1 per step while plusLogoCounter is under 25. Example: after the
     * four shrink steps above plusLogoCounter is -3, so 28 growth steps are allowed, ending near
     * scale 3.4 with minusLogoCounter at -23.
     */
    private void logoPlus(){
        if (plusLogoCounter < 25) {
            minusLogoCounter--;
            plusLogoCounter++;
            for (int i = 0; i < rlAddLogoView.getChildCount(); i++) {
                AppCompatImageView childView = (AppCompatImageView) rlAddLogoView.getChildAt(i);
                float scaleX = childView.getScaleX();
                float scaleY = childView.getScaleY();
                childView.setScaleX(scaleX + 0.1f);
                childView.setScaleY(scaleY + 0.1f);
                childView.setImageBitmap(bitmap);
            }
        }
    }

    /**
     * Builds one input row for a template text entry. The row is prefilled from the saved business
     * profile where a value exists and shows a hint otherwise. Typing is mirrored onto the frame
     * text view with the same order value.
     */
    private void addTextField(TextCoordinateData textCoordinateData) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_text_testing, null, false);
        // The row's input is also kept in the shared field; the watcher below closes over
        // textCoordinateData, not over that field.
        appCompatEditText = view.findViewById(R.id.edtText);
        // Lowercased so the cases below match types in any letter case; unknown types fall to the
        // default branch.
        String type = textCoordinateData.getType().toLowerCase();
        switch (type) {
            // These two types get only a fixed hint, no saved value.
            case "social_media":
                appCompatEditText.setMaxLines(1);
                appCompatEditText.setHint("Social Media");
                break;
            case "address":
                appCompatEditText.setMaxLines(1);
                // A saved profile value is placed as text; an empty one leaves the field blank
                // with a hint, and saveData then refuses to save until it is filled.
                if (!SaveData.getAddress(FrameEditActivity.this).equalsIgnoreCase("")) {
                    appCompatEditText.setText(SaveData.getAddress(FrameEditActivity.this));
                } else {
                    appCompatEditText.setHint(getString(R.string.address));
                }
                break;
            case "mobile":
                appCompatEditText.setInputType(InputType.TYPE_CLASS_PHONE);
                appCompatEditText.setMaxLines(1);
                if (!SaveData.getMobileNo(FrameEditActivity.this).equalsIgnoreCase("")) {
                    appCompatEditText.setText(String.format(SaveData.getMobileNo(FrameEditActivity.this)));
                } else {
                    appCompatEditText.setHint(getString(R.string.enter_mobile_number));
                }
                break;
            case "designation":
                appCompatEditText.setMaxLines(1);
                appCompatEditText.setHint("Designation");
                break;
            case "web":
                appCompatEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_EDIT_TEXT);
                appCompatEditText.setMaxLines(1);
                if (!SaveData.getWebLink(FrameEditActivity.this).equalsIgnoreCase("")) {
                    appCompatEditText.setText(SaveData.getWebLink(FrameEditActivity.this));
                } else {
                    appCompatEditText.setHint(getString(R.string.enter_website));
                }
                break;
            case "mail":
                appCompatEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                appCompatEditText.setMaxLines(1);
                if (!SaveData.getBusinessEmail(FrameEditActivity.this).equalsIgnoreCase("")) {
                    appCompatEditText.setText(SaveData.getBusinessEmail(FrameEditActivity.this));
                } else {
                    appCompatEditText.setHint(getString(R.string.enter_email));
                }
                break;
            case "name":
                appCompatEditText.setMaxLines(1);
                if (!SaveData.getOwnerName(FrameEditActivity.this).equalsIgnoreCase("")) {
                    appCompatEditText.setText(SaveData.getOwnerName(FrameEditActivity.this));
                } else {
                    appCompatEditText.setHint(getString(R.string.enter_name));
                }
                break;
            case "business_name":
                appCompatEditText.setMaxLines(1);
                if (!SaveData.getBusinessName(FrameEditActivity.this).equalsIgnoreCase("")) {
                    appCompatEditText.setText(SaveData.getBusinessName(FrameEditActivity.this));
                } else {
                    appCompatEditText.setHint(getString(R.string.enter_business_name));
                }
                break;
            case "mobile1":
                appCompatEditText.setInputType(InputType.TYPE_CLASS_PHONE);
                appCompatEditText.setMaxLines(1);
                if (!SaveData.getMobileNo1(FrameEditActivity.this).equalsIgnoreCase("")) {
                    appCompatEditText.setText(String.format(SaveData.getMobileNo1(FrameEditActivity.this)));
                } else {
                    appCompatEditText.setHint(getString(R.string.enter_mobile_number1));
                }
                break;
            default:
                // The second setInputType below replaces this one and adds sentence
                // capitalisation.
                appCompatEditText.setInputType(InputType.TYPE_CLASS_TEXT);
                appCompatEditText.setMaxLines(1);
                appCompatEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                // The hint is built from the type; for example "company_info" becomes
                // "Company_Info".
                appCompatEditText.setHint(capitalize(type));
                break;
        }
        appCompatEditText.setHintTextColor(getResources().getColor(R.color.white12));
        appCompatEditText.setTextColor(getResources().getColor(R.color.black));
        appCompatEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Finds the template entry with the same id and updates the overlay tagged with that
            // entry's order. The overlay is only added later by addStickerTextAsync, so text typed
            // before it exists hits a null view and the catch drops it. The loop returns at the
            // first id match.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // mirror the typed text onto the matching text view of the frame
                for (int i = 0; i < textInfoArrayList.size(); i++) {
                    if (Objects.equals(textInfoArrayList.get(i).getId(), textCoordinateData.getId())) {
                        try {
                            ((FontFitTextView) rlSticker.findViewWithTag(Integer.parseInt(textInfoArrayList.get(i).getOrder()))).setText(s.toString());
                        } catch (Exception e) {
                        }
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Rows appear in the order setData calls this, which follows textInfoArrayList.
        ltFrameFields.addView(view);
    }

    /**
     * Upper-cases the first letter of each run of letters and lower-cases the rest; other
     * characters pass through unchanged. Example: "PROMO code_2" becomes "Promo Code_2".
     */
    private String capitalize(String text) {
        StringBuffer buffer = new StringBuffer();
        Matcher matcher = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE).matcher(text);
        while (matcher.find()) {
            matcher.appendReplacement(buffer, Objects.requireNonNull(matcher.group(1)).toUpperCase()
                    + Objects.requireNonNull(matcher.group(2)).toLowerCase());
        }
        return matcher.appendTail(buffer).toString();
    }

    /**
     * Adds a thumbnail row for one image sticker, decoded from the sticker's src path; tapping it
     * starts the pick flow. imgImage is reassigned here, so with several image stickers any pick
     * result lands on the last row's thumbnail.
     */
    private void addImageField(ImageCoordinateData imageCoordinateData) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_image_testing, null, false);
        imgImage = view.findViewById(R.id.addImage);
        imgImage.setImageBitmap(BitmapFactory.decodeFile(imageCoordinateData.getSrc()));
        imgImage.setOnClickListener(this::picImageForResultField);
        ltFrameFields.addView(view);
    }

    /**
     * Sets the shared pick state on DorroRixApplication, then picks an image. Android 13 and
     * above use the system photo picker with no permission request. On older versions the storage
     * permissions are asked first: a plain denial does nothing, and a permanent one opens the app
     * settings page. Without the photo picker, ACTION_PICK is used and the result goes to
     * picImageFromGallery.
     */
    private void picImageForResultField(View v) {
        // Shared pick state on DorroRixApplication is set before either launch path below.
        DorroRixApplication.cropToPostRatio = true;
        DorroRixApplication.cropToPhotoSize = false;
        DorroRixApplication.mediaPickPurpose = "AddImageFrame";
        DorroRixApplication.postKind = "image";
        if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(this)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                pickPhotos.launch(new PickVisualMediaRequest.Builder()
                        .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                        .build());
            } else {
                Dexter.withContext(this).withPermissions(storage_permissions).withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                        // Lets Dexter go on to the system permission dialog without a custom
                        // rationale.
                        token.continuePermissionRequest();
                    }

                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // On a plain denial neither branch runs, so the tap does nothing.
                        if (report.areAllPermissionsGranted()) {
                            pickPhotos.launch(new PickVisualMediaRequest.Builder()
                                    .setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE)
                                    .build());
                        } else if (report.isAnyPermissionPermanentlyDenied()) {
                            AppUtil.appPermissionPageOpen(FrameEditActivity.this);
                            Toast.makeText(getApplicationContext(), "Please Allow Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).check();
            }
        } else {
            Dexter.withContext(this).withPermissions(storage_permissions).withListener(new MultiplePermissionsListener() {
                @Override
                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                    token.continuePermissionRequest();
                }

                @Override
                public void onPermissionsChecked(MultiplePermissionsReport report) {
                    if (report.areAllPermissionsGranted()) {
                        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
                        photoPickerIntent.setType("image/*");
                        // The result comes back to picImageFromGallery through
                        // imageResultLauncher1.
                        imageResultLauncher1.launch(photoPickerIntent);
                    } else if (report.isAnyPermissionPermanentlyDenied()) {
                        AppUtil.appPermissionPageOpen(FrameEditActivity.this);

                        Toast.makeText(getApplicationContext(), "Please Allow Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                    }
                }
            }).check();
        }
    }

    /**
     * Offers two ways to process the picked file path. The brush option opens
     * RemoveBackground2Activity with the path under AllConstants.FILEPATH and isFromEdit true; the
     * crop option opens CropImageActivity with the path under "imageUri". Both report back through
     * imageResultLauncher, which reads the bitmap from DorroRixApplication.logoBitmap.
     */
    private void dialogBgRemove(String imgUri) {
        BottomSheetDialog bottomSheetRemoveBG = new BottomSheetDialog(this, R.style.BottomSheetTheme);
        bottomSheetRemoveBG.setContentView(R.layout.remobe_bg_layout);
        Objects.requireNonNull(bottomSheetRemoveBG.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomSheetRemoveBG.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottomSheetRemoveBG.setCanceledOnTouchOutside(true);
        bottomSheetRemoveBG.setCancelable(true);
        LinearLayout llBrush = bottomSheetRemoveBG.findViewById(R.id.llBrush);
        LinearLayout llCrop = bottomSheetRemoveBG.findViewById(R.id.llCrop);
        Objects.requireNonNull(llBrush).setOnClickListener(view -> {
            bottomSheetRemoveBG.dismiss();
            Intent intent = new Intent(getApplicationContext(), RemoveBackground2Activity.class);
            intent.putExtra(AllConstants.FILEPATH, imgUri);
            intent.putExtra("isFromEdit", true);
            imageResultLauncher.launch(intent);
        });
        Objects.requireNonNull(llCrop).setOnClickListener(view -> {
            bottomSheetRemoveBG.dismiss();
            Intent cropIntent = new Intent(getApplicationContext(), CropImageActivity.class);
            cropIntent.putExtra("imageUri", imgUri);
            imageResultLauncher.launch(cropIntent);
        });
        // A dialog shown on a finishing or destroyed activity has no valid window, so the sheet is
        // shown only while the activity is alive.
        if ((!isFinishing() && !isDestroyed())) {
            bottomSheetRemoveBG.show();
        }
    }

    /**
     * Decodes only the file header, so no pixel memory is allocated. If decoding fails,
     * BitmapFactory reports -1 for both sizes.
     */
    private void getFrameWidthAndHeight(File frameImage) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(frameImage.getAbsolutePath(), options);
        frameWidth = options.outWidth;
        frameHeight = options.outHeight;
    }

    /**
     * Sets the text and a pixel size on the given view, then measures it with no width or height
     * limit, so the result is the full width of the text on one line. The view keeps that text and
     * size afterwards.
     */
    public static int getTextViewWidth(FontFitTextView textView, String text, int size) {
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return textView.getMeasuredWidth();
    }

    /**
     * Same measuring as getTextViewWidth but returns the height; calling both repeats the work.
     */
    public static int getTextViewHeight(FontFitTextView textView, String text, int size) {
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        return textView.getMeasuredHeight();
    }

    /**
     * Returns the id of the last sticker whose order equals the argument, or null when none does.
     * A non-numeric order string makes parseInt throw.
     */
    private Object getStickerIdByOrder(int order) {
        Object id = null;
        for (ImageCoordinateData stickerInfo : stickerInfoArrayList) {
            if (Integer.parseInt(stickerInfo.getOrder()) == order) {
                id = stickerInfo.getId();
            }
        }
        return id;
    }

    /**
     * A separate single-thread executor, so a logo download does not wait behind an overlay build.
     */
    private final ExecutorService executorUrlToBitmap = Executors.newSingleThreadExecutor();
    /**
     * Opens imagePath as a URL on the worker thread and decodes the stream into the shared bitmap.
     * On any failure it shows a toast and returns; on success it sets the bitmap on each logo
     * view. Both outcomes reach the UI through runOnUiThread.
     */
    private void URLToBitmap(){
        executorUrlToBitmap.submit(() -> {
            try {
                URL url = new URL(imagePath);
                try (InputStream inputStream = url.openConnection().getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(inputStream);
                }
            } catch (Exception e) {
                runOnUiThread(() ->
                        Toast.makeText(getApplicationContext(), "Something went wrong, Please try after sometime !",
                                Toast.LENGTH_SHORT).show());
                return;
            }
            runOnUiThread(() -> {
                for (int i = 0; i < rlAddLogoView.getChildCount(); i++) {
                    AppCompatImageView childView = (AppCompatImageView) rlAddLogoView.getChildAt(i);
                    childView.setImageBitmap(bitmap);
                }
            });
        });
    }


    /**
     * Scales each template entry from background-file pixels to the measured view size, fills text
     * from the saved profile, and merges all entries into hashmapList by order on the worker
     * thread. Views are then created on the UI thread in ascending order. frameWidth, frameHeight,
     * backgroundImageWidth and backgroundImageHeight must be set first, which drawBackgroundImage
     * and the pre-draw listener do.
     */
    private void addStickerTextAsync() {
        executorAddStickerTextService.submit(() -> {
            final ArrayList<ImageEditInfo> imageEditInfoArrayList = new ArrayList<>();
            final ArrayList<TextEditInfo> textEditInfoArrayList = new ArrayList<>();
            if (stickerInfoArrayList != null) {
                for (int i = 0; i < stickerInfoArrayList.size(); i++) {
                    // Each axis is scaled by displayed size over file size. Example: a 1080×1080
                    // file shown at 540×540 maps x 200 to 100 and width 300 to 150.
                    float stickerX = (float) (stickerInfoArrayList.get(i).getX() * backgroundImageWidth) / frameWidth;
                    float stickerY = (float) (stickerInfoArrayList.get(i).getY() * backgroundImageHeight) / frameHeight;
                    float stickerHeight = (float) (stickerInfoArrayList.get(i).getHeight() * backgroundImageHeight) / frameHeight;
                    float stickerWidth = (float) (stickerInfoArrayList.get(i).getWidth() * backgroundImageWidth) / frameWidth;

                    // The order is parsed from the sticker's order string, and the type and src
                    // path are carried through; the remaining arguments are the same for every
                    // sticker.
                    imageEditInfoArrayList.add(new ImageEditInfo(customPostId, stickerX, stickerY, (int) stickerWidth, (int) stickerHeight, 0, 0, "", stickerInfoArrayList.get(i).getType(),
                            Integer.parseInt(stickerInfoArrayList.get(i).getOrder()), 0, 255, 0, 0,  0, 0, stickerInfoArrayList.get(i).getSrc(), "colored", 1, 0, "", "", "", null, null));
                }
            }

            if (textInfoArrayList != null) {
                for (int i = 0; i < textInfoArrayList.size(); i++) {
                    float textX = (float) (textInfoArrayList.get(i).getX() * backgroundImageWidth) / frameWidth;
                    float textY = (float) (textInfoArrayList.get(i).getY() * backgroundImageHeight) / frameHeight;
                    float textHeight = (float) (textInfoArrayList.get(i).getHeight() * backgroundImageHeight) / frameHeight;
                    float textWidth = (float) (textInfoArrayList.get(i).getWidth() * backgroundImageWidth) / frameWidth;
                    // Font size scales with the width ratio only; for example size 40 in the
                    // 1080-to-540 case above becomes 20.
                    float size = (textInfoArrayList.get(i).getSize() * backgroundImageWidth) / frameWidth;

                    // Known types take the saved profile value when there is one, and mobile
                    // numbers get a trailing space. Otherwise the text is set to itself, keeping
                    // the template text. Entries are changed in place, so later rebuilds start
                    // from the substituted text.
                    if (textInfoArrayList.get(i).getType().equalsIgnoreCase("mobile")) {
                        if (!SaveData.getMobileNo(FrameEditActivity.this).equalsIgnoreCase("")){
                            textInfoArrayList.get(i).setText(SaveData.getMobileNo(FrameEditActivity.this)+" ");
                        }else {
                            textInfoArrayList.get(i).setText(textInfoArrayList.get(i).getText());
                        }
                    } else if (textInfoArrayList.get(i).getType().equalsIgnoreCase("mobile1")) {
                        if (!SaveData.getMobileNo1(FrameEditActivity.this).equalsIgnoreCase("")){
                            textInfoArrayList.get(i).setText(SaveData.getMobileNo1(FrameEditActivity.this)+" ");
                        }else {
                            textInfoArrayList.get(i).setText(textInfoArrayList.get(i).getText());
                        }
                    } else if (textInfoArrayList.get(i).getType().equalsIgnoreCase("web")) {
                        if (!SaveData.getWebLink(FrameEditActivity.this).equalsIgnoreCase("")){
                            textInfoArrayList.get(i).setText(SaveData.getWebLink(FrameEditActivity.this));
                        }else {
                            textInfoArrayList.get(i).setText(textInfoArrayList.get(i).getText());
                        }
                    } else if (textInfoArrayList.get(i).getType().equalsIgnoreCase("mail")) {
                        if (!SaveData.getBusinessEmail(FrameEditActivity.this).equalsIgnoreCase("")){
                            textInfoArrayList.get(i).setText(SaveData.getBusinessEmail(FrameEditActivity.this));
                        }else {
                            textInfoArrayList.get(i).setText(textInfoArrayList.get(i).getText());
                        }
                    } else if (textInfoArrayList.get(i).getType().equalsIgnoreCase("address")) {
                        if (!SaveData.getAddress(FrameEditActivity.this).equalsIgnoreCase("")){
                            textInfoArrayList.get(i).setText(SaveData.getAddress(FrameEditActivity.this));
                        }else {
                            textInfoArrayList.get(i).setText(textInfoArrayList.get(i).getText());
                        }
                    } else if (textInfoArrayList.get(i).getType().equalsIgnoreCase("business_name")) {
                        if (!SaveData.getBusinessName(FrameEditActivity.this).equalsIgnoreCase("")){
                            textInfoArrayList.get(i).setText(SaveData.getBusinessName(FrameEditActivity.this));
                        }else {
                            textInfoArrayList.get(i).setText(textInfoArrayList.get(i).getText());
                        }
                    } else if (textInfoArrayList.get(i).getType().equalsIgnoreCase("name")) {
                        if (!SaveData.getOwnerName(FrameEditActivity.this).equalsIgnoreCase("")){
                            textInfoArrayList.get(i).setText(SaveData.getOwnerName(FrameEditActivity.this));
                        }else {
                            textInfoArrayList.get(i).setText(textInfoArrayList.get(i).getText());
                        }
                    } else {
                        textInfoArrayList.get(i).setText(textInfoArrayList.get(i).getText());
                    }

                    // Passes the scaled x, y, width and height with the template's colour, font,
                    // rotation, justification and, last, the scaled size; the other arguments are
                    // the same for every text.
                    textEditInfo =new TextEditInfo(customPostId, textInfoArrayList.get(i).getText(), textInfoArrayList.get(i).getFont(), Color.parseColor(textInfoArrayList.get(i).getColor()), 100, Color.BLACK, 0, "0", Color.BLACK, 0, textX, textY, (int) textWidth, (int) textHeight, textInfoArrayList.get(i).getRotation(), "TEXT", Integer.parseInt(textInfoArrayList.get(i).getOrder()),0, 0, 0, 0, 0,  "", "", "", textInfoArrayList.get(i).getJustification(), size);
                    textEditInfoArrayList.add(textEditInfo);
                }
            }
            // Images go in first and texts second, so when two entries share an order the text
            // entry is kept.
            for (ImageEditInfo imageEditInfo : imageEditInfoArrayList) {
                hashmapList.put(imageEditInfo.getORDER(), imageEditInfo);
            }
            for (TextEditInfo textEditInfo : textEditInfoArrayList) {
                hashmapList.put(textEditInfo.getORDER(), textEditInfo);
            }
            // Sorted ascending, so lower orders are added first in each container and sit beneath
            // later ones.
            final ArrayList<Integer> mapKeySetArray = new ArrayList<>(hashmapList.keySet());
            Collections.sort(mapKeySetArray);
            int size = mapKeySetArray.size();
            // View creation and layout must run on the UI thread.
            runOnUiThread(new Runnable() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public void run() {
                    for (int i = 0; i < size; i++) {
                        final Object data = hashmapList.get(mapKeySetArray.get(i));
                        if (data instanceof ImageEditInfo) {
                            final ImageEditInfo imageEditInfo = (ImageEditInfo) data;
                            final String imagePath = imageEditInfo.getSTICKER_PATH();
                            final File imageFile = new File(imagePath);
                            // A sticker whose file is missing on disk is skipped.
                            if (imageFile.exists()) {
                                if (imageEditInfo.getTYPE().equalsIgnoreCase("image")) {
                                    //if image
                                    final AppCompatImageView appCompatImageView = new AppCompatImageView(getApplicationContext());
                                    appCompatImageView.setTag(getStickerIdByOrder(imageEditInfo.getORDER()));
                                    // Added before its layout params are read, because addView
                                    // supplies the params that the next lines size.
                                    rlAddPhotoView.addView(appCompatImageView);
                                    appCompatImageView.getLayoutParams().width = imageEditInfo.getWIDTH();
                                    appCompatImageView.getLayoutParams().height = imageEditInfo.getHEIGHT();
                                    appCompatImageView.setX(imageEditInfo.getPOS_X());
                                    appCompatImageView.setY(imageEditInfo.getPOS_Y());
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                                    appCompatImageView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
                                } else if (imageEditInfo.getTYPE().equalsIgnoreCase("logo")) {

                                    final AppCompatImageView compatImageView = new AppCompatImageView(getApplicationContext());
                                    compatImageView.setTag(getStickerIdByOrder(imageEditInfo.getORDER()));
                                    rlAddLogoView.addView(compatImageView);
                                    compatImageView.getLayoutParams().width = imageEditInfo.getWIDTH();
                                    compatImageView.getLayoutParams().height = imageEditInfo.getHEIGHT();
                                    compatImageView.setX(imageEditInfo.getPOS_X());
                                    compatImageView.setY(imageEditInfo.getPOS_Y());
                                    // With a saved logo location, Glide shows it in the view while
                                    // URLToBitmap downloads a separate copy into bitmap for the
                                    // scale buttons. Otherwise the template's own logo file is
                                    // decoded into bitmap and shown.
                                    if (!SaveData.getLogoPath(FrameEditActivity.this).equalsIgnoreCase("")){
                                        FrameEditActivity.this.imagePath = SaveData.getLogoPath(FrameEditActivity.this);
                                        Glide.with(FrameEditActivity.this)
                                                .load(SaveData.getLogoPath(FrameEditActivity.this))
                                                .into(compatImageView);
                                        URLToBitmap();
                                    }else {
                                        BitmapFactory.Options options = new BitmapFactory.Options();
                                        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                                        bitmap = BitmapFactory.decodeFile(imagePath);
                                        compatImageView.setImageBitmap(BitmapFactory.decodeFile(imagePath));
                                    }
                                    // Touch gestures on the logo are handed to MultiTouchListener.
                                    compatImageView.setOnTouchListener(new MultiTouchListener());

                                }
                            }
                        } else {
                            // Only ImageEditInfo and TextEditInfo are put into hashmapList, so any
                            // other entry here is a TextEditInfo.
                            TextEditInfo textEditInfo = (TextEditInfo) data;
                            final FontFitTextView textView = new FontFitTextView(FrameEditActivity.this);
                            textView.setId(AppUtil.generateViewId());
                            // The order tag is what onTextChanged looks up to mirror typing.
                            textView.setTag(textEditInfo.getORDER());
                            // Delayed 100 ms so this runs after the addView below has given the
                            // view RelativeLayout params, which the body reads and changes. Any
                            // exception inside is swallowed and the view keeps its defaults.
                            textView.postDelayed(()->{
                                try {
                                    textView.setText(textEditInfo.getTEXT());
                                    if (textEditInfo.getJustification().equalsIgnoreCase("left")) {
                                        // Left and right both use START|FILL gravity and differ
                                        // only in text alignment; any other justification is
                                        // centred.
                                        textView.setGravity(Gravity.START | Gravity.FILL);
                                        textView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                                    } else if (textEditInfo.getJustification().equalsIgnoreCase("right")) {
                                        textView.setGravity(Gravity.START | Gravity.FILL);
                                        textView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
                                    } else {
                                        textView.setGravity(Gravity.FILL);
                                        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                                    }
                                    textView.setTextColor(textEditInfo.getTEXT_COLOR());
                                    textView.setTypeface(Typeface.createFromFile(textEditInfo.getFONT_NAME()));
                                    textView.setMaxLines(1);
                                    textView.setSingleLine();
                                    int textViewWidth = getTextViewWidth(textView, textEditInfo.getTEXT(), (int) textEditInfo.getTextSize());
                                    int textViewHeight = getTextViewHeight(textView, textEditInfo.getTEXT(), (int) textEditInfo.getTextSize());
                                    float finalPOSY = textEditInfo.getPOS_Y(),finalPOSX;
                                    int finalWidth;
                                    // Text taller than its template box moves up by part of the
                                    // overflow, a larger share for boxes with y of 600 or more.
                                    // Example: box height 50, measured 60: at y 700 the shift is
                                    // 10/2.5 = 4, giving 696; at y 300 it is 10/4 = 2.5, giving
                                    // 297.5.
                                    if (textEditInfo.getPOS_Y() >= 600) {
                                        if (textViewHeight > textEditInfo.getHEIGHT()) {
                                            finalPOSY = textEditInfo.getPOS_Y() - ((textViewHeight - textEditInfo.getHEIGHT()) / 2.5f);
                                        }
                                    } else {
                                        if (textViewHeight > textEditInfo.getHEIGHT()) {
                                            finalPOSY = textEditInfo.getPOS_Y() - ((textViewHeight - textEditInfo.getHEIGHT()) / 4.0f);
                                        }
                                    }
                                    // extraWidth is half the width overflow. Only an exact START
                                    // or END gravity takes the first two branches, and the
                                    // gravities set above all include FILL. When the overflow is
                                    // small, x moves left by extraWidth: width 200 measured as 203
                                    // gives extraWidth 1.5 and x reduced by 1.5.
                                    if (textViewWidth > textEditInfo.getWIDTH()) {
                                        float extraWidth = (textViewWidth - textEditInfo.getWIDTH()) / 2.0f;
                                        if (extraWidth > 2.0f) {
                                            if (textView.getGravity() == Gravity.END) {
                                                finalWidth = textEditInfo.getWIDTH();
                                                finalPOSX = textEditInfo.getPOS_X() - (extraWidth * 2);
                                            } else if (textView.getGravity() == Gravity.START) {
                                                finalWidth = textEditInfo.getWIDTH();
                                                finalPOSX = textEditInfo.getPOS_X();
                                            } else {
                                                textView.setSingleLine();
                                                finalWidth = textEditInfo.getWIDTH();
                                                finalPOSX = textEditInfo.getPOS_X();
                                            }
                                        } else {
                                            finalWidth = textEditInfo.getWIDTH();
                                            finalPOSX = textEditInfo.getPOS_X() - extraWidth;
                                        }
                                    } else {
                                        finalWidth = textEditInfo.getWIDTH();
                                        finalPOSX = textEditInfo.getPOS_X();
                                    }
                                    // The view keeps the template width and its measured height,
                                    // placed by margins from the top-left of rlSticker.
                                    final RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
                                    layoutParams.width = finalWidth;
                                    layoutParams.height = textViewHeight;
                                    layoutParams.setMargins((int) finalPOSX, (int) finalPOSY,0,0);
                                    textView.setLayoutParams(layoutParams);
                                    textView.requestLayout();
                                } catch (Exception e) {
                                }
                            },100);
                            rlSticker.addView(textView);
                        }
                    }
                }
            });
        });
    }

    /**
     * Returns early while a sheet is showing, so repeated taps do not stack sheets. The adapter
     * gets listBusinessListModel, which onResume points at DorroRixApplication.businessList.
     * callApiSetDefaultBusiness indexes that list by the tapped position.
     */
    private void bottomDialogBusinessList() {
        if (bottomSheetDialogBusinessList != null && bottomSheetDialogBusinessList.isShowing()) {
            return;
        }
        bottomSheetDialogBusinessList = new BottomSheetDialog(this, R.style.BottomSheetTheme);
        bottomSheetDialogBusinessList.setContentView(R.layout.business_list_sheet);
        Objects.requireNonNull(bottomSheetDialogBusinessList.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomSheetDialogBusinessList.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottomSheetDialogBusinessList.setCanceledOnTouchOutside(true);
        bottomSheetDialogBusinessList.setCancelable(true);
        RecyclerView rvBusinessList = bottomSheetDialogBusinessList.findViewById(R.id.rvBusinessList);
        BusinessSheetAdapter businessSheetAdapter = new BusinessSheetAdapter(this, listBusinessListModel, bottomSheetDialogBusinessList, this);
        Objects.requireNonNull(rvBusinessList).setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        rvBusinessList.setAdapter(businessSheetAdapter);
        CardView btnAdd = bottomSheetDialogBusinessList.findViewById(R.id.cardHome);
        // The add-business card appears only when the sheet was opened with businessSheetFrom set
        // to "Home", as the business row does.
        if (DorroRixApplication.businessSheetFrom.equalsIgnoreCase("Home")) {
            Objects.requireNonNull(btnAdd).setVisibility(View.VISIBLE);
        } else {
            Objects.requireNonNull(btnAdd).setVisibility(View.GONE);
        }
        // Before the category screen opens, the shared trial flag is cleared and the purchased
        // flag is set.
        btnAdd.setOnClickListener(view -> {
            bottomSheetDialogBusinessList.dismiss();
            DorroRixApplication.isTrialActive = false;
            DorroRixApplication.isPurchased = true;
            startActivity(new Intent(FrameEditActivity.this, BusinessCategoryActivity.class));
        });
        if ((!isFinishing() && !isDestroyed())) {
            bottomSheetDialogBusinessList.show();
        }
    }

    /**
     * Registers the photo picker, computes the fitting square, builds the API client and loads the
     * token, then runs initView, which depends on all of these.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_frame_edit);
        // Launchers must be registered before the activity reaches STARTED, so this happens in
        // onCreate. A picked URI is turned into a file path, and one that does not resolve is
        // ignored.
        pickPhotos = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
            if (uri != null){
                String path = AppUtil.getPathFromUri(FrameEditActivity.this, uri);
                if (path != null) {
                    dialogBgRemove(path);
                }
            }
        });
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Converts to dp, subtracts 30 dp, converts back and rounds. Example: 1080 px at density 3
        // is 360 dp, then 330 dp, then 990.5 px, stored as 990.
        float widthDp = (float) displayMetrics.widthPixels / this.getResources().getDisplayMetrics().density;
        screenWidth = (int) ((((widthDp - 30) * this.getResources().getDisplayMetrics().density) + .5f));
        screenHeight = (int) ((((widthDp - 30) * this.getResources().getDisplayMetrics().density) + .5f));

        apiInterface = APIClient.getClient().create(APIInterface.class);

        // The token is appended to BASE_URL in every request, so it is loaded from SaveData when
        // blank.
        if (DorroRixApplication.emptyText == null || DorroRixApplication.emptyText.equalsIgnoreCase("")) {
            DorroRixApplication.emptyText = SaveData.getToken(FrameEditActivity.this);
        }
        initView();
    }

    /**
     * Shutdown refuses new tasks but lets queued ones finish; a task that finishes can still post
     * UI work to this activity.
     */
    @Override
    public void onDestroy() {
        if (executorAddStickerTextService != null) {
            executorAddStickerTextService.shutdown();
        }
        if (executorUrlToBitmap != null) {
            executorUrlToBitmap.shutdown();
        }
        super.onDestroy();
    }

    /**
     * Does nothing when the background file is missing. Otherwise it records the file's pixel
     * size, decodes it resampled to the larger screen bound and passes it on for fitting. An
     * IOException leaves the current background in place.
     */
    public void drawBackgroundImage() {
        File background = new File(tempPath);
        if (background.exists()) {
            getFrameWidthAndHeight(background);
            try {
                Uri backgroundImageUri = Uri.parse(tempPath);
                bitmapRatio(ImageUtils.getResampleImageBitmap(backgroundImageUri, this, (int) Math.max(screenWidth, screenHeight)));
            } catch (IOException ignored) {

            }
        }
    }

    /**
     * Fits the bitmap into the screenWidth by screenHeight box before it is shown.
     */
    public void bitmapRatio(Bitmap bitmap) {
        setImageBitmapAndResizeLayout(ImageUtils.resizeBitmap(bitmap, (int) screenWidth, (int) screenHeight));
    }

    /**
     * Only a confirmed result with a data URI that resolves to a file path goes on to
     * dialogBgRemove.
     */
    private void picImageFromGallery(ActivityResult result) {
        Uri selectedImageUri;
        if (result.getResultCode() == Activity.RESULT_OK) {
            if (result.getData() != null)
                selectedImageUri = result.getData().getData();
            else
                selectedImageUri = null;
            if (selectedImageUri != null) {
                String path = AppUtil.getPathFromUri(FrameEditActivity.this, selectedImageUri);
                if (path != null) {
                    dialogBgRemove(path);
                }

            }
        }
    }

    /**
     * Offline, a toast is shown and the sheet stays open. Online, the request names the business
     * at position in DorroRixApplication.businessList, the same list onResume gives the adapter.
     */
    @Override
    public void callApiSetDefaultBusiness(int position) {
        if (!AppUtil.isOnline(this)) {
            Toast.makeText(this, R.string.check_internet, Toast.LENGTH_SHORT).show();
        } else {
            // The sheet closes before the response arrives, so a failure only shows a toast.
            bottomSheetDialogBusinessList.dismiss();
            apiInterface.v6SetDefaultBusiness(getResources().getString(R.string.BASE_URL) + DorroRixApplication.emptyText, "1", String.valueOf(55), DorroRixApplication.businessList.get(position).getId()).enqueue(new Callback<>() {
                @Override
                public void onFailure(@NonNull Call<ResponseModel> call, @NonNull Throwable t) {
                    if (!isDestroyed()) {
                        Toast.makeText(FrameEditActivity.this, "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                // On a true flag the decrypted body is the updated business. All
                                // entries are marked not default, the one at position is replaced
                                // with the server copy, and the list, the name ("--" when null)
                                // and the default data are saved.
                                if (response.body().getFlag()) {
                                    final String decryptedData = AESCipher.decrypt(AllConstants.AES_KEY, Objects.requireNonNull(response.body()).getData());
                                    BusinessListModel selectedDefaultBusinessListModel = new Gson().fromJson(decryptedData, BusinessListModel.class);

                                    if (DorroRixApplication.businessList == null) {
                                        DorroRixApplication.businessList = new ArrayList<>();
                                    }
                                    for (int i = 0; i < DorroRixApplication.businessList.size(); i++) {
                                        DorroRixApplication.businessList.get(i).setIsDefault("0");
                                    }
                                    DorroRixApplication.businessList.set(position, selectedDefaultBusinessListModel);
                                    SaveData.saveBusinessListData(DorroRixApplication.businessList, FrameEditActivity.this);
                                    if (selectedDefaultBusinessListModel.getName() == null){
                                        SaveData.setBusinessName(FrameEditActivity.this, "--");
                                    }else {
                                        SaveData.setBusinessName(FrameEditActivity.this, selectedDefaultBusinessListModel.getName());
                                    }
                                    AppUtil.saveDefaultBusinessData(FrameEditActivity.this, selectedDefaultBusinessListModel);
                                    businessID = selectedDefaultBusinessListModel.getId();
                                    tvBusinessName.setText(SaveData.getBusinessName(FrameEditActivity.this));
                                    // Rebuilds in the same order as onResume: clear the three
                                    // overlay containers, redraw the background so its listener
                                    // re-adds overlays with the new profile text, then rebuild the
                                    // rows.
                                    rlSticker.removeAllViews();
                                    rlAddLogoView.removeAllViews();
                                    rlAddPhotoView.removeAllViews();
                                    drawBackgroundImage();
                                    ltFrameFields.removeAllViews();
                                    setData();
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
            });
        }
    }

    /**
     * Builds one row per text entry and one thumbnail row per sticker of type "image"; logo
     * stickers get no row. Callers clear ltFrameFields first, since this only adds rows.
     */
    private void setData() {
        if (textInfoArrayList != null && !textInfoArrayList.isEmpty()) {
            for (int i = 0; i < textInfoArrayList.size(); i++) {
                addTextField(textInfoArrayList.get(i));
            }
        }
        if (stickerInfoArrayList != null && !stickerInfoArrayList.isEmpty()) {
            for (int i = 0; i < stickerInfoArrayList.size(); i++) {
                if (stickerInfoArrayList.get(i).getType().equalsIgnoreCase("image")){
                    addImageField(stickerInfoArrayList.get(i));
                }
            }
        }
    }

    /**
     * Sizes both frame containers to the fitted bitmap and shows it. The overlays need the image's
     * laid-out size, so a pre-draw listener reads the measured size, clears rlSticker and queues
     * addStickerTextAsync. The listener removes itself, so it runs once per call.
     */
    private void setImageBitmapAndResizeLayout(Bitmap bitmap) {
        relFrame.getLayoutParams().width = bitmap.getWidth();
        relFrame.getLayoutParams().height = bitmap.getHeight();
        relFrame.postInvalidate();
        relFrame.requestLayout();

        cardFrame.getLayoutParams().width = bitmap.getWidth();
        cardFrame.getLayoutParams().height = bitmap.getHeight();
        cardFrame.postInvalidate();
        cardFrame.requestLayout();
        cardFrame.invalidate();

        ivBackgroundImage.setImageBitmap(bitmap);

        // Detaching a pending listener keeps two quick rebuilds from both queuing overlay work.
        if (backgroundPreDrawListener != null) {
            ivBackgroundImage.getViewTreeObserver().removeOnPreDrawListener(backgroundPreDrawListener);
        }
        backgroundPreDrawListener = new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                ivBackgroundImage.getViewTreeObserver().removeOnPreDrawListener(this);
                backgroundImageWidth = ivBackgroundImage.getMeasuredWidth();
                backgroundImageHeight = ivBackgroundImage.getMeasuredHeight();
                rlSticker.removeAllViews();
                final File background = new File(tempPath);
                if (background.exists()) {
                    addStickerTextAsync();
                }
                // Returning true lets the current draw go ahead.
                return true;
            }
        };
        ivBackgroundImage.getViewTreeObserver().addOnPreDrawListener(backgroundPreDrawListener);
    }

    /**
     * Truncates toward zero: 10 dp at density 2.75 gives 27.
     */
    public int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Each row with an edtText must be non-empty; image rows have none and are skipped. One empty
     * field shows a toast and stops. Premium users go straight to submitData, and others get the
     * video-or-premium sheet.
     */
    private void saveData() {
        int count = ltFrameFields.getChildCount();

        for (int i = 0; i < count; i++) {
            View nestedLayout = ltFrameFields.getChildAt(i);
            View editText = nestedLayout.findViewById(R.id.edtText);
            if (editText instanceof AppCompatEditText) {
                try {
                    String input = Objects.requireNonNull(((AppCompatEditText) editText).getText()).toString();
                    if (input.isEmpty()) {
                        Toast.makeText(FrameEditActivity.this, "Please fill all data for frame", Toast.LENGTH_SHORT).show();
                        return;
                    }
                } catch (Exception e) {
                }
            }
        }

        if (SaveData.getBoolean(FrameEditActivity.this, AllConstants.IS_PREMIUM)) {
            submitData();
        } else {
            dialogProPremium();
        }
    }
    /**
     * Disables both save controls so a second tap cannot start another upload; each failure path
     * below enables them again. The screenshot and thumbnail file are made before the requests,
     * because callAddFrameApi uploads thumbFile. The progress dialog cannot be cancelled and is
     * closed by those same paths.
     */
    private void submitData() {
        findViewById(R.id.tvSave).setEnabled(false);
        findViewById(R.id.tvSave).setClickable(false);
        findViewById(R.id.ltSave).setEnabled(false);
        findViewById(R.id.ltSave).setClickable(false);
        // The screenshot comes from cardFrame, which holds the background and all overlays at
        // their on-screen size.
        createBitmap = AllConstants.getScreenShot(cardFrame);
        thumbFile = AppUtil.getTempBitmapPathForFrame(FrameEditActivity.this, createBitmap);
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.create_business_dialog);
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        if (!(isFinishing() || isDestroyed())) {
            dialog.show();
        }
        callApiToExportImage(customPostId);
    }

    /**
     * Reloads the saved business list and points the adapter's list at it. With businesses saved,
     * a rebuild happens only when AllConstants.isFromFrameEdit is set, and the flag is cleared
     * first so it runs once. With none saved, each resume clears and rebuilds.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            DorroRixApplication.businessList = SaveData.getBusinessListData(FrameEditActivity.this);
            if (DorroRixApplication.businessList != null && !DorroRixApplication.businessList.isEmpty()) {
                listBusinessListModel = DorroRixApplication.businessList;
                if (AllConstants.isFromFrameEdit){
                    AllConstants.isFromFrameEdit = false;
                    // Overlays and rows are cleared first because drawBackgroundImage and setData
                    // only add.
                    rlSticker.removeAllViews();
                    rlAddLogoView.removeAllViews();
                    rlAddPhotoView.removeAllViews();
                    drawBackgroundImage();
                    ltFrameFields.removeAllViews();
                    setData();
                }
            }else {
                listBusinessListModel = new ArrayList<>();
                rlSticker.removeAllViews();
                rlAddLogoView.removeAllViews();
                rlAddPhotoView.removeAllViews();
                drawBackgroundImage();
                ltFrameFields.removeAllViews();
                setData();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sheet shown to non-premium users. Watching a rewarded ad passes submitData to AdManager as
     * the callback, and the other option opens the premium screen.
     */
    private void dialogProPremium() {
        final BottomSheetDialog alertDialog = new BottomSheetDialog(this, R.style.BottomSheetTheme);
        alertDialog.setContentView(R.layout.sign_out_dialog);
        Objects.requireNonNull(alertDialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);

        AppCompatTextView title = alertDialog.findViewById(R.id.tvMessage);
        Objects.requireNonNull(title).setText("Watch a Video to save this Frame");

        AppCompatTextView message = alertDialog.findViewById(R.id.tvSubTitle);
        Objects.requireNonNull(message).setText(getResources().getString(R.string.watch_video_save));

        LinearLayout llWatchVideo = alertDialog.findViewById(R.id.llWatchVideo);
        Objects.requireNonNull(llWatchVideo).setOnClickListener(view1 -> {
            alertDialog.dismiss();
            AdManager.showRewardedAd(this, this::submitData);
        });

        LinearLayout llProPremium = alertDialog.findViewById(R.id.llProPremium);
        Objects.requireNonNull(llProPremium).setOnClickListener(v -> {
            if ((!isDestroyed() || !isFinishing())) {
                alertDialog.dismiss();
            }
            startActivity(new Intent(this, DorroRixPremiumActivity.class));
        });
        if (!(isFinishing() || isDestroyed())) {
            alertDialog.show();
        }
    }

    /**
     * First request of the save chain. A successful HTTP response whose body flag is true leads on
     * to callAddFrameApi; every other outcome closes the progress dialog and enables the save
     * controls again.
     */
    private void callApiToExportImage(int imageID) {
        if (AppUtil.isOnline(this)) {
            apiInterface.v4ExportMultimedia(getResources().getString(R.string.BASE_URL) + DorroRixApplication.emptyText, String.valueOf(55), 8, imageID).enqueue(new Callback<>() {
                @Override
                public void onFailure(@NonNull Call<ResponseModel> call, @NonNull Throwable t) {
                    if (dialog != null && dialog.isShowing()) {
                        if ((!isDestroyed() || !isFinishing())) {
                            dialog.dismiss();
                        }
                    }
                    findViewById(R.id.tvSave).setEnabled(true);
                    findViewById(R.id.tvSave).setClickable(true);
                    findViewById(R.id.ltSave).setEnabled(true);
                    findViewById(R.id.ltSave).setClickable(true);
                    Toast.makeText(FrameEditActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
                    try {
                        if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {
                            callAddFrameApi(); //add frame API
                        } else {
                            if (dialog != null && dialog.isShowing()) {
                                if ((!isDestroyed() || !isFinishing())) {
                                    dialog.dismiss();
                                }
                            }
                            findViewById(R.id.tvSave).setEnabled(true);
                            findViewById(R.id.tvSave).setClickable(true);
                            findViewById(R.id.ltSave).setEnabled(true);
                            findViewById(R.id.ltSave).setClickable(true);
                            // A null body makes requireNonNull throw, and the catch below restores
                            // the controls without a message. ErrorCode301 opens the upgrade
                            // dialog, ErrorCode316 opens the limit dialog, and other codes show
                            // the server message.
                            if (Objects.requireNonNull(response.body()).getCode().equals(AllConstants.StatusCodeClass.ErrorCode301)) {
                                dialogUpgradePremium(response.body().getMessage());
                            } else if (response.body().getCode().equals(AllConstants.StatusCodeClass.ErrorCode316)) {
                                dialogTodayLimit(response.body().getMessage());
                            } else {
                                Toast.makeText(FrameEditActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        if (dialog != null && dialog.isShowing()) {
                            if ((!isDestroyed() || !isFinishing())) {
                                dialog.dismiss();
                            }
                        }
                        findViewById(R.id.tvSave).setEnabled(true);
                        findViewById(R.id.tvSave).setClickable(true);
                        findViewById(R.id.ltSave).setEnabled(true);
                        findViewById(R.id.ltSave).setClickable(true);
                    }
                }
            });
        } else {
            if (dialog != null && dialog.isShowing()) {
                if ((!isDestroyed() || !isFinishing())) {
                    dialog.dismiss();
                }
            }
            findViewById(R.id.tvSave).setEnabled(true);
            findViewById(R.id.tvSave).setClickable(true);
            findViewById(R.id.ltSave).setEnabled(true);
            findViewById(R.id.ltSave).setClickable(true);
            // Offline, DialogExit offers a retry that calls this method again with the same id.
            DialogExit dialogExit = new DialogExit(this, () -> callApiToExportImage(imageID));
            dialogExit.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Second request of the save chain. Connectivity is checked again, since the first call may
     * have taken time. The thumbnail goes as a "thumb" multipart part when thumbFile exists.
     */
    private void callAddFrameApi() {
        try {
            if (!AppUtil.isOnline(this)) {
                if (dialog != null && dialog.isShowing()) {
                    if ((!isDestroyed() || !isFinishing())) {
                        dialog.dismiss();
                    }
                }
                findViewById(R.id.tvSave).setEnabled(true);
                findViewById(R.id.tvSave).setClickable(true);
                findViewById(R.id.ltSave).setEnabled(true);
                findViewById(R.id.ltSave).setClickable(true);
                Toast.makeText(this, R.string.check_internet, Toast.LENGTH_SHORT).show();
                return;
            }
            // The category value goes as a plain-text part beside the business id and frame type.
            RequestBody catId = RequestBody.create("55", MediaType.parse("text/plain"));
            MultipartBody.Part thumbPart = null;
            if (thumbFile != null) {
                RequestBody thumbBody = RequestBody.create(thumbFile, MediaType.parse("image/*"));
                thumbPart = MultipartBody.Part.createFormData("thumb", thumbFile.getName(), thumbBody);
            }

            Log.e(TAG, "callAddFrameApi: ");
            // As in every request here, the URL is BASE_URL with the token appended.
            apiInterface.addFrame(getResources().getString(R.string.BASE_URL) + DorroRixApplication.emptyText, catId, businessID, frameType, thumbPart).enqueue(new Callback<>() {
                @Override
                public void onFailure(@NonNull Call<ResponseModel> call, @NonNull Throwable t) {
                    if (dialog != null && dialog.isShowing()) {
                        if ((!isDestroyed() || !isFinishing())) {
                            dialog.dismiss();
                        }
                    }
                    findViewById(R.id.tvSave).setEnabled(true);
                    findViewById(R.id.tvSave).setClickable(true);
                    findViewById(R.id.ltSave).setEnabled(true);
                    findViewById(R.id.ltSave).setClickable(true);
                    Toast.makeText(FrameEditActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
                    try {
                        if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {
                                    // The decrypted body is the new frame. A copy of its fields is
                                    // put at index 0 of the frame list of each business whose id
                                    // equals businessID, so the newest frame comes first, and the
                                    // list is saved.
                                    final String decryptedData = AESCipher.decrypt(AllConstants.AES_KEY, Objects.requireNonNull(response.body()).getData());

                                    final BusinessListModel.Frame frameModel = new Gson().fromJson(decryptedData, BusinessListModel.Frame.class);
                                    Log.e(TAG, "onResponse: "+decryptedData);
                                    for (int i = 0; i < DorroRixApplication.businessList.size(); i++) {
                                        if ( DorroRixApplication.businessList.get(i).getId().equals(businessID)){
                                            BusinessListModel.Frame frame =  new BusinessListModel.Frame();
                                            frame.setBusiness_id(frameModel.getBusiness_id());
                                            frame.setThumb(frameModel.getThumb());
                                            frame.setFtype(frameModel.getFtype());
                                            frame.setType(frameModel.getType());
                                            frame.setId(frameModel.getId());
                                            DorroRixApplication.businessList.get(i).getFrame().add(0,frame);
                                        }
                                    }

                                    SaveData.saveBusinessListData(DorroRixApplication.businessList, FrameEditActivity.this);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (dialog != null && dialog.isShowing()) {
                                                if ((!isDestroyed() || !isFinishing())) {
                                                    dialog.dismiss();
                                                }
                                            }
                                            // The screen finishes only after the interstitial flow
                                            // calls back.
                                            AdManager.showInterstitialAd(FrameEditActivity.this, () ->{
                                                FrameEditActivity.this.finish();
                                            });
                                        }
                                    });
                        } else {
                            if (dialog != null && dialog.isShowing()) {
                                if ((!isDestroyed() || !isFinishing())) {
                                    dialog.dismiss();
                                }
                            }
                            findViewById(R.id.tvSave).setEnabled(true);
                            findViewById(R.id.tvSave).setClickable(true);
                            findViewById(R.id.ltSave).setEnabled(true);
                            findViewById(R.id.ltSave).setClickable(true);
                            Toast.makeText(FrameEditActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        if (dialog != null && dialog.isShowing()) {
                            if ((!isDestroyed() || !isFinishing())) {
                                dialog.dismiss();
                            }
                        }
                        findViewById(R.id.tvSave).setEnabled(true);
                        findViewById(R.id.tvSave).setClickable(true);
                        findViewById(R.id.ltSave).setEnabled(true);
                        findViewById(R.id.ltSave).setClickable(true);
                        Toast.makeText(FrameEditActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        Log.e(TAG, "Exception onResponse: "+e.getLocalizedMessage());
                    }
                }
            });
        } catch (Resources.NotFoundException e) {
            // Only exceptions thrown while building and queuing the request reach this catch;
            // failures inside the callbacks are handled there.
            Log.e(TAG, "NotFoundException callAddFrameApi: "+e.getLocalizedMessage());
            if (dialog != null && dialog.isShowing()) {
                if ((!isDestroyed() || !isFinishing())) {
                    dialog.dismiss();
                }
            }
            findViewById(R.id.tvSave).setEnabled(true);
            findViewById(R.id.tvSave).setClickable(true);
            findViewById(R.id.ltSave).setEnabled(true);
            findViewById(R.id.ltSave).setClickable(true);
            Toast.makeText(FrameEditActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Non-cancelable dialog showing the server message: Close dismisses it, and Upgrade dismisses
     * it and opens the premium screen.
     */
    @SuppressLint("SetTextI18n")
    private void dialogUpgradePremium(String messagePremiumExport) {
        Dialog dialogExit = new Dialog(this);
        dialogExit.setContentView(R.layout.sign_out_dialog_image_exit);

        Objects.requireNonNull(dialogExit.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogExit.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogExit.setCanceledOnTouchOutside(false);
        dialogExit.setCancelable(false);

        AppCompatImageView image1 = dialogExit.findViewById(R.id.dialogImageView);
        TextView exitTitle = dialogExit.findViewById(R.id.tvTitle);
        TextView message = dialogExit.findViewById(R.id.tvMessage);
        TextView tvNo = dialogExit.findViewById(R.id.tvNo);
        TextView tvYes = dialogExit.findViewById(R.id.tvYes);
        LinearLayout llNo = dialogExit.findViewById(R.id.llNo);
        LinearLayout llYes = dialogExit.findViewById(R.id.llYes);
        RelativeLayout relativeLayoutView = dialogExit.findViewById(R.id.relativeLayoutView);

        image1.setImageResource(R.drawable.trial_time_expire);
        exitTitle.setText("Upgrade To Premium");
        message.setText(messagePremiumExport);
        tvNo.setText("Close");
        tvYes.setText("Upgrade");

        llNo.setVisibility(View.VISIBLE);
        llYes.setVisibility(View.VISIBLE);
        // The layout's extra view section is hidden, leaving the image, the texts and two buttons.
        relativeLayoutView.setVisibility(View.GONE);

        dialogExit.findViewById(R.id.llNo).setOnClickListener(v -> {
            dialogExit.dismiss();
        });
        dialogExit.findViewById(R.id.llYes).setOnClickListener(v -> {
            dialogExit.dismiss();
            startActivity(new Intent(FrameEditActivity.this, DorroRixPremiumActivity.class));
        });

        if (!isFinishing()) {
            dialogExit.show();
        }
    }

    /**
     * Uses the same layout as dialogUpgradePremium with different labels; both buttons only
     * dismiss it.
     */
    @SuppressLint("SetTextI18n")
    private void dialogTodayLimit(String messagePremiumExport) {
        Dialog dialogExit = new Dialog(this);
        dialogExit.setContentView(R.layout.sign_out_dialog_image_exit);

        Objects.requireNonNull(dialogExit.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogExit.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogExit.setCanceledOnTouchOutside(false);
        dialogExit.setCancelable(false);

        AppCompatImageView image1 = dialogExit.findViewById(R.id.dialogImageView);
        TextView exitTitle = dialogExit.findViewById(R.id.tvTitle);
        TextView message = dialogExit.findViewById(R.id.tvMessage);
        TextView tvNo = dialogExit.findViewById(R.id.tvNo);
        TextView tvYes = dialogExit.findViewById(R.id.tvYes);
        LinearLayout llNo = dialogExit.findViewById(R.id.llNo);
        LinearLayout llYes = dialogExit.findViewById(R.id.llYes);
        RelativeLayout relativeLayoutView = dialogExit.findViewById(R.id.relativeLayoutView);

        image1.setImageResource(R.drawable.trial_time_expire);
        exitTitle.setText("No More Video Export");
        message.setText(messagePremiumExport);
        tvNo.setText("Cancel");
        tvYes.setText("OK");

        llNo.setVisibility(View.VISIBLE);
        llYes.setVisibility(View.VISIBLE);
        relativeLayoutView.setVisibility(View.GONE);

        dialogExit.findViewById(R.id.llNo).setOnClickListener(v -> {
            dialogExit.dismiss();
        });
        dialogExit.findViewById(R.id.llYes).setOnClickListener(v -> {
            dialogExit.dismiss();
        });
        if (!isFinishing()) {
            dialogExit.show();
        }
    }
}
