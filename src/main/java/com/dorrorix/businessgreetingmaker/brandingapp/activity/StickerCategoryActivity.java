/*
 * Shows the sticker sets of one category, named by the TITLE extra, as a single-column list.
 * setContent reads the title and reuses the app-wide pendingItems list on DorroRixApplication when
 * it already holds data; otherwise callApiGetAssetData fetches it, decrypts it and parses it into
 * that list, so later screens can skip the network. Both paths pick the category the same way and
 * then call setAdapter. Three views (loading, no data, list) are toggled so that at most one is
 * visible. onResume restarts the adapter's download after a return from DorroRixPremiumActivity,
 * and onActivityResult passes an OK result for request 1003 back up the stack.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.StickerCategoryAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.DialogExit;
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
import java.util.Objects;

public class StickerCategoryActivity extends BaseActivity {
    private RecyclerView rvStickerCategory;
    private LinearLayout llNoDataFoundView, llLoadingView;
    private APIInterface apiInterface;
    /**
     * Sub-assets of the matched category, replaced by the matched entry's list, or left as a new
     * empty list when no name matches.
     */
    private List<AssetSubModel> stickerList;
    /**
     * Starts empty so the name comparison has a value when the intent carries no extras.
     */
    private String stringTitle = "";
    private AppCompatTextView tvTitle;
    /**
     * Created only in setAdapter; onResume calls downloadData on it.
     */
    private StickerCategoryAdapter stickerCategoryAdapter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sticker_category);

        // The back arrow goes through the dispatcher, so the callback registered below handles it
        // the same way as the system back action.
        findViewById(R.id.ivBack).setOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());
        tvTitle = findViewById(R.id.tvTitle);
        rvStickerCategory = findViewById(R.id.rvStickerCategory);
        llLoadingView = findViewById(R.id.llLoadingView);
        llNoDataFoundView = findViewById(R.id.llNoDataFoundView);

        // Must run after the views above are found, because it toggles their visibility and may
        // start the request.
        setContent();


        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });

    }

    @Override
    public void onResume() {
        // DorroRixPremiumActivity sets this static flag; the adapter resumes its download once,
        // and clearing the flag stops a repeat on the next resume.
        if (DorroRixPremiumActivity.isAutoSave) {
            stickerCategoryAdapter.downloadData();
            DorroRixPremiumActivity.isAutoSave = false;
        }
        super.onResume();
    }

    private void callApiGetAssetData() {
        // When offline, no request is sent: all three views are hidden and DialogExit's callback
        // calls this method again, so retries repeat until the device is online.
        if (AppUtil.isOnline(StickerCategoryActivity.this)) {
            llNoDataFoundView.setVisibility(View.GONE);
            rvStickerCategory.setVisibility(View.GONE);
            llLoadingView.setVisibility(View.VISIBLE);

            // The first argument is the secret-key string resource concatenated with
            // DorroRixApplication.emptyText; "1" and 55 are sent as strings.
            Call<ResponseModel> call = apiInterface.getAssetData(getResources().getString(R.string.app_secret_key) + DorroRixApplication.emptyText, "1", String.valueOf(55));
            call.enqueue(new Callback<>() {
                @Override
                public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                    try {
                        // The data is used only when the HTTP call succeeded, the body is present
                        // and its flag is true; anything else shows the no-data view.
                        if (response.isSuccessful() && (response.body() != null && response.body().getFlag())) {
                            // The payload is an encrypted string that decrypts with
                            // AllConstants.AES_KEY into a JSON array that Gson reads as
                            // AssetMainModel entries.
                            String decrypted = AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData());
                            Gson gson = new Gson();
                            Type type = new TypeToken<ArrayList<AssetMainModel>>() {
                            }.getType();
                            // The parsed list is stored on the application singleton, so the next
                            // setContent can reuse it without a request.
                            DorroRixApplication.getInstance().pendingItems = new ArrayList<AssetMainModel>();
                            DorroRixApplication.getInstance().pendingItems = gson.fromJson(decrypted, type);
                            stickerList = new ArrayList<AssetSubModel>();
                            for (AssetMainModel item : DorroRixApplication.getInstance().pendingItems) {
                                // Only spaces inside the item name are removed, and the title is
                                // only trimmed, so title "textart" matches name "Text Art" but
                                // "Text Art" does not. When several names match, the last match
                                // wins.
                                if (stringTitle.trim().equalsIgnoreCase(item.getName().replaceAll(" ", ""))) {
                                    stickerList = item.getAssetsData();
                                }
                            }
                            llNoDataFoundView.setVisibility(View.GONE);
                            rvStickerCategory.setVisibility(View.VISIBLE);
                            llLoadingView.setVisibility(View.GONE);

                            // setAdapter still runs when the list is empty, so the banner loads
                            // and the adapter exists for onResume.
                            if (stickerList.isEmpty()) {
                                llNoDataFoundView.setVisibility(View.VISIBLE);
                                rvStickerCategory.setVisibility(View.GONE);
                                llLoadingView.setVisibility(View.GONE);
                            }
                            setAdapter();
                        } else {
                            llNoDataFoundView.setVisibility(View.VISIBLE);
                            rvStickerCategory.setVisibility(View.GONE);
                            llLoadingView.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        llNoDataFoundView.setVisibility(View.VISIBLE);
                        rvStickerCategory.setVisibility(View.GONE);
                        llLoadingView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(Call<ResponseModel> call, Throwable t) {
                    llNoDataFoundView.setVisibility(View.VISIBLE);
                    rvStickerCategory.setVisibility(View.GONE);
                    llLoadingView.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.on_failure), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            llNoDataFoundView.setVisibility(View.GONE);
            rvStickerCategory.setVisibility(View.GONE);
            llLoadingView.setVisibility(View.GONE);

            // The lambda passed to the dialog re-runs this method.
            DialogExit dialogExit = new DialogExit(this, () -> callApiGetAssetData());
            dialogExit.show(getSupportFragmentManager(), "");
        }
    }

    private void setAdapter() {

        // The banner is requested each time the adapter is built, on both the cached path and the
        // network path.
        AdManager.showBannerAd(StickerCategoryActivity.this,findViewById(R.id.subBanner));

        // A span count of 1 lays the grid out as a single column.
        rvStickerCategory.setLayoutManager(new GridLayoutManager(this, 1));
        // The adapter also receives the category title.
        stickerCategoryAdapter = new StickerCategoryAdapter(this, stickerList, stringTitle);
        rvStickerCategory.setAdapter(stickerCategoryAdapter);
        rvStickerCategory.setNestedScrollingEnabled(false);
    }

    private void setContent() {
        // Any exception while reading the title is swallowed, and the title keeps whatever value
        // it has at that point.
        if (getIntent().getExtras() != null) {
            try {
                stringTitle = getIntent().getExtras().getString(AllConstants.TITLE);
                Objects.requireNonNull(stringTitle);
                // The TEXT_ART key shows the localized text_art string; any other title is shown
                // as it is.
                if (stringTitle.equalsIgnoreCase(AllConstants.TEXT_ART)) {
                    tvTitle.setText(getResources().getString(R.string.text_art));
                } else {
                    tvTitle.setText(stringTitle);
                }
            } catch (Exception e) {

            }
        }

        // Built before the cache check because callApiGetAssetData needs it.
        apiInterface = APIClient.getClient().create(APIInterface.class);

        // A null or empty cached list both fall through to the network request.
        if (DorroRixApplication.getInstance().pendingItems != null) {
            if (!DorroRixApplication.getInstance().pendingItems.isEmpty()) {
                llNoDataFoundView.setVisibility(View.GONE);
                rvStickerCategory.setVisibility(View.VISIBLE);
                llLoadingView.setVisibility(View.GONE);

                stickerList = new ArrayList<AssetSubModel>();
                for (AssetMainModel item : DorroRixApplication.getInstance().pendingItems) {
                    if (stringTitle.trim().equalsIgnoreCase(item.getName().replaceAll(" ", ""))) {
                        stickerList = item.getAssetsData();
                    }
                }

                if (stickerList.isEmpty()) {
                    llNoDataFoundView.setVisibility(View.VISIBLE);
                    rvStickerCategory.setVisibility(View.GONE);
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
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With RESULT_OK for request 1003, this screen reports OK to its own caller and closes, so
        // a completed flow unwinds through it.
        if (resultCode == Activity.RESULT_OK && requestCode == 1003) {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        }
    }
}
