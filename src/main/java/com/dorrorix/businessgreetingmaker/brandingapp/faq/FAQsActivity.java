/*
 * Shows FAQ categories fetched from the server in a two-column grid and lets the user search
 * across the FAQs of all categories. onCreate creates the API service before initView, which finds
 * the views, starts loadFaqs and builds faqAdapter over allFaqs. The network callback later fills
 * categories and appends each category's FAQs to allFaqs. Typing text hides the grid and shows the
 * filtered FAQ list, and empty text brings the grid back. Tapping a video in an FAQ opens a
 * full-screen dialog that cues the YouTube video and releases the player when the dialog closes.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.faq;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.BaseActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.FaqsAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.DialogExit;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;
import com.google.gson.reflect.TypeToken;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;

import com.google.gson.JsonSyntaxException;

import androidx.activity.OnBackPressedCallback;

import listener.OnVideoClickListener;

import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class FAQsActivity extends BaseActivity implements OnVideoClickListener {

    /**
     * Log tag for parse failures in the FAQ response.
     */
    public static final String TAG = FAQsActivity.class.getSimpleName();
    public APIInterface apiService;
    public AppCompatEditText searchEditText;
    public AppCompatImageView searchButton;
    public AppCompatImageView clearButton;
    public RecyclerView faqRecycler;
    public RecyclerView categoriesRecycler;
    public ProgressBar progressBar;
    public LinearLayout emptyLayout;
    /**
     * Cleared and refilled in onResponse; the category grid adapter is built over this same list
     * object.
     */
    public ArrayList<FaqCategoryModel> categories = new ArrayList<>();
    public FaqCategoryAdapter categoryAdapter;
    public FaqsAdapter faqAdapter;
    /**
     * Raw list that gathers the FAQs of every category. It is handed to faqAdapter in initView,
     * before any response has arrived, and onResponse appends to it.
     */
    public final List allFaqs = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faqs_screen);
        // apiService must be set before initView, because initView calls loadFaqs, which uses it.
        apiService = APIClient.getClient().create(APIInterface.class);
        initView();
    }

    /**
     * loadFaqs runs before faqAdapter is created. This order works because Retrofit delivers the
     * response in a later main-thread callback, after initView has returned.
     */
    public void initView() {
        ((AppCompatTextView) findViewById(R.id.txtTitle)).setText(R.string.frequently_asked_questions);
        (findViewById(R.id.backBtn)).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        searchEditText = findViewById(R.id.searchEditText);
        searchButton = findViewById(R.id.searchButton);
        categoriesRecycler = findViewById(R.id.categoriesRecycler);
        progressBar = findViewById(R.id.progressBar);
        emptyLayout = findViewById(R.id.no_result_layout);
        faqRecycler = findViewById(R.id.faqRecycler);
        clearButton = findViewById(R.id.clearButton);

        categoriesRecycler.setLayoutManager(new GridLayoutManager(this, 2));
        loadFaqs();

        faqAdapter = new FaqsAdapter(this, allFaqs, this);
        faqRecycler.setLayoutManager(new LinearLayoutManager(this));
        faqRecycler.setAdapter(faqAdapter);

        searchEditText.setOnEditorActionListener(this::onEditorAction);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke searches with trimmed, lower-cased text; for example "  Logo "
                // becomes "logo". Text made only of spaces trims to empty and brings back the
                // category grid.
                searchData(s.toString().trim().toLowerCase());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The button passes the raw text, without the trimming and lower-casing that the watcher
        // applies.
        searchButton.setOnClickListener(v -> searchData(Objects.requireNonNull(searchEditText.getText()).toString()));
        // Back finishes the activity directly. backBtn goes through this same dispatcher, so both
        // paths end here.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                FAQsActivity.this.finish();
            }
        });
    }

    /**
     * Returns true only for the keyboard's search action, consuming it after hiding the keyboard;
     * the text watcher has already run the search. Other actions return false so default handling
     * continues.
     */
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            AppUtil.hideSoftKeyboard(this);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Non-empty text hides the grid and shows the FAQ list filtered by the adapter. Empty text
     * shows the grid and hides the list without calling filter.
     */
    public final void searchData(String s) {
        if (!s.isEmpty()) {
            categoriesRecycler.setVisibility(View.GONE);
            faqRecycler.setVisibility(View.VISIBLE);
            clearButton.setVisibility(View.GONE);
            faqAdapter.filter(s);
            faqAdapter.notifyDataSetChanged();
        } else {
            categoriesRecycler.setVisibility(View.VISIBLE);
            faqRecycler.setVisibility(View.GONE);
            clearButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Online, this shows the progress bar and fetches the data. Offline, it hides all three views
     * and shows a dialog instead.
     */
    public final void loadFaqs() {
        if (AppUtil.isOnline(this)) {
            categoriesRecycler.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            apiService.getFaqData(getResources().getString(R.string.accessKey) +
                            DorroRixApplication.emptyText
                    , String.valueOf(55)).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, Throwable t) {
                    categoriesRecycler.setVisibility(View.GONE);
                    progressBar.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // Data is parsed only when the response passes isSuccessful(), has a body from body(),
                        // and that body's flag is set; anything else shows the empty layout.
                        if (response.isSuccessful() && response.body() != null && ((ResponseModel) response.body()).getFlag()) {
                            // The grid is shown and the progress bar hidden before decrypting and
                            // parsing. A failed or empty parse turns them to the empty view below.
                            categoriesRecycler.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.GONE);
                            String value = ((ResponseModel) response.body()).getData();
                            // The data field arrives encrypted, so it is decrypted into JSON text
                            // before Gson parses it.
                            String decryptedString = AESCipher.decrypt(AllConstants.AES_KEY, value);

                            Type listType = new TypeToken<List<FaqCategoryModel>>() {
                            }.getType();
                            // Clearing first stops a repeated load from doubling the categories
                            // shown in the grid.
                            categories.clear();
                            // requireNonNull turns a null parse result into a
                            // NullPointerException, which the catch below handles. Gson returns
                            // null for empty JSON text.
                            categories.addAll(Objects.requireNonNull(new com.google.gson.Gson().fromJson(decryptedString, listType)));

                            // Flattens every category's FAQs into allFaqs in category order; for
                            // example, categories with 3 and 2 FAQs add 5 entries. A null getfAQ()
                            // makes addAll throw NullPointerException, which ends in the empty
                            // view.
                            for (int i = 0; i < categories.size(); i++) {
                                allFaqs.addAll(categories.get(i).getfAQ());
                            }
                            // An empty JSON array parses without error but leaves nothing to show,
                            // so it gets the same empty layout as a failure.
                            if (!categories.isEmpty()) {
                                categoryAdapter = new FaqCategoryAdapter(FAQsActivity.this, categories);
                                categoriesRecycler.setAdapter(categoryAdapter);
                            } else {
                                categoriesRecycler.setVisibility(View.GONE);
                                progressBar.setVisibility(View.GONE);
                                emptyLayout.setVisibility(View.VISIBLE);
                            }

                        } else {
                            categoriesRecycler.setVisibility(View.GONE);
                            progressBar.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }
                    } catch (JsonSyntaxException | NullPointerException e) {
                        Log.e(TAG, "onResponse: " + e.getLocalizedMessage());
                        categoriesRecycler.setVisibility(View.GONE);
                        progressBar.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                }
            });
        } else {
            // emptyLayout stays hidden too, because the dialog takes its place.
            categoriesRecycler.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.GONE);
            // DialogExit receives loadFaqs as its action, so a retry from the dialog re-runs this
            // whole method.
            new DialogExit(this, this::loadFaqs).show(getSupportFragmentManager(), "");
        }
    }

    @Override
    public void onVideoClick(String videoId) {
        showVideoDialog(videoId);
    }

    /**
     * Builds a full-screen dialog for one video. The player is initialized before the dialog is
     * shown and released however the dialog closes: cancel button, back, or a touch outside.
     */
    public final void showVideoDialog(String videoId) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_video_player);
        Objects.requireNonNull(dialog.getWindow()).setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        // A transparent window background leaves all visible styling to the dialog layout.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.findViewById(R.id.btnCancel).setOnClickListener(v -> dialog.dismiss());

        YouTubePlayerView youtube_player_view = dialog.findViewById(R.id.youtube_player_view);
        dialog.setOnDismissListener(d -> youtube_player_view.release());

        youtube_player_view.initialize(
                youTubePlayer -> cueVideo(videoId, youTubePlayer), true);

        // Skipped while the activity is finishing, because showing a dialog on a finishing
        // activity can fail with a window token error.
        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Defers the cue to the player's onReady callback instead of cueing at once.
     */
    public final void cueVideo(String videoId, YouTubePlayer youTubePlayer) {
        youTubePlayer.addListener(new CueVideoTask(youTubePlayer, videoId));
    }

    // Cues the given video from the start once the player calls back.
    public class CueVideoTask extends AbstractYouTubePlayerListener {

        private final YouTubePlayer youTubePlayer;
        private final String videoId;

        CueVideoTask(YouTubePlayer youTubePlayer, String videoId) {
            this.youTubePlayer = youTubePlayer;
            this.videoId = videoId;
        }

        @Override
        public void onReady() {
            // cueVideo prepares the video at 0 seconds without starting playback, so the user
            // presses play.
            youTubePlayer.cueVideo(videoId, 0.0F);
        }
    }
}
