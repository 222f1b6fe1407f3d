/*
 * Builds a search screen that merges cached template categories from SaveData with custom post
 * categories and animated video categories fetched through Retrofit. onCreate filters and
 * de-duplicates the cached templates, builds the trending and results adapters, and starts both
 * network calls. Each network callback decrypts its payload, appends to the shared
 * searchTrendingModels and searchResultsModels lists, notifies their adapters and replaces the
 * shimmer with the data view. Typing two or more characters runs categorySearch, which filters
 * each source with containsAllKeywords, and the text watcher then shows each section only when its
 * filtered list is non-empty. onResume rebuilds up to ten recent-search chips, newest first, and
 * each chip opens the screen that matches its saved search type.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.SearchAnimatedVideoAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.SearchCustomPostAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.SearchResultsAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.SearchTemplateAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.SearchTrendingAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.DialogExit;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessCategoryActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.model.AnimatedCategoryModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.AnimatedVideoDataModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.BannerVideoModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.CustomPostDataModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.CustomPostModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.SearchPreferenceModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.SearchResultsModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.SearchTrendingModel;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class SearchActivity extends BaseActivity {
    private APIInterface apiInterface;
    private ShimmerFrameLayout shimmerFrameLayoutLoad;
    private LinearLayout llDataView;
    private LinearLayout llRecentSearch;
    private LinearLayout llTrending;
    /**
     * Both API callbacks append trending entries to this list. The same instance is passed to
     * SearchTrendingAdapter in onCreate, so each append followed by notifyDataSetChanged refreshes
     * the grid.
     */
    private final List<SearchTrendingModel> searchTrendingModels = new ArrayList<>();
    private SearchTrendingAdapter searchTrendingAdapter;
    /**
     * Template entries are added first in onCreate, and each API callback then appends its own
     * entries. The order of the custom post and animated video blocks therefore depends on which
     * response arrives first.
     */
    private final List<SearchResultsModel> searchResultsModels = new ArrayList<>();
    private SearchResultsAdapter searchResultsAdapter;
    /**
     * Holds the saved recent searches and is reassigned in onCreate and again in onResume. Each
     * adapter gets whatever reference this field holds when the adapter is constructed, and later
     * reassignments do not change the object already passed to it.
     */
    private List<SearchPreferenceModel> searchPreferenceModel;

    /**
     * Stays null until the custom post response is parsed. Until then the loop in categorySearch
     * fails on null, and the empty catch leaves customPostModelSearch as the fresh empty list.
     */
    private List<CustomPostModel> customPostModel;
    /**
     * Holds the filtered result of the most recent categorySearch. The text watcher reads it only
     * after categorySearch has assigned it.
     */
    private List<CustomPostModel> customPostModelSearch;
    private List<AnimatedCategoryModel> animatedCategoryModelSearch;
    private List<AnimatedCategoryModel> animatedCategoryModel;

    /**
     * Searchable template source: cached categories excluding design types "6" and "7" and
     * category types 3 and 4, with one entry per id.
     */
    private List<BannerVideoModel.Category> bannerVideoModelSearchALl = new ArrayList<>();

    /**
     * Templates that match the current search text; the template adapter shows this list through
     * updateList.
     */
    private List<BannerVideoModel.Category> bannerVideoModelSearch;
    private RecyclerView rvSearchAnimatedVideo, rvSearchCustomPost;
    private SearchTemplateAdapter searchTemplateAdapter;
    private SearchAnimatedVideoAdapter searchAnimatedVideoAdapter;
    private SearchCustomPostAdapter searchCustomPostAdapter;
    private LinearLayout llSearchResult, llSearchTemplate, llSearchCustomPost, llSearchAnimatedVideo;
    private ChipGroup cgRecentSearches;
    private AppCompatImageView ivClearEditBox;

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        View ivBack = findViewById(R.id.ivBack);
        // The arrow goes through the dispatcher, so it reaches the callback registered at the end
        // of onCreate, the same path the system back gesture takes.
        ivBack.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());

        AppCompatTextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.search));

        apiInterface = APIClient.getClient().create(APIInterface.class);
        shimmerFrameLayoutLoad = findViewById(R.id.shimmerFrameLayoutLoad);
        llDataView = findViewById(R.id.llDataView);
        final AppCompatEditText edSearch = findViewById(R.id.edSearch);
        ivClearEditBox = findViewById(R.id.ivClearEditBox);
        cgRecentSearches = findViewById(R.id.cgRecentSearches);
        llRecentSearch = findViewById(R.id.llRecentSearch);
        llTrending = findViewById(R.id.llTrending);
        RecyclerView rvSearchTrending = findViewById(R.id.rvSearchTrending);
        llSearchResult = findViewById(R.id.llSearchResult);
        RecyclerView rvSearchResults = findViewById(R.id.rvSearchResults);
        llSearchTemplate = findViewById(R.id.llSearchTemplate);
        RecyclerView rvSearchTemplate = findViewById(R.id.rvSearchTemplate);
        llSearchCustomPost = findViewById(R.id.llSearchCustomPost);
        rvSearchCustomPost = findViewById(R.id.rvSearchCustomPost);
        llSearchAnimatedVideo = findViewById(R.id.llSearchAnimatedVideo);
        rvSearchAnimatedVideo = findViewById(R.id.rvSearchAnimatedVideo);

        // Initial state shows only the shimmer. The content stays hidden until an API response
        // arrives or showLoadFailed runs.
        shimmerFrameLayoutLoad.setVisibility(View.VISIBLE);
        llDataView.setVisibility(View.GONE);
        ivClearEditBox.setVisibility(View.GONE);
        llRecentSearch.setVisibility(View.GONE);
        llTrending.setVisibility(View.GONE);
        llSearchResult.setVisibility(View.GONE);
        llSearchTemplate.setVisibility(View.GONE);
        llSearchCustomPost.setVisibility(View.GONE);
        llSearchAnimatedVideo.setVisibility(View.GONE);

        edSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Filtering starts at two characters. With exactly one character the section
                // visibilities are left as they were for the previous text, and only the clear
                // icon is updated.
                if ((charSequence.length()) > 1) {
                    // The text is lowercased so its keywords can match the lowercased names that
                    // categorySearch compares against.
                    categorySearch(charSequence.toString().toLowerCase());
                    // These checks read the lists that categorySearch has just rebuilt, so each
                    // section appears only when it has at least one match.
                    if (!bannerVideoModelSearch.isEmpty()) {
                        llSearchTemplate.setVisibility(View.VISIBLE);
                    } else {
                        llSearchTemplate.setVisibility(View.GONE);
                    }

                    if (!customPostModelSearch.isEmpty()) {
                        llSearchCustomPost.setVisibility(View.VISIBLE);
                    } else {
                        llSearchCustomPost.setVisibility(View.GONE);
                    }

                    if (!animatedCategoryModelSearch.isEmpty()) {
                        llSearchAnimatedVideo.setVisibility(View.VISIBLE);
                    } else {
                        llSearchAnimatedVideo.setVisibility(View.GONE);
                    }
                }
                if ((charSequence.length() >= 1)) {
                    ivClearEditBox.setVisibility(View.VISIBLE);
                } else {
                    ivClearEditBox.setVisibility(View.GONE);
                }

                // Empty text hides every result section, and the check below then brings back
                // recent searches and trending.
                if ((charSequence.length() < 1)) {
                    llSearchResult.setVisibility(View.GONE);
                    llSearchTemplate.setVisibility(View.GONE);
                    llSearchCustomPost.setVisibility(View.GONE);
                    llSearchAnimatedVideo.setVisibility(View.GONE);
                }


                // Recent searches and trending show only while no result section is visible.
                // Trending additionally needs at least one entry.
                if (llSearchResult.getVisibility() == View.VISIBLE || llSearchTemplate.getVisibility() == View.VISIBLE || llSearchCustomPost.getVisibility() == View.VISIBLE || llSearchAnimatedVideo.getVisibility() == View.VISIBLE) {
                    llRecentSearch.setVisibility(View.GONE);
                    llTrending.setVisibility(View.GONE);
                } else {
                    llRecentSearch.setVisibility(View.VISIBLE);
                    if (!searchTrendingModels.isEmpty()) {
                        llTrending.setVisibility(View.VISIBLE);
                    } else {
                        llTrending.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // setText("") fires onTextChanged with empty text, which already hides the sections. The
        // steps below also make the data view visible and restore the default layout.
        ivClearEditBox.setOnClickListener(v -> {
            edSearch.setText("");
            llDataView.setVisibility(View.VISIBLE);
            ivClearEditBox.setVisibility(View.GONE);
            llRecentSearch.setVisibility(View.VISIBLE);
            if (searchTrendingModels != null && !searchTrendingModels.isEmpty()) {
                llTrending.setVisibility(View.VISIBLE);
            } else {
                llTrending.setVisibility(View.GONE);
            }

            llSearchResult.setVisibility(View.GONE);
            llSearchTemplate.setVisibility(View.GONE);
            llSearchCustomPost.setVisibility(View.GONE);
            llSearchAnimatedVideo.setVisibility(View.GONE);
        });
        // The saved list is reversed so the entry saved last comes first. SearchTemplateAdapter
        // receives this reversed list, and the field is replaced again further down.
        searchPreferenceModel = SaveData.getSearchData(this);
        if (searchPreferenceModel != null && !searchPreferenceModel.isEmpty()) {
            Collections.reverse(searchPreferenceModel);
        }

        // Both calls are asynchronous, and Retrofit delivers Android callbacks on the main thread.
        // They therefore run after onCreate returns, by which point the trending and results
        // adapters they notify already exist.
        callApiCustomPostData();
        callApiAnimatedVideo();
        // Collects every category from the cached data whose design type is neither "6" nor "7".
        List<BannerVideoModel.Category> data = new ArrayList<>();
        List<BannerVideoModel> categoryList = new ArrayList<>(SaveData.getAllDataSearch(this));

        for (BannerVideoModel model : categoryList) {
            if (!model.getDesignType().equals("6")
                    && !model.getDesignType().equals("7")) {
               data.addAll(model.getCategory());
            }
        }

        // Skip categories of type 3 and 4 and keep one entry per id
        List<Object> uniqueIds = new ArrayList<>();
        // The field is replaced here, and this list becomes the source for both the template
        // adapter and template search.
        bannerVideoModelSearchALl = new ArrayList<>();
        for (BannerVideoModel.Category category : data) {
            if (category.getType() != 4 && category.getType() != 3) {
                // uniqueIds is a list, so each contains check is a linear scan. The first category
                // seen for an id wins; for example, ids 5, 8, 5 keep only the first two.
                if (!uniqueIds.contains(category.getId())) {
                    uniqueIds.add(category.getId());
                    bannerVideoModelSearchALl.add(category);
                }
            }
        }

        // The adapter starts with every template; categorySearch later swaps its contents through
        // updateList.
        searchTemplateAdapter = new SearchTemplateAdapter(this, bannerVideoModelSearchALl, searchPreferenceModel);
        LinearLayoutManager linearLayoutManagerTemplate = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        rvSearchTemplate.setLayoutManager(linearLayoutManagerTemplate);
        rvSearchTemplate.setAdapter(searchTemplateAdapter);

        // searchTrendingModels is a final, initialized field, so this adapter is created every
        // time. It starts empty and fills from the API callbacks.
        if (searchTrendingModels != null) {
            searchTrendingAdapter = new SearchTrendingAdapter(this, searchTrendingModels);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
            rvSearchTrending.setLayoutManager(gridLayoutManager);
            rvSearchTrending.setAdapter(searchTrendingAdapter);
        }

        // Reloads the saved searches without reversing them. Adapters built after this point,
        // including the results adapter and both API adapters, receive the list in saved order.
        if (SaveData.getSearchData(this) != null) {
            searchPreferenceModel = SaveData.getSearchData(this);
        } else {
            searchPreferenceModel = new ArrayList<>();
        }

        // With no saved searches, the first template category is seeded as a recent search and
        // saved. If the template list is empty, get(0) throws before add runs, and the empty catch
        // leaves nothing saved.
        if (searchPreferenceModel.isEmpty()){
            try {
                SearchPreferenceModel categoryTemplateModel = new SearchPreferenceModel();
                categoryTemplateModel.setSearchType("template");
                categoryTemplateModel.setId(bannerVideoModelSearchALl.get(0).getId());
                categoryTemplateModel.setName(bannerVideoModelSearchALl.get(0).getName());
                categoryTemplateModel.setTotalPage(bannerVideoModelSearchALl.get(0).getTotalPage());
                categoryTemplateModel.setStoryTotalPage(bannerVideoModelSearchALl.get(0).getStoryTotalPage());
                categoryTemplateModel.setVTotalPage(bannerVideoModelSearchALl.get(0).getVTotalPage());
                categoryTemplateModel.setStoryVTotalPage(bannerVideoModelSearchALl.get(0).getStoryVTotalPage());
                categoryTemplateModel.setBannerDataModels(bannerVideoModelSearchALl.get(0).getBanners());
                searchPreferenceModel.add(categoryTemplateModel);
                SaveData.setSearchData(searchPreferenceModel, this);
            }catch (Exception ignored){

            }

        }

        // Each template becomes a results entry keyed by its keyword. Custom post and animated
        // video entries are appended later by the API callbacks.
        for (int i = 0; i < bannerVideoModelSearchALl.size(); i++) {
            SearchResultsModel searchResultsModel = new SearchResultsModel();
            searchResultsModel.setSearchType("template");
            searchResultsModel.setKeyword(bannerVideoModelSearchALl.get(i).getKeyword());
            searchResultsModel.setBannerVideoModel(bannerVideoModelSearchALl.get(i));
            searchResultsModels.add(searchResultsModel);
        }
        if (searchResultsModels != null) {
            // The adapter holds the shared searchResultsModels list, which is why the callbacks
            // only need to call notifyDataSetChanged.
            searchResultsAdapter = new SearchResultsAdapter(this, searchResultsModels, searchPreferenceModel);
            GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
            rvSearchResults.setLayoutManager(gridLayoutManager2);
            rvSearchResults.setAdapter(searchResultsAdapter);
        }

        // Back, whether from the system or the ivBack arrow, simply finishes this activity.
        OnBackPressedCallback onBackPressedCallback = new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        };
        getOnBackPressedDispatcher().addCallback(this, onBackPressedCallback);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Chips are rebuilt on every resume, after 300 ms on the main looper, so searches saved
        // while another screen was open appear on return.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (cgRecentSearches != null) {
                // Removing the old chips first stops each resume from stacking duplicate chips.
                cgRecentSearches.removeAllViews();
            }

            // The list is reversed so the newest search comes first. Chip click listeners read
            // this field by index when clicked, so they rely on it still holding this same
            // reversed list.
            searchPreferenceModel = SaveData.getSearchData(this);
            if (searchPreferenceModel != null && !searchPreferenceModel.isEmpty()) {
                Collections.reverse(searchPreferenceModel);
            }
            if (searchPreferenceModel != null && !searchPreferenceModel.isEmpty()) {
                // At most ten chips are shown; with 14 saved searches, only the first ten of the
                // reversed list, the latest ones, appear.
                int maxItemsToAdd = Math.min(searchPreferenceModel.size(), 10);
                for (int i = 0; i < maxItemsToAdd; i++) {
                    Chip chip = new Chip(SearchActivity.this);
                    // Each chip takes the saved entry's id as its view id.
                    chip.setId(searchPreferenceModel.get(i).getId());
                    chip.setText(searchPreferenceModel.get(i).getName());
                    chip.setMinHeight(24);
                    chip.setEnsureMinTouchTargetSize(false);
                    chip.setTextColor(getResources().getColor(R.color.color_white));
                    chip.setChipStrokeColor(ColorStateList.valueOf(Color.parseColor("#747688")));  // Stroke color
                    chip.setChipStrokeWidth(2f);
                    // Converts 10dp to pixels with rounding; at density 2.0 this gives 20.5, which
                    // truncates to 20.
                    chip.setChipStartPadding((int) (getResources().getDisplayMetrics().density * 10f + 0.5f));
                    chip.setChipEndPadding((int) (getResources().getDisplayMetrics().density * 10f + 0.5f));
                    chip.setChipBackgroundColor(ColorStateList.valueOf(Color.parseColor("#747688")));

                    // Below API 23 only the overload that takes a Context exists.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        chip.setTextAppearance(getApplicationContext(), R.style.Chip_Text);
                    } else {
                        chip.setTextAppearance(R.style.Chip_Text);
                    }
                    cgRecentSearches.addView(chip);
                    // Copies the loop index into an effectively final variable so the lambda can
                    // capture it.
                    int finalI = i;
                    chip.setOnClickListener(v -> {
                        // Branches on the saved search type. A type that matches none of the three
                        // branches does nothing when clicked.
                        if (searchPreferenceModel.get(finalI).getSearchType().equalsIgnoreCase("template")) {
                            // Only an isClickable value of 1 opens the template screen; any other
                            // value shows the premium-template message.
                            if (searchPreferenceModel.get(finalI).getIsClickable() == 1) {

                                Intent intent = new Intent(SearchActivity.this, TemplateActivity.class);
                                intent.putExtra(AllConstants.CATEGORY_ID, searchPreferenceModel.get(finalI).getId());
                                intent.putExtra(AllConstants.CATEGORY_NAME, searchPreferenceModel.get(finalI).getName());
                                intent.putExtra(AllConstants.TOTAL_PAGE, searchPreferenceModel.get(finalI).getTotalPage());
                                intent.putExtra(AllConstants.STORY_TOTAL_PAGE, searchPreferenceModel.get(finalI).getStoryTotalPage());
                                intent.putExtra(AllConstants.VIDEO_TOTAL_PAGE, searchPreferenceModel.get(finalI).getVTotalPage());
                                intent.putExtra(AllConstants.STORY_VIDEO_TOTAL_PAGE, searchPreferenceModel.get(finalI).getStoryVTotalPage());
                                // The banner list goes into the intent as JSON produced by Gson.
                                intent.putExtra(AllConstants.LIST_BANNER, new Gson().toJson(searchPreferenceModel.get(finalI).getBannerDataModels()));

                                // The target screen starts only after AdManager runs the callback
                                // passed after the interstitial.
                                AdManager.showInterstitialThenRun(this, () -> startActivity(intent));
                            } else {
                                Toast.makeText(SearchActivity.this, getResources().getString(R.string.msg_premium_template), Toast.LENGTH_SHORT).show();
                            }
                        } else if (searchPreferenceModel.get(finalI).getSearchType().equalsIgnoreCase("customPost")) {
                            if (searchPreferenceModel.get(finalI).getCustomPost() != null) {
                                for (int i1 = 0; i1 < searchPreferenceModel.get(finalI).getCustomPost().size(); i1++) {
                                    // A custom post with cType 3 short-circuits the click. With a
                                    // non-empty business list it opens FrameStoreActivity after an
                                    // interstitial; otherwise it sets three application flags and
                                    // opens BusinessCategoryActivity without an ad. The return
                                    // stops CustomPostTemplateActivity from opening.
                                    if (searchPreferenceModel.get(finalI).getCustomPost().get(i1).getCType() == 3) {
                                        if (DorroRixApplication.businessList != null && !DorroRixApplication.businessList.isEmpty()) {
                                            AdManager.showInterstitialThenRun(this, () -> startActivity(new Intent(SearchActivity.this, FrameStoreActivity.class)));
                                        } else {
                                            DorroRixApplication.isTrialActive = false;
                                            DorroRixApplication.isPurchased = true;
                                            DorroRixApplication.prefillPickedCategory = true;
                                            Intent intent = new Intent(SearchActivity.this, BusinessCategoryActivity.class);
                                            startActivity(intent);
                                        }
                                        return;
                                    }
                                }

                                // This is reached only when no custom post in the entry has cType
                                // 3.
                                Intent intent = new Intent(SearchActivity.this, CustomPostTemplateActivity.class);
                                intent.putExtra(AllConstants.CATEGORY_ID, searchPreferenceModel.get(finalI).getId());
                                intent.putExtra(AllConstants.CATEGORY_NAME, searchPreferenceModel.get(finalI).getName());
                                intent.putExtra(AllConstants.TOTAL_PAGE, searchPreferenceModel.get(finalI).getTotalPage());
                                intent.putExtra(AllConstants.LIST_BANNER, new Gson().toJson(searchPreferenceModel.get(finalI).getCustomPost()));

                                AdManager.showInterstitialThenRun(this, () -> startActivity(intent));
                            } else {
                                Toast.makeText(SearchActivity.this, "No data found !", Toast.LENGTH_SHORT).show();
                            }

                        } else if (searchPreferenceModel.get(finalI).getSearchType().equalsIgnoreCase("animatedVideo")) {
                            // Animated video searches carry their category type so
                            // AnimatedVideoActivity can receive it.
                            Intent intent = new Intent(SearchActivity.this, AnimatedVideoActivity.class);
                            intent.putExtra(AllConstants.CATEGORY_ID, searchPreferenceModel.get(finalI).getId());
                            intent.putExtra(AllConstants.CATEGORY_NAME, searchPreferenceModel.get(finalI).getName());
                            intent.putExtra(AllConstants.ANIMATED_CATEGORY_TYPE, searchPreferenceModel.get(finalI).getType());
                            AdManager.showInterstitialThenRun(this, () -> startActivity(intent));
                        }
                    });
                }
            }

        }, 300);
    }

    /**
     * Loads custom post categories and feeds them into the custom post adapter, the shared
     * trending list and the shared results list.
     */
    private void callApiCustomPostData() {
        // When offline, a DialogExit is shown with this method as its retry action, so a retry
        // checks connectivity again before requesting.
        if (!AppUtil.isOnline(SearchActivity.this)) {
            DialogExit dialogExit = new DialogExit(SearchActivity.this, this::callApiCustomPostData);
            dialogExit.show(getSupportFragmentManager(), "");
            return;
        }
        // The first argument joins the key string resource with DorroRixApplication.emptyText, and
        // the second is the fixed value 55 as a string.
        Call<ResponseModel> call = apiInterface.v5GetCustomPostData(getResources().getString(R.string.key) + DorroRixApplication.emptyText, String.valueOf(55));
        call.enqueue(new Callback<ResponseModel>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
                try {
                    // Only a successful HTTP response with a body whose flag is true is used;
                    // anything else shows the failure state.
                    if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {
                        // The response data is decrypted with AESCipher and the constant key, and
                        // Gson then parses the resulting JSON.
                        String json = AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData());
                        Gson gson = new Gson();
                        customPostModel = new ArrayList<>();
                        // requireNonNull rejects a null result from Gson before getCategory is
                        // called.
                        customPostModel.addAll(Objects.requireNonNull(gson.fromJson(json, CustomPostDataModel.class)).getCategory());

                        // The adapter is created only once data exists, and it receives
                        // searchPreferenceModel as the field holds it at this moment.
                        searchCustomPostAdapter = new SearchCustomPostAdapter(SearchActivity.this, customPostModel, searchPreferenceModel);
                        rvSearchCustomPost.setLayoutManager(new LinearLayoutManager(SearchActivity.this, LinearLayoutManager.HORIZONTAL, false));
                        rvSearchCustomPost.setAdapter(searchCustomPostAdapter);

                        // Only categories with a trending value of 1 are added to the trending
                        // grid.
                        for (int i = 0; i < customPostModel.size(); i++) {
                            if (customPostModel.get(i).getTrending() == 1) {
                                SearchTrendingModel searchTrendingModel = new SearchTrendingModel();
                                searchTrendingModel.setSearchType("customPost");
                                searchTrendingModel.setCustomPostModel(customPostModel.get(i));
                                searchTrendingModels.add(searchTrendingModel);
                            }
                        }
                        // Every category, trending or not, is added to the results list.
                        for (int i = 0; i < customPostModel.size(); i++) {
                            SearchResultsModel searchResultsModel = new SearchResultsModel();
                            searchResultsModel.setSearchType("customPost");
                            searchResultsModel.setKeyword(customPostModel.get(i).getKeyword());
                            searchResultsModel.setCustomPostModel(customPostModel.get(i));
                            searchResultsModels.add(searchResultsModel);
                        }
                        // Both adapters hold the shared lists, so a full refresh is enough to show
                        // the appended entries.
                        searchTrendingAdapter.notifyDataSetChanged();
                        searchResultsAdapter.notifyDataSetChanged();

                        // this code for remove shimmer in search
                        shimmerFrameLayoutLoad.setVisibility(View.GONE);
                        llDataView.setVisibility(View.VISIBLE);
                        // The layout is reset to the default view, hiding the clear icon and all
                        // result sections whatever was typed while loading.
                        ivClearEditBox.setVisibility(View.GONE);
                        llRecentSearch.setVisibility(View.VISIBLE);
                        if (!searchTrendingModels.isEmpty()) {
                            llTrending.setVisibility(View.VISIBLE);
                        } else {
                            llTrending.setVisibility(View.GONE);
                        }
                        llSearchTemplate.setVisibility(View.GONE);
                        llSearchCustomPost.setVisibility(View.GONE);
                        llSearchAnimatedVideo.setVisibility(View.GONE);
                    } else {
                        showLoadFailed();
                    }
                } catch (JsonSyntaxException e) {
                    showLoadFailed();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseModel> call, @NonNull Throwable t) {
                showLoadFailed();
            }
        });
    }

    /**
     * Loads animated video categories and feeds them into the animated video adapter, the shared
     * trending list and the shared results list, in the same way as the custom post call.
     */
    private void callApiAnimatedVideo() {
        if (!AppUtil.isOnline(SearchActivity.this)) {
            // The retry action re-enters this method, so connectivity is checked again.
            DialogExit dialogExit = new DialogExit(SearchActivity.this, this::callApiAnimatedVideo);
            dialogExit.show(getSupportFragmentManager(), "");
            return;
        }
        Call<ResponseModel> call = apiInterface.v6GetAnimatedVideo(getResources().getString(R.string.key) + DorroRixApplication.emptyText, String.valueOf(55));
        call.enqueue(new Callback<ResponseModel>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
                try {
                    if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {
                        String json = AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData());
                        Gson gson = new Gson();
                        animatedCategoryModel = new ArrayList<>();
                        // requireNonNull rejects a null parse before getAnimatedCategory is
                        // called.
                        animatedCategoryModel.addAll(Objects.requireNonNull(gson.fromJson(json, AnimatedVideoDataModel.class)).getAnimatedCategory());
                        // The adapter receives searchPreferenceModel as it is held when this
                        // response arrives.
                        searchAnimatedVideoAdapter = new SearchAnimatedVideoAdapter(SearchActivity.this, animatedCategoryModel, searchPreferenceModel);
                        rvSearchAnimatedVideo.setLayoutManager(new LinearLayoutManager(SearchActivity.this, LinearLayoutManager.HORIZONTAL, false));
                        rvSearchAnimatedVideo.setAdapter(searchAnimatedVideoAdapter);

                        for (int i = 0; i < animatedCategoryModel.size(); i++) {
                            // Only categories with a trending value of 1 go into the trending
                            // grid.
                            if (animatedCategoryModel.get(i).getTrending() == 1) {
                                SearchTrendingModel searchTrendingModel = new SearchTrendingModel();
                                searchTrendingModel.setSearchType("animatedVideo");
                                searchTrendingModel.setAnimatedCategoryModel(animatedCategoryModel.get(i));
                                searchTrendingModels.add(searchTrendingModel);
                            }
                        }

                        // Every animated category is added to the results list with the type
                        // "animatedVideo".
                        for (int i = 0; i < animatedCategoryModel.size(); i++) {
                            SearchResultsModel searchResultsModel = new SearchResultsModel();
                            searchResultsModel.setSearchType("animatedVideo");
                            searchResultsModel.setKeyword(animatedCategoryModel.get(i).getKeyword());
                            searchResultsModel.setAnimatedCategoryModel(animatedCategoryModel.get(i));
                            searchResultsModels.add(searchResultsModel);
                        }

                        // Both API callbacks notify the same two adapters, so whichever response
                        // arrives second refreshes the grids again with both sets of entries.
                        searchTrendingAdapter.notifyDataSetChanged();
                        searchResultsAdapter.notifyDataSetChanged();

                        // this code for remove shimmer in search
                        shimmerFrameLayoutLoad.setVisibility(View.GONE);
                        llDataView.setVisibility(View.VISIBLE);
                        ivClearEditBox.setVisibility(View.GONE);
                        llRecentSearch.setVisibility(View.VISIBLE);
                        if (!searchTrendingModels.isEmpty()) {
                            llTrending.setVisibility(View.VISIBLE);
                        } else {
                            llTrending.setVisibility(View.GONE);
                        }
                        llSearchTemplate.setVisibility(View.GONE);
                        llSearchCustomPost.setVisibility(View.GONE);
                        llSearchAnimatedVideo.setVisibility(View.GONE);
                    }
                } catch (JsonSyntaxException e) {
                    showLoadFailed();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseModel> call, @NonNull Throwable t) {
                showLoadFailed();
            }
        });
    }

    /**
     * Ends loading by hiding the shimmer and showing the data view and recent searches, leaving
     * the trending visibility unchanged. Both API methods call this, so two failures show the
     * toast twice.
     */
    private void showLoadFailed() {
        shimmerFrameLayoutLoad.setVisibility(View.GONE);
        llDataView.setVisibility(View.VISIBLE);
        llRecentSearch.setVisibility(View.VISIBLE);
        Toast.makeText(SearchActivity.this, "Unable to load data. Please try again.", Toast.LENGTH_SHORT).show();
    }

    @SuppressLint("NotifyDataSetChanged")
    private void categorySearch(String newText) {
        try {
            Set<String> uniqueIds = new HashSet<>();
            bannerVideoModelSearch = new ArrayList<>();
            // The text is split on single spaces, and every word must appear in a name; "wedding
            // card" becomes ["wedding", "card"].
            String[] searchWords = newText.split(" ");

            for (BannerVideoModel.Category model : bannerVideoModelSearchALl) {
                // Categories with an empty name are never matched.
                if (!model.getName().isEmpty()) {
                    String modelName = model.getName();
                    String modelNameLowerCase = modelName.toLowerCase().trim();
                    if (containsAllKeywords(modelNameLowerCase, searchWords)) {
                        // Template matches are de-duplicated by name rather than id, so two
                        // categories with the same name keep only the first.
                        if (!uniqueIds.contains(modelName)) {
                            uniqueIds.add(modelName);
                            bannerVideoModelSearch.add(model);
                        }
                    }
                }
                // The adapter update runs once per source category, so after the last iteration
                // the adapter holds the complete filtered list.
                searchTemplateAdapter.updateList(bannerVideoModelSearch);
                searchTemplateAdapter.notifyDataSetChanged();
            }

        } catch (Exception ignored) {

        }
        try {
            customPostModelSearch = new ArrayList<>();
            String[] searchWords = newText.split(" ");
            for (CustomPostModel model : customPostModel) {
                String modelNameLowerCase = model.getName().toLowerCase().trim();
                if (containsAllKeywords(modelNameLowerCase, searchWords)) {
                    // Matching custom post categories with a null custom post list are left out.
                    if (model.getCustomPost() != null) {
                        customPostModelSearch.add(model);
                    }
                }
            }
            searchCustomPostAdapter.updateList(customPostModelSearch);
            searchCustomPostAdapter.notifyDataSetChanged();
        } catch (Exception ignored) {

        }
        try {
            animatedCategoryModelSearch = new ArrayList<>();
            String[] searchWords = newText.split(" ");
            for (AnimatedCategoryModel model : animatedCategoryModel) {
                String modelNameLowerCase = model.getName().toLowerCase().trim();
                if (containsAllKeywords(modelNameLowerCase, searchWords)) {
                    animatedCategoryModelSearch.add(model);
                }
            }
            // The filtered animated video list replaces the adapter's contents, and the watcher
            // then uses its size to decide the section's visibility.
            searchAnimatedVideoAdapter.updateList(animatedCategoryModelSearch);
            searchAnimatedVideoAdapter.notifyDataSetChanged();
        } catch (Exception ignored) {

        }
    }

    /**
     * Returns true only when each keyword is a substring of the text, in any order; "birth day"
     * matches "happy birthday". Keywords are not lowercased here, so callers pass lowercase words.
     * The empty strings that split produces for double or leading spaces match any text and have
     * no effect, and an array of keywords that is all empty returns true.
     */
    public static boolean containsAllKeywords(String text, String[] keywords) {
        for (String keyword : keywords) {
            if (!text.toLowerCase().contains(keyword)) {
                return false;
            }
        }
        return true;
    }
}
