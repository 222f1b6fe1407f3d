/*
 * Binds a grid of animated-video items, each with a thumbnail, a premium badge, a one-time
 * swipe-up hint and three actions: share to a chat app, share elsewhere, and use the video in the
 * editor. The share actions reuse a preview file already saved for that item, or fetch it on a
 * single-thread executor behind a progress dialog. Premium users then share directly; others go to
 * ShareActivity after AdManager. The editor action fetches and unpacks the item's zip through
 * DownloadZipFileFromURLNew. Click handlers and the worker share the fields stringCheckWhere and
 * animatedVideoID.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.adapter;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.AnimatedVideoActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.AnimatedVideoEditActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.ShareActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.DownloadZipFileFromURLNew;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.model.AnimatedVideoCategoryWiseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The activity passed in is used as the context for dialogs, toasts, preferences, intents and
 * UI-thread posting. It is also the screen that is finished once ShareActivity opens.
 */
public class AnimatedVideoAdapter extends RecyclerView.Adapter<AnimatedVideoAdapter.ViewHolder> {

    private final Activity activity;
    private final ArrayList<AnimatedVideoCategoryWiseModel> listAnimatedVideoCategoryWiseModel;
    /**
     * Only the value 2 makes callShareCountAPI send a request; any other value makes that method
     * do nothing.
     */
    private final int categoryType;
    private final APIInterface apiInterface;
    /**
     * Read once in the constructor, so a premium purchase made while the adapter exists does not
     * change badges or share routes until a new adapter is built.
     */
    private final boolean isCheckPremium;
    /**
     * Each download builds a new dialog and replaces this reference. The worker's UI callbacks
     * dismiss whichever dialog the field holds when they run.
     */
    private Dialog dialogDownload;
    /**
     * Takes one of "download", "share" or "whatsAppShare". It picks the dialog message and, after
     * a download, the share route, so it must be set before a download starts.
     */
    private String stringCheckWhere;
    /**
     * Holds the last three characters of a video path, so ".../AnimatedVideo.mp4" gives "mp4" and
     * the is-video flag passed to the share helpers becomes true.
     */
    private String stringType;
    /**
     * The id of the item most recently tapped for sharing. A running download compares its own
     * item's id against this on every chunk and abandons the file if they differ.
     */
    private int animatedVideoID;
    /**
     * With a single thread, queued downloads run one after another. The click handlers shut it
     * down before each new download, and DownloadVideoFileFromURL builds a fresh executor when it
     * finds it shut down.
     */
    ExecutorService executorService= Executors.newSingleThreadExecutor();
    public AnimatedVideoAdapter(Activity activity, ArrayList<AnimatedVideoCategoryWiseModel> listAnimatedVideoCategoryWiseModel, int categoryType) {
        this.activity = activity;
        this.listAnimatedVideoCategoryWiseModel = listAnimatedVideoCategoryWiseModel;
        this.categoryType = categoryType;
        // One Retrofit service per adapter, used only for the share-count report.
        apiInterface = APIClient.getClient().create(APIInterface.class);
        isCheckPremium = SaveData.getBoolean(activity, AllConstants.IS_PREMIUM);
    }

    /**
     * Fire-and-forget report of a share. Both callbacks are empty, so the share flow never waits
     * on it and ignores its result or failure.
     */
    private void callShareCountAPI() {
        if (categoryType == 2) {
            // animatedVideoID is read when this runs, so every caller sets it first. The key sent
            // is the APP_KEY string resource joined with DorroRixApplication.emptyText.
            Call<ResponseModel> callShareCount = apiInterface.v6AnimatedVideoShareCount(activity.getResources().getString(R.string.APP_KEY) + DorroRixApplication.emptyText, String.valueOf(55), animatedVideoID);
            callShareCount.enqueue(new Callback<ResponseModel>() {
                @Override
                public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                }

                @Override
                public void onFailure(Call<ResponseModel> call, Throwable t) {

                }
            });
        }
    }

    /**
     * Used in cleanup paths, so a close failure cannot replace the original outcome. The null
     * check covers streams that were never opened because the connection failed first.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * The dialog cannot be cancelled by touch or back, so it stays up until one of the worker's UI
     * callbacks dismisses it.
     */
    private void dialogDownloadAnimatedVideo() {
        dialogDownload = new Dialog(activity);
        dialogDownload.setContentView(R.layout.dialog_download_animated_video);
        Objects.requireNonNull(dialogDownload.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialogDownload.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogDownload.setCanceledOnTouchOutside(false);
        dialogDownload.setCancelable(false);
        AppCompatTextView tvMsgDialog = dialogDownload.findViewById(R.id.tvMsgDialog);
        // stringCheckWhere must be non-null here, or equalsIgnoreCase throws; every click handler
        // sets it before a download. Any value other than "download" gets the share message.
        if (stringCheckWhere.equalsIgnoreCase("download")) {
            tvMsgDialog.setText(activity.getString(R.string.preparing_for_download));
        } else {
            tvMsgDialog.setText(activity.getString(R.string.preparing_for_share));
        }
        // Showing a dialog for a finishing activity can fail with a window token error, so the
        // dialog is skipped in that case.
        if (!activity.isFinishing()) {
            dialogDownload.show();
        }
    }

    /**
     * Bottom sheet used only when both chat packages are installed. Each button closes the sheet,
     * then shares savedVideoFile with its own package constant; tapping outside just closes it.
     */
    private void dialogWhatsAppOption(String videoPathNew, File savedVideoFile) {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity, R.style.AppTheme_BottomSheetDialogThemeNew);
        bottomSheetDialog.setContentView(R.layout.dialog_whatsapp_option_layout);
        Objects.requireNonNull(bottomSheetDialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.setCancelable(true);
        Objects.requireNonNull((LinearLayout) bottomSheetDialog.findViewById(R.id.btnWhatsApp)).setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            AllConstants.animationPopUp(v);
            // The extension is taken from the path text, not from the file's contents.
            stringType = videoPathNew.substring(videoPathNew.length() - 3);
            AllConstants.shareData(savedVideoFile, AllConstants.PACKAGE_WHATSAPP, stringType.equalsIgnoreCase("mp4"), activity);
        });
        Objects.requireNonNull((LinearLayout) bottomSheetDialog.findViewById(R.id.btnWhatsAppBusiness))
                .setOnClickListener(v -> {
                    bottomSheetDialog.dismiss();
                    AllConstants.animationPopUp(v);
                    stringType = videoPathNew.substring(videoPathNew.length() - 3);
                    AllConstants.shareData(savedVideoFile, AllConstants.PACKAGE_WHATSAPP_BUSINESS, stringType.equalsIgnoreCase("mp4"), activity);

                });
        // Checks both finishing and destroyed, because a worker callback can reach here after the
        // user has left the screen.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            bottomSheetDialog.show();
        }
    }

    /**
     * Callers pass the item id as itemId, so the path is zip folder + itemId. The editor opens
     * only if that extracted folder exists. Otherwise the call ends after closing the zip download
     * dialog.
     */
    private void setDataNextActivity(int itemId, int position) {
        // Plain string concatenation with no separator added here, so for id 42 the path is
        // whatever getAnimatedVideoZip returns followed by "42".
        String filePath = AppUtil.getAnimatedVideoZip(activity) + itemId;
        File file = new File(filePath);
        // The zip helper's shared dialog is closed whether or not the folder exists, so a failed
        // extraction still ends with no dialog showing.
        if (DownloadZipFileFromURLNew.dialogDownload != null
                &&DownloadZipFileFromURLNew.dialogDownload.isShowing()) {
            DownloadZipFileFromURLNew.dialogDownload.dismiss();
        }
        if(file.exists()){
            Intent intent = new Intent(activity, AnimatedVideoEditActivity.class);
            intent.putExtra(AllConstants.FILEPATH, filePath);
            // The id and type come from the list entry at position, not from itemId. Callers pass
            // the id of that same entry, so the two agree.
            intent.putExtra(AllConstants.ANIMATED_VIDEO_ID, listAnimatedVideoCategoryWiseModel.get(position).getId());
            intent.putExtra(AllConstants.TYPE, listAnimatedVideoCategoryWiseModel.get(position).getAType());
            // The activity start is passed to AdManager.showAdThenRun as a callback rather than
            // started here directly.
            AdManager.showAdThenRun(activity,()-> activity.startActivity(intent));
        }
    }

    /**
     * Downloads the preview video on the worker thread into savedVideoFile, then shares it on the
     * UI thread. Callers must first set stringCheckWhere and set animatedVideoID to the id of the
     * item at position. If that id differs, the copy loop stops on the first chunk and
     * the partial file is dropped without being shared.
     */
    public void DownloadVideoFileFromURL(String videoUrl, int position, String videoPathNew , File savedVideoFile  ) {
        // The click handlers shut the executor down right before calling this. Without a new
        // executor, submit would throw RejectedExecutionException. A task still running on the old
        // executor goes on until it ends or cancels itself.
        if(executorService.isShutdown())
        {
            executorService= Executors.newSingleThreadExecutor();
        }

        executorService.submit(() ->{
            // The worker thread cannot touch views, so the dialog is posted to the UI thread. The
            // copy below may start before the dialog appears.
            activity.runOnUiThread(this::dialogDownloadAnimatedVideo);
            InputStream input = null;
            OutputStream output = null;
                try {
                    int count;
                    URL url = new URL(videoUrl);
                    URLConnection urlConnection = url.openConnection();
                    urlConnection.connect();

                    // The 8 KB buffer sits between the socket and the 1 KB reads below, so most
                    // reads are served from memory.
                    input = new BufferedInputStream(urlConnection.getInputStream(), 8192);
                    // FileOutputStream creates or truncates the file but not its parent. The click
                    // handlers make the item's folder before calling.
                    output = new FileOutputStream(savedVideoFile.getAbsolutePath());

                    byte[] data = new byte[1024];
                    boolean cancel = false;

                    // read returns -1 at end of stream. Each pass writes only count bytes, because
                    // the last chunk is usually shorter than 1024.
                    while ((count = input.read(data)) != -1) {
                        // another video was selected meanwhile: stop and drop the partial file
                        if (listAnimatedVideoCategoryWiseModel != null
                                && listAnimatedVideoCategoryWiseModel.get(position)
                                .getId() != animatedVideoID) {
                            cancel = true;
                            break;
                        }
                        output.write(data, 0, count);
                    }
            // A cancelled download posts no UI work: there is no toast and no share, and the
            // return skips the success path below.
            if (cancel) {
                closeQuietly(output);
                closeQuietly(input);
                if (savedVideoFile.exists()) {
                    savedVideoFile.delete();
                }
                return;
            }
                    // The streams are flushed and closed before the UI callback shares the file,
                    // so the share sees a complete file.
                    output.flush();
                    output.close();
                    input.close();
        } catch (Exception e) {
            // Any failure (bad URL, no connection, a write error) deletes the partial file.
            // Otherwise a later tap would find it through exists() and share a truncated video.
            closeQuietly(output);
            closeQuietly(input);
            if (savedVideoFile.exists()) {
                savedVideoFile.delete();
            }
            // The network toast is shown for every exception, whatever its cause. The dialog is
            // dismissed only while the activity is alive.
            activity.runOnUiThread(() ->{
                    if (dialogDownload != null
                            && dialogDownload.isShowing()&&!activity.isDestroyed()) {
                        dialogDownload.dismiss();
                    }
                    Toast.makeText(activity, activity.getResources().getString(R.string.please_check_your_internet_connection), Toast.LENGTH_SHORT).show();
            });
            return;
        }
        // Reached only after a full copy with no cancel. It mirrors the existing-file branches of
        // the click handlers, with the dialog dismissed first.
        activity.runOnUiThread(() -> {
            if (isCheckPremium) {
                if (dialogDownload != null && dialogDownload.isShowing()&&!activity.isDestroyed()) {
                    dialogDownload.dismiss();
                }
                callShareCountAPI();

                // For a path ending in "AnimatedVideo.mp4" this gives "mp4", so every share call
                // below passes true for the video flag.
                String videoPathNew1 = videoPathNew.substring(videoPathNew.length() - 3);
                if (stringCheckWhere.equalsIgnoreCase("whatsAppShare")) {
                    // Both packages installed opens the chooser sheet, and exactly one installed
                    // shares to that one. With neither installed, it still calls shareData with
                    // PACKAGE_WHATSAPP.
                    if (AppUtil.isAppInstalled(activity, "com.whatsapp") && AppUtil.isAppInstalled(activity, "com.whatsapp.w4b")) {
                        dialogWhatsAppOption(videoPathNew, savedVideoFile);
                    } else if (AppUtil.isAppInstalled(activity, "com.whatsapp")) {
                        AllConstants.shareData(savedVideoFile, AllConstants.PACKAGE_WHATSAPP, videoPathNew1.equalsIgnoreCase("mp4"), activity);
                    } else if (AppUtil.isAppInstalled(activity, "com.whatsapp.w4b")) {
                        AllConstants.shareData(savedVideoFile, AllConstants.PACKAGE_WHATSAPP_BUSINESS, videoPathNew1.equalsIgnoreCase("mp4"), activity);
                    } else {
                        AllConstants.shareData(savedVideoFile, AllConstants.PACKAGE_WHATSAPP, videoPathNew1.equalsIgnoreCase("mp4"), activity);
                    }
                } else {
                    // Every mode other than "whatsAppShare" (here "share") goes to the general
                    // share helper.
                    AllConstants.shareMore(savedVideoFile, videoPathNew1.equalsIgnoreCase("mp4"), activity);
                }

            } else {
                if (dialogDownload != null && dialogDownload.isShowing()&&!activity.isDestroyed()) {
                    dialogDownload.dismiss();
                }
                callShareCountAPI();

                // The saved path is handed to AppUtil.scanFile before ShareActivity receives it as
                // FILEPATH, with CHECK_VIDEO set to true.
                AppUtil.scanFile(activity, savedVideoFile.getAbsolutePath());
                Intent intent = new Intent(activity, ShareActivity.class);
                intent.putExtra(AllConstants.FILEPATH, savedVideoFile.getAbsolutePath());
                intent.putExtra(AllConstants.CHECK_VIDEO, true);
                // The static flag is set before the ad runs, so it is already true when
                // ShareActivity starts.
                DorroRixApplication.postJustSaved = true;
                AdManager.showAdThenRun(activity,()->{
                    activity.startActivity(intent);
                    // This screen finishes right after ShareActivity starts, inside the same
                    // callback, so it does not stay behind it.
                    activity.finish();
                });
            }
       });
    });

    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty grid instead of throwing.
        return listAnimatedVideoCategoryWiseModel != null ? listAnimatedVideoCategoryWiseModel.size() : 0;
    }

    /**
     * Looks up each row view once at creation so binding does not repeat findViewById. The fields
     * are read by onBindViewHolder and its listeners.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        private final AppCompatImageView ivVideoPremium;
        private final AppCompatImageView ivVideoThumb;
        private final LinearLayout llVideoShareView;
        private final AppCompatImageView ivShareWhatsApp;
        private final AppCompatImageView ivShareMore;
        private final AppCompatTextView btnUseThisVideo;
        private final RelativeLayout rlSwipeUp;

        public ViewHolder(View itemView) {
            super(itemView);
            ivVideoPremium = itemView.findViewById(R.id.ivVideoPremium);
            ivVideoThumb = itemView.findViewById(R.id.ivVideoThumb);
            llVideoShareView = itemView.findViewById(R.id.llVideoShareView);
            ivShareWhatsApp = itemView.findViewById(R.id.ivShareWhatsApp);
            ivShareMore = itemView.findViewById(R.id.ivShareMore);
            btnUseThisVideo = itemView.findViewById(R.id.btnUseThisVideo);
            rlSwipeUp = itemView.findViewById(R.id.rlSwipeUp);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; true would add it to
        // the parent twice.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_grid_item, parent, false));
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Read on every bind, default false, so the hint disappears from new binds as soon as any
        // action stores true.
        boolean swipeUpShown = SaveData.getBoolean(activity, "swipeUpMockup", false);
        // With no thumb URL, the placeholder drawable itself is loaded into the view, so a
        // recycled row does not keep the previous item's image.
        if (listAnimatedVideoCategoryWiseModel.get(position).getThumb() != null){
            Glide.with(activity.getApplicationContext()).load(listAnimatedVideoCategoryWiseModel.get(position).getThumb()).
                    placeholder(ContextCompat.getDrawable(activity, R.drawable.ic_video_icon))
                    .into(holder.ivVideoThumb);
        }else {
            Glide.with(activity.getApplicationContext()).asDrawable()
                    .load(ContextCompat.getDrawable(activity, R.drawable.ic_video_icon))
                    .placeholder(ContextCompat.getDrawable(activity, R.drawable.ic_video_icon))
                    .into(holder.ivVideoThumb);
        }

        // The badge shows only for aType 1 and only for non-premium users; premium users never see
        // it.
        if (!isCheckPremium) {
            if (listAnimatedVideoCategoryWiseModel.get(position).getAType() == 1) {
                holder.ivVideoPremium.setVisibility(View.VISIBLE);
            } else {
                holder.ivVideoPremium.setVisibility(View.GONE);
            }
        } else {
            holder.ivVideoPremium.setVisibility(View.GONE);
        }
        // INVISIBLE rather than GONE keeps the button's space, so rows with zipSize 0 keep the
        // same layout.
        if (listAnimatedVideoCategoryWiseModel.get(position).getZipSize() == 0) {
            holder.btnUseThisVideo.setVisibility(View.INVISIBLE);
        } else {
            holder.btnUseThisVideo.setVisibility(View.VISIBLE);
        }

        // The hint appears only on the first row and only until the "swipeUpMockup" flag is
        // stored.
        if (position == 0 && !swipeUpShown) {
            holder.rlSwipeUp.setVisibility(View.VISIBLE);
        } else {
            holder.rlSwipeUp.setVisibility(View.GONE);
        }

        // Pauses the shared player held in AnimatedVideoActivity's static fields and shows its
        // play icon before sharing begins. Each null check covers a player or icon that is not yet
        // set.
        holder.ivShareWhatsApp.setOnClickListener(v -> {
            if (AnimatedVideoActivity.previousSimpleExoPlayer != null){
                if (AnimatedVideoActivity.ivPlayPause != null){
                    AnimatedVideoActivity.ivPlayPause.setVisibility(View.VISIBLE);
                    AnimatedVideoActivity.ivPlayPause.setImageResource(R.drawable.ic_baseline_play_btn);
                }
                AnimatedVideoActivity.previousSimpleExoPlayer.setPlayWhenReady(false);
            }
            SaveData.putBoolean(activity, "swipeUpMockup", true);
            holder.rlSwipeUp.setVisibility(View.GONE);
            // Both fields must be set before the download, since the dialog text, the worker's
            // cancel check and callShareCountAPI read them.
            stringCheckWhere = "whatsAppShare";
            animatedVideoID = listAnimatedVideoCategoryWiseModel.get(position).getId();
            // For id 42 the file becomes the download folder followed by "42/AnimatedVideo.mp4",
            // so each item keeps one cached preview.
            String filePathNew = AppUtil.getAnimatedVideoDownload(activity) + String.valueOf(animatedVideoID).replaceAll(" ", "");
            String videoPathNew = new File(filePathNew).getAbsolutePath() + "/AnimatedVideo.mp4";
            File savedVideoFile = new File(videoPathNew);
            // An existing file is treated as complete, which holds because the worker deletes
            // partial files on cancel and on failure.
            if (savedVideoFile.exists()) {

                if (isCheckPremium) {
                    callShareCountAPI();
                    if (AppUtil.isAppInstalled(activity, "com.whatsapp") && AppUtil.isAppInstalled(activity, "com.whatsapp.w4b")) {
                        dialogWhatsAppOption(videoPathNew, savedVideoFile);
                    } else {
                        stringType = videoPathNew.substring(videoPathNew.length() - 3);

                        if (AppUtil.isAppInstalled(activity, "com.whatsapp")) {
                            AllConstants.shareData(savedVideoFile, AllConstants.PACKAGE_WHATSAPP, stringType.equalsIgnoreCase("mp4"), activity);
                        } else if (AppUtil.isAppInstalled(activity, "com.whatsapp.w4b")) {
                            AllConstants.shareData(savedVideoFile, AllConstants.PACKAGE_WHATSAPP_BUSINESS, stringType.equalsIgnoreCase("mp4"), activity);
                        } else {
                            AllConstants.shareData(savedVideoFile, AllConstants.PACKAGE_WHATSAPP, stringType.equalsIgnoreCase("mp4"), activity);
                        }
                    }

                } else {
                    callShareCountAPI();
                    // The listener already runs on the UI thread, and runOnUiThread then runs the
                    // block at once instead of posting it.
                    activity.runOnUiThread(() ->{
                            AppUtil.scanFile(activity, savedVideoFile.getAbsolutePath());
                            Intent intent = new Intent(activity, ShareActivity.class);
                            intent.putExtra(AllConstants.FILEPATH, savedVideoFile.getAbsolutePath());
                            intent.putExtra(AllConstants.CHECK_VIDEO, true);
                            DorroRixApplication.postJustSaved = true;
                            AdManager.showAdThenRun(activity,()->{
                                activity.startActivity(intent);
                                activity.finish();
                            });
                    });
                }
            } else {
                // The item folder is made here because the worker's FileOutputStream will not
                // create missing parents.
                File folder = new File(AppUtil.getAnimatedVideoDownload(activity) + String.valueOf(animatedVideoID).replaceAll(" ", ""));
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                // shutdown stops only new tasks; a running download of another item cancels itself
                // through the id check once animatedVideoID changes above.
                if (executorService != null) {
                    executorService.shutdown();
                }
                // The preview URL is fetched, not the zip; position lets the worker compare that
                // item's id against animatedVideoID.
                DownloadVideoFileFromURL(listAnimatedVideoCategoryWiseModel.get(position).getPreviewVideo(),position, videoPathNew,savedVideoFile);
            }
        });

        // Same flow as the chat-app share, but the mode is "share", so premium users always go to
        // AllConstants.shareMore.
        holder.ivShareMore.setOnClickListener(v -> {
            if (AnimatedVideoActivity.previousSimpleExoPlayer != null){
                if (AnimatedVideoActivity.ivPlayPause != null){
                    AnimatedVideoActivity.ivPlayPause.setVisibility(View.VISIBLE);
                    AnimatedVideoActivity.ivPlayPause.setImageResource(R.drawable.ic_baseline_play_btn);
                }
                AnimatedVideoActivity.previousSimpleExoPlayer.setPlayWhenReady(false);
            }
            SaveData.putBoolean(activity, "swipeUpMockup", true);
            holder.rlSwipeUp.setVisibility(View.GONE);
            stringCheckWhere = "share";
            animatedVideoID = listAnimatedVideoCategoryWiseModel.get(position).getId();
            String filePathNew = AppUtil.getAnimatedVideoDownload(activity) + String.valueOf(animatedVideoID).replaceAll(" ", "");
            String videoPathNew = new File(filePathNew).getAbsolutePath() + "/AnimatedVideo.mp4";
            File savedVideoFile = new File(videoPathNew);
            if (savedVideoFile.exists()) {
                if (isCheckPremium) {
                    callShareCountAPI();
                    stringType = videoPathNew.substring(videoPathNew.length() - 3);
                    AllConstants.shareMore(savedVideoFile, stringType.equalsIgnoreCase("mp4"), activity);
                } else {
                    callShareCountAPI();
                    activity.runOnUiThread(() ->{
                            AppUtil.scanFile(activity, savedVideoFile.getAbsolutePath());
                            Intent intent = new Intent(activity, ShareActivity.class);
                            intent.putExtra(AllConstants.FILEPATH, savedVideoFile.getAbsolutePath());
                            intent.putExtra(AllConstants.CHECK_VIDEO, true);
                            DorroRixApplication.postJustSaved = true;
                            AdManager.showAdThenRun(activity,()->{
                                activity.startActivity(intent);
                                activity.finish();
                            });
                    });
                }
            } else {
                File folder = new File(AppUtil.getAnimatedVideoDownload(activity) + String.valueOf(animatedVideoID).replaceAll(" ", ""));
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                if (executorService != null) {
                    executorService.shutdown();
                }
                DownloadVideoFileFromURL(listAnimatedVideoCategoryWiseModel.get(position).getPreviewVideo(),position, videoPathNew, savedVideoFile);
            }
        });

        // Proceeds only while AnimatedVideoActivity.isVideoLoading is true. When it is false, the
        // wait toast shows and nothing else happens.
        holder.btnUseThisVideo.setOnClickListener(v -> {
            if (!AnimatedVideoActivity.isVideoLoading) {
                Toast.makeText(activity, "Please wait ! video is loading", Toast.LENGTH_SHORT).show();
            } else {
                if (AnimatedVideoActivity.previousSimpleExoPlayer != null){
                    if (AnimatedVideoActivity.ivPlayPause != null){
                        AnimatedVideoActivity.ivPlayPause.setVisibility(View.VISIBLE);
                        AnimatedVideoActivity.ivPlayPause.setImageResource(R.drawable.ic_baseline_play_btn);
                    }
                    AnimatedVideoActivity.previousSimpleExoPlayer.setPlayWhenReady(false);
                }
                SaveData.putBoolean(activity, "swipeUpMockup", true);
                holder.rlSwipeUp.setVisibility(View.GONE);
                stringCheckWhere = "download";
                // Acts only while the row's share view is visible. Otherwise the same wait toast
                // appears and nothing is downloaded.
                if (holder.llVideoShareView.getVisibility() == View.VISIBLE) {
                    // The item's extracted folder sits under the zip directory, named by the item
                    // id, and the same path is rebuilt in setDataNextActivity.
                    String filePathNew = AppUtil.getAnimatedVideoZip(activity) + listAnimatedVideoCategoryWiseModel.get(position).getId();
                    File folder = new File(filePathNew);
                    if (folder.exists()) {
                        // A folder with no entries is treated as empty. That leads to a fresh
                        // download.
                        if (folder.list() == null || folder.list().length == 0){
                            // The empty folder is removed, and the zip is saved beside it as
                            // "<folder>.zip". The callback then opens the editor only if
                            // setDataNextActivity finds the folder again.
                            if (new File(filePathNew).exists()){
                                new File(filePathNew).delete();
                            }
                            new DownloadZipFileFromURLNew(activity, () ->{
                                int id = listAnimatedVideoCategoryWiseModel.get(position).getId();
                                setDataNextActivity(id, position);
                            }).downloadFile(listAnimatedVideoCategoryWiseModel.get(position).getZipFile(), folder.getAbsolutePath() + ".zip");
                        }else {
                            // A non-empty folder counts as already extracted, so the editor opens
                            // without any network call.
                            int id = listAnimatedVideoCategoryWiseModel.get(position).getId();
                            setDataNextActivity(id ,position);
                        }
                    } else {
                        if (!folder.exists()) {
                            folder.mkdirs();
                        }
                        // The zip is saved as the folder path plus ".zip". On completion, the
                        // callback passes this item's id to setDataNextActivity.
                        new DownloadZipFileFromURLNew(activity, () ->{
                            int id = listAnimatedVideoCategoryWiseModel.get(position).getId();
                            setDataNextActivity(id, position);
                        }).downloadFile(listAnimatedVideoCategoryWiseModel.get(position).getZipFile(), folder.getAbsolutePath() + ".zip");
                    }
                } else {
                    Toast.makeText(activity, "Please wait ! video is loading", Toast.LENGTH_SHORT).show();
                }
            }
        });


        // Any touch on the hint stores the flag and hides it for good. Returning false leaves the
        // event unconsumed, so scrolling and other touch handling still receive it.
        holder.rlSwipeUp.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                SaveData.putBoolean(activity, "swipeUpMockup", true);
                holder.rlSwipeUp.setVisibility(View.GONE);
                return false;
            }
        });
    }
}
