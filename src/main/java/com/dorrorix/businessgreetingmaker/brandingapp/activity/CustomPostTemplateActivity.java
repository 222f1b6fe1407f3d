/*
 * Shows one category's custom post templates in a three-column grid and loads them page by page
 * from a paginated API. onCreate hides the list behind a start spinner and requests page 1. That
 * callback decrypts the encrypted payload, parses it with Gson, fills the shared list and builds
 * the adapter. Scrolling to the last item then requests page pageCount, which starts at 2 and
 * grows after each good page. isCall keeps only one such request in flight, and totalPage from the
 * intent caps how far paging goes.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.CustomPostTemplateAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.model.CustomPostModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.CustomPostTemplateModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One instance serves a single category, whose id, name and page count come from the launching
 * intent.
 */
public class CustomPostTemplateActivity extends BaseActivity {

    // region Declaration
    private int categoryId, totalPage;
    private RelativeLayout relMain;
    private RecyclerView rvCustomPostData;
    private GridLayoutManager gridLayoutManager;
    private CustomPostTemplateAdapter customPostTemplateAdapter;
    private LinearLayout llLoadingViewStart, llLoadingView;
    /**
     * Holds the items of every loaded page in order; the adapter is given this same list, and
     * later pages are appended to it before updateList.
     */
    private final List<CustomPostTemplateModel> listCustomPostTemplateModels = new ArrayList<>();
    private APIInterface apiInterface;
    /**
     * Number of the next page the scroll listener will request; onCreate sets it to 2 because page
     * 1 is fetched directly.
     */
    public int pageCount;
    /**
     * Stops the scroll listener from starting a second later-page request while one is pending. It
     * is set when a request starts and cleared when a later-page request ends.
     */
    private boolean isCall = false;
    // endregion

    // region Method
    private void callApiCustomPostDataPagination() {
        // When offline no request is made; the else branch reveals the empty list area and shows
        // the internet error toast.
        if (AppUtil.isOnline(getApplicationContext())) {
            // Always asks for page 1 of categoryId; later pages go through
            // callApiCustomPostDataPaginationMore.
            Call<ResponseModel> call = apiInterface.paginationApi(getResources().getString(R.string.user_agent) + DorroRixApplication.emptyText, String.valueOf(55), 1, categoryId);
            call.enqueue(new Callback<ResponseModel>() {
                @Override
                public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
                    try {
                        // The spinners are hidden and the list shown before the body is checked,
                        // so an unsuccessful or unflagged response still ends the loading state,
                        // just with no adapter set.
                        llLoadingViewStart.setVisibility(View.GONE);
                        relMain.setVisibility(View.VISIBLE);
                        llLoadingView.setVisibility(View.GONE);
                        rvCustomPostData.setVisibility(View.VISIBLE);
                        if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {
                            // The body's data field is encrypted text; it is decrypted with the
                            // shared AES key and the resulting JSON is mapped onto
                            // CustomPostModel.
                            String decryptedData = AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData());
                            CustomPostModel customPostModel = new Gson().fromJson(decryptedData, CustomPostModel.class);
                            // A null parse result becomes a NullPointerException here, which the
                            // catch below handles instead of a later crash.
                            Objects.requireNonNull(customPostModel);
                            if (customPostModel.getCustomPost() != null && !customPostModel.getCustomPost().isEmpty()) {
                                // A missing or empty post list adds nothing, but the adapter is
                                // still created, so the grid shows zero items.
                                listCustomPostTemplateModels.addAll(customPostModel.getCustomPost());
                            }
                            // The adapter is created only here, on a successful first page; later
                            // pages reuse it through updateList.
                            customPostTemplateAdapter = new CustomPostTemplateAdapter(CustomPostTemplateActivity.this, listCustomPostTemplateModels);
                            rvCustomPostData.setLayoutManager(gridLayoutManager);
                            rvCustomPostData.setAdapter(customPostTemplateAdapter);
                            // The banner ad is requested only after a successful first page.
                            AdManager.showBannerAd(CustomPostTemplateActivity.this, findViewById(R.id.ad_frame_layout));
                        }
                    } catch (JsonSyntaxException | NullPointerException e) {
                        // Bad JSON or a null anywhere above leaves the list as it is, without a
                        // toast.
                        llLoadingViewStart.setVisibility(View.GONE);
                        relMain.setVisibility(View.VISIBLE);
                        llLoadingView.setVisibility(View.GONE);
                        rvCustomPostData.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseModel> call, @NonNull Throwable t) {
                    // A network failure also reveals the list area and shows a generic error
                    // toast.
                    llLoadingViewStart.setVisibility(View.GONE);
                    relMain.setVisibility(View.VISIBLE);
                    llLoadingView.setVisibility(View.GONE);
                    rvCustomPostData.setVisibility(View.VISIBLE);
                    Toast.makeText(CustomPostTemplateActivity.this, getResources().getString(R.string.went_wrong_text), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            llLoadingViewStart.setVisibility(View.GONE);
            relMain.setVisibility(View.VISIBLE);
            llLoadingView.setVisibility(View.GONE);
            rvCustomPostData.setVisibility(View.VISIBLE);
            Toast.makeText(CustomPostTemplateActivity.this, getResources().getString(R.string.internet_error_text), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads page pageCount and appends it to the shared list; all five exit paths below clear
     * isCall, so the next scroll to the bottom can fetch again.
     */
    private void callApiCustomPostDataPaginationMore(int categoryId) {
        if (AppUtil.isOnline(getApplicationContext())) {
            // Same request as the first page except the page number, which is read from pageCount
            // at call time.
            Call<ResponseModel> call = apiInterface.paginationApi(getResources().getString(R.string.user_agent) + DorroRixApplication.emptyText, String.valueOf(55), pageCount, categoryId);
            call.enqueue(new Callback<ResponseModel>() {
                @SuppressLint("NotifyDataSetChanged")
                @Override
                public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
                    try {
                        if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {
                            String decryptedData = AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData());
                            CustomPostModel customPostModel = new Gson().fromJson(decryptedData, CustomPostModel.class);
                            Objects.requireNonNull(customPostModel);
                            // The page counter advances only on a successful, flagged
                            // response.
                            pageCount++;
                            isCall = false;
                            llLoadingViewStart.setVisibility(View.GONE);
                            relMain.setVisibility(View.VISIBLE);
                            llLoadingView.setVisibility(View.GONE);
                            rvCustomPostData.setVisibility(View.VISIBLE);
                            if (customPostModel.getCustomPost() != null && !customPostModel.getCustomPost().isEmpty()) {
                                listCustomPostTemplateModels.addAll(customPostModel.getCustomPost());
                            }
                            // updateList receives the whole accumulated list, not just the new
                            // page.
                            customPostTemplateAdapter.updateList(listCustomPostTemplateModels);
                        } else {
                            // Only the footer spinner is hidden here and isCall is cleared; the page
                            // counter is left as it was.
                            isCall = false;
                            llLoadingView.setVisibility(View.GONE);
                        }
                    } catch (JsonSyntaxException | NullPointerException e) {
                        // Decryption and parsing run before pageCount++, so when they fail the
                        // counter is unchanged and the same page is retried on the next scroll to
                        // the bottom.
                        isCall = false;
                        llLoadingViewStart.setVisibility(View.GONE);
                        relMain.setVisibility(View.VISIBLE);
                        llLoadingView.setVisibility(View.GONE);
                        rvCustomPostData.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseModel> call, @NonNull Throwable t) {
                    // A network failure also keeps pageCount, so the same page is requested again
                    // later.
                    isCall = false;
                    llLoadingViewStart.setVisibility(View.GONE);
                    relMain.setVisibility(View.VISIBLE);
                    llLoadingView.setVisibility(View.GONE);
                    rvCustomPostData.setVisibility(View.VISIBLE);
                    Toast.makeText(CustomPostTemplateActivity.this, getResources().getString(R.string.went_wrong_text), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Offline, no request is sent and pageCount is unchanged.
            isCall = false;
            llLoadingViewStart.setVisibility(View.GONE);
            relMain.setVisibility(View.VISIBLE);
            llLoadingView.setVisibility(View.GONE);
            rvCustomPostData.setVisibility(View.VISIBLE);
            Toast.makeText(CustomPostTemplateActivity.this, getResources().getString(R.string.internet_error_text), Toast.LENGTH_SHORT).show();
        }
    }
    // endregion

    // region Activity Overrides Method
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_post_template);

        apiInterface = APIClient.getClient().create(APIInterface.class);
        // Both extras fall back to 1 when absent; with totalPage 1 the scroll listener never
        // requests more pages.
        categoryId = getIntent().getIntExtra(AllConstants.CATEGORY_ID, 1);
        totalPage = getIntent().getIntExtra(AllConstants.TOTAL_PAGE, 1);

        // The back arrow goes through the dispatcher, so it runs the same callback as the system
        // back action.
        findViewById(R.id.ivBack).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());

        AppCompatTextView tvTitle = findViewById(R.id.tvTitle);
        String categoryName = getIntent().getStringExtra(AllConstants.CATEGORY_NAME);
        if (categoryName != null) {
            tvTitle.setText(categoryName);
        }

        relMain = findViewById(R.id.relMain);
        llLoadingViewStart = findViewById(R.id.llLoadingViewStart);
        llLoadingView = findViewById(R.id.llLoadingView);
        rvCustomPostData = findViewById(R.id.rvCustomPostData);
        // Three columns, vertical; the same manager is set again in the first response before the
        // adapter is attached.
        gridLayoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        rvCustomPostData.setLayoutManager(gridLayoutManager);

        // Start state: only the full-screen start spinner is visible until the first request
        // resolves.
        relMain.setVisibility(View.GONE);
        llLoadingViewStart.setVisibility(View.VISIBLE);
        llLoadingView.setVisibility(View.GONE);
        rvCustomPostData.setVisibility(View.GONE);
        pageCount = 2;
        callApiCustomPostDataPagination();

        rvCustomPostData.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Only downward scrolls (dy > 0) can trigger loading.
                if (dy > 0) {
                    // The bottom counts as reached when the last visible position is the final
                    // index; for example with 30 items, position 29 plus 1 equals the count of 30.
                    if ((gridLayoutManager.getItemCount()) == gridLayoutManager.findLastVisibleItemPosition() + 1 && !isCall) {
                        if (totalPage > 1) {
                            isCall = true;
                            llLoadingView.setVisibility(View.VISIBLE);
                            // pageCount passes totalPage once the last page is loaded; with
                            // totalPage 3, pages 2 and 3 are fetched, pageCount becomes 4, and
                            // from then on this check fails.
                            if (pageCount <= totalPage) {
                                callApiCustomPostDataPaginationMore(categoryId);
                            } else {
                                // When no pages remain the footer is hidden but isCall stays true,
                                // so later scrolls to the bottom skip this whole block.
                                llLoadingView.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        });

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // After a deep-link launch, back copies the category lists held by the application
                // instance into the static fields, clears the deep-link and home pop-up banner
                // flags, then opens HomeActivity before finishing; otherwise it only finishes.
                if(DorroRixApplication.openedFromDeepLink) {
                    DorroRixApplication.shownCategories = DorroRixApplication.getInstance().templateList;
                    DorroRixApplication.allCategories =  DorroRixApplication.getInstance().categoryList;
                    DorroRixApplication.openedFromDeepLink = false;
                    DorroRixApplication.showHomePopUpBanner = false;
                    startActivity(new Intent(CustomPostTemplateActivity.this, HomeActivity.class));
                    finish();
                }else{
                    finish();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resets the static postJustSaved flag each time this screen returns to the foreground;
        // this activity does nothing else with it.
        if (DorroRixApplication.postJustSaved) {
            DorroRixApplication.postJustSaved = false;
        }
    }
    // endregion
}
