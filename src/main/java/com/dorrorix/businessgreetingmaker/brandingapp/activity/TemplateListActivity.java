/*
 * Shows the template categories for a given type and category name as a vertical list. onCreate
 * reads both values from the Intent, sets the screen to its loading state and calls
 * getPackageWiseData. That method either shows the no-data view with a retry dialog when offline,
 * or requests the data, decrypts and parses it, filters the categories and hands them to
 * HomeCategoryAdapter. Each outcome leaves exactly one of the loading view, the list or the
 * no-data view visible.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.HomeCategoryAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.DialogExit;
import com.dorrorix.businessgreetingmaker.brandingapp.model.BannerVideoModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class TemplateListActivity extends BaseActivity {

    private APIInterface apiInterface;
    String stringCategoryName;
    /**
     * Read from the Intent extras; stays null when the TYPE extra is absent and is sent as-is to
     * the request and the adapter.
     */
    String type;
    private LinearLayout llLoadingView;
    private LinearLayout llNoDataFoundView;
    private RecyclerView rvAllTemplateList;
    /**
     * Holds the parsed categories of the latest response; cleared before each fill.
     */
    private final List<BannerVideoModel.Category> categoryArrayList = new ArrayList<>();
    /**
     * Categories that pass the type 4 filter; this is the list handed to the adapter.
     */
    private final List<BannerVideoModel.Category> categoryArrayListFinal = new ArrayList<>();

    /**
     * Loads and shows the categories. It can be called again from the retry dialog, so it must
     * work when called more than once.
     */
    private void getPackageWiseData() {
        if (!AppUtil.isOnline(this)) {
            try {
                llLoadingView.setVisibility(View.GONE);
                rvAllTemplateList.setVisibility(View.GONE);
                llNoDataFoundView.setVisibility(View.VISIBLE);
                // Offer a retry once the connection is back
                DialogExit dialogExit = new DialogExit(TemplateListActivity.this, this::getPackageWiseData);
                dialogExit.show(getSupportFragmentManager(), "");
            } catch (RuntimeException e) {
            }
        } else {
            // Sends the method string, a fixed value of 55, the type and the category name.
            apiInterface.GetPackgeWiseData(getResources().getString(R.string.api_call_method) + DorroRixApplication.emptyText, String.valueOf(55), type, stringCategoryName).enqueue(new Callback<>() {
                @Override
                public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
                    try {
                        // The loading view is hidden first; the failure branches below then swap
                        // the list for the no-data view.
                        llLoadingView.setVisibility(View.GONE);
                        llNoDataFoundView.setVisibility(View.GONE);
                        rvAllTemplateList.setVisibility(View.VISIBLE);
                        if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {
                            // The response payload is AES-encrypted JSON
                            String strMain = AESCipher.decrypt(AllConstants.AES_KEY, (response.body().getData()));
                            if (!categoryArrayList.isEmpty()) {
                                categoryArrayList.clear();
                            }
                            BannerVideoModel bannerVideoModel = new Gson().fromJson(strMain, BannerVideoModel.class);
                            categoryArrayList.addAll(bannerVideoModel.getCategory());
                            // Type 4 categories are shown only when they contain animated videos
                            for (int i = 0; i < categoryArrayList.size(); i++) {
                                // Example: a type 4 category whose animated-video list is empty is
                                // dropped, while a category of any other type is always kept.
                                if (categoryArrayList.get(i).getType() == 4) {
                                    if (!categoryArrayList.get(i).getAnimatedVideo().isEmpty()) {
                                        categoryArrayListFinal.add(categoryArrayList.get(i));
                                    }
                                } else {
                                    categoryArrayListFinal.add(categoryArrayList.get(i));
                                }
                            }
                            AdManager.showBannerAd((TemplateListActivity.this), findViewById(R.id.rl_ad_container));
                            // Built only after filtering, so the adapter never receives a dropped
                            // category.
                            HomeCategoryAdapter allTemplateAdapter = new HomeCategoryAdapter(TemplateListActivity.this, categoryArrayListFinal, type);
                            rvAllTemplateList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                            rvAllTemplateList.setAdapter(allTemplateAdapter);
                        } else {
                            // HTTP error or false server flag: the no-data view is shown without a
                            // toast.
                            rvAllTemplateList.setVisibility(View.GONE);
                            llLoadingView.setVisibility(View.GONE);
                            llNoDataFoundView.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        // Any exception thrown while decrypting, parsing or filtering ends here,
                        // showing the no-data view and a toast.
                        rvAllTemplateList.setVisibility(View.GONE);
                        llLoadingView.setVisibility(View.GONE);
                        llNoDataFoundView.setVisibility(View.VISIBLE);
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseModel> call, @NonNull Throwable t) {
                    // Network or conversion failure gives the same screen state as the exception
                    // path.
                    llLoadingView.setVisibility(View.GONE);
                    rvAllTemplateList.setVisibility(View.GONE);
                    llNoDataFoundView.setVisibility(View.VISIBLE);
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_list);

        apiInterface = APIClient.getClient().create(APIInterface.class);
        (findViewById(R.id.iv_back)).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());

        AppCompatTextView textViewCategory = findViewById(R.id.tv_category_name);
        stringCategoryName = getIntent().getStringExtra(AllConstants.CATEGORY_NAME);
        // The launching Intent must carry extras; requireNonNull throws a NullPointerException
        // when there are none.
        if (Objects.requireNonNull(getIntent().getExtras()).getString(AllConstants.TYPE) != null) {
            type = getIntent().getExtras().getString(AllConstants.TYPE);
        }
        if (stringCategoryName != null) {
            textViewCategory.setText(stringCategoryName);
        }
        llLoadingView = findViewById(R.id.ll_loadingView);
        llNoDataFoundView = findViewById(R.id.ll_noDataFound);
        rvAllTemplateList = findViewById(R.id.rv_list);
        // Starting state: only the loading view is visible until getPackageWiseData settles it.
        llLoadingView.setVisibility(View.VISIBLE);
        rvAllTemplateList.setVisibility(View.GONE);
        llNoDataFoundView.setVisibility(View.GONE);
        getPackageWiseData();
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }
}
