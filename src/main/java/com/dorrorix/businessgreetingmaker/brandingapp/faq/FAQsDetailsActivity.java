/*
 * Shows the FAQs of one category, which FaqCategoryAdapter passes in as intent extras, with a
 * search box that filters them in place. initView reads the title and list, builds the adapter
 * only when the list has entries, and wires search and back handling. searchData depends on that
 * adapter. Video taps open the same dismissible YouTube dialog as FAQsActivity.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.faq;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.BaseActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.FaqsAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayerView;

import androidx.activity.OnBackPressedCallback;

import listener.OnVideoClickListener;

import com.pierfrancescosoffritti.youtubeplayer.player.AbstractYouTubePlayerListener;
import com.pierfrancescosoffritti.youtubeplayer.player.YouTubePlayer;

import java.util.ArrayList;
import java.util.Objects;

public class FAQsDetailsActivity extends BaseActivity implements OnVideoClickListener {

    /**
     * Comes from the "title" extra. If the extra is missing this is null, and setText(null) shows
     * an empty title.
     */
    public String title;
    public AppCompatEditText searchEditText;
    public AppCompatImageView searchButton;
    public AppCompatTextView titleView;
    public LinearLayout emptyLayout;
    public FaqsAdapter faqAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faqs_details_screen);
        initView();
    }

    private void initView() {
        title = getIntent().getStringExtra("title");
        // Raw list from the "faq_list" extra. It is null when the extra is absent, and
        // requireNonNull below then throws NullPointerException.
        ArrayList faqList = getIntent().getParcelableArrayListExtra("faq_list");

        (findViewById(R.id.backBtn)).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        ((AppCompatTextView) findViewById(R.id.txtTitle)).setText(R.string.frequently_asked_questions);
        searchEditText = findViewById(R.id.searchEditText);
        searchButton = findViewById(R.id.searchButton);
        titleView = findViewById(R.id.title);
        emptyLayout = findViewById(R.id.emptyLayout);
        RecyclerView faqRecycler = findViewById(R.id.faqRecycler);
        LinearLayout noResult = findViewById(R.id.no_result_layout);

        titleView.setText(title);

        // With entries, the view with id emptyLayout is shown, the no-result layout is hidden and
        // the adapter is built. With none, the list is hidden and no adapter is created.
        if (!Objects.requireNonNull(faqList).isEmpty()) {
            emptyLayout.setVisibility(View.VISIBLE);
            noResult.setVisibility(View.GONE);
            faqAdapter = new FaqsAdapter(this, faqList, this);
            faqRecycler.setLayoutManager(new LinearLayoutManager(this));
            faqRecycler.setAdapter(faqAdapter);
        } else {
            emptyLayout.setVisibility(View.GONE);
            noResult.setVisibility(View.VISIBLE);
            faqRecycler.setVisibility(View.GONE);
        }

        searchEditText.setOnEditorActionListener(this::onEditorAction);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same trimmed, lower-cased text as in FAQsActivity. Here, empty text simply
                // refilters with the empty string, since there is no grid to switch back to.
                searchData(s.toString().trim().toLowerCase());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The button passes the raw text, without the trimming and lower-casing that the watcher
        // applies.
        searchButton.setOnClickListener(v -> searchData(Objects.requireNonNull(searchEditText.getText()).toString()));

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                FAQsDetailsActivity.this.finish();
            }
        });
    }

    /**
     * Consumes only the keyboard's search action, hiding the keyboard; the watcher has already
     * filtered. Other actions return false.
     */
    private boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            AppUtil.hideSoftKeyboard(this);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Filters this category's list in place and redraws it.
     */
    private void searchData(String s) {
        // No adapter exists when the category has no FAQs.
        if (faqAdapter == null) {
            return;
        }
        faqAdapter.filter(s);
        faqAdapter.notifyDataSetChanged();
    }

    @Override
    public void onVideoClick(String videoId) {
        showVideoDialog(videoId);
    }

    /**
     * Same full-screen dialog as in FAQsActivity: the player is released on every dismissal, and
     * the dialog is shown only while the activity is not finishing.
     */
    private void showVideoDialog(String videoId) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_video_player);
        Objects.requireNonNull(dialog.getWindow()).setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.findViewById(R.id.btnCancel).setOnClickListener(v -> dialog.dismiss());

        YouTubePlayerView youtube_player_view = dialog.findViewById(R.id.youtube_player_view);
        dialog.setOnDismissListener(d -> youtube_player_view.release());

        youtube_player_view.initialize(
                youTubePlayer -> cueVideo(videoId, youTubePlayer), true);

        if (!isFinishing()) {
            dialog.show();
        }
    }

    private void cueVideo(String videoId, YouTubePlayer youTubePlayer) {
        // Registers a listener so the cue waits until the player reports that it is ready.
        youTubePlayer.addListener(new FAQsDetailsActivity.CueVideoTask(youTubePlayer, videoId));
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
            // Cues at 0 seconds without autoplay; playback starts when the user presses play.
            youTubePlayer.cueVideo(videoId, 0.0F);
        }
    }
}
