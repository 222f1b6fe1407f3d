/*
 * Lets the user pick a business category from a list fetched from the server, narrow it by typed
 * words, or, when DorroRixApplication.isPurchased is set, use the typed text as a custom category,
 * then stores the pick and routes on to the business editor. onCreate binds the views and calls
 * setContent, which resets the pick, shows the loading view, starts the asynchronous
 * loadCategories request and wires the search and confirm listeners. A successful, non-empty
 * response is decrypted and parsed into allCategories, and setDataAdapter then builds the adapter;
 * each keystroke afterwards runs categorySearch, which rebuilds filteredCategories and hands it to
 * that adapter. The chosen id, icon and name live in static fields of DorroRixApplication and are
 * copied into SaveData on confirm. Flags such as isTrialActive, categoryPickFromBusinessTab and
 * categorySelectionOpened, also held there, decide which screen follows. The views must be bound
 * before setContent runs, because it touches them at once.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.businessesData;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.BaseActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.DialogExit;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.model.BusinessCategoryModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Screen for choosing a business category; the confirm and add-new handlers both finish it after
 * routing.
 */
public class BusinessCategoryActivity extends BaseActivity {

    /**
     * Layouts that are shown or hidden as a group, so that one content state is visible at a time:
     * loading, error, the list, search results, no results or the custom-category row.
     */
    public LinearLayout loadingLayout, errorLayout, categoryListLayout, noResultsLayout, searchResultsLayout, customCategoryLayout;
    public AppCompatEditText searchEditText;
    public RecyclerView categoryRecyclerView;
    /**
     * allCategories holds the full server list and is replaced on each successful load;
     * filteredCategories is rebuilt from it on every text change.
     */
    public List<BusinessCategoryModel> allCategories = new ArrayList<>(), filteredCategories = new ArrayList<>();
    /**
     * Null until setDataAdapter runs after the first non-empty category response.
     */
    public BusinessCategoryAdapter adapter;
    public AppCompatImageView categoryIconView;
    public AppCompatTextView customCategoryNameText, customCategoryHintText;
    public CardView confirmButton;
    public APIInterface apiService;
    /**
     * Read once in onCreate; it only chooses the id given to a custom category, while the offer of
     * a custom category itself depends on DorroRixApplication.isPurchased.
     */
    public boolean isPremium;

    /**
     * Returns true only when every keyword occurs somewhere in the lowercased attribute, in any
     * order and at any position. For example, "mobile repair shop" with ["rep", "mob"] gives true,
     * and with ["rep", "car"] gives false. Keywords are not lowercased here, so callers must pass
     * them lowercased. An empty string keyword matches anything.
     */
    public static boolean containsAllKeywords(String attribute, String[] keywords) {

        for (String keyword : keywords) {
            if (!attribute.toLowerCase().contains(keyword)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Called once from onCreate after all views are bound; it starts from a loading-only view and
     * fills the list when the response arrives.
     */
    private void setContent() {
        // businessCategoryName is cleared on entry so a pick from an earlier visit is not carried into this one.
        DorroRixApplication.businessCategoryName = null;
        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        categoryListLayout.setVisibility(View.GONE);
        searchResultsLayout.setVisibility(View.GONE);
        customCategoryLayout.setVisibility(View.GONE);
        noResultsLayout.setVisibility(View.GONE);
        confirmButton.setVisibility(View.GONE);

        // With a connection this only enqueues the request and returns, so the listeners below are
        // wired before any categories exist.
        loadCategories();

        searchEditText.setOnEditorActionListener(this::handleEditorAction);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The query is lowercased here because containsAllKeywords lowercases only the
                // category name, not the keywords.
                categorySearch(s.toString().toLowerCase());

                // filteredCategories has just been rebuilt by categorySearch, so an empty list
                // means no category name contains all the typed words.
                if (!filteredCategories.isEmpty()) {
                    searchResultsLayout.setVisibility(View.VISIBLE);
                    noResultsLayout.setVisibility(View.GONE);
                    customCategoryLayout.setVisibility(View.GONE);
                } else {
                    // With no match, isPurchased decides whether the typed text is offered as a custom
                    // category or the no-results view is shown.
                    if (DorroRixApplication.isPurchased) {
                        searchResultsLayout.setVisibility(View.GONE);
                        customCategoryLayout.setVisibility(View.VISIBLE);
                        noResultsLayout.setVisibility(View.GONE);
                        customCategoryNameText.setText(s);
                    } else {
                        searchResultsLayout.setVisibility(View.GONE);
                        customCategoryLayout.setVisibility(View.GONE);
                        noResultsLayout.setVisibility(View.VISIBLE);
                    }
                }

                // An empty query splits to [""], which matches every category, so the full list is
                // shown. Because this check comes after the branches above, it overrides them for
                // an empty field.
                if (s.length() == 0) {
                    searchResultsLayout.setVisibility(View.VISIBLE);
                    noResultsLayout.setVisibility(View.GONE);
                    customCategoryLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Choosing the typed text sets businessCategoryId to -1 for premium users and 0 otherwise. It clears businessCategoryIcon and
        // puts the typed name in businessCategoryName.
        customCategoryLayout.setOnClickListener(view -> {
            // A premium user's custom category is stored with id -1 and any other user's with 0,
            // which lets later code tell the two cases apart from the id alone.
            if (isPremium){
                DorroRixApplication.businessCategoryId = -1;
            }else {
                DorroRixApplication.businessCategoryId = 0;
            }
            DorroRixApplication.businessCategoryIcon = null;
            DorroRixApplication.businessCategoryName = customCategoryNameText.getText().toString();

            // Recolouring the icon and both texts marks the custom row as chosen, and the confirm
            // button is revealed only now that a name is set.
            Glide.with(getApplicationContext()).asDrawable().load(R.drawable.vector_others).into(categoryIconView);
            categoryIconView.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary));
            customCategoryNameText.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            customCategoryHintText.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            confirmButton.setVisibility(View.VISIBLE);

            // The keyboard would otherwise cover the confirm button that has just appeared.
            hideKeyboard();
        });

        // businessCategoryId, businessCategoryIcon and businessCategoryName are saved before branching, so every branch below leaves them stored.
        confirmButton.setOnClickListener(view -> {
            SaveData.setBusinessCategoryId(getApplicationContext(), DorroRixApplication.businessCategoryId);
            SaveData.setBusinessCategoryIcon(getApplicationContext(), DorroRixApplication.businessCategoryIcon);
            SaveData.setBusinessCategoryName(getApplicationContext(), DorroRixApplication.businessCategoryName);

            // The loading view covers the screen while the chosen route starts the next activity.
            loadingLayout.setVisibility(View.VISIBLE);

            // Branches are tested in order: isTrialActive, then categoryPickFromBusinessTab, then categorySelectionOpened. Only the first that applies
            // runs.
            if (!DorroRixApplication.isTrialActive) {
                // With isTrialActive false, the editor opens in EDIT mode, which reads the
                // category just saved above.
                Intent intent = new Intent(this, AddORUpdateBusinessDetailActivity.class);
                intent.putExtra(AllConstants.FROM, AllConstants.EDIT);
                startActivity(intent);
            } else if (DorroRixApplication.categoryPickFromBusinessTab) {
                DorroRixApplication.categoryPickFromBusinessTab = false;
                // Here categoryPickFromBusinessTab is reset and reloadBusinessTab set to true; the add-new button sets reloadBusinessTab to false
                // instead.
                DorroRixApplication.reloadBusinessTab = true;
            } else if (DorroRixApplication.categorySelectionOpened) {
                SaveData.setBusinessCategoryId(getApplicationContext(), DorroRixApplication.businessCategoryId);
                SaveData.setBusinessCategoryIcon(getApplicationContext(), DorroRixApplication.businessCategoryIcon);
                SaveData.setBusinessCategoryName(getApplicationContext(), DorroRixApplication.businessCategoryName);
            } else {
                // Each stored business whose isDefault equals "1", ignoring case, gets its update
                // screen. Its own category is replaced by the one just chosen in businessCategoryId, businessCategoryIcon and businessCategoryName.
                if (DorroRixApplication.businessList != null && !DorroRixApplication.businessList.isEmpty()) {
                    // The loop does not stop at the first match, so each entry marked as default
                    // starts its own update screen.
                    for (int i = 0; i < DorroRixApplication.businessList.size(); i++) {
                        if (DorroRixApplication.businessList.get(i).getIsDefault().equalsIgnoreCase("1")) {
                            DorroRixApplication.isTrialActive = true;
                            // An exception while building or starting one entry's intent skips
                            // that entry, and the loop goes on to the next.
                            try {

                                Intent intent = new Intent(this, AddORUpdateBusinessDetailActivity.class);
                                intent.putExtra(AllConstants.FROM, AllConstants.UPDATE);
                                intent.putExtra(AllConstants.POS, i);
                                intent.putExtra(AllConstants.BUSINESS_CATEGORY_ID, DorroRixApplication.businessCategoryId);
                                intent.putExtra(AllConstants.BUSINESS_CATEGORY_ICON, DorroRixApplication.businessCategoryIcon);
                                intent.putExtra(AllConstants.BUSINESS_CATEGORY_NAME, DorroRixApplication.businessCategoryName);

                                // The rest of the stored entry is copied so that the editor opens
                                // prefilled with its current details.
                                intent.putExtra(AllConstants.ID, DorroRixApplication.businessList.get(i).getId());
                                intent.putExtra(AllConstants.NAME, DorroRixApplication.businessList.get(i).getName());
                                intent.putExtra(AllConstants.OWNER_NAME, DorroRixApplication.businessList.get(i).getOwner_name());
                                intent.putExtra(AllConstants.MOBILE, DorroRixApplication.businessList.get(i).getMobile());
                                intent.putExtra(AllConstants.MOBILE_1, DorroRixApplication.businessList.get(i).getMobile_1());
                                intent.putExtra(AllConstants.EMAIL, DorroRixApplication.businessList.get(i).getEmail());
                                intent.putExtra(AllConstants.WEB, DorroRixApplication.businessList.get(i).getWebsite());
                                intent.putExtra(AllConstants.ADDRESS, DorroRixApplication.businessList.get(i).getAddress());
                                intent.putExtra(AllConstants.STATE_NAME, DorroRixApplication.businessList.get(i).getState_name());
                                intent.putExtra(AllConstants.STATE_CODE, DorroRixApplication.businessList.get(i).getState_code());
                                intent.putExtra(AllConstants.LOGO, DorroRixApplication.businessList.get(i).getIcon());
                                intent.putExtra(AllConstants.IS_DEFAULT, DorroRixApplication.businessList.get(i).getIsDefault());

                                startActivity(intent);
                            } catch (Exception ignored) {
                            }
                        }
                    }
                }
            }
            // Every branch ends here, so the screen closes after confirm. finish does not end the
            // handler, so the next line still runs.
            finish();
            loadingLayout.setVisibility(View.GONE);
        });
    }

    /**
     * Hides the confirm button because a previous pick may no longer be among the results. The
     * query is split on single spaces and each category whose name holds every part is kept. Any
     * exception, such as a null name, leaves the previous results on screen.
     */
    public final void categorySearch(final String query) { // Call Onchange Event in EditText
        try {
            confirmButton.setVisibility(View.GONE);
            // A new list is created on each call rather than clearing the old one.
            filteredCategories = new ArrayList<>();

            // For example, "hair salon" gives ["hair", "salon"], which matches a category named
            // "Hair & Beauty Salon". Repeated spaces produce empty parts, which match every name.
            String[] queryItemWise = query.split(" ");

            for (BusinessCategoryModel bean : allCategories) {
                String attribute = bean.getName().toLowerCase().trim();
                if (containsAllKeywords(attribute, queryItemWise)) {
                    // Add to temperary arraylist
                    filteredCategories.add(bean);
                }
            }
            // Change adapter data
            adapter.updateList(filteredCategories);
        } catch (Exception ignored) {
        }
    }

    /**
     * Uses the search field's window token, since that field holds the focus while typing; a
     * missing service or window is ignored.
     */
    public final void hideKeyboard() {
        try {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout has to be set before any findViewById call below.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_category);

        // Created before setContent, because setContent calls loadCategories, which uses this
        // service at once.
        apiService = APIClient.getClient().create(APIInterface.class);
        isPremium = SaveData.getBoolean(this, AllConstants.IS_PREMIUM);

        // Sends the on-screen back button through the dispatcher, so it reaches the same callback
        // as the system back gesture.
        findViewById(R.id.backButtonLayout).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());

        ((AppCompatTextView) findViewById(R.id.titleText)).setText(getString(R.string.string_business_category));
        // The shared header's add-new button is shown on this screen; its handler is set below.
        findViewById(R.id.addNewBusinessButtonLayout).setVisibility(View.VISIBLE);

        // All of these must be bound before setContent runs, because setContent changes their
        // visibility straight away.
        loadingLayout = findViewById(R.id.loadingLayout);
        errorLayout = findViewById(R.id.errorLayout);
        categoryListLayout = findViewById(R.id.categoryListLayout);
        searchEditText = findViewById(R.id.searchEditText);
        searchResultsLayout = findViewById(R.id.searchResultsLayout);
        categoryRecyclerView = findViewById(R.id.categoryRecyclerView);
        customCategoryLayout = findViewById(R.id.customCategoryLayout);
        categoryIconView = findViewById(R.id.categoryIconView);
        customCategoryNameText = findViewById(R.id.customCategoryNameText);
        customCategoryHintText = findViewById(R.id.customCategoryHintText);
        confirmButton = findViewById(R.id.confirmButton);
        noResultsLayout = findViewById(R.id.noResultsLayout);

        setContent();

        if (DorroRixApplication.businessList == null) {
            DorroRixApplication.businessList = new ArrayList<>();
        }
        // The in-memory list is replaced with the stored business list, which the add-new and
        // confirm handlers read.
        DorroRixApplication.businessList = SaveData.getBusinessListData(this);

        // Follows the same flag order as the confirm button, but does not save the current pick
        // first.
        findViewById(R.id.addNewBusinessButtonLayout).setOnClickListener(v -> {
            if (!DorroRixApplication.isTrialActive) {
                DorroRixApplication.prefillPickedCategory = false;

                Intent intent = new Intent(this, AddORUpdateBusinessDetailActivity.class);
                intent.putExtra(AllConstants.FROM, AllConstants.EDIT);
                startActivity(intent);
                // When isTrialActive is false the saved category is reset to 0 and nulls after the editor is
                // started, so the new business begins with none.
                SaveData.setBusinessCategoryId(this, 0);
                SaveData.setBusinessCategoryIcon(this, null);
                SaveData.setBusinessCategoryName(this, null);
            } else if (DorroRixApplication.categoryPickFromBusinessTab) {
                DorroRixApplication.categoryPickFromBusinessTab = false;
                DorroRixApplication.reloadBusinessTab = false;
            } else if (DorroRixApplication.categorySelectionOpened) {
                // When the picker was opened from a selection flow, the saved category is reset
                // instead of being replaced by a new pick.
                SaveData.setBusinessCategoryId(this, 0);
                SaveData.setBusinessCategoryIcon(this, null);
                SaveData.setBusinessCategoryName(this, null);
            } else {

                if (DorroRixApplication.businessList != null && !DorroRixApplication.businessList.isEmpty()) {
                    for (int i = 0; i < DorroRixApplication.businessList.size(); i++) {
                        if (DorroRixApplication.businessList.get(i).getIsDefault().equalsIgnoreCase("1")) {
                            DorroRixApplication.isTrialActive = true;
                            try {
                                Intent intent = new Intent(this, AddORUpdateBusinessDetailActivity.class);
                                intent.putExtra(AllConstants.FROM, AllConstants.UPDATE);
                                intent.putExtra(AllConstants.POS, i);
                                // Unlike confirm, this passes each default entry's own stored
                                // category, so the editor keeps what the business already had.
                                intent.putExtra(AllConstants.BUSINESS_CATEGORY_ID, DorroRixApplication.businessList.get(i).getBusiness_category_id());
                                intent.putExtra(AllConstants.BUSINESS_CATEGORY_ICON, DorroRixApplication.businessList.get(i).getCategory_icon());
                                intent.putExtra(AllConstants.BUSINESS_CATEGORY_NAME, DorroRixApplication.businessList.get(i).getCategory_name());

                                intent.putExtra(AllConstants.ID, DorroRixApplication.businessList.get(i).getId());
                                intent.putExtra(AllConstants.NAME, DorroRixApplication.businessList.get(i).getName());
                                intent.putExtra(AllConstants.OWNER_NAME, DorroRixApplication.businessList.get(i).getOwner_name());
                                intent.putExtra(AllConstants.MOBILE, DorroRixApplication.businessList.get(i).getMobile());
                                intent.putExtra(AllConstants.MOBILE_1, DorroRixApplication.businessList.get(i).getMobile_1());
                                intent.putExtra(AllConstants.EMAIL, DorroRixApplication.businessList.get(i).getEmail());
                                intent.putExtra(AllConstants.WEB, DorroRixApplication.businessList.get(i).getWebsite());
                                intent.putExtra(AllConstants.ADDRESS, DorroRixApplication.businessList.get(i).getAddress());
                                intent.putExtra(AllConstants.STATE_NAME, DorroRixApplication.businessList.get(i).getState_name());
                                intent.putExtra(AllConstants.STATE_CODE, DorroRixApplication.businessList.get(i).getState_code());
                                intent.putExtra(AllConstants.LOGO, DorroRixApplication.businessList.get(i).getIcon());
                                intent.putExtra(AllConstants.IS_DEFAULT, DorroRixApplication.businessList.get(i).getIsDefault());

                                startActivity(intent);
                            } catch (Exception ignored) {

                            }
                        }
                    }
                }
            }

            // Runs after every branch, so this screen always closes when add-new is pressed.
            finish();
        });

        // Back simply closes the screen; nothing picked here is written to SaveData on this path.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });

    }

    /**
     * Builds a new adapter over allCategories after each non-empty load, in a vertical list.
     * setHasFixedSize tells the RecyclerView that adapter changes do not resize the view itself.
     */
    public final void setDataAdapter() {
        adapter = new BusinessCategoryAdapter(this, allCategories);
        categoryRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false));
        categoryRecyclerView.setHasFixedSize(true);
        categoryRecyclerView.setAdapter(adapter);
    }

    /**
     * Fetches the categories when online. Offline, it shows DialogExit with loadCategories as its
     * retry action, so a retry runs this same method again.
     */
    public final void loadCategories() {
        if (AppUtil.isOnline(this)) {
            // The endpoint is the base URL resource joined with DorroRixApplication.emptyText. The second
            // argument is sent as the string "55".
            Call<ResponseModel> call = apiService.getAllBusinessCategory(getResources().getString(R.string.string_baseUrl) + DorroRixApplication.emptyText, String.valueOf(55));
            call.enqueue(new Callback<ResponseModel>() {
                @Override
                public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {

                    try {
                        // The request succeeds only when the HTTP call succeeded, a body exists
                        // and its flag is true. The data field is then decrypted and parsed as a
                        // JSON list of BusinessCategoryModel.
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getFlag()) {
                                String responseAfterDecryption = AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData());

                                Type type = new TypeToken<List<BusinessCategoryModel>>() {
                                }.getType();

                                // Replacing the list rather than adding to it means a retried load
                                // never duplicates categories.
                                allCategories = new ArrayList<>();
                                allCategories.addAll(new Gson().fromJson(responseAfterDecryption, type));

                                // The adapter is built only when at least one category arrived;
                                // otherwise the no-results view is shown and the adapter stays
                                // null.
                                if (!allCategories.isEmpty()){
                                    loadingLayout.setVisibility(View.GONE);
                                    errorLayout.setVisibility(View.VISIBLE);
                                    categoryListLayout.setVisibility(View.VISIBLE);
                                    searchResultsLayout.setVisibility(View.VISIBLE);
                                    customCategoryLayout.setVisibility(View.GONE);
                                    noResultsLayout.setVisibility(View.GONE);

                                    setDataAdapter();
                                }else {
                                    loadingLayout.setVisibility(View.GONE);
                                    errorLayout.setVisibility(View.VISIBLE);
                                    categoryListLayout.setVisibility(View.GONE);
                                    searchResultsLayout.setVisibility(View.GONE);
                                    customCategoryLayout.setVisibility(View.GONE);
                                    noResultsLayout.setVisibility(View.VISIBLE);
                                }

                            } else {
                                loadingLayout.setVisibility(View.GONE);
                                errorLayout.setVisibility(View.VISIBLE);
                                categoryListLayout.setVisibility(View.GONE);
                                searchResultsLayout.setVisibility(View.GONE);
                                customCategoryLayout.setVisibility(View.GONE);
                                noResultsLayout.setVisibility(View.VISIBLE);
                                // The outer check already holds in this branch, so the toast shows
                                // the server's message.
                                if (response.isSuccessful() && response.body() != null) {
                                    Toast.makeText(BusinessCategoryActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(BusinessCategoryActivity.this, "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            loadingLayout.setVisibility(View.GONE);
                            errorLayout.setVisibility(View.VISIBLE);
                            categoryListLayout.setVisibility(View.GONE);
                            searchResultsLayout.setVisibility(View.GONE);
                            customCategoryLayout.setVisibility(View.GONE);
                            noResultsLayout.setVisibility(View.VISIBLE);
                            Toast.makeText(BusinessCategoryActivity.this, "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception ignored) {
                        loadingLayout.setVisibility(View.GONE);
                        errorLayout.setVisibility(View.VISIBLE);
                        categoryListLayout.setVisibility(View.GONE);
                        searchResultsLayout.setVisibility(View.GONE);
                        customCategoryLayout.setVisibility(View.GONE);
                        noResultsLayout.setVisibility(View.VISIBLE);
                        Toast.makeText(BusinessCategoryActivity.this, "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(Call<ResponseModel> call, Throwable throwable) {
                    loadingLayout.setVisibility(View.GONE);
                    errorLayout.setVisibility(View.VISIBLE);
                    categoryListLayout.setVisibility(View.GONE);
                    searchResultsLayout.setVisibility(View.GONE);
                    customCategoryLayout.setVisibility(View.GONE);
                    noResultsLayout.setVisibility(View.VISIBLE);
                    Toast.makeText(BusinessCategoryActivity.this, "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // The dialog is shown only while the activity is alive, because a fragment cannot be
            // added to an activity that is finishing or destroyed.
            if (!isDestroyed() && !isFinishing()) {
                new DialogExit(this, this::loadCategories).show(getSupportFragmentManager(), "");
            }
        }
    }

    /**
     * Filtering already happens on every keystroke, so the search key only hides the keyboard and
     * returns true to consume the action. Other actions return false and get default handling.
     */
    public final boolean handleEditorAction(TextView textView, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            AppUtil.hideSoftKeyboard(this);
            return true;
        }
        return false;
    }
}
