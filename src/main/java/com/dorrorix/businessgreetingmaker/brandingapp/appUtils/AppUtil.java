/*
 * Static helpers shared by the app's screens. They create per-feature folders on demand, write
 * bitmaps to fixed PNG names, turn content and document URIs into file paths, check email and GST
 * text against shared patterns, test connectivity, and copy a default business record into
 * SaveData. The class keeps no state beyond a log tag. Each folder helper calls mkdirs before
 * returning and ends the path with a separator, so callers can append a file name. getPathFromUri
 * picks a branch with the is*Document authority checks, then reads a name or path through
 * getFilePath or getDataColumn.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.appUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessListModel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AppUtil {
    /**
     * Log tag used by every Log.e call in this class.
     */
    public static final String TAG = "AppUtil";

    /**
     * Returns the app-specific external files directory when external storage reports
     * MEDIA_MOUNTED, and the internal files directory otherwise. The choice is made again on each
     * call, so two calls can give different roots if the storage state changes in between.
     */
    public static File GetFileDir(final Context context) {
        final boolean externalStorageAvailable = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
        final File outputDir;
        if (externalStorageAvailable) {
            outputDir = context.getExternalFilesDir(null);
        } else {
            outputDir = context.getFilesDir();
        }
        return outputDir;
    }


    /**
     * Opens the system Settings details page for one package so the user can change its
     * permissions. If no activity handles that action, it falls back to the general list of
     * installed applications.
     */
    public static void appPermissionPageOpen(Activity activity) {
        try {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The package name is a literal rather than activity.getPackageName(), so which page
            // opens depends on this string matching the installed package.
            intent.setData(Uri.parse("package:com.dorrorix.businessgreetingmaker.brandingapp"));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
        }
    }

    /**
     * Compiles AllConstants.EMAIL_PATTERN on every call and uses matches(), so the whole string
     * must fit the pattern, not just part of it. A null email makes Pattern.matcher throw
     * NullPointerException.
     */
    public static boolean emailValidator(String email) {
        Pattern pattern = Pattern.compile(AllConstants.EMAIL_PATTERN);
        Matcher matcher = pattern.matcher(email);
        return matcher.matches();
    }

    /**
     * Returns an id from View.generateViewId that will not clash with generated resource ids, for
     * views built in code. The lint suppression only hides the API-level warning for this call.
     */
    @SuppressLint("NewApi")
    public static int generateViewId() {
        return View.generateViewId();
    }

    public static String getAnimatedVideoDownload(Activity mActivity) {
        // Resolves to filesDir/BRAND_FX_DOWNLOADED_DATA/BRAND_FX_ANIMATED_VIDEO_DOWNLOAD/. mkdirs
        // creates both levels when needed, and its result is ignored, so the path is returned even
        // if the folder could not be made.
        File mPhotoFrame = new File(mActivity.getFilesDir().getAbsolutePath() + File.separator + "BRAND_FX_DOWNLOADED_DATA" + File.separator + "BRAND_FX_ANIMATED_VIDEO_DOWNLOAD");
        if (!mPhotoFrame.exists()) {
            mPhotoFrame.mkdirs();
        }
        return mPhotoFrame.getAbsolutePath() + File.separator;
    }

    public static String getAnimatedVideoZip(Activity mActivity) {
        // Sibling of the animated-video download folder under the same BRAND_FX_DOWNLOADED_DATA
        // parent, built and created the same way.
        File mPhotoFrame = new File(mActivity.getFilesDir().getAbsolutePath() + File.separator + "BRAND_FX_DOWNLOADED_DATA" + File.separator + "BRAND_FX_ANIMATED_VIDEO_ZIP");
        if (!mPhotoFrame.exists()) {
            mPhotoFrame.mkdirs();
        }
        return mPhotoFrame.getAbsolutePath() + File.separator;
    }

    public static String getAudioDownload(Activity mActivity) {
        // Audio folder under the shared downloaded-data parent, built and returned with a trailing
        // separator like the other folder helpers.
        File mPhotoFrame = new File(mActivity.getFilesDir().getAbsolutePath() + File.separator + "BRAND_FX_DOWNLOADED_DATA" + File.separator + "BRAND_FX_AUDIO");
        if (!mPhotoFrame.exists()) {
            mPhotoFrame.mkdirs();
        }
        return mPhotoFrame.getAbsolutePath() + File.separator;
    }

    public static String getCropVideoPath(Activity mActivity) {
        // Unlike the downloaded-data folders, this one sits directly in the app's files directory.
        File mFile = new File(mActivity.getFilesDir().getAbsolutePath() +
                File.separator + "BRAND_FX_CROP_VIDEO");
        if (!mFile.exists()) {
            mFile.mkdirs();
        }
        return mFile.getAbsolutePath() + File.separator;
    }

    /**
     * Queries the URI for the "_data" column, which media and download providers can fill with an
     * absolute file path, and returns that column from the first row. It returns null when the
     * cursor is null or empty, when the column is absent, or when the query throws; the exception
     * is logged. The finally block closes the cursor on every path, including the early return.
     */
    public static String getDataColumn(Context context, Uri uri, String selection,
                                       String[] selectionArgs) {

        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {
                column
        };

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs,
                    null);
            // Checking getColumnIndex against -1 first means a provider without "_data" gives null
            // instead of the throw from getColumnIndexOrThrow.
            if (cursor != null && cursor.moveToFirst() && cursor.getColumnIndex(column) != -1) {
                final int column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception getDataColumn: " + e.getLocalizedMessage());
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    @SuppressLint("SimpleDateFormat")
    public static String getDate(String dates) {
        String InputDate = "yyyy-MM-dd";
        String OutputDate = "dd MMM";
        String finalDate = "";
        SimpleDateFormat inputDateFormat = new SimpleDateFormat(InputDate, Locale.getDefault());
        Date date = null;
        try {
            // DateFormat.parse(String) reads from the start of the text and can ignore characters
            // after a valid date, so a value with a trailing time part still converts.
            date = inputDateFormat.parse(dates);
            SimpleDateFormat amAndPmDateFormat = new SimpleDateFormat(OutputDate, Locale.getDefault());

            finalDate = amAndPmDateFormat.format(date);
            return finalDate;
        } catch (ParseException e) {
            Log.e(TAG, "ParseException getDate: " + e.getLocalizedMessage());
        }
        return finalDate;
    }

    public static String getDownloadedDataPath(Activity mActivity) {
        // Banner folder under the downloaded-data parent. Like its siblings, it is created on
        // first use.
        File mPhotoFrame = new File(mActivity.getFilesDir().getAbsolutePath() + File.separator + "BRAND_FX_DOWNLOADED_DATA" + File.separator + "BRAND_FX_BANNER");
        if (!mPhotoFrame.exists()) {
            mPhotoFrame.mkdirs();
        }
        return mPhotoFrame.getAbsolutePath() + File.separator;
    }

    /**
     * Returns the provider's DISPLAY_NAME for the URI, which is a file name and not a path, or
     * null when no row comes back. Try-with-resources closes the cursor, and exceptions from query
     * are not caught here.
     */
    public static String getFilePath(Context context, Uri uri) {
        String fileName = null;
        String[] projection = {MediaStore.MediaColumns.DISPLAY_NAME};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME);
                fileName = cursor.getString(columnIndex);
            }
        }
        return fileName;
    }

    public static String getFrameZip(Activity mActivity) {
        // Frame zip folder under the downloaded-data parent, created on demand.
        File mPhotoFrame = new File(mActivity.getFilesDir().getAbsolutePath() + File.separator + "BRAND_FX_DOWNLOADED_DATA" + File.separator + "BRAND_FX_FRAME_ZIP");
        if (!mPhotoFrame.exists()) {
            mPhotoFrame.mkdirs();
        }
        return mPhotoFrame.getAbsolutePath() + File.separator;
    }

    public static String getLogoZip() {
        // The only folder helper that uses the shared public Downloads directory instead of
        // app-private storage, so it needs no context.
        File mPhotoFrame = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + File.separator + "BRAND_FX_LOGO");
        if (!mPhotoFrame.exists()) {
            mPhotoFrame.mkdirs();
        }
        return mPhotoFrame.getAbsolutePath() + File.separator;
    }

    /**
     * Best-effort conversion of a URI to a file-system path, tried in this order: document URIs by
     * authority (external storage, then downloads, then media), then the content scheme, then the
     * file scheme. Any case that matches no branch leaves null. Only NumberFormatException is
     * caught, which arises from Long.parseLong on a non-numeric downloads id.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        String filePath = null;
        try {
            // Handle different URI types
            if (DocumentsContract.isDocumentUri(context, uri)) {
                if (AppUtil.isExternalStorageDocument(uri)) {
                    // ExternalStorageProvider
                    String[] split = DocumentsContract.getDocumentId(uri).split(":");
                    // A document id such as "primary:DCIM/a.jpg" splits into the volume "primary"
                    // and the relative path "DCIM/a.jpg". Only the primary volume is resolved;
                    // other volumes leave filePath null.
                    String type = split[0];
                    if ("primary".equalsIgnoreCase(type)) {
                        filePath = Environment.getExternalStorageDirectory() + "/" + split[1];
                    }
                } else if (AppUtil.isDownloadsDocument(uri)) {
                    // DownloadsProvider
                    filePath = getFilePath(context, uri);
                    // When a display name is found, the file is taken to sit directly in the
                    // public Download folder: "report.pdf" becomes <external
                    // storage>/Download/report.pdf.
                    if (filePath != null) {
                        filePath = Environment.getExternalStorageDirectory().toString() + "/Download/" + filePath;
                    } else {
                        String id = DocumentsContract.getDocumentId(uri);
                        // An id starting with "raw:" holds an absolute path after the prefix. That
                        // path is returned at once if a file exists there.
                        if (id.startsWith("raw:")) {
                            id = id.replaceFirst("raw:", "");
                            File file = new File(id);
                            if (file.exists())
                                return id;
                        }
                        // Otherwise the id is treated as a numeric row id appended to the public
                        // downloads URI. An id such as "msf:12" fails parseLong and ends as null
                        // through the catch below.
                        Uri contentUri = ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"), Long.parseLong(id));
                        filePath = AppUtil.getDataColumn(context, contentUri, null, null);
                    }

                } else if (AppUtil.isMediaDocument(uri)) {
                    // MediaProvider
                    String docId = DocumentsContract.getDocumentId(uri);
                    // A media document id such as "image:42" gives the type "image" and the row id
                    // "42", which fill the "_id=?" selection against the matching MediaStore
                    // table.
                    String[] split = docId.split(":");
                    String type = split[0];

                    // For a type other than image, video or audio, contentUri stays null and is
                    // passed to getDataColumn as is.
                    Uri contentUri = null;
                    if ("image".equals(type)) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    } else if ("video".equals(type)) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                    } else if ("audio".equals(type)) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                    }

                    String selection = "_id=?";
                    String[] selectionArgs = {split[1]};

                    filePath = AppUtil.getDataColumn(context, contentUri, selection, selectionArgs);
                }
            } else if ("content".equalsIgnoreCase(uri.getScheme())) {
                if (AppUtil.isGooglePhotosUri(uri)) {
                    // For this photos provider authority, the last path segment of the URI is used
                    // as the path.
                    filePath = uri.getLastPathSegment();
                } else {
                    filePath = AppUtil.getDataColumn(context, uri, null, null);
                }
            } else if ("file".equalsIgnoreCase(uri.getScheme())) {
                // A file-scheme URI already carries the path, so its path component is returned
                // unchanged.
                filePath = uri.getPath();
            }
        } catch (NumberFormatException e) {
            Log.e(TAG, "NumberFormatException getPathFromUri: " + e.getLocalizedMessage());
        }
        return filePath;
    }

    public static String getPhotoSlideShowTempData(Activity activity) {
        // Slide-show working folder under the downloaded-data parent, created on demand.
        File mCaptureImage = new File(activity.getFilesDir().getAbsolutePath() + File.separator + "BRAND_FX_DOWNLOADED_DATA" + File.separator + "BRAND_FX_PHOTO_SLIDE_SHOW");
        if (!mCaptureImage.exists()) {
            mCaptureImage.mkdirs();
        }
        return mCaptureImage.getAbsolutePath() + File.separator;
    }

    public static String getPostZip(Activity mActivity) {
        // Post zip folder under the downloaded-data parent, created on demand.
        File mPhotoFrame = new File(mActivity.getFilesDir().getAbsolutePath() + File.separator + "BRAND_FX_DOWNLOADED_DATA" + File.separator + "BRAND_FX_POST_ZIP");
        if (!mPhotoFrame.exists()) {
            mPhotoFrame.mkdirs();
        }

        return mPhotoFrame.getAbsolutePath() + File.separator;
    }

    /**
     * Writes the bitmap as PNG to a fixed file name, so each call overwrites the previous icon.
     * The File is returned whether or not the write succeeded, because IOException is only logged.
     * The quality value 100 has no effect for lossless PNG. The other getTempBitmapPathFor*
     * helpers below follow the same pattern with their own folder and file name.
     */
    public static File getTempBitmapPath(Activity activity, Bitmap bitmap) {
        File directoryPath = new File(activity.getFilesDir().getAbsolutePath() +
                File.separator + "BUSINESS_TEMP_ICON");
        if (!directoryPath.exists()) {
            directoryPath.mkdirs();
        }
        String filePath = directoryPath.getAbsolutePath() + File.separator +
                "Business_Temp_Icon.png";
        File f = new File(filePath);
        // Try-with-resources closes the stream even when compress or the open fails.
        try (FileOutputStream fos = new FileOutputStream(filePath)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (IOException e) {
            Log.e(TAG, "FileNotFoundException getTempBitmapPath: " + e.getLocalizedMessage());
        }
        return f;
    }

    /**
     * Same write-and-return pattern, in its own folder with a fixed business-card file name.
     */
    public static File getTempBitmapPathForBusinessCard(Activity activity, Bitmap bitmap) {
        File directoryPath = new File(activity.getFilesDir().getAbsolutePath() +
                File.separator + "BUSINESS_CARD_TEMP_ICON");
        if (!directoryPath.exists()) {
            directoryPath.mkdirs();
        }
        String filePath = directoryPath.getAbsolutePath() + File.separator +
                "Business_Card_Icon.png";
        File f = new File(filePath);
        try (FileOutputStream fos = new FileOutputStream(filePath)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (IOException e) {
            Log.e(TAG, "FileNotFoundException getTempBitmapPathForBusinessCard: " + e.getLocalizedMessage());
        }
        return f;
    }

    /**
     * Same pattern for the custom frame image. Each call replaces the single
     * Custom_Frame_Icon.png.
     */
    public static File getTempBitmapPathForCustomFrame(Activity activity, Bitmap bitmap) {
        File directoryPath = new File(activity.getFilesDir().getAbsolutePath() +
                File.separator + "CUSTOM_FRAME_TEMP_ICON");
        if (!directoryPath.exists()) {
            directoryPath.mkdirs();
        }
        String filePath = directoryPath.getAbsolutePath() + File.separator +
                "Custom_Frame_Icon.png";
        File f = new File(filePath);
        try (FileOutputStream fos = new FileOutputStream(filePath)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (IOException e) {
            Log.e(TAG, "FileNotFoundException getTempBitmapPathForCustomFrame: " + e.getLocalizedMessage());
        }
        return f;
    }

    /**
     * Frame images share one fixed name, so only the latest frame is kept on disk.
     */
    public static File getTempBitmapPathForFrame(Activity activity, Bitmap bitmap) {
        File directoryPath = new File(activity.getFilesDir().getAbsolutePath() +
                File.separator + "FRAME_IMAGES");
        if (!directoryPath.exists()) {
            directoryPath.mkdirs();
        }
        String filePath = directoryPath.getAbsolutePath() + File.separator +
                "Frame_Image_1.png";
        File f = new File(filePath);
        try (FileOutputStream fos = new FileOutputStream(filePath)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (IOException e) {
            Log.e(TAG, "FileNotFoundException getTempBitmapPathForFrame: " + e.getLocalizedMessage());
        }
        return f;
    }

    /**
     * Personal post image, written over the same single file on every call.
     */
    public static File getTempBitmapPathForPersonalPost(Activity activity, Bitmap bitmap) {
        File directoryPath = new File(activity.getFilesDir().getAbsolutePath() +
                File.separator + "PERSONAL_POST_IMAGES");
        if (!directoryPath.exists()) {
            directoryPath.mkdirs();
        }
        String filePath = directoryPath.getAbsolutePath() + File.separator +
                "Personal_Post_Image_1.png";
        File f = new File(filePath);
        try (FileOutputStream fos = new FileOutputStream(filePath)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (IOException e) {
            Log.e(TAG, "FileNotFoundException getTempBitmapPathForPersonalPost: " + e.getLocalizedMessage());
        }
        return f;
    }

    /**
     * The two visiting-card helpers share one folder and differ only in file name, so a first and
     * a second image can exist at the same time.
     */
    public static File getTempBitmapPathForVisitingCard1(Activity activity, Bitmap bitmap) {
        File directoryPath = new File(activity.getFilesDir().getAbsolutePath() +
                File.separator + "VISITING_CARD_IMAGES");
        if (!directoryPath.exists()) {
            directoryPath.mkdirs();
        }
        String filePath = directoryPath.getAbsolutePath() + File.separator +
                "Visiting_Card_Image_1.png";
        File f = new File(filePath);
        try (FileOutputStream fos = new FileOutputStream(filePath)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (IOException e) {
            Log.e(TAG, "FileNotFoundException getTempBitmapPathForVisitingCard1: " + e.getLocalizedMessage());
        }
        return f;
    }

    /**
     * Writes the second visiting-card image next to the first in VISITING_CARD_IMAGES.
     */
    public static File getTempBitmapPathForVisitingCard2(Activity activity, Bitmap bitmap) {
        File directoryPath = new File(activity.getFilesDir().getAbsolutePath() +
                File.separator + "VISITING_CARD_IMAGES");
        if (!directoryPath.exists()) {
            directoryPath.mkdirs();
        }
        String filePath = directoryPath.getAbsolutePath() + File.separator +
                "Visiting_Card_Image_2.png";
        File f = new File(filePath);
        try (FileOutputStream fos = new FileOutputStream(filePath)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (IOException e) {
            Log.e(TAG, "FileNotFoundException getTempBitmapPathForVisitingCard2: " + e.getLocalizedMessage());
        }
        return f;
    }

    /**
     * Trim-audio folder directly under the app's files directory.
     */
    public static String getTrimAudioPath(Activity mActivity) {
        File mFile = new File(mActivity.getFilesDir().getAbsolutePath() +
                File.separator + "BRAND_FX_TRIM_AUDIO");
        if (!mFile.exists()) {
            mFile.mkdirs();
        }
        return mFile.getAbsolutePath() + File.separator;
    }

    /**
     * Trim-video folder directly under the app's files directory.
     */
    public static String getTrimVideoPath(Activity mActivity) {
        File mCropVideo = new File(mActivity.getFilesDir().getAbsolutePath() +
                File.separator + "BRAND_FX_TRIM_VIDEO");
        if (!mCropVideo.exists()) {
            mCropVideo.mkdirs();
        }
        return mCropVideo.getAbsolutePath() + File.separator;
    }

    /**
     * Capture folder for visiting-card photos, directly under the files directory.
     */
    public static String getVisitingCaptureTempData(Activity activity) {
        File mCaptureImage = new File(activity.getFilesDir().getAbsolutePath() + File.separator + "BRAND_FX_VISITING_CAPTURE_IMAGE");
        if (!mCaptureImage.exists()) {
            mCaptureImage.mkdirs();
        }
        return mCaptureImage.getAbsolutePath() + File.separator;
    }

    /**
     * Custom visiting-card folder under the downloaded-data parent.
     */
    public static String getVisitingCardCustomZip(Activity activity) {
        File mPostZip = new File(activity.getFilesDir().getAbsolutePath() + File.separator + "BRAND_FX_DOWNLOADED_DATA" + File.separator + "BRAND_FX_VISITING_CARD_CUSTOM");
        if (!mPostZip.exists()) {
            mPostZip.mkdirs();
        }
        return mPostZip.getAbsolutePath() + File.separator;
    }

    /**
     * Returns the app's files directory itself without a trailing separator, unlike the other
     * folder helpers, so callers must add one before a file name.
     */
    public static String getWaterMarkPath(Activity activity) {
        File directoryPath = new File(activity.getFilesDir().getAbsolutePath() + File.separator);
        if (!directoryPath.exists()) {
            directoryPath.mkdirs();
        }
        return directoryPath.getAbsolutePath();
    }

    /**
     * Whole-string match against AllConstants.GST_PATTERN, compiled on every call. A null argument
     * throws from Pattern.matcher.
     */
    public static boolean gstValidator(String gst) {
        Pattern emailPtn = Pattern.compile(AllConstants.GST_PATTERN);
        Matcher emailMch = emailPtn.matcher(gst);
        return emailMch.matches();
    }

    /**
     * Hides the soft keyboard using the window token of the focused view. With no focused view
     * nothing happens, and any exception is logged instead of thrown.
     */
    public static void hideSoftKeyboard(Activity ac) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) ac.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (ac.getCurrentFocus() != null)
                inputMethodManager.hideSoftInputFromWindow(ac.getCurrentFocus().getWindowToken(), 0);
        } catch (Exception e) {
            Log.e(TAG, "Exception hideSoftKeyboard: " + e.getLocalizedMessage());
        }
    }

    /**
     * The uri parameter is a package name passed to getPackageInfo. NameNotFoundException means
     * the package is not visible to this app, and the method returns false.
     */
    public static boolean isAppInstalled(Activity activity, String uri) {
        PackageManager pm = activity.getPackageManager();
        boolean installed;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Each is*Document check compares only the URI authority with a fixed provider name, so a null
     * uri throws NullPointerException.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isGooglePhotosUri(Uri uri) {
        return "com.google.android.apps.photos.content".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Returns a boxed Boolean. A missing ConnectivityManager or no active network gives false. An
     * active network that reports connected or connecting skips the inner block and returns true
     * at the end. Otherwise either an HTTP probe or a scan of all networks decides. Any exception
     * is logged and gives false.
     */
    public static Boolean isOnline(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return false;
            }
            NetworkInfo netInfo = cm.getActiveNetworkInfo();
            if (netInfo == null) {
                return false;
            }
            if (!netInfo.isConnectedOrConnecting() && (!netInfo.isConnected() || !(cm.getActiveNetworkInfo().isAvailable()))) {
                if (netInfo.isConnected()) {
                    try {
                        // The probe waits at most 3000 ms to connect. Only HTTP 200 counts as
                        // online, and an IOException gives false.
                        HttpURLConnection urlc = (HttpURLConnection) (new URL("http://www.google.com").openConnection());
                        urlc.setConnectTimeout(3000);
                        urlc.connect();
                        if (urlc.getResponseCode() == HttpURLConnection.HTTP_OK) {
                            return true;
                        }
                        return false;
                    } catch (IOException e) {
                        Log.e(TAG, "IOException isOnline: " + e.getLocalizedMessage());
                        return false;
                    }
                } else {
                    // Returns true as soon as one network whose type name is WIFI or MOBILE,
                    // compared ignoring case, is both connected and available.
                    for (NetworkInfo networkInfo : cm.getAllNetworkInfo()) {
                        if ((networkInfo.getTypeName().equalsIgnoreCase("WIFI") || networkInfo.getTypeName().equalsIgnoreCase("MOBILE"))
                                && networkInfo.isConnected() && networkInfo.isAvailable()) {
                            return true;
                        }

                    }
                    return false;
                }
            }
            return true;
        } catch (Exception e) {
            Log.e(TAG, "Exception isOnline: " + e.getLocalizedMessage());
            return false;
        }
    }

    /**
     * Reads the file line by line with the default charset and joins the lines with no separator,
     * so a file holding "a", newline, "b" yields "ab". On any IOException, including a missing
     * file, the result is the empty string, because mData is only assigned after the loop
     * finishes.
     */
    public static String readFromFile(String dataPath) {
        String mData = "";
        try {
            FileInputStream stream = new FileInputStream(dataPath);
            BufferedReader br = new BufferedReader(new InputStreamReader(stream));
            StringBuilder sb = new StringBuilder();
            String line = "";
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            stream.close();
            mData = sb.toString();
        } catch (IOException e) {
            return mData;
        }
        return mData;
    }

    /**
     * Copies the business into SaveData only when getIsDefault() equals "1", ignoring case. A null
     * name is stored as "--", and a null or empty icon stores a null logo path. An exception, such
     * as a null isDefault, is logged; any setters that already ran keep their values.
     */
    public static void saveDefaultBusinessData(Context context, BusinessListModel bModel) {
        try {
            if (bModel.getIsDefault().equalsIgnoreCase("1")) {
                if (bModel.getName() == null) {
                    SaveData.setBusinessName(context, "--");
                } else {
                    SaveData.setBusinessName(context, bModel.getName());
                }

                SaveData.setOwnerName(context, bModel.getOwner_name());
                SaveData.setMobileNo(context, bModel.getMobile());
                SaveData.setMobileNo1(context, bModel.getMobile_1());
                SaveData.setBusinessEmail(context, bModel.getEmail());
                SaveData.setAddress(context, bModel.getAddress());
                SaveData.setWebLink(context, bModel.getWebsite());
                if (bModel.getIcon() != null && !bModel.getIcon().equalsIgnoreCase(""))
                    SaveData.setLogoPath(context, bModel.getIcon());
                else
                    SaveData.setLogoPath(context, null);
                // The business id is written last, so an exception earlier in the block leaves the
                // previous id in place.
                SaveData.setBusinessID(context, bModel.getId());
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception saveDefaultBusinessData: " + e.getLocalizedMessage());
        }
    }

    /**
     * Asks the media scanner to index one path. The null MIME type lets the scanner infer it from
     * the file extension, and the empty callback means the caller is not told when the scan ends.
     */
    public static void scanFile(Activity context, String path) {

        MediaScannerConnection.scanFile(context,
                new String[]{path}, null,
                (path1, uri) -> {
                });
    }

    /**
     * Orders file names by the number they contain, so "back_image2" comes before "back_image10".
     * Names without a number, or with the same one, keep string order.
     */
    public static int compareByNumber(String a, String b) {
        // Every digit in each name is joined into one number, so "v1_img12" gives 112, not 12.
        // Example: "back_image2" against "back_image10" compares 2 with 10 and returns a negative
        // value. BigInteger keeps long digit runs from overflowing.
        String da = a.replaceAll("\\D", "");
        String db = b.replaceAll("\\D", "");
        if (!da.isEmpty() && !db.isEmpty() && !da.equals(db)) {
            return new BigInteger(da).compareTo(new BigInteger(db));
        }
        return a.compareTo(b);
    }

    /** Deletes a file, or a folder with everything in it. */
    public static void deleteRecursive(File file) {
        // listFiles returns null for a plain file or an unreadable folder, which skips the loop.
        // Children are deleted first because File.delete does not remove a folder that still has
        // entries. Results of delete are ignored.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursive(child);
            }
        }
        file.delete();
    }

    /**
     * Opens the dialer with the number filled in (ACTION_DIAL places no call and needs no
     * permission); without a dialer app a short toast says so.
     */
    public static void dial(Activity activity, CharSequence number) {
        // Any exception, not only a missing dialer, leads to the toast. The number is added to
        // "tel:" as given, without encoding.
        try {
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
        } catch (Exception e) {
            // The toast uses the application context and shows the no_search_engine_found string
            // resource.
            Toast.makeText(activity.getApplicationContext(), activity.getResources().getString(R.string.no_search_engine_found), Toast.LENGTH_SHORT).show();
        }
    }
}
