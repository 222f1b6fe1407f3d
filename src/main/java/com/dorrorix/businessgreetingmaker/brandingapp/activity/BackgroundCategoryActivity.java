/*
 * Lists background categories taken from the asset list held on DorroRixApplication. If that list
 * is already filled it is reused; otherwise it is fetched, decrypted with AESCipher, parsed with
 * Gson and stored back there, so later openings skip the request. The entry whose trimmed name
 * matches AllConstants.BACKGROUND supplies the items for BackgroundCategoryAdapter. The loading,
 * data and no-data views are toggled so that at most one is visible. A RESULT_OK from the solid
 * color screen, or from any screen started through solidColorResultLauncher(Intent), is passed
 * back and closes this activity too.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.BackgroundCategoryAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.DialogExit;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.model.AssetMainModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.AssetSubModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class BackgroundCategoryActivity extends BaseActivity {

    private RecyclerView rvBackgroundCategory;
    private BackgroundCategoryAdapter backgroundCategoryAdapter;

    private APIInterface apiInterface;
    private LinearLayout llNoDataFoundView;
    private LinearLayout llLoadingView;
    private NestedScrollView llDataView;
    /**
     * Replaced, not filled, by the matching entry's asset list, so an empty list means either no
     * match or a match with no assets.
     */
    private List<AssetSubModel> backgroundList = new ArrayList<>();

    private void callApiGetAssetData() {
        if (AppUtil.isOnline(BackgroundCategoryActivity.this)) {
            llNoDataFoundView.setVisibility(View.GONE);
            llDataView.setVisibility(View.GONE);
            llLoadingView.setVisibility(View.VISIBLE);
            // The first argument joins the source_id string with DorroRixApplication.emptyText,
            // which setContent fills from the saved token before any call; the other two arguments
            // are fixed strings.
            Call<ResponseModel> callback = apiInterface.getAssetData(getResources().getString(R.string.source_id) + DorroRixApplication.emptyText, "1", String.valueOf(55));
            // enqueue runs the request off the main thread, and Retrofit delivers these callbacks
            // on the Android main thread, so views can be changed directly.
            callback.enqueue(new Callback<ResponseModel>() {
                @Override
                public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
                    try {
                        // Data is decoded only when the HTTP call succeeded, the body is present
                        // and its flag is true; any other case shows the no-data view without a
                        // toast.
                        if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {
                            // Decryption, parsing and the loop below all sit inside the try, so a
                            // failure in any of them ends in the catch, which shows no-data and a
                            // server error toast.
                            String decryptedData = AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData());
                            Gson gson = new Gson();
                            Type type = new TypeToken<ArrayList<AssetMainModel>>() {
                            }.getType();
                            DorroRixApplication.getInstance().pendingItems = new ArrayList<>();
                            // The parsed list replaces the application-wide cache, so setContent
                            // uses it on a later opening instead of calling the API.
                            DorroRixApplication.getInstance().pendingItems = gson.fromJson(decryptedData, type);
                            backgroundList = new ArrayList<>();
                            // Each match overwrites backgroundList, so with two matching entries
                            // the later one wins; with no match the list stays empty.
                            for (AssetMainModel assetMainModel : DorroRixApplication.getInstance().pendingItems) {
                                if (assetMainModel.getName().trim().equalsIgnoreCase(AllConstants.BACKGROUND)) {
                                    backgroundList = assetMainModel.getAssetsData();
                                }
                            }
                            llNoDataFoundView.setVisibility(View.GONE);
                            llDataView.setVisibility(View.VISIBLE);
                            llLoadingView.setVisibility(View.GONE);
                            // The data view is shown first and switched to no-data if the list is
                            // empty; setAdapter still runs in both cases, and that also loads the
                            // banner ad.
                            if (backgroundList.isEmpty()) {
                                llNoDataFoundView.setVisibility(View.VISIBLE);
                                llDataView.setVisibility(View.GONE);
                                llLoadingView.setVisibility(View.GONE);
                            }
                            setAdapter();
                        } else {
                            llNoDataFoundView.setVisibility(View.VISIBLE);
                            llDataView.setVisibility(View.GONE);
                            llLoadingView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        llNoDataFoundView.setVisibility(View.VISIBLE);
                        llDataView.setVisibility(View.GONE);
                        llLoadingView.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_server), Toast.LENGTH_SHORT).show();
                    }
                }


                @Override
                public void onFailure(@NonNull Call<ResponseModel> call, @NonNull Throwable t) {
                    // Network and conversion failures land here and get the same no-data view and
                    // toast as an exception in onResponse.
                    llNoDataFoundView.setVisibility(View.VISIBLE);
                    llDataView.setVisibility(View.GONE);
                    llLoadingView.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.error_server), Toast.LENGTH_SHORT).show();
                }
            });

        } else {

            llNoDataFoundView.setVisibility(View.GONE);
            llDataView.setVisibility(View.GONE);
            llLoadingView.setVisibility(View.GONE);
            // The callback re-runs this method, so a retry goes through the online check again.
            DialogExit dialogExit = new DialogExit(BackgroundCategoryActivity.this, () -> BackgroundCategoryActivity.this.callApiGetAssetData());
            dialogExit.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Launchers are registered as field initialisers because the Activity Result API requires
     * registration before the activity is started.
     */
    private final ActivityResultLauncher<Intent> solidColorResultLauncher = registerForActivityResult(new StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            // Pass the result back and close this screen
            Intent resultIntent = new Intent();
            // The reply intent carries no extras; the caller only sees RESULT_OK.
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    });

    /**
     * Handles results the same way as the launcher above; it serves
     * solidColorResultLauncher(Intent), so other screens can be started with the same
     * pass-back-and-close behaviour.
     */
    private final ActivityResultLauncher<Intent> solidColorResultLauncher2 = registerForActivityResult(new StartActivityForResult(), result -> {
        if (result.getResultCode() == RESULT_OK) {
            // Pass the result back and close this screen
            Intent resultIntent = new Intent();
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    });

    private void downloadData() {
        // Needs setAdapter to have run, since the adapter is created only there.
        backgroundCategoryAdapter.downloadData();
    }


    private void setAdapter() {
        // The banner ad is loaded only here, so it does not appear when offline or after a failed
        // request.
        AdManager.showBannerAd(this, (ViewGroup) findViewById(R.id.bannerAdContainer));
        // One column makes a vertical list; nested scrolling is turned off so the enclosing
        // NestedScrollView does the scrolling.
        rvBackgroundCategory.setLayoutManager(new GridLayoutManager(BackgroundCategoryActivity.this, 1));
        backgroundCategoryAdapter = new BackgroundCategoryAdapter(BackgroundCategoryActivity.this, backgroundList);
        rvBackgroundCategory.setAdapter(backgroundCategoryAdapter);
        rvBackgroundCategory.setNestedScrollingEnabled(false);
    }

    private void setContent() {
        apiInterface = APIClient.getClient().create(APIInterface.class);
        if (DorroRixApplication.emptyText == null || DorroRixApplication.emptyText.equalsIgnoreCase("")) {
            DorroRixApplication.emptyText = SaveData.getToken(BackgroundCategoryActivity.this);
        }

        // A non-null, non-empty cache skips the network; a null or empty one falls through to
        // callApiGetAssetData.
        if (DorroRixApplication.getInstance().pendingItems != null) {
            if (!DorroRixApplication.getInstance().pendingItems.isEmpty()) {
                llNoDataFoundView.setVisibility(View.GONE);
                llDataView.setVisibility(View.VISIBLE);
                llLoadingView.setVisibility(View.GONE);
                backgroundList = new ArrayList<>();
                for (AssetMainModel assetMainModel : DorroRixApplication.getInstance().pendingItems) {
                    if (assetMainModel.getName().trim().equalsIgnoreCase(AllConstants.BACKGROUND)) {
                        backgroundList = assetMainModel.getAssetsData();
                    }
                }
                if (backgroundList.isEmpty()) {
                    llNoDataFoundView.setVisibility(View.VISIBLE);
                    llDataView.setVisibility(View.GONE);
                    llLoadingView.setVisibility(View.GONE);
                }
                setAdapter();
            } else {
                callApiGetAssetData();
            }
        } else {
            callApiGetAssetData();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background_category);


        findViewById(R.id.btnBack).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());

        AppCompatTextView tvToolbarTitle = findViewById(R.id.tvToolbarTitle);
        tvToolbarTitle.setText(getString(R.string.background));

        llDataView = findViewById(R.id.llDataView);
        rvBackgroundCategory = findViewById(R.id.rvBackgroundCategory);
        llLoadingView = findViewById(R.id.llLoadingView);
        llNoDataFoundView = findViewById(R.id.llNoDataFoundView);

        // The solid color screen is started through the first launcher, so its RESULT_OK also
        // closes this screen.
        findViewById(R.id.ivColor).setOnClickListener(v -> solidColorResultLauncher.launch(new Intent(getApplicationContext(), BGSolidColorActivity.class)));

        // Runs after the views are looked up, since both of its paths toggle them.
        setContent();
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
        // isAutoSave is a static flag read on each resume; clearing it after downloadData makes
        // the download run once each time the flag is set.
        if (DorroRixPremiumActivity.isAutoSave) {
            downloadData();
            DorroRixPremiumActivity.isAutoSave = false;
        }
    }

    /**
     * Public so callers holding this activity can start a screen whose RESULT_OK is passed back
     * and closes this one.
     */
    public void solidColorResultLauncher(Intent intent) {
        solidColorResultLauncher2.launch(intent);
    }
}
