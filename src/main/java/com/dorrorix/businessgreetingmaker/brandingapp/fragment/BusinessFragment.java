/*
 * Shows the categories for the user's default business, loaded from a remote service, with a
 * loading shimmer, a no-data view, a setup panel and a keyword filter over the results.
 * onCreateView binds the views and calls setContent, which reads the saved business list and
 * either shows the setup panel or starts callApiCustomBusinessCategory. That call decrypts and
 * parses the reply, puts its first entry's Category into four list slots and hands them to the
 * adapter; categorySearch later builds filtered copies of those slots. When the static
 * reloadBusinessTab flag is set, onResume runs callApiChangeBusinessCategory, whose success saves
 * the returned list and then reloads the categories.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.fragment;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.CustomBusinessCategoryAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.DialogExit;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessCategoryActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessListModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.AnimatedCategoryModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.BannerVideoModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.BusinessCategoryModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.BusinessCustomCategoryFragmentModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.CustomPostModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BusinessFragment extends Fragment {

    public static final String TAG = "BusinessFragment";
    private Activity activity;
    private Context context;
    private APIInterface apiInterface;
    private ShimmerFrameLayout shimmerFrameLayoutLoad;
    /**
     * These panels and shimmerFrameLayoutLoad make up the screen states; each load path sets all
     * four visibilities together so that nothing from an earlier state stays on screen.
     */
    private LinearLayout llContainView, llBusinessCategoryName, llBusinessSetup, llNoDataFoundView, llSearchView;
    private LinearLayout linBusinessName;
    private AppCompatTextView tvBusinessCategoryName, tvMoreTextDots;

    private AppCompatImageView ivSearch, ivSearchHide;
    private AppCompatEditText etSearch;

    private CardView btnSetup;

    private RecyclerView rvCustomBusinessCategory;
    private CustomBusinessCategoryAdapter customBusinessCategoryAdapter;
    /**
     * Parsed reply of the custom-category call; only its first entry is read, for the category,
     * the business name and the fallback id.
     */
    private List<BusinessCustomCategoryFragmentModel> listBusinessCustomCategoryFragmentModel;
    /**
     * Holds the same Category object four times. categorySearch reads slot 0 for business
     * categories, 1 for normal, 2 for custom and 3 for animated videos, so the list must keep at
     * least four entries in that order; it is also what an empty query gives back to the adapter.
     */
    private List<BusinessCustomCategoryFragmentModel.Category> listBusinessCustomCategoryFragmentModel_Category;
    /**
     * The saved business whose isDefault is "1"; set by setContent or onResume and used for its id
     * in callApiChangeBusinessCategory.
     */
    private BusinessListModel businessListModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_business, container, false);
        activity = requireActivity();
        context = requireContext();
        // Clearing the flag here keeps the onResume that follows creation from repeating the load
        // that setContent already starts.
        DorroRixApplication.reloadBusinessTab = false;
        // Retrofit service built from APIClient's client; both network calls in this fragment go
        // through it.
        apiInterface = APIClient.getClient().create(APIInterface.class);

        shimmerFrameLayoutLoad = view.findViewById(R.id.shimmerFrameLayoutLoad);
        llContainView = view.findViewById(R.id.llContainView);
        llBusinessCategoryName = view.findViewById(R.id.llBusinessCategoryName);
        tvBusinessCategoryName = view.findViewById(R.id.tvBusinessCategoryName);
        tvMoreTextDots = view.findViewById(R.id.tvMoreTextDots);

        ivSearch = view.findViewById(R.id.ivSearch);
        llSearchView = view.findViewById(R.id.llSearchView);
        etSearch = view.findViewById(R.id.etSearch);
        ivSearchHide = view.findViewById(R.id.ivSearchHide);

        btnSetup = view.findViewById(R.id.btnSetup);
        rvCustomBusinessCategory = view.findViewById(R.id.rvCustomBusinessCategory);
        llBusinessSetup = view.findViewById(R.id.llBusinessSetup);
        llNoDataFoundView = view.findViewById(R.id.llNoDataFoundView);
        linBusinessName = view.findViewById(R.id.linBusinessName);

        // setContent needs every view bound above, since it sets listeners and visibilities on
        // them.
        setContent();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared as soon as it is seen, so a second onResume does not repeat the
        // reload even if this one throws.
        if (DorroRixApplication.reloadBusinessTab) {
            DorroRixApplication.reloadBusinessTab = false;
            try {
                // Shows the loading state first. If the device is offline and state is already
                // saved, the call below returns and this shimmer stays visible.
                shimmerFrameLayoutLoad.setVisibility(View.VISIBLE);
                llContainView.setVisibility(View.GONE);
                llNoDataFoundView.setVisibility(View.GONE);
                llBusinessSetup.setVisibility(View.GONE);

                if (DorroRixApplication.businessList == null) {
                    DorroRixApplication.businessList = new ArrayList<>();
                }
                // The list created above is replaced by what SaveData returns, so the loop works
                // on the saved businesses.
                DorroRixApplication.businessList = SaveData.getBusinessListData(activity);
                // The loop does not stop at the first match, so when several items are flagged "1"
                // the last one wins; when none is, businessListModel keeps its earlier value.
                for (BusinessListModel item : DorroRixApplication.businessList) {
                    if (item.getIsDefault().equalsIgnoreCase("1")) {
                        businessListModel = item;
                    }
                }
                // Posts the change first; on success that call runs callApiCustomBusinessCategory,
                // which refreshes the list and hides the shimmer.
                callApiChangeBusinessCategory();
                DorroRixApplication.reloadBusinessTab = false;
            } catch (Exception e) {
                Log.e(TAG, "Exception onResume: " + e.getLocalizedMessage());
            }
        }
    }

    /**
     * Starts in the loading state and wires the listeners before any data is read, so the views
     * are ready when the asynchronous reply arrives.
     */
    private void setContent() {
        shimmerFrameLayoutLoad.setVisibility(View.VISIBLE);
        llContainView.setVisibility(View.GONE);
        llNoDataFoundView.setVisibility(View.GONE);
        llBusinessSetup.setVisibility(View.GONE);

        // Tapping the business name first clears the search so the adapter shows the unfiltered
        // list. It then sets the three static flags and opens BusinessCategoryActivity only when
        // online; offline it only shows a toast.
        llBusinessCategoryName.setOnClickListener(v -> {
            etSearch.setText("");
            categorySearch(etSearch.getText().toString().trim());
            if (AppUtil.isOnline(context)) {
                DorroRixApplication.isTrialActive = true;
                DorroRixApplication.isPurchased = false;
                DorroRixApplication.categoryPickFromBusinessTab = true;
                startActivity(new Intent(context, BusinessCategoryActivity.class));
            } else {
                Toast.makeText(context, "Please check your internet connection and try again.", Toast.LENGTH_SHORT).show();
            }
        });

        // Opens the search bar with an empty query; the explicit categorySearch call puts back the
        // full list before the bar appears.
        ivSearch.setOnClickListener(v -> {
            etSearch.setText("");
            categorySearch(etSearch.getText().toString().trim());
            llSearchView.setVisibility(View.VISIBLE);
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The watcher lowercases but does not trim. A query made only of spaces splits
                // into no keywords, so every item matches; "tea  shop" with two spaces splits into
                // "tea", "" and "shop", and the empty keyword matches any name.
                categorySearch(s.toString().toLowerCase());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Closing the search clears the query and restores the full list before hiding the bar.
        ivSearchHide.setOnClickListener(v -> {
            etSearch.setText("");
            categorySearch(etSearch.getText().toString().trim());
            llSearchView.setVisibility(View.GONE);
        });

        btnSetup.setOnClickListener(v -> {
            // isTrialActive becomes true only when at least one business is saved; an empty list
            // sets it false.
            DorroRixApplication.isTrialActive = !DorroRixApplication.businessList.isEmpty();
            startActivity(new Intent(context, BusinessCategoryActivity.class));
        });

        // A default business with category id 0 gets the setup panel instead of a network call,
        // and any other id starts callApiCustomBusinessCategory. The loop does not break, so each
        // default item runs its own branch. If no item is default, nothing changes the
        // visibilities and the shimmer stays on.
        if (DorroRixApplication.businessList == null) {
            DorroRixApplication.businessList = new ArrayList<>();
        }
        DorroRixApplication.businessList = SaveData.getBusinessListData(activity);
        for (BusinessListModel item : DorroRixApplication.businessList) {
            if (item.getIsDefault().equalsIgnoreCase("1")) {
                businessListModel = item;
                if (businessListModel.getBusiness_category_id() == 0) {
                    shimmerFrameLayoutLoad.setVisibility(View.GONE);
                    llBusinessSetup.setVisibility(View.VISIBLE);
                } else {
                    callApiCustomBusinessCategory();
                }
            }
        }
        // Shows the saved category name at once; a successful custom-category reply later replaces
        // this text with the business name.
        tvBusinessCategoryName.setText(SaveData.getBusinessCategoryName(context));
    }

    /**
     * Fetches the categories for the default business and fills the list. When offline it makes no
     * request and instead offers a retry dialog that calls this method again.
     */
    private void callApiCustomBusinessCategory() {
        if (!AppUtil.isOnline(context)) {
            // A dialog fragment can only be shown safely before state is saved, because showing it
            // after that throws. The method is handed to the dialog, and once state is saved the
            // call simply returns.
            if (!getParentFragmentManager().isStateSaved()) {
                new DialogExit(activity, this::callApiCustomBusinessCategory).show(getParentFragmentManager(), "");
            }
            return;
        }
        // Retrofit runs this request in the background and delivers the callback on the main
        // thread, so the view updates below can run there directly.
        apiInterface.GetCustomBusinessCategory(context.getResources().getString(R.string.author_url)
                        + DorroRixApplication.emptyText, String.valueOf(55))
                .enqueue(new Callback<>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
                        try {
                            // Only a successful HTTP status with a body whose flag is true counts
                            // as data; anything else goes to the no-data view with a toast.
                            if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {
                                // The data field holds AES-encrypted JSON. After decryption, Gson
                                // parses it through the TypeToken, because a generic List type
                                // cannot be passed as a plain class.
                                String getDecryptData = AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData());
                                Type type = new TypeToken<List<BusinessCustomCategoryFragmentModel>>() {
                                }.getType();
                                // Only element 0 is used. An empty parsed list makes get(0) throw,
                                // and the outer catch then shows the no-data view.
                                listBusinessCustomCategoryFragmentModel = new ArrayList<>();
                                listBusinessCustomCategoryFragmentModel.addAll(new com.google.gson.Gson().fromJson(getDecryptData, type));
                                listBusinessCustomCategoryFragmentModel_Category = new ArrayList<>();
                                // The same Category is added four times so that categorySearch can
                                // index slots 0 to 3, one for each kind of category.
                                listBusinessCustomCategoryFragmentModel_Category.add(listBusinessCustomCategoryFragmentModel.get(0).getCategory());
                                listBusinessCustomCategoryFragmentModel_Category.add(listBusinessCustomCategoryFragmentModel.get(0).getCategory());
                                listBusinessCustomCategoryFragmentModel_Category.add(listBusinessCustomCategoryFragmentModel.get(0).getCategory());
                                listBusinessCustomCategoryFragmentModel_Category.add(listBusinessCustomCategoryFragmentModel.get(0).getCategory());

                                // A name of 30 or more characters shows the trailing dots view: a
                                // 30-character name shows it, a 29-character one hides it.
                                if (listBusinessCustomCategoryFragmentModel.get(0).getBusinessName().length() >= 30) {
                                    tvMoreTextDots.setVisibility(View.VISIBLE);
                                } else {
                                    tvMoreTextDots.setVisibility(View.GONE);
                                }

                                // This block has its own catch, so a failure here skips only
                                // saving the id, for example when get(0) runs on an empty
                                // business-category list. The rest of the screen update still
                                // runs.
                                try {
                                    if (listBusinessCustomCategoryFragmentModel.get(0).getCategory() != null && listBusinessCustomCategoryFragmentModel.get(0).getCategory().getBusinessCategory() != null) {
                                        SaveData.setBusinessCategoryId(context, listBusinessCustomCategoryFragmentModel.get(0).getCategory().getBusinessCategory().get(0).getId());
                                    }
                                } catch (Exception exception) {
                                    Log.e(TAG, "Exception onResponse: " + exception.getLocalizedMessage());
                                }

                                tvBusinessCategoryName.setText(listBusinessCustomCategoryFragmentModel.get(0).getBusinessName());

                                // The adapter gets the four-slot list and the business name; the
                                // layout manager and the adapter are rebuilt on each successful
                                // reply.
                                customBusinessCategoryAdapter = new CustomBusinessCategoryAdapter(activity, listBusinessCustomCategoryFragmentModel_Category
                                        , listBusinessCustomCategoryFragmentModel.get(0).getBusinessName());
                                rvCustomBusinessCategory.setLayoutManager(new LinearLayoutManager(context));
                                rvCustomBusinessCategory.setAdapter(customBusinessCategoryAdapter);
                                if (!listBusinessCustomCategoryFragmentModel.isEmpty()) {
                                    shimmerFrameLayoutLoad.setVisibility(View.GONE);
                                    llContainView.setVisibility(View.VISIBLE);
                                    llNoDataFoundView.setVisibility(View.GONE);
                                    llBusinessSetup.setVisibility(View.GONE);
                                } else {
                                    shimmerFrameLayoutLoad.setVisibility(View.GONE);
                                    llContainView.setVisibility(View.VISIBLE);
                                    llNoDataFoundView.setVisibility(View.VISIBLE);
                                    llBusinessSetup.setVisibility(View.GONE);

                                    linBusinessName.setVisibility(View.VISIBLE);
                                    ivSearch.setVisibility(View.GONE);
                                    llSearchView.setVisibility(View.GONE);
                                    rvCustomBusinessCategory.setVisibility(View.GONE);
                                }

                            } else {
                                shimmerFrameLayoutLoad.setVisibility(View.GONE);
                                llContainView.setVisibility(View.GONE);
                                llBusinessSetup.setVisibility(View.GONE);
                                llNoDataFoundView.setVisibility(View.VISIBLE);
                                // Shows the server's message when a body exists, otherwise the
                                // generic not-responding string.
                                Toast.makeText(context, response.body() != null ? response.body().getMessage() :
                                        getResources().getString(R.string.server_not_responding), Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            // Any exception while decrypting, parsing or filling the views ends
                            // here, leaving the no-data view visible with only a log entry.
                            shimmerFrameLayoutLoad.setVisibility(View.GONE);
                            llContainView.setVisibility(View.GONE);
                            llBusinessSetup.setVisibility(View.GONE);
                            llNoDataFoundView.setVisibility(View.VISIBLE);
                            Log.e(TAG, "Exception onResponse: " + e.getLocalizedMessage());
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseModel> call, @NonNull Throwable t) {
                        // Network or conversion failure: the screen goes to the same no-data state
                        // as a rejected reply, with the generic message.
                        shimmerFrameLayoutLoad.setVisibility(View.GONE);
                        llContainView.setVisibility(View.GONE);
                        llBusinessSetup.setVisibility(View.GONE);
                        llNoDataFoundView.setVisibility(View.VISIBLE);
                        Toast.makeText(context, context.getResources().getString(R.string.server_not_responding), Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Filters the four category slots by keywords and gives the adapter a new four-slot list. The
     * original list stays unchanged, so an empty query can restore it. Does nothing until the
     * first successful reply has created both the adapter and the list.
     */
    private void categorySearch(String SearchText) {
        if (customBusinessCategoryAdapter != null && listBusinessCustomCategoryFragmentModel_Category != null) {
            // Empty text gives back the unfiltered list; callers pass trimmed text from the clear
            // buttons and lowercased text from the watcher.
            if (SearchText.equalsIgnoreCase("")) {
                customBusinessCategoryAdapter.updateList(listBusinessCustomCategoryFragmentModel_Category);
                return;
            }

            try {
                List<BusinessCategoryModel> businessCategory_temp;
                List<BannerVideoModel.Category> normalCategory_temp;
                List<CustomPostModel> customCategory_temp;
                List<AnimatedCategoryModel> animatedVideo_temp;
                List<BusinessCustomCategoryFragmentModel.Category> listBusinessCustomCategoryFragmentModel_Category_temp;

                listBusinessCustomCategoryFragmentModel_Category_temp = new ArrayList<>();
                businessCategory_temp = new ArrayList<>();
                normalCategory_temp = new ArrayList<>();
                customCategory_temp = new ArrayList<>();
                animatedVideo_temp = new ArrayList<>();

                // Splitting on single spaces turns "tea shop" into two keywords, and a name
                // matches only if it contains both: "Tea Shop Offers" matches, "Tea Stall" does
                // not.
                String[] keywords = SearchText.split(" ");

                //Business Category
                for (int i = 0; i < listBusinessCustomCategoryFragmentModel_Category.get(0).getBusinessCategory().size(); i++) {
                    String tag = listBusinessCustomCategoryFragmentModel_Category.get(0).getBusinessCategory().get(i).getName().toLowerCase();
                    if (containsAllKeywords(tag, keywords)) {
                        businessCategory_temp.add(listBusinessCustomCategoryFragmentModel_Category.get(0).getBusinessCategory().get(i));
                    }
                }
                //Normal Category
                for (int i = 0; i < listBusinessCustomCategoryFragmentModel_Category.get(1).getNormalCategory().size(); i++) {
                    String tag = listBusinessCustomCategoryFragmentModel_Category.get(1).getNormalCategory().get(i).getName().toLowerCase();
                    if (containsAllKeywords(tag, keywords)) {
                        normalCategory_temp.add(listBusinessCustomCategoryFragmentModel_Category.get(1).getNormalCategory().get(i));
                    }
                }
                //Custom Category
                for (int i = 0; i < listBusinessCustomCategoryFragmentModel_Category.get(2).getCustomCategory().size(); i++) {
                    String tag = listBusinessCustomCategoryFragmentModel_Category.get(2).getCustomCategory().get(i).getName().toLowerCase();
                    if (containsAllKeywords(tag, keywords)) {
                        customCategory_temp.add(listBusinessCustomCategoryFragmentModel_Category.get(2).getCustomCategory().get(i));
                    }
                }
                //Animated Category
                for (int i = 0; i < listBusinessCustomCategoryFragmentModel_Category.get(3).getAnimatedVideo().size(); i++) {
                    String tag = listBusinessCustomCategoryFragmentModel_Category.get(3).getAnimatedVideo().get(i).getName().toLowerCase();
                    if (containsAllKeywords(tag, keywords)) {
                        animatedVideo_temp.add(listBusinessCustomCategoryFragmentModel_Category.get(3).getAnimatedVideo().get(i));
                    }
                }

                // Each new Category carries only the list for its own slot, in the same order as
                // the source, so the adapter reads the same positions.
                BusinessCustomCategoryFragmentModel.Category category1 = new BusinessCustomCategoryFragmentModel.Category();
                category1.setBusinessCategory(businessCategory_temp);
                listBusinessCustomCategoryFragmentModel_Category_temp.add(category1);

                BusinessCustomCategoryFragmentModel.Category category2 = new BusinessCustomCategoryFragmentModel.Category();
                category2.setNormalCategory(normalCategory_temp);
                listBusinessCustomCategoryFragmentModel_Category_temp.add(category2);

                BusinessCustomCategoryFragmentModel.Category category3 = new BusinessCustomCategoryFragmentModel.Category();
                category3.setCustomCategory(customCategory_temp);
                listBusinessCustomCategoryFragmentModel_Category_temp.add(category3);

                BusinessCustomCategoryFragmentModel.Category category4 = new BusinessCustomCategoryFragmentModel.Category();
                category4.setAnimatedVideo(animatedVideo_temp);
                listBusinessCustomCategoryFragmentModel_Category_temp.add(category4);

                customBusinessCategoryAdapter.updateList(listBusinessCustomCategoryFragmentModel_Category_temp);
            } catch (Exception e) {
                Log.e(TAG, "Exception categorySearch: " + e.getLocalizedMessage());
            }
        }
    }

    /**
     * Returns true when every keyword is a substring of the lowercased sentence, and true for an
     * empty keyword array. Keywords are not lowercased here, so a keyword with capitals never
     * matches.
     */
    public static boolean containsAllKeywords(String sentence, String[] keywords) {
        for (String keyword : keywords) {
            if (!sentence.toLowerCase().contains(keyword)) {
                return false; // Sentence doesn't contain all keywords
            }
        }
        return true; // Sentence contains all keywords
    }

    /**
     * Sends the default business's id together with the saved category id, stores the returned
     * business list and then reloads the categories. Offline it offers the same retry dialog as
     * callApiCustomBusinessCategory.
     */
    private void callApiChangeBusinessCategory() {
        if (!AppUtil.isOnline(context)) {
            if (!getParentFragmentManager().isStateSaved()) {
                new DialogExit(activity, this::callApiChangeBusinessCategory).show(getParentFragmentManager(), "");
            }
            return;
        }
        int BusinessCategoryId;
        // An id of 0 falls back to the id of the first entry from the last custom-category reply,
        // so that reply must already be loaded.
        if (businessListModel.getId() == 0) {
            BusinessCategoryId = listBusinessCustomCategoryFragmentModel.get(0).getId();
        } else {
            BusinessCategoryId = businessListModel.getId();
        }
        apiInterface.ChangeBusinessCategory(context.getResources().getString(R.string.author_url)
                        + DorroRixApplication.emptyText, String.valueOf(55), BusinessCategoryId
                        , SaveData.getBusinessCategoryId(context))
                .enqueue(new Callback<>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
                        try {
                            if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {
                                String getDecryptData = AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData());

                                Type type = new TypeToken<List<BusinessListModel>>() {
                                }.getType();
                                // The decrypted JSON is a list of businesses, parsed with a
                                // TypeToken for the generic type.
                                List<BusinessListModel> listBusinessData = new com.google.gson.Gson().fromJson(getDecryptData, type);

                                ArrayList<BusinessListModel> favorites = new ArrayList<>(listBusinessData);
                                // The shared list is reset first. The reply is saved and read back
                                // only when it is non-empty, so an empty reply leaves businessList
                                // empty and the stored data untouched.
                                DorroRixApplication.businessList = new ArrayList<>();
                                if (!favorites.isEmpty()) {
                                    SaveData.saveBusinessListData(favorites, activity);
                                    DorroRixApplication.businessList = SaveData.getBusinessListData(activity);
                                }
                                // Runs after saving so the categories reload for the updated
                                // business; this call also takes the screen out of the loading
                                // state.
                                callApiCustomBusinessCategory();
                            } else {
                                shimmerFrameLayoutLoad.setVisibility(View.GONE);
                                llContainView.setVisibility(View.GONE);
                                llBusinessSetup.setVisibility(View.GONE);
                                llNoDataFoundView.setVisibility(View.VISIBLE);
                                Toast.makeText(context, response.body() != null ? response.body().getMessage() :
                                        getResources().getString(R.string.server_not_responding), Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            // Errors from decrypting or parsing the business list land here, and
                            // the category reload is skipped.
                            shimmerFrameLayoutLoad.setVisibility(View.GONE);
                            llContainView.setVisibility(View.GONE);
                            llBusinessSetup.setVisibility(View.GONE);
                            llNoDataFoundView.setVisibility(View.VISIBLE);
                            Log.e(TAG, "Exception onResponse: " + e.getLocalizedMessage());
                        }
                    }

                    // A failed request replaces the shimmer set in onResume with the no-data view.
                    @Override
                    public void onFailure(@NonNull Call<ResponseModel> call, @NonNull Throwable t) {
                        shimmerFrameLayoutLoad.setVisibility(View.GONE);
                        llContainView.setVisibility(View.GONE);
                        llBusinessSetup.setVisibility(View.GONE);
                        llNoDataFoundView.setVisibility(View.VISIBLE);
                        Toast.makeText(context, context.getResources().getString(R.string.server_not_responding), Toast.LENGTH_LONG).show();
                    }
                });
    }

}
