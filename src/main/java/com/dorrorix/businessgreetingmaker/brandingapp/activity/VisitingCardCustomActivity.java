/*
 * Shows a two-column grid of CustomPostTemplateModel items for one category, loaded page by page
 * from the server. onCreate reads the category id and page total from the launching intent.
 * initViews then loads page 1, which replaces customPostTemplateModels and builds a new adapter
 * over it. Scrolling down to the last item requests the next page, which appends to the same list
 * and refreshes the adapter; the scroll listener and the callbacks share isCall and pageCount.
 * Each response payload is decrypted and parsed as JSON before use, parse errors and failed
 * requests show a toast, and being offline opens a DialogExit.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.VisitingCardCustomAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.DialogExit;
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

public class VisitingCardCustomActivity extends BaseActivity {
    private VisitingCardCustomAdapter visitingCardCustomAdapter;
    private APIInterface apiInterface;
    private LinearLayout llLoadingView;
    private RecyclerView rvVisitingCardData;
    /**
     * Kept as a field so the scroll listener can read the item count and the last visible position
     * from the same manager the grid uses.
     */
    GridLayoutManager gridLayoutManager;
    private int categoryId;
    /**
     * Page total from the intent; with the default of 1 the scroll listener never requests a
     * further page.
     */
    private int totalPage;
    /**
     * The list the adapter shows: the first page replaces it with a new list, and later pages
     * append to that same instance so the existing adapter sees them.
     */
    private List<CustomPostTemplateModel> customPostTemplateModels = new ArrayList<>();
    /**
     * Set while a next-page request is in flight, so repeated scroll events at the bottom do not
     * send a second request. It is cleared once a page response or a failure arrives.
     */
    private boolean isCall = false;
    /**
     * Next page to request; it starts at 2 because the first load always asks for page 1, and it
     * rises by one after each parsed next-page response.
     */
    private int pageCount = 2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_festival_template);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        // Both extras fall back to 1 when the launching intent does not carry them.
        categoryId = getIntent().getIntExtra(AllConstants.CATEGORY_ID, 1);
        totalPage = getIntent().getIntExtra(AllConstants.TOTAL_PAGE, 1);
        initViews();
        setOnBackPress();
    }

    private void initViews() {
       findViewById(R.id.ivBack).setOnClickListener(view -> {
            getOnBackPressedDispatcher().onBackPressed();
        });
        ((AppCompatTextView) findViewById(R.id.tvToolbarHeading)).setText(getString(R.string.str_visiting_card_template));
        llLoadingView = findViewById(R.id.llLoadingView);
        rvVisitingCardData = findViewById(R.id.rvMyCreationData);
        // The loading view stays up and the grid stays hidden until the first-page callback or the
        // offline branch swaps them.
        llLoadingView.setVisibility(View.VISIBLE);
        rvVisitingCardData.setVisibility(View.GONE);
        gridLayoutManager = new GridLayoutManager(VisitingCardCustomActivity.this, 2, GridLayoutManager.VERTICAL, false);
        rvVisitingCardData.setLayoutManager(gridLayoutManager);
        rvVisitingCardData.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls (dy greater than 0) can trigger a load; upward or
                // horizontal movement is ignored.
                if (dy > 0) {
                    int totalItemCount = gridLayoutManager.getItemCount();
                    int lastVisibleItem = gridLayoutManager.findLastVisibleItemPosition();
                    // End is reached when the last visible position is the final index, e.g. 20
                    // items loaded and position 19 visible.
                    boolean hasReachedToEnd = lastVisibleItem == totalItemCount - 1;
                    if (hasReachedToEnd && !isCall) {
                        // With totalPage 3, pages 2 and 3 are requested in turn; once pageCount
                        // becomes 4 it no longer passes the check below.
                        if (totalPage > 1) {
                            isCall = true;
                            if (pageCount <= totalPage) {
                                callApiCustomVisitingCardPaginationMore(categoryId);
                            }

                        }
                    }
                }
            }
        });
        // Runs after the listener is attached; no adapter is set yet, so the grid has zero items
        // until the response arrives.
        callApiCustomVisitingCardPagination();
    }

    private void callApiCustomVisitingCardPagination() {
        if (AppUtil.isOnline(getApplicationContext())) {
            // The first request always asks for page 1 of categoryId, independent of pageCount.
            apiInterface.paginationApi(getResources().getString(R.string.AppKey) + DorroRixApplication.emptyText, String.valueOf(55), 1, categoryId)
                    .enqueue(new Callback<ResponseModel>() {
                        @Override
                        @SuppressLint("NotifyDataSetChanged")
                        public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
                            try {
                                if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {

                                    // The body's data field is decrypted with AES_KEY, and only
                                    // the resulting text is parsed as JSON.
                                    String jsonResponse = AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData());
                                    llLoadingView.setVisibility(View.GONE);
                                    rvVisitingCardData.setVisibility(View.VISIBLE);
                                    Gson gson = new Gson();
                                    // Replacing the list rather than clearing it means a repeated
                                    // first load starts with an empty list before any new items
                                    // are added.
                                    customPostTemplateModels = new ArrayList<>();
                                    CustomPostModel customPostModel = gson.fromJson(jsonResponse, CustomPostModel.class);
                                    // A null parse result stops here with a NullPointerException
                                    // instead of building an empty grid.
                                    Objects.requireNonNull(customPostModel);
                                    if (customPostModel.getCustomPost() != null && !customPostModel.getCustomPost().isEmpty()) {
                                        customPostTemplateModels.addAll(customPostModel.getCustomPost());
                                    }
                                    AdManager.showBannerAd(VisitingCardCustomActivity.this, findViewById(R.id.adLoader));
                                    // A new adapter is built over the list that later pages append
                                    // to; callApiCustomVisitingCardPaginationMore relies on this
                                    // field being set.
                                    visitingCardCustomAdapter = new VisitingCardCustomAdapter(VisitingCardCustomActivity.this, customPostTemplateModels);
                                    rvVisitingCardData.setAdapter(visitingCardCustomAdapter);

                                }
                            } catch (JsonSyntaxException e) {
                                // On malformed JSON the grid is shown with whatever the list
                                // already holds, and a toast reports the error.
                                llLoadingView.setVisibility(View.GONE);
                                rvVisitingCardData.setVisibility(View.VISIBLE);
                                Toast.makeText(VisitingCardCustomActivity.this, getResources().getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void onFailure(@NonNull Call<ResponseModel> call, @NonNull Throwable t) {
                            llLoadingView.setVisibility(View.GONE);
                            rvVisitingCardData.setVisibility(View.VISIBLE);
                            Toast.makeText(VisitingCardCustomActivity.this, getResources().getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            llLoadingView.setVisibility(View.GONE);
            rvVisitingCardData.setVisibility(View.VISIBLE);
            // Passes this method to DialogExit as its action.
            DialogExit dialogExit = new DialogExit(VisitingCardCustomActivity.this, this::callApiCustomVisitingCardPagination);
            dialogExit.show(getSupportFragmentManager(), "");
        }
    }

    private void callApiCustomVisitingCardPaginationMore(int categoryId) {
        if (AppUtil.isOnline(getApplicationContext())) {
            // Sends the current pageCount as the page number.
            apiInterface.paginationApi(getResources().getString(R.string.AppKey) + DorroRixApplication.emptyText, String.valueOf(55), pageCount, categoryId)
                    .enqueue(new Callback<ResponseModel>() {
                        @Override
                        @SuppressLint("NotifyDataSetChanged")
                        public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
                            // Cleared as soon as any response arrives, so another scroll to the
                            // end can send a new request, including for the same page.
                            isCall = false;
                            try {
                                if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {
                                    String jsonResponse = AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData());
                                    Gson gson = new Gson();
                                    CustomPostModel customPostModel = gson.fromJson(jsonResponse, CustomPostModel.class);
                                    Objects.requireNonNull(customPostModel);
                                    // pageCount advances only after the payload parses, so a
                                    // JsonSyntaxException leaves it unchanged and the same page is
                                    // asked for next time.
                                    pageCount = pageCount + 1;
                                    isCall = false;
                                    if (customPostModel.getCustomPost() != null && !customPostModel.getCustomPost().isEmpty()) {
                                        customPostTemplateModels.addAll(customPostModel.getCustomPost());
                                    }
                                    // Items were appended in place to the list the adapter already
                                    // holds, so a full refresh shows them.
                                    visitingCardCustomAdapter.notifyDataSetChanged();

                                }
                            } catch (JsonSyntaxException e) {
                                Toast.makeText(VisitingCardCustomActivity.this, getResources().getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void onFailure(@NonNull Call<ResponseModel> call, @NonNull Throwable t) {
                            // Clearing the flag on failure lets the next scroll to the end request
                            // the same page again.
                            isCall = false;
                            Toast.makeText(VisitingCardCustomActivity.this, getResources().getString(R.string.error_message), Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            // The lambda captures the categoryId parameter, so the action passed to DialogExit
            // requests the same category and the current pageCount.
            DialogExit dialogExit = new DialogExit(VisitingCardCustomActivity.this, () -> callApiCustomVisitingCardPaginationMore(categoryId));

            dialogExit.show(getSupportFragmentManager(), "");
        }
    }

    private void setOnBackPress() {
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back closes the screen directly.
                finish();
            }
        });
    }
}
