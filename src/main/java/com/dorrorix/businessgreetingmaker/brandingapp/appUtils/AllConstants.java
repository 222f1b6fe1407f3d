/*
 * Holds the string keys that screens use for intent extras and preferences, the status codes of
 * API replies, and static fields that carry a chosen background or sticker from a picker back to
 * the editor that opened it. Alongside these are helpers that build the shared loading and message
 * dialogs, resolve the public Pictures save folders and the private asset-pack folders, list saved
 * files newest first, capture a layout as a bitmap, and send a file to another app through a
 * FileProvider uri. Every member is static, so each mutable field is shared by the whole process
 * and keeps its last value until a screen overwrites it.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.appUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

/**
 * Keys shared between screens (intent extras, preferences, asset pack names), the reply codes of
 * the API, the save folders, and the small dialogs and share helpers that many screens use.
 */
public class AllConstants {

    /**
     * The key of the API's encrypted data field (see AESCipher).
     */
    public static final String AES_KEY = "FpcPcy1ktQ8NCaJy3mFq0Dsra2EJ7BFF";

    /**
     * Values of ResponseModel.getCode() / RegisterResponseModel.getCode() when flag is false.
     */
    public static class StatusCodeClass {
        /**
         * These are boxed Integer constants, so compare them with equals() or unbox them first; ==
         * on two Integer objects compares references and is only guaranteed to match inside the
         * -128 to 127 cache, which 201, 301, 315 and 316 fall outside.
         */
        public static final Integer ErrorCode11 = 11;
        public static final Integer ErrorCode12 = 12;
        public static final Integer ErrorCode30 = 30;
        public static final Integer ErrorCode40 = 40;
        public static final Integer ErrorCode50 = 50;
        public static final Integer ErrorCode100 = 100;
        public static final Integer ErrorCode101 = 101;
        public static final Integer ErrorCode201 = 201;
        public static final Integer ErrorCode301 = 301;
        public static final Integer ErrorCode315 = 315;
        public static final Integer ErrorCode316 = 316;
    }

    // Preference keys
    public static final String IS_PREMIUM = "IS_PREMIUM";
    public static final String IS_PREMIUM_WITH_ADS = "IS_PREMIUM_WITH_ADS";

    // Intent extra keys
    public static final String ADDRESS = "ADDRESS";
    public static final String ADDRESS_1 = "ADDRESS_1";
    public static final String ADDRESS_2 = "ADDRESS_2";
    public static final String ANIMATED_CATEGORY_TYPE = "ANIMATED_CATEGORY_TYPE";
    public static final String ANIMATED_VIDEO_ID = "ANIMATED_VIDEO_ID";
    public static final String BANNER_ID = "BANNER_ID";
    public static final String BUSINESS_CATEGORY_ICON = "BUSINESS_CATEGORY_ICON";
    public static final String BUSINESS_CATEGORY_ID = "BUSINESS_CATEGORY_ID";
    public static final String BUSINESS_CATEGORY_NAME = "BUSINESS_CATEGORY_NAME";
    public static final String CATEGORY_ID = "CATEGORY_ID";
    public static final String CATEGORY_NAME = "CATEGORY_NAME";
    /**
     * Unlike its neighbours, this key's value differs from its constant name, so a receiver
     * reading the literal "CHECK_VIDEO" finds nothing.
     */
    public static final String CHECK_VIDEO = "isVideo";
    public static final String COMPANY_NAME = "COMPANY_NAME";
    public static final String CUSTOM_POST_ID = "CUSTOM_POST_ID";
    public static final String C_ID = "C_ID";
    public static final String C_TYPE = "C_TYPE";
    public static final String EMAIL = "EMAIL";
    public static final String FILEPATH = "FILEPATH";
    public static final String FRAME_TYPE = "FRAME_TYPE";
    public static final String FROM = "FROM";
    public static final String ICON = "ICON";
    public static final String ICON_VIDEO = "ICON_VIDEO";
    public static final String ID = "ID";
    public static final String IS_DEFAULT = "IS_DEFAULT";
    public static final String LIST_BANNER = "LIST_BANNER";
    public static final String LIST_VIDEO = "LIST_VIDEO";
    public static final String LOGO = "LOGO";
    public static final String MOBILE = "MOBILE";
    public static final String MOBILE_1 = "MOBILE_1";
    public static final String MOBILE_2 = "MOBILE_2";
    public static final String NAME = "NAME";
    public static final String OWNER_NAME = "OWNER_NAME";
    public static final String PAGE_COUNT = "PAGE_COUNT";
    public static final String PERSON_NAME = "PERSON_NAME";
    public static final String POS = "POS";
    public static final String POSITION = "POSITION";
    public static final String RESULT = "RESULT";
    public static final String SIZE = "SIZE";
    public static final String STATE_CODE = "STATE_CODE";
    public static final String STATE_NAME = "STATE_NAME";
    public static final String STICKER_COORDINATE = "STICKER_COORDINATE";
    public static final String STORY_BANNER_ID = "STORY_BANNER_ID";
    public static final String STORY_ICON = "STORY_ICON";
    public static final String STORY_ICON_VIDEO = "STORY_ICON_VIDEO";
    public static final String STORY_LIST_BANNER = "STORY_LIST_BANNER";
    public static final String STORY_LIST_VIDEO = "STORY_LIST_VIDEO";
    public static final String STORY_PAGE_COUNT = "STORY_PAGE_COUNT";
    public static final String STORY_TOTAL_PAGE = "STORY_TOTAL_PAGE";
    public static final String STORY_TYPE = "STORY_TYPE";
    public static final String STORY_URL = "STORY_URL";
    public static final String STORY_URL_VIDEO = "STORY_URL_VIDEO";
    public static final String STORY_VIDEO_ID = "STORY_VIDEO_ID";
    public static final String STORY_VIDEO_PAGE_COUNT = "STORY_VIDEO_PAGE_COUNT";
    public static final String STORY_VIDEO_TOTAL_PAGE = "STORY_VIDEO_TOTAL_PAGE";
    public static final String STORY_VIDEO_TYPE = "STORY_VIDEO_TYPE";
    public static final String SUPPORT_ID = "SUPPORT_ID";
    public static final String TEMPLATE_COORDINATE = "TEMPLATE_COORDINATE";
    public static final String TEXT_COORDINATE = "TEXT_COORDINATE";
    public static final String THUMB = "THUMB";
    public static final String TICKET_HISTORY_MODEL = "TICKET_HISTORY_MODEL";
    public static final String TITLE = "TITLE";
    public static final String TOTAL_PAGE = "TOTAL_PAGE";
    public static final String TYPE = "TYPE";
    public static final String URL = "URL";
    public static final String URL_VIDEO = "URL_VIDEO";
    public static final String VIDEO_ID = "VIDEO_ID";
    public static final String VIDEO_PAGE_COUNT = "VIDEO_PAGE_COUNT";
    public static final String VIDEO_TOTAL_PAGE = "VIDEO_TOTAL_PAGE";
    public static final String VIDEO_TYPE = "VIDEO_TYPE";
    public static final String WEB = "WEB";
    public static final String ZIP = "ZIP";
    public static final String referCode = "referCode";

    // Values of the FROM extra
    public static final String EDIT = "EDIT";
    /**
     * EDIT and UPDATE are values carried under the FROM key rather than keys of their own; a
     * receiver reads the FROM extra and compares it with them.
     */
    public static final String UPDATE = "UPDATE";

    // Multipart names of the visiting-card images
    public static final String IMAGE_1 = "IMAGE_1";
    public static final String IMAGE_2 = "IMAGE_2";

    // Asset pack names as the server lists them (compared ignoring case and spaces)
    public static final String BACKGROUND = "Background";
    public static final String GRAPHICS = "Graphics";
    public static final String SHAPE = "Shape";
    public static final String STICKER = "Sticker";
    /**
     * Because the comparison ignores case and spaces, a server name such as "Text Art" still
     * matches TEXT_ART.
     */
    public static final String TEXT_ART = "TextArt";

    // Labels of a pack's price badge
    public static final String Pro = "Pro";
    public static final String Free = "Free";

    // Sticker values read back by StickerView
    public static final String COLORED = "colored";
    /**
     * This differs from STICKER, whose value is "Sticker", only by case, so an exact-case
     * comparison keeps the two apart.
     */
    public static final String STICKER_CAPITAL = "STICKER";
    /**
     * "leftMargin,topMargin" of a new sticker.
     */
    public static final String ZERO = "0,0";

    // Editor selection and nudge commands
    public static final String HIDE_BORDER = "HIDE_BORDER";
    public static final String VIEW_BORDER = "VIEW_BORDER";
    /**
     * The nudge commands travel as plain strings, so a receiver has to match these exact values.
     */
    public static final String DECREASE_X = "DECREASE_X";
    public static final String INCREASE_X = "INCREASE_X";
    public static final String DECREASE_Y = "DECREASE_Y";
    public static final String INCREASE_Y = "INCREASE_Y";

    // How many contact rows a frame shows
    public static final String details_1_added = "details_1_added";
    public static final String details_2_added = "details_2_added";
    public static final String details_3_added = "details_3_added";
    public static final String details_4_added = "details_4_added";

    /**
     * The prefix already ends in a slash, so a file name is appended directly with no extra
     * separator.
     */
    public static final String FONT_DIRECTORY = "font/";

    public static final String EMAIL_PATTERN = "^[A-Za-z0-9+_.-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$";
    /**
     * This pattern matches exactly fifteen characters: two digits, five upper-case letters, four
     * digits, one upper-case letter, one of 1-9 or A-Z, a literal Z, and one digit or upper-case
     * letter. Lower-case input never matches.
     */
    public static final String GST_PATTERN = "^[0-9]{2}[A-Z]{5}[0-9]{4}[A-Z][1-9A-Z]Z[0-9A-Z]$";

    /**
     * These are passed to shareData as the one app to target; if that package is not installed,
     * the call ends in the toast there.
     */
    public static final String PACKAGE_WHATSAPP = "com.whatsapp";
    public static final String PACKAGE_WHATSAPP_BUSINESS = "com.whatsapp.w4b";
    public static final String PACKAGE_INSTA = "com.instagram.android";
    public static final String PACKAGE_FB = "com.facebook.katana";
    public static final String PACKAGE_TWITTER = "com.twitter.android";

    /**
     * Twenty colours in #RRGGBB form, each accepted by Color.parseColor; the first two are white
     * and black.
     */
    public static final String[] colorPlate = {
            "#FFFFFF", "#000000", "#9E9E9E", "#F44336", "#E91E63", "#9C27B0", "#673AB7", "#3F51B5",
            "#2196F3", "#03A9F4", "#00BCD4", "#009688", "#4CAF50", "#8BC34A", "#CDDC39", "#FFEB3B",
            "#FFC107", "#FF9800", "#FF5722", "#795548"};

    // State handed from a picker to the editor that opened it
    public static Bitmap selectBgBitmap;
    /**
     * A static Bitmap field keeps its pixels in memory for as long as the process lives, unless a
     * screen sets it back to null.
     */
    public static Bitmap selectStickerBitmap;
    public static String selectBgUrl;
    public static String selectBgIcon;
    public static String selectBgUrlVideo;
    public static String selectBgIconVideo;
    public static String selectStoryBgUrl;
    public static String selectStoryBgIcon;
    public static String selectStoryBgUrlVideo;
    public static String selectStoryBgIconVideo;
    /**
     * Boxed Integer fields start as null, not 0, so unboxing one before any screen has assigned it
     * throws NullPointerException.
     */
    public static Integer bannerType;
    public static Integer videoType;
    public static Integer storyBannerType;
    public static Integer storyVideoType;
    /**
     * These flags start false and nothing here resets them; each keeps the value its last writer
     * left until another screen changes it.
     */
    public static boolean isFromAdBanner;
    public static boolean isFromBundleAnimated;
    public static boolean isFromFrameEdit;
    public static boolean isFromPersonalPostSearch;

    /**
     * Built by dialogLoading(Activity), shown and dismissed by the screen that built it.
     */
    public static Dialog dialogLoading;

    /**
     * Each call replaces the shared field with a new dialog, so a dialog from an earlier call that
     * is still showing can no longer be reached through the field and has to be dismissed before
     * calling again.
     */
    public static void dialogLoading(Activity activity) {
        dialogLoading = new Dialog(activity);
        dialogLoading.setContentView(R.layout.dialog_loading);
        // The window wraps the loading layout, and the transparent background that follows lets
        // only the layout's own drawing show.
        Objects.requireNonNull(dialogLoading.getWindow()).setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogLoading.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With both flags off, neither an outside touch nor the back key closes the dialog; only
        // dismiss() from code does.
        dialogLoading.setCanceledOnTouchOutside(false);
        dialogLoading.setCancelable(false);
    }

    /**
     * Blocks screenshots and screen recording of the activity's window.
     */
    public static void screenCaptureRecordOff(Activity activity) {
        // FLAG_SECURE also blanks the window in the recent-apps preview, and it stays in force
        // until the flag is cleared or the activity ends.
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
    }

    public static void animationPopUp(View view) {
        // Scales the view from 90% to full size around its own centre (pivot 0.5, 0.5 relative to
        // itself) over 150 ms. This gives a short pop without changing the view's layout size.
        ScaleAnimation animation = new ScaleAnimation(0.9f, 1f, 0.9f, 1f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(150);
        view.startAnimation(animation);
    }

    public static Bitmap getScreenShot(RelativeLayout layout) {
        // The bitmap takes the layout's current width and height, so the layout must already be
        // measured and laid out; createBitmap throws IllegalArgumentException when either size is
        // 0.
        Bitmap bitmap = Bitmap.createBitmap(layout.getWidth(), layout.getHeight(), Bitmap.Config.ARGB_8888);
        layout.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The layouts of the business frames, in the order the frame pager shows them
     * (res/values array frame_templates).
     */
    public static Integer[] getTemplate(Activity activity) {
        // Reads each entry's resource id in array order; an entry that is not a resource reference
        // yields 0, the default passed to getResourceId.
        TypedArray typedArray = activity.getResources().obtainTypedArray(R.array.frame_templates);
        Integer[] templates = new Integer[typedArray.length()];
        for (int i = 0; i < templates.length; i++) {
            templates[i] = typedArray.getResourceId(i, 0);
        }
        // recycle() gives the TypedArray back for reuse, so it must come after the last
        // getResourceId; the array must not be read afterwards.
        typedArray.recycle();
        return templates;
    }

    /**
     * Absolute paths of the files in the folder, newest first.
     */
    public static ArrayList<String> getAllFilesFromFolder(Context context, String folderPath) {
        ArrayList<String> paths = new ArrayList<>();
        // The File::isFile filter leaves out sub-folders. listFiles returns null when the folder
        // is missing or unreadable, and the null check turns that into an empty list instead of an
        // exception.
        File[] files = new File(folderPath).listFiles(File::isFile);
        if (files != null) {
            // Comparing b with a sorts by modification time, largest first: files changed at 200
            // ms and 100 ms come out 200 first. Long.compare avoids the overflow that subtracting
            // two longs could give.
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File file : files) {
                paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }

    // Saved posts, in the public Pictures folder so the gallery shows them
    public static String getSavePath() {
        // Each save path is the public Pictures folder, then BusinessGreetingMaker, then the given
        // folder, with a trailing separator, for example …/Pictures/BusinessGreetingMaker/Posts/.
        // The folder is not created here, so a writer has to create it.
        return getPicturesPath("Posts");
    }

    public static String getSavePathBusiness() {
        return getPicturesPath("Business");
    }

    public static String getSavePathCustom() {
        return getPicturesPath("Custom");
    }

    public static String getSavePathBGRemove() {
        return getPicturesPath("BGRemove");
    }

    private static String getPicturesPath(String folder) {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator
                + "BusinessGreetingMaker" + File.separator + folder + File.separator;
    }

    // Downloaded asset packs, in the app's own files
    public static String getDownloadDirectoryPath() {
        // These paths sit in the app's private files folder, as
        // BRAND_FX_DOWNLOADED_DATA/<folder>/, and the folder is created on every call.
        return getDownloadedDataPath("BRAND_FX_DOWNLOAD");
    }

    public static String getBackgroundPath() {
        return getDownloadedDataPath("BRAND_FX_BACKGROUND");
    }

    public static String getStickerPath() {
        return getDownloadedDataPath("BRAND_FX_STICKER");
    }

    private static String getDownloadedDataPath(String folder) {
        // The pack screens write their downloads straight into these folders, so they exist once asked for.
        File dir = new File(DorroRixApplication.getInstance().getFilesDir(), "BRAND_FX_DOWNLOADED_DATA" + File.separator + folder);
        // mkdirs also creates missing parents. Its false result, returned when the folder already
        // exists or cannot be made, is ignored, so the path is returned either way.
        dir.mkdirs();
        // The trailing separator lets callers append a file name directly.
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * Sends the file to one app (one of the PACKAGE_ constants).
     */
    public static void shareData(File file, String packageName, boolean isVideo, Activity activity) {
        Intent intent = getShareIntent(file, isVideo, activity);
        // setPackage limits the intent to that one app. If the app is missing or cannot take this
        // type, startActivity throws ActivityNotFoundException and the toast is shown instead.
        intent.setPackage(packageName);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "App is not installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Lets the user pick the app to send the file to.
     */
    public static void shareMore(File file, boolean isVideo, Activity activity) {
        // The system chooser is the target here rather than one package, and it lists whichever
        // apps accept the send intent.
        activity.startActivity(Intent.createChooser(getShareIntent(file, isVideo, activity), "Share via"));
    }

    private static Intent getShareIntent(File file, boolean isVideo, Activity activity) {
        // The authority is the app's package name plus ".provider", which has to match a
        // FileProvider declared in the manifest whose paths cover this file; otherwise
        // getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The wildcard subtype lets any image or video receiver accept the file, whatever its
        // extension.
        intent.setType(isVideo ? "video/*" : "image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this grant the receiving app cannot read the content uri, because the file stays
        // private to this app.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    public static void dialogTodayLimit(Activity activity, String message) {
        // onOk is null here, so OK only dismisses the dialog, just as Cancel does.
        dialogErrorCode(activity, "Today's Limit Reached", message,
                activity.getString(R.string.cancel), activity.getString(R.string.ok), null);
    }

    public static void dialogUpgradePremium(Activity activity, String message) {
        // OK first dismisses the dialog, then starts the premium activity by class name, so a
        // renamed or moved activity only fails when the button is pressed.
        dialogErrorCode(activity, "Upgrade To Premium", message,
                "Close", "Upgrade",
                () -> activity.startActivity(new Intent().setClassName(activity, activity.getPackageName() + ".activity.DorroRixPremiumActivity")));
    }

    /**
     * Both public dialogs use this one builder. It fills in the title, message and two button
     * labels, hides the ad area, and runs onOk after dismissing when onOk is not null.
     */
    private static void dialogErrorCode(Activity activity, String label, String message, String cancel, String ok, Runnable onOk) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_ads_error_code);
        Objects.requireNonNull(dialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.tvLabel)).setText(label);
        ((TextView) dialog.findViewById(R.id.tvDescription)).setText(message);
        ((TextView) dialog.findViewById(R.id.btnCancel)).setText(cancel);
        ((TextView) dialog.findViewById(R.id.btnOk)).setText(ok);
        // The layout's ad block stays hidden for these messages.
        dialog.findViewById(R.id.rl_ads_layout).setVisibility(View.GONE);
        dialog.findViewById(R.id.ll_btn_cancel).setOnClickListener(view -> dialog.dismiss());
        dialog.findViewById(R.id.ll_btn_ok).setOnClickListener(view -> {
            // The dialog is dismissed first, so onOk can open another screen without this dialog
            // still on top.
            dialog.dismiss();
            if (onOk != null) {
                onOk.run();
            }
        });
        // Showing a dialog for a finishing activity can throw WindowManager.BadTokenException, so
        // it is skipped in that case.
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Explains how points reach the wallet.
     */
    public static void bottomDialogWallet(Activity activity) {
        BottomSheetDialog dialog = new BottomSheetDialog(activity);
        dialog.setContentView(R.layout.dialog_wallet);
        // findViewById on the sheet can return null, so requireNonNull makes a missing button fail
        // at once rather than later.
        Objects.requireNonNull((View) dialog.findViewById(R.id.btnWalletOk)).setOnClickListener(view -> dialog.dismiss());
        if (!activity.isFinishing()) {
            dialog.show();
        }
    }

    // The product screens open on the product whose flag the caller set
    // (DorroRixApplication.openLogoMakerTab / openWebsiteMakerTab / openNfcCardTab).
    public static void goToLogoMakerScreen(Activity activity) {
        // All three entry points go through the one launcher below, whose intent carries no
        // extras, so the activity cannot tell which of them was called.
        openOurProductAndServices(activity);
    }

    public static void goToWebsiteScreen(Activity activity) {
        openOurProductAndServices(activity);
    }

    public static void goToNFCScreen(Activity activity) {
        openOurProductAndServices(activity);
    }

    private static void openOurProductAndServices(Activity activity) {
        // The activity is named by a class-name string under the app's package, not a class
        // literal, so a moved or renamed activity only shows up at run time as
        // ActivityNotFoundException.
        activity.startActivity(new Intent().setClassName(activity, activity.getPackageName() + ".ourProductAndServices.OurProductAndServicesActivity"));
    }
}
