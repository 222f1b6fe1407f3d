/*
 * Shows one category's animated video previews as a vertical, one-item-per-screen list that
 * autoplays whichever item is on screen. onCreate reads the category, an optional target video id
 * and the category type from the intent, then fetches the category's videos over Retrofit; the
 * payload is decrypted, parsed with Gson and handed to setContent. A scroll listener in setContent
 * turns the scroll offset into a page index, and on each page change previousPlayer releases the
 * old ExoPlayer and setVideoPlayer builds a new one for the visible item. The live player, its
 * listener and the page's play icon sit in static fields that onPause, onStop and onDestroy use to
 * pause or release playback.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import app.ads.AdManager;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.AnimatedVideoAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.DialogExit;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.FileZipOperation;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.model.AnimatedVideoCategoryWiseDataModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.AnimatedVideoCategoryWiseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import com.google.gson.JsonSyntaxException;

import androidx.activity.OnBackPressedCallback;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Objects;

public class AnimatedVideoActivity extends BaseActivity {
    private static final String TAG = AnimatedVideoActivity.class.getSimpleName();
    private APIInterface apiInterface;
    private ProgressBar pbDataLoad;
    private RecyclerView rvAnimatedVideo;
    private LinearLayout llNoDataFoundView;
    private ArrayList<AnimatedVideoCategoryWiseModel> animatedVideoCategoryWiseModels;
    /**
     * currentPage starts at -1 so that the first computed page, 0, counts as a change and starts
     * the first player.
     */
    private int currentPage = -1, categoryId, videoId, categoryType;
    private LinearLayoutManager linearLayoutManager;
    /**
     * At most one preview player is kept here; setVideoPlayer replaces it on each page change, and
     * onPause, onStop and onDestroy reach it through this field.
     */
    public static ExoPlayer previousSimpleExoPlayer;
    /**
     * Points at the play icon of the page that currently has the player, reassigned in
     * setVideoPlayer each time the page changes.
     */
    public static AppCompatImageView ivPlayPause;
    public static Player.Listener playerEventListener;
    /**
     * Set false while a page shows its loading thumbnail and true once its player reports
     * STATE_READY.
     */
    public static boolean isVideoLoading = false;
    /**
     * Read once in onCreate, so a premium change made while this screen is open is not reflected
     * in the ivVideoPro badge.
     */
    private boolean isCheckPremium = false;
    /**
     * Assigned from the current page's view in setVideoPlayer, which runs just before the scroll
     * listener shows or hides it.
     */
    private RelativeLayout rlSwipeUp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_animated_video);

        View llBack = findViewById(R.id.llBack);
        // Routes the on-screen back button through the dispatcher so it takes the same path as the
        // system back press handled below.
        llBack.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());

        AdManager.showBannerAd(this, findViewById(R.id.homeBannerAdLayout));

        // The API client is needed before callApiAnimatedVideoCategoryWise runs further down.
        apiInterface = APIClient.getClient().create(APIInterface.class);

        isCheckPremium = SaveData.getBoolean(this, AllConstants.IS_PREMIUM);

        pbDataLoad = findViewById(R.id.pbDataLoad);
        rvAnimatedVideo = findViewById(R.id.rvAnimatedVideo);
        llNoDataFoundView = findViewById(R.id.llNoDataFoundView);

        // When the extra is missing, the title keeps whatever text the layout gives it.
        if (getIntent().getStringExtra(AllConstants.CATEGORY_NAME) != null)
            ((AppCompatTextView) findViewById(R.id.tvTitle)).setText(getIntent().getStringExtra(AllConstants.CATEGORY_NAME));

        // A missing category id falls back to 0 and is sent to the API as is.
        categoryId = getIntent().getIntExtra(AllConstants.CATEGORY_ID, 0);
        // videoId is read only when the static flag is set; setContent clears that flag after
        // scrolling, so it applies to a single load.
        if(AllConstants.isFromBundleAnimated)
            videoId = getIntent().getIntExtra(AllConstants.ANIMATED_VIDEO_ID, 0);
        categoryType = getIntent().getIntExtra(AllConstants.ANIMATED_CATEGORY_TYPE,0);

        // Starts in the loading state; the request callbacks later switch to either the list or
        // the no-data view.
        pbDataLoad.setVisibility(View.VISIBLE);
        rvAnimatedVideo.setVisibility(View.GONE);
        llNoDataFoundView.setVisibility(View.GONE);
        callApiAnimatedVideoCategoryWise();

        // The watermark folder is extracted from the bundled zip only when the folder does not
        // exist yet, so later launches skip the unzip.
        File waterMarkFile = new File(AppUtil.getWaterMarkPath(this) + "/BRAND_FX_WATERMARK");
        if (!waterMarkFile.exists()) {
            try {
                InputStream inputStream = getAssets().open("WaterMark.zip");
                FileZipOperation.unzip(inputStream, AppUtil.getWaterMarkPath(this) + "/BRAND_FX_WATERMARK");
            } catch (IOException e) {
            }
        }

        // Registered as enabled, so every back press, including the llBack button, ends up in this
        // handler.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // When openedFromDeepLink is set, the saved lists are restored from the application instance
                // and HomeActivity is opened before finishing. Otherwise the screen just closes.
                if (DorroRixApplication.openedFromDeepLink) {
                    DorroRixApplication.shownCategories = DorroRixApplication.getInstance().templateList;
                    DorroRixApplication.allCategories = DorroRixApplication.getInstance().categoryList;
                    // Clearing the flag means the restore and HomeActivity launch happen only on
                    // the first back press after a deep link.
                    DorroRixApplication.openedFromDeepLink = false;
                    DorroRixApplication.showHomePopUpBanner = false;
                    startActivity(new Intent(AnimatedVideoActivity.this, HomeActivity.class));
                    finish();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * When online, the request is enqueued asynchronously and one of the callbacks below picks the
     * visible view. When offline, DialogExit is shown with this same method as its retry action.
     */
    private void callApiAnimatedVideoCategoryWise() {
        if (AppUtil.isOnline(this)) {
            apiInterface.v6AnimatedVideoCategoryWise(getResources().getString(R.string.app_token) + DorroRixApplication.emptyText, String.valueOf(55), categoryId).enqueue(new Callback<ResponseModel>() {
                @Override
                public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
                    try {
                        // Success needs an HTTP success, a body and a true flag; the body's data
                        // field is encrypted text that is decrypted with AESCipher before Gson
                        // parses it.
                        if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {
                            String productsResponse = AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData());

                            com.google.gson.Gson gson = new com.google.gson.Gson();
                            // The list is rebuilt for every response, so a retried request
                            // replaces the videos rather than appending duplicates.
                            animatedVideoCategoryWiseModels = new ArrayList<>();
                            AnimatedVideoCategoryWiseDataModel categoryWiseDataModel = gson.fromJson(productsResponse, AnimatedVideoCategoryWiseDataModel.class);
                            animatedVideoCategoryWiseModels.addAll(Objects.requireNonNull(categoryWiseDataModel).getAnimatedVideo());

                            // An empty video list takes the same no-data path as a failed request,
                            // without a toast.
                            if (animatedVideoCategoryWiseModels != null && !animatedVideoCategoryWiseModels.isEmpty()) {
                                setContent();
                                pbDataLoad.setVisibility(View.GONE);
                                rvAnimatedVideo.setVisibility(View.VISIBLE);
                                llNoDataFoundView.setVisibility(View.GONE);
                            } else {
                                pbDataLoad.setVisibility(View.GONE);
                                rvAnimatedVideo.setVisibility(View.GONE);
                                llNoDataFoundView.setVisibility(View.VISIBLE);
                            }
                        } else {
                            pbDataLoad.setVisibility(View.GONE);
                            rvAnimatedVideo.setVisibility(View.GONE);
                            llNoDataFoundView.setVisibility(View.VISIBLE);

                            // With a body whose flag is false, the server's own message is shown;
                            // an HTTP error or missing body gets the generic text.
                            if (response.isSuccessful() && response.body() != null) {
                                Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            } else
                                Toast.makeText(getApplicationContext(), "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JsonSyntaxException e) {
                        pbDataLoad.setVisibility(View.GONE);
                        rvAnimatedVideo.setVisibility(View.GONE);
                        llNoDataFoundView.setVisibility(View.VISIBLE);
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.client_error), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseModel> call, @NonNull Throwable t) {
                    pbDataLoad.setVisibility(View.GONE);
                    rvAnimatedVideo.setVisibility(View.GONE);
                    llNoDataFoundView.setVisibility(View.VISIBLE);
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.client_error), Toast.LENGTH_SHORT).show();
                }
            });
        } else new DialogExit(AnimatedVideoActivity.this, this::callApiAnimatedVideoCategoryWise).show(getSupportFragmentManager(), "");
    }

    /**
     * The listener is removed before release so the released player's state changes no longer
     * toggle the old page's views.
     */
    private void previousPlayer() {
        if (previousSimpleExoPlayer != null) {
            previousSimpleExoPlayer.removeListener(playerEventListener);
            previousSimpleExoPlayer.release();
        }
    }

    private void setContent() {
        // PagerSnapHelper makes each fling settle on exactly one full-height item, which the page
        // arithmetic in onScrolled relies on.
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rvAnimatedVideo);

        AnimatedVideoAdapter animatedVideoAdapter = new AnimatedVideoAdapter(this, animatedVideoCategoryWiseModels,categoryType);
        linearLayoutManager = new LinearLayoutManager(this);
        rvAnimatedVideo.setLayoutManager(linearLayoutManager);

        // When opened for a specific video, the list jumps to the item whose id matches videoId;
        // the loop does not stop early, so the last match wins. Scrolling before setAdapter
        // records a pending position that the first layout uses.
        if(AllConstants.isFromBundleAnimated){
            AllConstants.isFromBundleAnimated = false;
            for (int i = 0; i < animatedVideoCategoryWiseModels.size(); i++) {
                if (animatedVideoCategoryWiseModels.get(i).getId() == videoId) {
                    linearLayoutManager.scrollToPosition(i);
                }
            }
        }
        rvAnimatedVideo.setAdapter(animatedVideoAdapter);

        // Every scroll, including the one reported after layout, is turned into a page index to
        // decide whether the playing video must change.
        rvAnimatedVideo.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int scrollY = recyclerView.computeVerticalScrollOffset();
                int maxItemScroll = recyclerView.getHeight();

                // The height is 0 before the list is measured, and the check avoids dividing by
                // zero then.
                if (maxItemScroll != 0) {
                    // Each item fills the list, so the page is the offset in whole list heights
                    int page = scrollY / maxItemScroll;

                    // Example: height 1920 and offset 3900 give page 2, the third item; offsets
                    // from 3840 to 5759 keep page 2, so the player is rebuilt only when the offset
                    // crosses a multiple of the height.
                    if (page != currentPage) {
                        currentPage = page;
                        previousPlayer();
                        setVideoPlayer(currentPage);

                        // The swipe-up hint shows only on the first item and only while the
                        // "swipeUpMockup" preference is false, which is also its default.
                        boolean isDontShowSwipeUpMockup = SaveData.getBoolean(AnimatedVideoActivity.this, "swipeUpMockup", false);
                        if (currentPage == 0 && !isDontShowSwipeUpMockup) rlSwipeUp.setVisibility(View.VISIBLE);
                        else rlSwipeUp.setVisibility(View.GONE);

                        // The new page autoplays, so its play icon starts hidden.
                        ivPlayPause.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * The page's item view must already be laid out; otherwise a requireNonNull lookup throws and
     * the catch at the end leaves the page without a player.
     */
    private void setVideoPlayer(int page) {
        try {
            RelativeLayout rlThumbLoading = Objects.requireNonNull(linearLayoutManager.findViewByPosition(page)).findViewById(R.id.rlThumbLoading);
            RelativeLayout rlPlayerView = Objects.requireNonNull(linearLayoutManager.findViewByPosition(page)).findViewById(R.id.rlPlayerView);
            PlayerView playerView = Objects.requireNonNull(linearLayoutManager.findViewByPosition(page)).findViewById(R.id.playerView);
            ivPlayPause = Objects.requireNonNull(linearLayoutManager.findViewByPosition(page)).findViewById(R.id.ivPlayPause);
            LinearLayout llVideoShareView = Objects.requireNonNull(linearLayoutManager.findViewByPosition(page)).findViewById(R.id.llVideoShareView);
            AppCompatImageView ivVideoPro = Objects.requireNonNull(linearLayoutManager.findViewByPosition(page)).findViewById(R.id.ivVideoPro);
            rlSwipeUp = Objects.requireNonNull(linearLayoutManager.findViewByPosition(page)).findViewById(R.id.rlSwipeUp);

            // Resets the page to its loading state: thumbnail shown, player and share views
            // hidden, and the pro badge set from the premium flag.
            rlThumbLoading.setVisibility(View.VISIBLE);
            isVideoLoading = false;
            rlPlayerView.setVisibility(View.GONE);
            playerView.setUseController(false);
            if (isCheckPremium) ivVideoPro.setVisibility(View.VISIBLE);
            else ivVideoPro.setVisibility(View.GONE);
            llVideoShareView.setVisibility(View.GONE);

            String url = animatedVideoCategoryWiseModels.get(page).getPreviewVideo();
            // With no preview URL, no player is created and the page stays in its loading state.
            if (url != null) {
                MediaItem mediaItem = MediaItem.fromUri(Uri.parse(url));

                // A fresh player is built for each page; REPEAT_MODE_ALL loops the single item and
                // setPlayWhenReady starts it as soon as enough is buffered.
                ExoPlayer exoPlayer = new ExoPlayer.Builder(this).build();
                exoPlayer.setMediaItem(mediaItem);
                exoPlayer.prepare();
                playerView.setPlayer(exoPlayer);
                exoPlayer.setRepeatMode(Player.REPEAT_MODE_ALL);
                exoPlayer.setPlayWhenReady(true);

                // Kept in the static field so the next page change, the lifecycle methods and
                // onDestroy can pause or release it.
                previousSimpleExoPlayer = exoPlayer;

                // Buffering puts the page back to the thumbnail; ready reveals the player and
                // share views; any other state leaves the views unchanged.
                playerEventListener = new Player.Listener() {
                    @Override
                    public void onPlaybackStateChanged(int state) {
                        if (state == Player.STATE_BUFFERING) {
                            rlThumbLoading.setVisibility(View.VISIBLE);
                            isVideoLoading = false;
                            rlPlayerView.setVisibility(View.GONE);
                            ivPlayPause.setVisibility(View.GONE);
                            llVideoShareView.setVisibility(View.GONE);
                        } else if (state == Player.STATE_READY) {
                            rlThumbLoading.setVisibility(View.GONE);
                            isVideoLoading = true;
                            rlPlayerView.setVisibility(View.VISIBLE);
                            llVideoShareView.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onPlayerError(@NonNull PlaybackException error) {
                        // Playback errors are only logged, so the page stays in whichever view
                        // state it last had.
                        Log.e(TAG, "onPlayerError: " + error.getLocalizedMessage());
                    }
                };

                // Add playback state listener
                exoPlayer.addListener(playerEventListener);

                // All touches on the player view go to the GestureDetector and are consumed, since
                // onTouch returns true.
                playerView.setOnTouchListener(new View.OnTouchListener() {
                    private final GestureDetector gestureDetector = new GestureDetector(AnimatedVideoActivity.this, new GestureDetector.SimpleOnGestureListener() {
                        @Override
                        public boolean onSingleTapUp(MotionEvent e) {
                            if (!exoPlayer.isPlaying()) {
                                if (ivPlayPause != null) ivPlayPause.setVisibility(View.GONE);
                                exoPlayer.play();
                            } else {
                                if (ivPlayPause != null) {
                                    ivPlayPause.setVisibility(View.VISIBLE);
                                    ivPlayPause.setImageResource(R.drawable.ic_round_play_arrow_24);
                                }
                                exoPlayer.pause();
                            }
                            return true;
                        }

                        @Override
                        public boolean onDoubleTap(MotionEvent e) {
                            if (!exoPlayer.isPlaying())
                                exoPlayer.play();
                            return true;
                        }
                    });

                    @SuppressLint("ClickableViewAccessibility")
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        gestureDetector.onTouchEvent(event);
                        return true;
                    }
                });
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onDestroy() {
        // Releases the last page's player and clears the statics so they stop referencing this
        // screen.
        if (previousSimpleExoPlayer != null) {
            previousSimpleExoPlayer.removeListener(playerEventListener);
            previousSimpleExoPlayer.release();
        }
        previousSimpleExoPlayer = null;
        playerEventListener = null;
        ivPlayPause = null;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The player is paused rather than released, and the play icon is shown to match the
        // paused state.
        if (previousSimpleExoPlayer != null) {
            if (ivPlayPause != null) {
                ivPlayPause.setVisibility(View.VISIBLE);
                ivPlayPause.setImageResource(R.drawable.ic_round_play_arrow_24);
            }
            previousSimpleExoPlayer.setPlayWhenReady(false);
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        // Applies the same paused state as onPause, which the lifecycle always runs before onStop.
        super.onStop();
        if (previousSimpleExoPlayer != null) {
            if (ivPlayPause != null) {
                ivPlayPause.setVisibility(View.VISIBLE);
                ivPlayPause.setImageResource(R.drawable.ic_round_play_arrow_24);
            }
            previousSimpleExoPlayer.setPlayWhenReady(false);
        }
    }
}
