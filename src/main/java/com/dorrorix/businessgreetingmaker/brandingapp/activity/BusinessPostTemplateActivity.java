/*
 * Shows one category's post templates in a three-column grid and loads more pages as the user
 * scrolls. The first request always asks for page 1. Its payload is decrypted and parsed with Gson
 * into four lists: banners, story banners, videos and story videos. Those lists and the page
 * totals from the launching Intent go to the adapter. When there is more than one image page, a
 * NoPaginate load-more listener fetches page imagePageCount, appends the results to the same field
 * lists and notifies the adapter. The isCallImage flag stops a second page request from starting
 * while one is still running.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.annotation.SuppressLint;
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
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.BusinessPostTemplateAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.model.BusinessBannerTemplateModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.BusinessPostDataModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.BusinessVideoTemplateModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BusinessPostTemplateActivity extends BaseActivity {

    private RecyclerView rvBusinessPostData;
    /**
     * These four lists are built from the first page and then grown in place by each later page.
     * The first-page call replaces all four with new instances before it builds the adapter.
     */
    private List<BusinessBannerTemplateModel> bannerDataModelList = new ArrayList<>();
    private List<BusinessBannerTemplateModel> storyBannerDataModelList = new ArrayList<>();
    private List<BusinessVideoTemplateModel> videoDataModelList = new ArrayList<>();
    private List<BusinessVideoTemplateModel> storyVideoDataModelList = new ArrayList<>();
    private APIInterface apiInterface;
    private BusinessPostTemplateAdapter businessPostTemplateAdapter;
    private ru.alexbykov.nopaginate.paginate.NoPaginate imageNoPaginate;
    private int categoryId;
    private int imageTotalPage, storyImageTotalPage;
    private LinearLayout llLoadingView;
    /**
     * This is the next page number to request. It is set to 2 before the first call because that
     * call always asks for page 1. It goes up only after a later page has been parsed
     * successfully.
     */
    public int imagePageCount;
    private int videoTotalPage, storyVideoTotalPage;
    /**
     * This flag is true while a next-page request is running. Each path out of
     * callApiBusinessImagePostDataPaginationMore sets it back to false: an answered response, a
     * failure, or being offline.
     */
    private boolean isCallImage=false;
    public int videoPageCount=2,storyImagePageCount=2,storyVideoPageCount=2;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_post_template);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        // A missing extra defaults to 1. A total of 1 means the first page is the only one, so no
        // load-more listener is installed.
        categoryId = getIntent().getIntExtra(AllConstants.CATEGORY_ID, 1);
        imageTotalPage = getIntent().getIntExtra(AllConstants.TOTAL_PAGE,1);
        videoTotalPage = getIntent().getIntExtra(AllConstants.VIDEO_TOTAL_PAGE,1);
        storyImageTotalPage = getIntent().getIntExtra(AllConstants.STORY_TOTAL_PAGE,1);
        storyVideoTotalPage = getIntent().getIntExtra(AllConstants.STORY_VIDEO_TOTAL_PAGE,1);
        findViewById(R.id.abtn_back_details_activity).setOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());
        AppCompatTextView tvHeading = findViewById(R.id.heading);
        String catName = getIntent().getStringExtra(AllConstants.CATEGORY_NAME);
        if (catName != null) {
            tvHeading.setText(catName);
        }
        llLoadingView = findViewById(R.id.ll_loading_view);

        rvBusinessPostData = findViewById(R.id.rv_business_post_data);
        // The loader stays visible until the first request ends. Every outcome of that request
        // hides the loader and shows the list again, including a response that carries no data.
        llLoadingView.setVisibility(View.VISIBLE);
        rvBusinessPostData.setVisibility(View.GONE);
        imagePageCount=2;
        callApiBusinessImagePostDataPagination();
        // When the screen was opened from a deep link, back restores the application's category
        // lists from its singleton. It then clears the deep-link and home pop-up flags and starts
        // HomeActivity before finishing. Otherwise back only finishes this screen.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (DorroRixApplication.openedFromDeepLink) {
                    DorroRixApplication.shownCategories = DorroRixApplication.getInstance().templateList;
                    DorroRixApplication.allCategories = DorroRixApplication.getInstance().categoryList;
                    DorroRixApplication.openedFromDeepLink = false;
                    DorroRixApplication.showHomePopUpBanner = false;
                    startActivity(new Intent(BusinessPostTemplateActivity.this, HomeActivity.class));
                    finish();
                } else {
                    finish();
                }
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
          // postJustSaved is a one-shot flag that is consumed on every resume.
          if (DorroRixApplication.postJustSaved) {
            DorroRixApplication.postJustSaved = false;
        }

    }



    /**
     * Fetches page 1 and builds the grid. Nothing is shown in these cases: the HTTP call fails,
     * the body is null, or the body's flag is false. In each of those cases the loader is still
     * hidden, so the user sees an empty list, and only a network failure shows a toast. Only
     * JsonSyntaxException is caught here. Other exceptions, for example from decryption, are not
     * caught in this method.
     */
    private void callApiBusinessImagePostDataPagination() {
        if (AppUtil.isOnline(getApplicationContext())) {
            apiInterface.paginationApi(getResources().getString(R.string.get_all_images) + DorroRixApplication.emptyText, String.valueOf(55), 1, categoryId).enqueue(new Callback<ResponseModel>() {
                @Override
                public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                    try {
                        llLoadingView.setVisibility(View.GONE);
                        rvBusinessPostData.setVisibility(View.VISIBLE);
                        if (response.isSuccessful() && response.body() != null) {
                            if (Objects.requireNonNull(response.body()).getFlag()) {
                                String json = AESCipher.decrypt(AllConstants.AES_KEY, Objects.requireNonNull(response.body()).getData());
                                // Fresh lists are created so this first page fully replaces any
                                // earlier contents. A section that is null or empty in the
                                // response leaves its list empty.
                                bannerDataModelList = new ArrayList<>();
                                storyBannerDataModelList = new ArrayList<>();
                                videoDataModelList = new ArrayList<>();
                                storyVideoDataModelList = new ArrayList<>();
                                BusinessPostDataModel businessPostDataModel = new Gson().fromJson(json, BusinessPostDataModel.class);
                                if (businessPostDataModel.getBanner() != null && !businessPostDataModel.getBanner().isEmpty())
                                    bannerDataModelList.addAll(businessPostDataModel.getBanner());
                                if (businessPostDataModel.getStoryBanner() != null && !businessPostDataModel.getStoryBanner().isEmpty())
                                    storyBannerDataModelList.addAll(businessPostDataModel.getStoryBanner());

                                if (businessPostDataModel.getVideo() != null && !businessPostDataModel.getVideo().isEmpty())
                                    videoDataModelList.addAll(businessPostDataModel.getVideo());
                                if (businessPostDataModel.getStoryVideo() != null && !businessPostDataModel.getStoryVideo().isEmpty())
                                    storyVideoDataModelList.addAll(businessPostDataModel.getStoryVideo());
                                AdManager.showBannerAd(BusinessPostTemplateActivity.this, findViewById(R.id.adView));
                                // The adapter gets the four lists, the category id and all four
                                // page totals. The grid uses three columns in vertical
                                // orientation.
                                businessPostTemplateAdapter = new BusinessPostTemplateAdapter(BusinessPostTemplateActivity.this, bannerDataModelList, storyBannerDataModelList, videoDataModelList, storyVideoDataModelList, categoryId,imageTotalPage,storyImageTotalPage,videoTotalPage,storyVideoTotalPage);
                                rvBusinessPostData.setLayoutManager(new GridLayoutManager(BusinessPostTemplateActivity.this, 3, GridLayoutManager.VERTICAL, false));
                                rvBusinessPostData.setAdapter(businessPostTemplateAdapter);
                                // Example: with imageTotalPage = 3 the listener fetches pages 2
                                // and 3. After page 3, imagePageCount becomes 4, which is greater
                                // than 3, so the response handler marks the list as having no more
                                // items.
                                if (imageTotalPage > 1) {
                                    // Loads the next page when the list reaches its end
                                    runOnUiThread(() -> {
                                        imageNoPaginate = ru.alexbykov.nopaginate.paginate.NoPaginate.with(rvBusinessPostData).setOnLoadMoreListener(() -> {
                                            // If the flag is already set, the load-more event is
                                            // ignored. This keeps fast scrolling from sending the
                                            // same page twice.
                                            if (!isCallImage) {
                                                isCallImage = true;

                                                    // Once every page has been requested, this branch
                                                    // only hides the loading indicator and makes no
                                                    // request.
                                                    if (imagePageCount <= imageTotalPage) {
                                                        callApiBusinessImagePostDataPaginationMore(categoryId);
                                                    } else {
                                                        imageNoPaginate.showLoading(false);
                                                    }

                                            }
                                        }).build();
                                    });
                                }
                            }
                        }

                    } catch (JsonSyntaxException e) {
                        llLoadingView.setVisibility(View.GONE);
                        rvBusinessPostData.setVisibility(View.VISIBLE);
                        Toast.makeText(BusinessPostTemplateActivity.this, getResources().getString(R.string.exception_msg_try_again), Toast.LENGTH_SHORT).show();

                    }
                }

                @Override
                public void onFailure(Call<ResponseModel> call, Throwable t) {
                    llLoadingView.setVisibility(View.GONE);
                    rvBusinessPostData.setVisibility(View.VISIBLE);
                    Toast.makeText(BusinessPostTemplateActivity.this, getResources().getString(R.string.exception_msg_try_again), Toast.LENGTH_SHORT).show();

                }
            });
        } else {
            llLoadingView.setVisibility(View.GONE);
            rvBusinessPostData.setVisibility(View.VISIBLE);
            Toast.makeText(this, getResources().getString(R.string.no_internet_msg), Toast.LENGTH_SHORT).show();

        }
    }

    /**
     * Fetches page imagePageCount for the given category and appends it to the existing lists. The
     * flag is cleared at the start of onResponse, so every response path frees the guard. A failed
     * or unflagged response leaves imagePageCount unchanged, so the next scroll to the end asks
     * for the same page again.
     */
    private void callApiBusinessImagePostDataPaginationMore(int categoryId) {
        if (AppUtil.isOnline(getApplicationContext())) {
            apiInterface.paginationApi(getResources().getString(R.string.get_all_images) + DorroRixApplication.emptyText, String.valueOf(55), imagePageCount, categoryId).enqueue(new Callback<ResponseModel>() {
                @Override
                @SuppressLint("NotifyDataSetChanged")
                public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                    try {
                        isCallImage = false;
                        if (response.isSuccessful() && response.body() != null) {
                            if (Objects.requireNonNull(response.body()).getFlag()) {
                                String json = AESCipher.decrypt(AllConstants.AES_KEY, Objects.requireNonNull(response.body()).getData());
                                BusinessPostDataModel businessPostDataModel = new Gson().fromJson(json, BusinessPostDataModel.class);
                                // The counter moves forward only after the JSON has parsed. A
                                // parse failure therefore retries the same page instead of
                                // skipping it.
                                imagePageCount++;
                                isCallImage = false;
                                if (businessPostDataModel.getBanner() != null && !businessPostDataModel.getBanner().isEmpty())
                                    bannerDataModelList.addAll(businessPostDataModel.getBanner());
                                if (businessPostDataModel.getStoryBanner() != null && !businessPostDataModel.getStoryBanner().isEmpty())
                                    storyBannerDataModelList.addAll(businessPostDataModel.getStoryBanner());
                                if (businessPostDataModel.getVideo() != null && !businessPostDataModel.getVideo().isEmpty())
                                    videoDataModelList.addAll(businessPostDataModel.getVideo());
                                if (businessPostDataModel.getStoryVideo() != null && !businessPostDataModel.getStoryVideo().isEmpty())
                                   storyVideoDataModelList.addAll(businessPostDataModel.getStoryVideo());
                                // The whole data set is refreshed because all four lists may have
                                // grown by different amounts.
                                businessPostTemplateAdapter.notifyDataSetChanged();
                                // This runs after the last page arrives. The loader is hidden and
                                // NoPaginate is told there are no more items, so it stops firing
                                // load-more events. Any exception NoPaginate throws here is
                                // swallowed.
                                if (imagePageCount > imageTotalPage) {
                                    try {
                                        imageNoPaginate.showLoading(false);
                                        imageNoPaginate.setNoMoreItems(true);

                                    }catch (Exception ignored){

                                    }
                                }


                            }
                        }
                    } catch (JsonSyntaxException e) {
                        isCallImage = false;
                        Toast.makeText(BusinessPostTemplateActivity.this, getResources().getString(R.string.exception_msg_try_again), Toast.LENGTH_SHORT).show();

                    }
                }

                @Override
                public void onFailure(Call<ResponseModel> call, Throwable t) {
                    isCallImage = false;
                    Toast.makeText(BusinessPostTemplateActivity.this, getResources().getString(R.string.exception_msg_try_again), Toast.LENGTH_SHORT).show();

                }
            });
        } else {
            // The guard is cleared here too, so once the device is back online the next scroll can
            // try again.
            isCallImage = false;
            Toast.makeText(this, getResources().getString(R.string.no_internet_msg), Toast.LENGTH_SHORT).show();
        }
    }


}
