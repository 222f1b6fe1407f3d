/*
 * Keeps four parallel slots, one per template kind, indexed by IMAGE to STORY_VIDEO. Each slot
 * holds the total and next page, a loading flag, the selected template's id and URL, and that
 * kind's list. onCreate fills the slots from the caller's extras, then selectKind shows one kind.
 * Taps in the strip come back through the PaginationCallback methods, which update the slot of the
 * kind being shown. loadMore grows the lists passed to the strip's adapters. Saving runs
 * exportPost and then savePost. savePost captures rlPost on the UI thread, writes the file on one
 * background thread, and returns to the UI thread to open ShareActivity.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.ads.AdManager;

import callback.PaginationCallback;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.bumptech.glide.Glide;
import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.FrameTemplatePagerAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.ImageAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.StoryImageAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.StoryVideoAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.VideoAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.model.BannerDataModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.BannerVideoModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.VideoDataModel;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import ru.alexbykov.nopaginate.paginate.NoPaginate;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Brands one ready-made template: the chosen image, story, video or story video with the default
 * business's frame (FrameTemplatePagerAdapter), logo and contacts over it. The strip below lists
 * the category's other templates of the same kind and loads further pages as it scrolls. Saving
 * asks the server first (v4ExportMultimedia), then writes the post into the post folder and opens
 * ShareActivity.
 */
public class ReadyTemplateActivity extends BaseActivity implements PaginationCallback {

    /**
     * The kinds, as FrameTemplatePagerAdapter reads them from DorroRixApplication.postKind.
     */
    private static final String[] KINDS = {"image", "storyImage", "video", "storyVideo"};
    /**
     * Indices into every per-kind array and into KINDS; their order matches the tab ids in
     * onCreate.
     */
    private static final int IMAGE = 0, STORY_IMAGE = 1, VIDEO = 2, STORY_VIDEO = 3;

    private APIInterface apiInterface;
    /**
     * Falls back to 1 without the extra, and is sent with every pagination request.
     */
    private int categoryId;
    private final int[] totalPage = new int[4];
    /**
     * The next page to fetch per kind. With totalPage 3 and a start of 2, pages 2 and 3 load,
     * pageCount reaches 4 and loading stops.
     */
    private final int[] pageCount = new int[4];
    /**
     * One flag per kind, so each kind has at most one page request in flight; different kinds may
     * load at the same time.
     */
    private final boolean[] isLoading = new boolean[4];
    /**
     * The id of the shown template per kind, sent to v4ExportMultimedia; it is 0 when the caller
     * sent none.
     */
    private final int[] selectedId = new int[4];
    /**
     * A null URL marks a kind the caller has no template for, which hides its tab.
     */
    private final String[] selectedUrl = new String[4];
    /**
     * Each list starts empty and is replaced only when its extra is present.
     */
    private List<BannerDataModel> bannerList = new ArrayList<>();
    private List<BannerDataModel> storyBannerList = new ArrayList<>();
    private List<VideoDataModel> videoList = new ArrayList<>();
    private List<VideoDataModel> storyVideoList = new ArrayList<>();
    /**
     * The kind on screen; the tap callbacks, loadMore's UI update and the save path all read it.
     */
    private int kind = IMAGE;
    private RelativeLayout rlPost;
    private AppCompatImageView ivTemplate;
    private VideoView videoView;
    private ViewPager vpFrame;
    private RecyclerView rvTemplates;
    /**
     * Rebuilt on each kind change, so scrolling loads pages for the kind on screen.
     */
    private NoPaginate noPaginate;
    /**
     * A single thread runs saves one at a time in order, which also keeps them from sharing the
     * cache overlay file at once.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ready_template);
        apiInterface = APIClient.getClient().create(APIInterface.class);

        Intent intent = getIntent();
        // Every extra has a default, so a caller that omits one still gets a usable value (1 page,
        // page 2 next, id 0).
        categoryId = intent.getIntExtra(AllConstants.CATEGORY_ID, 1);
        totalPage[IMAGE] = intent.getIntExtra(AllConstants.TOTAL_PAGE, 1);
        totalPage[STORY_IMAGE] = intent.getIntExtra(AllConstants.STORY_TOTAL_PAGE, 1);
        totalPage[VIDEO] = intent.getIntExtra(AllConstants.VIDEO_TOTAL_PAGE, 1);
        totalPage[STORY_VIDEO] = intent.getIntExtra(AllConstants.STORY_VIDEO_TOTAL_PAGE, 1);
        // The list screens start counting at 2, because page 1 is what they hand over here.
        pageCount[IMAGE] = intent.getIntExtra(AllConstants.PAGE_COUNT, 2);
        pageCount[STORY_IMAGE] = intent.getIntExtra(AllConstants.STORY_PAGE_COUNT, 2);
        pageCount[VIDEO] = intent.getIntExtra(AllConstants.VIDEO_PAGE_COUNT, 2);
        pageCount[STORY_VIDEO] = intent.getIntExtra(AllConstants.STORY_VIDEO_PAGE_COUNT, 2);
        selectedId[IMAGE] = intent.getIntExtra(AllConstants.BANNER_ID, 0);
        selectedId[STORY_IMAGE] = intent.getIntExtra(AllConstants.STORY_BANNER_ID, 0);
        selectedId[VIDEO] = intent.getIntExtra(AllConstants.VIDEO_ID, 0);
        selectedId[STORY_VIDEO] = intent.getIntExtra(AllConstants.STORY_VIDEO_ID, 0);
        selectedUrl[IMAGE] = intent.getStringExtra(AllConstants.URL);
        selectedUrl[STORY_IMAGE] = intent.getStringExtra(AllConstants.STORY_URL);
        selectedUrl[VIDEO] = intent.getStringExtra(AllConstants.URL_VIDEO);
        selectedUrl[STORY_VIDEO] = intent.getStringExtra(AllConstants.STORY_URL_VIDEO);
        Gson gson = new Gson();
        // The anonymous TypeToken keeps the element type, so Gson builds BannerDataModel objects
        // rather than generic maps.
        Type bannerType = new TypeToken<ArrayList<BannerDataModel>>() {
        }.getType();
        Type videoType = new TypeToken<ArrayList<VideoDataModel>>() {
        }.getType();
        if (intent.getStringExtra(AllConstants.LIST_BANNER) != null) {
            bannerList = gson.fromJson(intent.getStringExtra(AllConstants.LIST_BANNER), bannerType);
        }
        if (intent.getStringExtra(AllConstants.STORY_LIST_BANNER) != null) {
            storyBannerList = gson.fromJson(intent.getStringExtra(AllConstants.STORY_LIST_BANNER), bannerType);
        }
        if (intent.getStringExtra(AllConstants.LIST_VIDEO) != null) {
            videoList = gson.fromJson(intent.getStringExtra(AllConstants.LIST_VIDEO), videoType);
        }
        if (intent.getStringExtra(AllConstants.STORY_LIST_VIDEO) != null) {
            storyVideoList = gson.fromJson(intent.getStringExtra(AllConstants.STORY_LIST_VIDEO), videoType);
        }

        rlPost = findViewById(R.id.rlPost);
        ivTemplate = findViewById(R.id.ivTemplate);
        videoView = findViewById(R.id.videoView);
        vpFrame = findViewById(R.id.vpFrame);
        rvTemplates = findViewById(R.id.rvTemplates);
        rvTemplates.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        // Set per prepare, so each new video URI loops as well.
        videoView.setOnPreparedListener(mediaPlayer -> mediaPlayer.setLooping(true));
        findViewById(R.id.iv_back).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        findViewById(R.id.llSave).setOnClickListener(v -> exportPost());
        // Runs before selectKind, because the frame adapter built there reads
        // businessDetailsAdded.
        setBusinessDetails();

        // A kind's tab shows only when the category has templates of that kind.
        int[] tabIds = {R.id.tvImage, R.id.tvStoryImage, R.id.tvVideo, R.id.tvStoryVideo};
        for (int i = 0; i < 4; i++) {
            // A final copy of i, so each tab's listener captures its own kind.
            final int k = i;
            findViewById(tabIds[i]).setVisibility(selectedUrl[i] != null ? View.VISIBLE : View.GONE);
            findViewById(tabIds[i]).setOnClickListener(v -> selectKind(k));
        }
        // Opens on the first kind the caller sent a template for, in tab order.
        for (int i = 3; i >= 0; i--) {
            // Walking down from 3 leaves the lowest index with a URL. With URLs only for video and
            // story video, kind ends at 2; with none, it stays IMAGE.
            if (selectedUrl[i] != null) {
                kind = i;
            }
        }
        // With no URL at all, the image tab opens empty, because showImage is skipped for a null
        // URL.
        selectKind(kind);
    }

    /**
     * Which contact rows the frames fill (DorroRixApplication.businessDetailsAdded): one per filled field of
     * the default business among mobile number, email, website and address.
     */
    private void setBusinessDetails() {
        // Counted fields give the array index. Mobile and website filled give 2 and
        // details_2_added. Both mobile numbers filled still count once.
        int details = 0;
        if (!SaveData.getMobileNo(this).isEmpty() || !SaveData.getMobileNo1(this).isEmpty()) details++;
        if (!SaveData.getBusinessEmail(this).isEmpty()) details++;
        if (!SaveData.getWebLink(this).isEmpty()) details++;
        if (!SaveData.getAddress(this).isEmpty()) details++;
        // Index 0, an empty string, stands for a business with no contact fields.
        String[] detailsAdded = {"", AllConstants.details_1_added, AllConstants.details_2_added, AllConstants.details_3_added, AllConstants.details_4_added};
        DorroRixApplication.businessDetailsAdded = detailsAdded[details];
        // The logo when the business has one, else its name.
        AppCompatImageView ivLogo = findViewById(R.id.ivLogo);
        AppCompatTextView tvBusinessName = findViewById(R.id.tvBusinessName);
        String logoPath = SaveData.getLogoPath(this);
        // A path containing "null" anywhere is treated as no logo.
        if (logoPath != null && !logoPath.isEmpty() && !logoPath.contains("null")) {
            ivLogo.setVisibility(View.VISIBLE);
            tvBusinessName.setVisibility(View.GONE);
            Glide.with(getApplicationContext()).load(logoPath).into(ivLogo);
        } else {
            ivLogo.setVisibility(View.GONE);
            tvBusinessName.setVisibility(View.VISIBLE);
            tvBusinessName.setText(SaveData.getBusinessName(this));
        }
    }

    private boolean isVideo() {
        return kind == VIDEO || kind == STORY_VIDEO;
    }

    /**
     * Shows the selected template of one kind: square for posts and videos, 2:3 for stories, with
     * the frames rebuilt for that kind and the strip listing the kind's templates.
     */
    private void selectKind(int kind) {
        // Stored first, because isVideo and the tap callbacks read the field, not the parameter.
        this.kind = kind;
        // Set before the frame adapter is built below, since that adapter reads postKind.
        DorroRixApplication.postKind = KINDS[kind];
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        boolean isStory = kind == STORY_IMAGE || kind == STORY_VIDEO;
        // The height is always the screen width. On a 1080 px wide screen a story is 720×1080
        // (2:3) and the other kinds are 1080×1080.
        rlPost.getLayoutParams().width = isStory ? width * 2 / 3 : width;
        rlPost.getLayoutParams().height = width;
        rlPost.requestLayout();
        // A new adapter per kind rebuilds the frames for the new postKind, starting at page 0.
        vpFrame.setAdapter(new FrameTemplatePagerAdapter(this, AllConstants.getTemplate(this), 0));
        // Video kinds go through showVideo even with a null URL, so the image view is hidden
        // either way.
        if (isVideo()) {
            showVideo(selectedUrl[kind]);
        } else if (selectedUrl[kind] != null) {
            showImage(selectedUrl[kind]);
        }
        switch (kind) {
            case IMAGE:
                rvTemplates.setAdapter(new ImageAdapter(this, bannerList, selectedUrl[kind], this));
                break;
            case STORY_IMAGE:
                rvTemplates.setAdapter(new StoryImageAdapter(this, storyBannerList, selectedUrl[kind], this));
                break;
            case VIDEO:
                rvTemplates.setAdapter(new VideoAdapter(this, videoList, selectedUrl[kind], this));
                break;
            default:
                rvTemplates.setAdapter(new StoryVideoAdapter(this, storyVideoList, selectedUrl[kind], this));
        }
        // The old binding is released so its listener, tied to the previous kind, stops firing.
        if (noPaginate != null) {
            noPaginate.unbind();
        }
        // The lambda captures this method's kind, so each binding loads only its own kind.
        noPaginate = NoPaginate.with(rvTemplates).setOnLoadMoreListener(() -> loadMore(kind)).build();
    }

    private void showImage(String url) {
        // Playback stops before the switch to the image, so a looping video does not keep playing
        // behind it.
        videoView.stopPlayback();
        videoView.setVisibility(View.GONE);
        ivTemplate.setVisibility(View.VISIBLE);
        Glide.with(getApplicationContext()).load(url).into(ivTemplate);
    }

    @Override
    public void setBackgroundImage(String url, String icon, Integer type, BannerDataModel bannerDataModel) {
        // The choice goes to the current kind's slot, which the save path reads.
        selectedUrl[kind] = url;
        selectedId[kind] = bannerDataModel.getId();
        showImage(url);
    }

    /**
     * The adapters keep the tapped video's id in DorroRixApplication.selectedVideoId (videos) or
     * selectedStoryVideoId (story videos).
     */
    @Override
    public void setBackgroundVideo(String url, String icon, Integer type) {
        selectedUrl[kind] = url;
        // The id comes from the static field that matches the kind being shown, not from the
        // callback's arguments.
        selectedId[kind] = kind == VIDEO ? DorroRixApplication.selectedVideoId : DorroRixApplication.selectedStoryVideoId;
        showVideo(url);
    }

    private void showVideo(String url) {
        ivTemplate.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);
        // With a null URL the video view is shown but left without content.
        if (url != null) {
            videoView.setVideoURI(Uri.parse(url));
            videoView.start();
        }
    }

    /**
     * Appends the next page of the shown kind to the strip, while pages remain.
     */
    private void loadMore(int kind) {
        // Returns without setting the flag. Offline, a later scroll that triggers the listener
        // again tries once more.
        if (isLoading[kind] || pageCount[kind] > totalPage[kind] || !AppUtil.isOnline(this)) {
            return;
        }
        isLoading[kind] = true;
        // Requests the page numbered pageCount for this category; the response lists are filtered
        // by kind below.
        apiInterface.paginationApi(getResources().getString(R.string.key) + DorroRixApplication.emptyText, String.valueOf(55), pageCount[kind], categoryId).enqueue(new Callback<>() {
            @Override
            public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
                // Cleared first, so a response that fails to parse still lets a later scroll try
                // again.
                isLoading[kind] = false;
                try {
                    if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {
                        String json = AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData());
                        BannerVideoModel.Category category = new Gson().fromJson(json, BannerVideoModel.Category.class);
                        // Advanced only on a flagged success, so a failed page is requested again
                        // next time.
                        pageCount[kind]++;
                        // Only the requested kind's list grows, even if the response carries other
                        // kinds too.
                        if (kind == IMAGE && category.getBanners() != null) bannerList.addAll(category.getBanners());
                        if (kind == STORY_IMAGE && category.getStoryBanner() != null) storyBannerList.addAll(category.getStoryBanner());
                        if (kind == VIDEO && category.getVideos() != null) videoList.addAll(category.getVideos());
                        if (kind == STORY_VIDEO && category.getStoryVideo() != null) storyVideoList.addAll(category.getStoryVideo());
                        // The adapters hold these same lists; the strip shows them only while the
                        // kind is still selected.
                        if (kind == ReadyTemplateActivity.this.kind) {
                            Objects.requireNonNull(rvTemplates.getAdapter()).notifyDataSetChanged();
                            // When the user has switched kinds, this step is skipped here and the
                            // stored pageCount applies when that kind is shown again.
                            if (pageCount[kind] > totalPage[kind]) {
                                noPaginate.setNoMoreItems(true);
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseModel> call, @NonNull Throwable t) {
                isLoading[kind] = false;
            }
        });
    }

    /**
     * Asks the server whether this template may be saved today: type 0 for images and stories, 5
     * for videos. Code 301 offers premium, 315 tells of the daily limit.
     */
    private void exportPost() {
        if (!AppUtil.isOnline(this)) {
            Toast.makeText(this, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabled until either callback runs, to block a second save request.
        findViewById(R.id.llSave).setEnabled(false);
        // Type 5 for video kinds and 0 otherwise, with the shown template's id.
        apiInterface.v4ExportMultimedia(getResources().getString(R.string.key) + DorroRixApplication.emptyText, String.valueOf(55), isVideo() ? 5 : 0, selectedId[kind]).enqueue(new Callback<>() {
            @Override
            public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
                findViewById(R.id.llSave).setEnabled(true);
                ResponseModel body = response.body();
                if (response.isSuccessful() && body != null && body.getFlag()) {
                    savePost();
                } else if (body != null && AllConstants.StatusCodeClass.ErrorCode301.equals(body.getCode())) {
                    AllConstants.dialogUpgradePremium(ReadyTemplateActivity.this, body.getMessage());
                } else if (body != null && AllConstants.StatusCodeClass.ErrorCode315.equals(body.getCode())) {
                    AllConstants.dialogTodayLimit(ReadyTemplateActivity.this, body.getMessage());
                } else {
                    Toast.makeText(ReadyTemplateActivity.this, body != null ? body.getMessage() : getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseModel> call, @NonNull Throwable t) {
                findViewById(R.id.llSave).setEnabled(true);
                Toast.makeText(ReadyTemplateActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Writes the post into the post folder off the UI thread. An image post is the composed view as
     * a JPEG. For a video the frame, logo and contacts are captured without the video and laid over
     * it by FFmpeg.
     */
    private void savePost() {
        // Read now on the UI thread, because the kind may change before the background task runs.
        boolean isVideo = isVideo();
        if (isVideo) {
            // INVISIBLE rather than GONE keeps the view's space, so the capture has the same size
            // with only the overlays drawn.
            videoView.setVisibility(View.INVISIBLE);
        }
        // Captured on the UI thread before the task is queued, since views must be read from that
        // thread.
        Bitmap bitmap = AllConstants.getScreenShot(rlPost);
        if (isVideo) {
            videoView.setVisibility(View.VISIBLE);
        }
        // Copied for the same reason: a later tap may change selectedUrl while the task runs.
        String videoUrl = selectedUrl[kind];
        AllConstants.dialogLoading(this);
        AllConstants.dialogLoading.show();
        executorService.submit(() -> {
            File folder = new File(AllConstants.getSavePath());
            folder.mkdirs();
            String name = "DorroRix_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
            File file = new File(folder, name + (isVideo ? ".mp4" : ".jpg"));
            try {
                if (isVideo) {
                    // One fixed cache name, overwritten by each video save.
                    File overlay = new File(getCacheDir(), "ReadyTemplateFrame.png");
                    try (FileOutputStream out = new FileOutputStream(overlay)) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    }
                    // Rounds each side down to even, since libx264 with yuv420p needs even sizes:
                    // a 721×1081 capture gives 720:1080.
                    String size = bitmap.getWidth() / 2 * 2 + ":" + bitmap.getHeight() / 2 * 2;
                    // -y overwrites the output. The video and the overlay are scaled to the same
                    // size, setsar=1 makes pixels square, and the frame is laid at the top-left
                    // corner.
                    FFmpeg.execute(new String[]{"-y", "-i", videoUrl, "-i", overlay.getAbsolutePath(), "-filter_complex",
                            "[0]scale=" + size + ",setsar=1[v];[1]scale=" + size + "[f];[v][f]overlay=0:0",
                            "-c:v", "libx264", "-pix_fmt", "yuv420p", file.getAbsolutePath()});
                } else {
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    }
                }
            } catch (Exception ignored) {
            }
            // Dialog handling and navigation must run on the UI thread.
            runOnUiThread(() -> {
                // Dismissed only while the activity is alive, because the task can finish after
                // the screen is gone.
                if (AllConstants.dialogLoading != null && AllConstants.dialogLoading.isShowing() && !isDestroyed()) {
                    AllConstants.dialogLoading.dismiss();
                }
                // Whether writing worked is read from the output file, not from FFmpeg's return
                // value; a missing or empty file shows the error toast.
                if (file.exists() && file.length() > 0) {
                    AppUtil.scanFile(this, file.getAbsolutePath());
                    // ShareActivity is named by a class-name string under this package rather than
                    // by a class reference.
                    Intent shareIntent = new Intent().setClassName(this, getPackageName() + ".activity.ShareActivity");
                    shareIntent.putExtra(AllConstants.FILEPATH, file.getAbsolutePath());
                    shareIntent.putExtra("isVideo", isVideo);
                    // The flag is set before leaving, so it is in place when ShareActivity starts.
                    DorroRixApplication.postJustSaved = true;
                    AdManager.showInterstitialThen(this, () -> startActivity(shareIntent));
                } else {
                    Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            });
        });
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing here stops a looping video from playing while the screen is hidden.
        videoView.pause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // shutdown lets a queued save finish but accepts no new tasks.
        executorService.shutdown();
    }
}
