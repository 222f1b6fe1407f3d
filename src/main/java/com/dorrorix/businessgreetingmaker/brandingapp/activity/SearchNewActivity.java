/*
 * Provides a category search screen: typing in the search box matches the text against a list of
 * all categories and shows the matches in a result card. A row of chips shows up to ten recent
 * picks. The searchable list first comes from a cached copy in SaveData. It is replaced and
 * re-cached when getAllCategoryList returns an encrypted payload, which is decrypted and parsed.
 * Picking a match or a chip opens the screen for that category's type (radymade, custom or
 * animated), mostly behind an ad, then moves the entry to the front of the stored recent list and
 * rebuilds the chips. Shared flags on DorroRixApplication record whether the screen is open and
 * whether the chips must be redrawn when the screen starts again.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.ads.AdManager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.SerachNewAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.DialogExit;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessCategoryActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.model.AllCategoryList;
import com.dorrorix.businessgreetingmaker.brandingapp.model.BannerVideoModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.SearchPreferenceNewModel;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SearchNewActivity extends BaseActivity {
    private RecyclerView rvCategorySearch;
    /**
     * Current search matches shown in the result card. Each filter pass assigns a new list here,
     * and the result click listener reads this field at click time, so a clicked position indexes
     * the latest matches.
     */
    private List<SearchPreferenceNewModel> searchPreferenceNewModels;
    private SerachNewAdapter serachNewAdapter;
    private CardView cvSearchCategoryResult;
    private NestedScrollView nsvSearchCategory;
    private AppCompatEditText etSearchCategoryImages;
    private APIInterface apiInterface;
    private LinearLayout llRecentSearch, llRecentSearchPopularSearches;
    private ChipGroup cgRecentSearches;
    /**
     * Recent-search history, newest first, kept to at most ten entries. It is reloaded from
     * SaveData before each change and written back after, so the stored copy is what the chips are
     * drawn from.
     */
    private List<SearchPreferenceNewModel> searchPreferenceNewModel = new ArrayList<>();
    /**
     * Every searchable category, each tagged with its type string. It is filled from the cache in
     * onCreate and then from the API reply; while it is empty, filtering shows recent searches
     * instead of results.
     */
    private List<SearchPreferenceNewModel> searchPreferenceNewAllModel = new ArrayList<>();
    private AppCompatImageView ivClearEditBox;
    /**
     * Single worker thread used only to start the category request; it is shut down in onDestroy.
     */
    private final ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * Built along with the activity, so it posts to the thread that created the activity. The
     * network callbacks use it to change views.
     */
    private final Handler handlerExecutor = new Handler();
    /**
     * Two loading placeholders; both are hidden at start and again on every text change.
     */
    private ShimmerFrameLayout shimmerFrameLayoutLoad, shimmerFrameLayoutLoadSearchResult;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_new);
        // The chips are built fresh below, so the redraw flag is cleared. The open-screen flag is
        // set for code that reads it elsewhere.
        DorroRixApplication.recentSearchesChanged = false;
        DorroRixApplication.inSearchScreen = true;
        // The back arrow goes through the dispatcher, so it gets the same two-step behavior as the
        // back callback registered at the end of onCreate.
        findViewById(R.id.ivBack).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        ((AppCompatTextView) findViewById(R.id.txtTitle)).setText(getString(R.string.search));
        // Retrofit service used by callApiGetAllCategoryList; it must exist before that call at
        // the end of onCreate.
        apiInterface = APIClient.getClient().create(APIInterface.class);
        shimmerFrameLayoutLoad = findViewById(R.id.shimmerFrameLayoutLoad);
        shimmerFrameLayoutLoadSearchResult = findViewById(R.id.shimmerFrameLayoutLoadSearchResult);
        etSearchCategoryImages = findViewById(R.id.etSearchCategoryImages);
        cvSearchCategoryResult = findViewById(R.id.cvSearchCategoryResult);
        nsvSearchCategory = findViewById(R.id.nsvSearchCategory);
        rvCategorySearch = findViewById(R.id.rvCategorySearch);
        ivClearEditBox = findViewById(R.id.ivClearEditBox);
        cgRecentSearches = findViewById(R.id.cgRecentSearches);
        llRecentSearch = findViewById(R.id.llRecentSearch);
        llRecentSearchPopularSearches = findViewById(R.id.llRecentSearchPopularSearches);
        rvCategorySearch = findViewById(R.id.rvCategorySearch);
        shimmerFrameLayoutLoad.setVisibility(View.GONE);
        ivClearEditBox.setVisibility(View.GONE);

        etSearchCategoryImages.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                shimmerFrameLayoutLoad.setVisibility(View.GONE);
                shimmerFrameLayoutLoadSearchResult.setVisibility(View.GONE);
                if (!editable.toString().trim().isEmpty()) {
                    ivClearEditBox.setVisibility(View.VISIBLE);
                    filterSearchData(editable.toString().trim());
                } else {
                    if (cvSearchCategoryResult.getVisibility() == View.VISIBLE) {
                        cvSearchCategoryResult.setVisibility(View.GONE);
                    }
                    llRecentSearch.setVisibility(View.VISIBLE);
                    nsvSearchCategory.setVisibility(View.GONE);
                    ivClearEditBox.setVisibility(View.GONE);
                }
            }
        });

        // The keyboard's search key only closes the keyboard, because results already update while
        // typing. Returning true consumes the search action; any other action is left to the
        // default handling.
        etSearchCategoryImages.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // I am hiding my keyboard.
                hideKeyboard();
                return true;
            }
            return false;
        });
        // Setting empty text also fires afterTextChanged, which hides the results and shows recent
        // searches again.
        ivClearEditBox.setOnClickListener(v -> {
            etSearchCategoryImages.setText("");
            ivClearEditBox.setVisibility(View.GONE);
        });
        // Seeds the recent list on every open. It collects categories from the cached banner data,
        // skipping the excluded design and category types, and keeps the first category for each
        // id. The first remaining category then goes to the front of the stored history as a
        // radymade entry.
        try {
            searchPreferenceNewModel = SaveData.getSearchDataNew(SearchNewActivity.this);
            List<BannerVideoModel> allDataList = new ArrayList<>(SaveData.getAllDataSearch(SearchNewActivity.this));
            List<BannerVideoModel.Category> categoryList = new ArrayList<>();
            for (BannerVideoModel allData : allDataList) {
                if (!allData.getDesignType().equals("6") && !allData.getDesignType().equals("7"))
                    categoryList.addAll(allData.getCategory());
            }

            List<BannerVideoModel.Category> uniqueCategoryList = new ArrayList<>();
            // HashSet.add returns false for an id already seen, so only the first category with
            // each id is kept, in the original order.
            Set<Object> uniqueCategoryIds = new HashSet<>();
            for (BannerVideoModel.Category allDataCategory : categoryList) {
                if (allDataCategory.getType() != 4 && allDataCategory.getType() != 3) {
                    if (uniqueCategoryIds.add(allDataCategory.getId())) {
                        uniqueCategoryList.add(allDataCategory);
                    }
                }
            }

            // If no category qualifies, get(0) throws IndexOutOfBoundsException before anything is
            // changed. The catch swallows it and the stored history stays as it was; a null
            // history fails the same way at isEmpty.
            if (searchPreferenceNewModel.isEmpty()) {
                searchPreferenceNewModel.add(new SearchPreferenceNewModel(uniqueCategoryList.get(0).getId(), uniqueCategoryList.get(0).getName(), uniqueCategoryList.get(0).getTotalPage(), "radymade"));
                SaveData.setSearchDataNew(searchPreferenceNewModel, SearchNewActivity.this);
            } else {
                SearchPreferenceNewModel searchPreferenceNewModelInsert = new SearchPreferenceNewModel(uniqueCategoryList.get(0).getId(), uniqueCategoryList.get(0).getName(), uniqueCategoryList.get(0).getTotalPage(), "radymade");
                for (int i = 0; i < searchPreferenceNewModel.size(); i++) {
                    if (searchPreferenceNewModel.get(i).getId().equals(searchPreferenceNewModelInsert.getId()) && searchPreferenceNewModel.get(i).getCategoryType().equalsIgnoreCase(searchPreferenceNewModelInsert.getCategoryType())) {
                        searchPreferenceNewModel.remove(i);
                    }
                }
                // The newest entry goes first. Ten stored entries with no match give eleven, and
                // the last, oldest one is dropped; ten with a removed match give ten, and nothing
                // is dropped.
                searchPreferenceNewModel.add(0, searchPreferenceNewModelInsert);
                if (searchPreferenceNewModel.size() > 10) {
                    searchPreferenceNewModel.remove(searchPreferenceNewModel.size() - 1);
                }
                SaveData.setSearchDataNew(searchPreferenceNewModel, SearchNewActivity.this);
            }
        } catch (Exception ignore) {
        }
        // Draws the chips from the history just saved.
        setRecentSearchData();
        // Uses the cached category list, so filtering works before the network reply arrives, or
        // if it never does.
        if (SaveData.getSearchCategoryData(SearchNewActivity.this) != null && !SaveData.getSearchCategoryData(SearchNewActivity.this).isEmpty()) {
            searchPreferenceNewAllModel = new ArrayList<>();
            searchPreferenceNewAllModel = SaveData.getSearchCategoryData(SearchNewActivity.this);
        }

        // Runs after the cache load, so a successful reply replaces the cached list.
        callApiGetAllCategoryList();

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // The clear icon is visible only while non-blank text is present. The first back
                // press clears the search; a later one clears the open-screen flag and closes the
                // screen.
                if (ivClearEditBox.getVisibility() == View.VISIBLE) {
                    etSearchCategoryImages.setText("");
                    ivClearEditBox.setVisibility(View.GONE);
                } else {
                    DorroRixApplication.inSearchScreen = false;
                    finish();
                }
            }
        });
    }

    /**
     * Fetches every category and rebuilds searchPreferenceNewAllModel. When offline, it shows
     * DialogExit with this same method as its callback and returns, so the dialog can start the
     * request again. The request key joins a string resource with a shared application value.
     */
    private void callApiGetAllCategoryList() {
        if (!AppUtil.isOnline(SearchNewActivity.this)) {
            new DialogExit(SearchNewActivity.this, this::callApiGetAllCategoryList).show(getSupportFragmentManager(), "");
            return;
        }
        // enqueue is asynchronous, so the executor only moves the setup of the call onto its
        // worker thread.
        executorService.execute(() -> apiInterface.getAllCategoryList(getResources().getString(R.string.auth_code) + DorroRixApplication.emptyText).enqueue(new Callback<ResponseModel>() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
                try {
                    // Only a successful HTTP reply whose body has its flag set is used. The data
                    // field is AES-decrypted, parsed with Gson into AllCategoryList, and flattened
                    // into one list.
                    if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {
                        String decryptData = AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData());
                        AllCategoryList templateModel = new Gson().fromJson(decryptData, AllCategoryList.class);
                        Objects.requireNonNull(templateModel);
                        // A new list replaces the cached one, in the order radymade, custom,
                        // animated. That order decides which entry wins when filtering drops
                        // repeated names. The visible results are not redrawn here, so the new
                        // data applies from the next keystroke.
                        searchPreferenceNewAllModel = new ArrayList<>();
                        for (int i = 0; i < templateModel.getRadymade().size(); i++) {
                            searchPreferenceNewAllModel.add(new SearchPreferenceNewModel(templateModel.getRadymade().get(i).getId(), templateModel.getRadymade().get(i).getName(), templateModel.getRadymade().get(i).getTotalPages(), "radymade"));
                        }
                        for (int i = 0; i < templateModel.getCustom().size(); i++) {
                            searchPreferenceNewAllModel.add(new SearchPreferenceNewModel(templateModel.getCustom().get(i).getId(), templateModel.getCustom().get(i).getName(), templateModel.getCustom().get(i).getTotalPages(), "custom"));
                        }
                        for (int i = 0; i < templateModel.getAnimated().size(); i++) {
                            searchPreferenceNewAllModel.add(new SearchPreferenceNewModel(templateModel.getAnimated().get(i).getId(), templateModel.getAnimated().get(i).getName(), templateModel.getAnimated().get(i).getTotalPages(), "animated"));
                        }
                        // Caches the merged list, so the next visit can filter before its own
                        // request completes.
                        SaveData.setSearchCategoryData(searchPreferenceNewAllModel, SearchNewActivity.this);
                    } else {
                        // On a rejected reply, the popular-searches section, clear icon and loader
                        // are hidden on the activity's thread. The cached list, if one was loaded,
                        // stays in use.
                        handlerExecutor.post(() -> {
                            llRecentSearchPopularSearches.setVisibility(View.GONE);
                            ivClearEditBox.setVisibility(View.GONE);
                            shimmerFrameLayoutLoad.setVisibility(View.GONE);
                        });
                    }
                } catch (JsonSyntaxException ex) {
                    // JSON that fails to parse after decryption is handled the same way as a
                    // rejected reply.
                    handlerExecutor.post(() -> {
                        llRecentSearchPopularSearches.setVisibility(View.GONE);
                        ivClearEditBox.setVisibility(View.GONE);
                        shimmerFrameLayoutLoad.setVisibility(View.GONE);
                    });
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseModel> call, @NonNull Throwable t) {
                // Network failure hides the same views as a rejected reply and leaves the cached
                // list in place.
                handlerExecutor.post(() -> {
                    llRecentSearchPopularSearches.setVisibility(View.GONE);
                    ivClearEditBox.setVisibility(View.GONE);
                    shimmerFrameLayoutLoad.setVisibility(View.GONE);
                });
            }
        }));
    }

    @Override
    public void onDestroy() {
        // Releases the worker thread and clears the open-screen flag, which the back callback also
        // clears before finishing.
        executorService.shutdown();
        DorroRixApplication.inSearchScreen = false;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * A name matches when its lower-cased text contains every space-separated word of the query,
     * in any order and as substrings. Names starting with any word go to the front, others to the
     * back, and each name is kept once. Example: the query Good Morning gives good and morning.
     * good morning wishes starts with good and goes to the front, happy good morning is appended,
     * and good night lacks morning and is skipped.
     */
    private void filterSearchData(String filterText) {
        try {
            if (!searchPreferenceNewAllModel.isEmpty()) {
                Set<String> uniqueNames = new HashSet<>();
                searchPreferenceNewModels = new ArrayList<>();

                // The split is on single spaces. Two spaces in a row give an empty word, which
                // every name contains and starts with, so every match then counts as a front
                // match.
                String[] filterWords = filterText.toLowerCase().split(" ");

                for (SearchPreferenceNewModel model : searchPreferenceNewAllModel) {
                    // Blank names are skipped. Names are compared trimmed and lower-cased, so
                    // Diwali with a trailing space and diwali count as one name.
                    if (!model.getName().isEmpty()) {
                        String name = model.getName().toLowerCase().trim();

                        if (containsAllKeywords(name, filterWords)) {
                            boolean startsWithAnyKeyword = startsWithAnyKeyword(name, filterWords);

                            // The name check spans all three types, so a custom category named
                            // like an earlier radymade one is left out.
                            if (startsWithAnyKeyword && !uniqueNames.contains(name)) {
                                uniqueNames.add(name);
                                // Inserting at index 0 reverses the order among front matches:
                                // front matches A then B in the source list come out as B, A.
                                searchPreferenceNewModels.add(0, model);
                            } else if (!startsWithAnyKeyword && !uniqueNames.contains(name)) {
                                uniqueNames.add(name);
                                searchPreferenceNewModels.add(model);
                            }
                        }
                    }
                }

                // Any match shows the result card. No match, or no category list yet, hides the
                // results and shows recent searches.
                if (!searchPreferenceNewModels.isEmpty()) {
                    showPopupDialogAtBottom(filterText);
                } else {
                    nsvSearchCategory.setVisibility(View.GONE);
                    cvSearchCategoryResult.setVisibility(View.GONE);
                    llRecentSearch.setVisibility(View.VISIBLE);
                }
            } else {
                nsvSearchCategory.setVisibility(View.GONE);
                cvSearchCategoryResult.setVisibility(View.GONE);
                llRecentSearch.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * Returns true only if every keyword occurs somewhere in name; an empty keyword array gives
     * true.
     */
    private boolean containsAllKeywords(String name, String[] keywords) {
        for (String keyword : keywords) {
            if (!name.contains(keyword)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true if name begins with at least one keyword, using plain String.startsWith, so
     * birthday starts with birth.
     */
    private boolean startsWithAnyKeyword(String name, String[] keywords) {
        for (String keyword : keywords) {
            if (name.startsWith(keyword)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hides the soft keyboard for the search box's window. Any exception is ignored and the
     * keyboard stays as it was.
     */
    private void hideKeyboard() {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(etSearchCategoryImages.getWindowToken(), 0);
        } catch (Exception ignore) {
        }
    }

    /**
     * Shows the result card. The first call creates the layout manager, adapter and click
     * listener. Later calls pass the new match list and query to updateList instead of making a
     * new adapter.
     */
    private void showPopupDialogAtBottom(String filterText) {
        cvSearchCategoryResult.setVisibility(View.VISIBLE);
        if (serachNewAdapter == null) {
            rvCategorySearch.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
            serachNewAdapter = new SerachNewAdapter(this, searchPreferenceNewModels, filterText);
            rvCategorySearch.setAdapter(serachNewAdapter);
            // Reading the searchPreferenceNewModels field at click time keeps position in step
            // with the list the adapter last received. The listener opens the screen for the
            // item's type, then records the pick in the recent list.
            serachNewAdapter.setOnItemClick(position -> {
                if (searchPreferenceNewModels.get(position).getCategoryType().equalsIgnoreCase("radymade")) {
                    Intent intent = new Intent(this, TemplateActivity.class);
                    intent.putExtra(AllConstants.CATEGORY_ID, searchPreferenceNewModels.get(position).getId());
                    intent.putExtra(AllConstants.CATEGORY_NAME, searchPreferenceNewModels.get(position).getName());
                    intent.putExtra(AllConstants.TOTAL_PAGE, searchPreferenceNewModels.get(position).getTotalPage());
                    AdManager.showAdThen(this, () -> startActivity(intent));
                } else if (searchPreferenceNewModels.get(position).getCategoryType().equalsIgnoreCase("custom")) {
                    // A custom entry named Frame Store, in any case, is handled apart from other
                    // custom categories. With a non-empty business list it opens
                    // FrameStoreActivity after an ad. Otherwise it sets three shared flags and
                    // opens BusinessCategoryActivity directly, with no ad.
                    if (searchPreferenceNewModels.get(position).getName().equalsIgnoreCase("Frame Store")) {
                        if (DorroRixApplication.businessList != null && !DorroRixApplication.businessList.isEmpty()) {
                            AdManager.showAdThen(this, () -> {
                                Intent intentFrameStore = new Intent(this, FrameStoreActivity.class);
                                startActivity(intentFrameStore);
                            });
                        } else {
                            DorroRixApplication.isTrialActive = false;
                            DorroRixApplication.isPurchased = true;
                            DorroRixApplication.prefillPickedCategory = true;
                            Intent intent = new Intent(this, BusinessCategoryActivity.class);
                            startActivity(intent);
                        }
                    }else {
                        Intent intent = new Intent(this, CustomPostTemplateActivity.class);
                        intent.putExtra(AllConstants.CATEGORY_ID, searchPreferenceNewModels.get(position).getId());
                        intent.putExtra(AllConstants.CATEGORY_NAME, searchPreferenceNewModels.get(position).getName());
                        intent.putExtra(AllConstants.TOTAL_PAGE, searchPreferenceNewModels.get(position).getTotalPage());
                        AdManager.showAdThen(this, () -> startActivity(intent));
                    }
                } else if (searchPreferenceNewModels.get(position).getCategoryType().equalsIgnoreCase("animated")) {
                    // Animated categories are opened without a TOTAL_PAGE extra, unlike the other
                    // two types.
                    Intent intent = new Intent(this, AnimatedVideoActivity.class);
                    intent.putExtra(AllConstants.CATEGORY_ID, searchPreferenceNewModels.get(position).getId());
                    intent.putExtra(AllConstants.CATEGORY_NAME, searchPreferenceNewModels.get(position).getName());
                    AdManager.showAdThen(this, () -> startActivity(intent));
                }
                // Reloads the stored history before changing it, so the change is made to the
                // saved copy. A null from SaveData becomes an empty list.
                if (SaveData.getSearchDataNew(SearchNewActivity.this) != null)
                    searchPreferenceNewModel = SaveData.getSearchDataNew(SearchNewActivity.this);
                else
                    searchPreferenceNewModel = new ArrayList<>();
                SearchPreferenceNewModel searchPreferenceNewModelInsert = new SearchPreferenceNewModel(searchPreferenceNewModels.get(position).getId(), searchPreferenceNewModels.get(position).getName(), searchPreferenceNewModels.get(position).getTotalPage(), searchPreferenceNewModels.get(position).getCategoryType());
                // Removes the first entry with the same id and type, comparing the type without
                // case, so a repeated pick moves to the front instead of appearing twice. The same
                // id under another type counts as a different entry.
                for (int i = 0; i < searchPreferenceNewModel.size(); i++) {
                    if (searchPreferenceNewModel.get(i).getId().equals(searchPreferenceNewModelInsert.getId()) && searchPreferenceNewModel.get(i).getCategoryType().equalsIgnoreCase(searchPreferenceNewModelInsert.getCategoryType())) {
                        searchPreferenceNewModel.remove(i);
                        break;
                    }
                }
                searchPreferenceNewModel.add(0, searchPreferenceNewModelInsert);
                // Caps the history at ten. Nine stored entries plus a new pick make ten, and
                // nothing is dropped; ten plus a new one make eleven, and the oldest goes.
                if (searchPreferenceNewModel.size() > 10) {
                    searchPreferenceNewModel.remove(searchPreferenceNewModel.size() - 1);
                }
                SaveData.setSearchDataNew(searchPreferenceNewModel, SearchNewActivity.this);
                // Redraws the chips so the picked item shows first at once.
                setRecentSearchData();
            });
        } else {
            serachNewAdapter.updateList(searchPreferenceNewModels, filterText);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // When the shared flag is set, the chips are redrawn from storage and the flag is reset,
        // so the redraw happens once per change.
        if (DorroRixApplication.recentSearchesChanged) {
            DorroRixApplication.recentSearchesChanged = false;
            setRecentSearchData();
        }
    }

    /**
     * Rebuilds the chip row from stored history. It removes every chip, reloads the list into the
     * field, and adds one chip per entry. A chip click routes and records the entry the same way a
     * result-list pick does, then calls this method again to redraw.
     */
    public void setRecentSearchData() {
        if (cgRecentSearches != null) {
            cgRecentSearches.removeAllViews();
        }
        searchPreferenceNewModel = SaveData.getSearchDataNew(SearchNewActivity.this);
        if (searchPreferenceNewModel != null && !searchPreferenceNewModel.isEmpty()) {
            // Math.min also limits the chips to ten if storage holds more entries.
            int maxLength = Math.min(searchPreferenceNewModel.size(), 10);
            for (int i = 0; i < maxLength; i++) {
                // position is copied to a final local so the lambda can capture it. The click
                // handler looks up the entry in the field at click time; the field holds the list
                // these chips were drawn from until it is next reloaded.
                final int position = i;
                Chip chip = new Chip(SearchNewActivity.this);
                chip.setId(searchPreferenceNewModel.get(i).getId());
                chip.setText(searchPreferenceNewModel.get(i).getName());
                chip.setMinHeight(24);
                chip.setEnsureMinTouchTargetSize(false);
                chip.setTextColor(getResources().getColor(R.color.white));
                chip.setChipStrokeColor(ColorStateList.valueOf(Color.parseColor("#747688")));
                chip.setChipStrokeWidth(2);
                // Converts 10dp to pixels with rounding. At density 2.0 this is 10*2+0.5=20.5,
                // cast to 20 px; at 1.5 it is 15.5, cast to 15.
                chip.setChipStartPadding((int) ((10.0f * getResources().getDisplayMetrics().density) + 0.5f));
                chip.setChipEndPadding((int) ((10.0f * getResources().getDisplayMetrics().density) + 0.5f));
                chip.setChipBackgroundColor((ColorStateList.valueOf(Color.parseColor("#747688"))));
                // setTextAppearance(int) exists only from API 23 (M); older versions need the
                // overload that takes a Context.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    chip.setTextAppearance(this.getApplicationContext(), R.style.TextAppearance_Button);
                } else {
                    chip.setTextAppearance(R.style.TextAppearance_Button);
                }
                cgRecentSearches.addView(chip);
                chip.setOnClickListener(view -> {
                    if (searchPreferenceNewModel.get(position).getCategoryType().equalsIgnoreCase("radymade")) {
                        Intent intent = new Intent(SearchNewActivity.this, TemplateActivity.class);
                        intent.putExtra(AllConstants.CATEGORY_ID, searchPreferenceNewModel.get(position).getId());
                        intent.putExtra(AllConstants.CATEGORY_NAME, searchPreferenceNewModel.get(position).getName());
                        intent.putExtra(AllConstants.TOTAL_PAGE, searchPreferenceNewModel.get(position).getTotalPage());
                        AdManager.showAdThen(SearchNewActivity.this, () -> startActivity(intent));
                    } else if (searchPreferenceNewModel.get(position).getCategoryType().equalsIgnoreCase("custom")) {
                        if (searchPreferenceNewModel.get(position).getName().equalsIgnoreCase("Frame Store")) {
                            if (DorroRixApplication.businessList != null && !DorroRixApplication.businessList.isEmpty()) {
                                AdManager.showAdThen(SearchNewActivity.this, () -> {
                                    Intent intentFrameStore = new Intent(SearchNewActivity.this, FrameStoreActivity.class);
                                    startActivity(intentFrameStore);
                                });
                            } else {
                                DorroRixApplication.isTrialActive = false;
                                DorroRixApplication.isPurchased = true;
                                DorroRixApplication.prefillPickedCategory = true;
                                Intent intent = new Intent(SearchNewActivity.this, BusinessCategoryActivity.class);
                                startActivity(intent);
                            }
                        }else {
                            Intent intent = new Intent(SearchNewActivity.this, CustomPostTemplateActivity.class);
                            intent.putExtra(AllConstants.CATEGORY_ID, searchPreferenceNewModel.get(position).getId());
                            intent.putExtra(AllConstants.CATEGORY_NAME, searchPreferenceNewModel.get(position).getName());
                            intent.putExtra(AllConstants.TOTAL_PAGE, searchPreferenceNewModel.get(position).getTotalPage());
                            AdManager.showAdThen(SearchNewActivity.this, () -> startActivity(intent));
                        }
                    } else if (searchPreferenceNewModel.get(position).getCategoryType().equalsIgnoreCase("animated")) {
                        Intent intent = new Intent(SearchNewActivity.this, AnimatedVideoActivity.class);
                        intent.putExtra(AllConstants.CATEGORY_ID, searchPreferenceNewModel.get(position).getId());
                        intent.putExtra(AllConstants.CATEGORY_NAME, searchPreferenceNewModel.get(position).getName());
                        AdManager.showAdThen(SearchNewActivity.this, () -> startActivity(intent));
                    }
                    if (SaveData.getSearchDataNew(SearchNewActivity.this) != null)
                        searchPreferenceNewModel = SaveData.getSearchDataNew(SearchNewActivity.this);
                    else
                        searchPreferenceNewModel = new ArrayList<>();
                    // Builds the entry from the freshly reloaded list at the chip's index. This is
                    // the clicked entry as long as storage has not changed since the chips were
                    // drawn.
                    SearchPreferenceNewModel searchPreferenceNewModelInsert = new SearchPreferenceNewModel(searchPreferenceNewModel.get(position).getId(), searchPreferenceNewModel.get(position).getName(), searchPreferenceNewModel.get(position).getTotalPage(), searchPreferenceNewModel.get(position).getCategoryType());
                    for (int j = 0; j < searchPreferenceNewModel.size(); j++) {
                        if (searchPreferenceNewModel.get(j).getId().equals(searchPreferenceNewModelInsert.getId()) && searchPreferenceNewModel.get(j).getCategoryType().equalsIgnoreCase(searchPreferenceNewModelInsert.getCategoryType())) {
                            searchPreferenceNewModel.remove(j);
                            break;
                        }
                    }
                    searchPreferenceNewModel.add(0, searchPreferenceNewModelInsert);
                    // Same cap as result-list picks: the eleventh, oldest entry is dropped after
                    // the new one goes to the front.
                    if (searchPreferenceNewModel.size() > 10) {
                        searchPreferenceNewModel.remove(searchPreferenceNewModel.size() - 1);
                    }
                    SaveData.setSearchDataNew(searchPreferenceNewModel, SearchNewActivity.this);
                    // Redrawing here replaces the clicked chip and all its siblings with chips for
                    // the updated order.
                    setRecentSearchData();
                });
            }
        }
    }
}
