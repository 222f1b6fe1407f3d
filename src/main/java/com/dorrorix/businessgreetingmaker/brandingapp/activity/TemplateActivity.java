/*
 * Shows the ready-made templates of one category in a three-column grid and loads more pages as
 * the user scrolls. onCreate reads the category id and four total-page counts from the launching
 * Intent, then requests page 1 through callApiReadyImagePostDataPagination. That call decrypts the
 * response, fills four lists (banners, story banners, videos, story videos) and builds the
 * adapter. When the banner page count is above one, it attaches a NoPaginate listener that calls
 * callApiReadyImagePostDataPaginationMore. Each later page is appended to the same lists, with
 * isCallImage and imagePageCount keeping the requests serial and in order.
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
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.TemplateListAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.model.BannerDataModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.BannerVideoModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.VideoDataModel;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;
import com.google.gson.reflect.TypeToken;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import ru.alexbykov.nopaginate.paginate.NoPaginate;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class TemplateActivity extends BaseActivity {

    /**
     * Intent values, each defaulting to 1; only imageTotalPage decides whether more pages are
     * fetched here, while all four totals are passed on to the adapter.
     */
    private int categoryId;
    private int imageTotalPage;
    private int videoTotalPage;
    private int storyImageTotalPage;
    private int storyVideoTotalPage;
    /**
     * Filled from page 1 and appended to by each later page; the first-page handler replaces all
     * four with fresh lists before filling them.
     */
    private List<BannerDataModel> bannerDataModelList = new ArrayList<>();
    private List<BannerDataModel> storyBannerDataModelList = new ArrayList<>();
    private List<VideoDataModel> videoDataModelList = new ArrayList<>();
    private List<VideoDataModel> storyVideoDataModelList = new ArrayList<>();
    private TemplateListAdapter templateListAdapter;
    private NoPaginate imageNoPaginate;
    /**
     * True while a next-page request is in flight, so repeated load-more events from the scroll
     * listener start no second request; every outcome of that request sets it back to false.
     */
    private boolean isCallImage = false;
    private APIInterface apiInterface;
    private LinearLayout llLoadingView;
    private RecyclerView rvReadyMadePostData;
    /**
     * Next page to request; it starts at 2 because page 1 is always fetched by the first call, and
     * it grows only after a page loads successfully.
     */
    public int imagePageCount = 2;
    public int videoPageCount = 2;
    public int storyImagePageCount = 2;
    public int storyVideoPageCount = 2;

    /**
     * Fetches page 1 and builds the whole screen from it: on success it creates the adapter and,
     * if needed, the paginator; on any failure it still swaps the loading view for the (possibly
     * empty) list and shows a toast.
     */
    private void callApiReadyImagePostDataPagination() {
        if (AppUtil.isOnline(getApplicationContext())) {
            // Page number 1 is fixed here; later pages use imagePageCount instead.
            apiInterface.paginationApi(getResources().getString(R.string.api_call_method) + DorroRixApplication.emptyText, String.valueOf(55), 1, categoryId).enqueue(new Callback<>() {
                @Override
                public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
                    try {
                        if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {
                            // The response payload is AES-encrypted JSON
                            String strMain = AESCipher.decrypt(AllConstants.AES_KEY, (response.body().getData()));
                            // New lists are created so the adapter built below starts only with
                            // this response's items.
                            bannerDataModelList = new ArrayList<>();
                            storyBannerDataModelList = new ArrayList<>();
                            videoDataModelList = new ArrayList<>();
                            storyVideoDataModelList = new ArrayList<>();
                            BannerVideoModel.Category category = new Gson().fromJson(strMain, BannerVideoModel.Category.class);
                            // A missing or empty group is skipped, leaving its list empty rather
                            // than null.
                            if (category.getBanners() != null && !category.getBanners().isEmpty()) {
                                try {
                                    bannerDataModelList.addAll(category.getBanners());
                                } catch (Exception e) {
                                }
                            }
                            if (category.getStoryBanner() != null && !category.getStoryBanner().isEmpty()) {
                                try {
                                    storyBannerDataModelList.addAll(category.getStoryBanner());
                                } catch (Exception e) {
                                }
                            }
                            if (category.getVideos() != null && !category.getVideos().isEmpty()) {
                                try {
                                    videoDataModelList.addAll(category.getVideos());
                                } catch (Exception e) {
                                }
                            }
                            if (category.getStoryVideo() != null && !category.getStoryVideo().isEmpty()) {
                                try {
                                    storyVideoDataModelList.addAll(category.getStoryVideo());
                                } catch (Exception e) {
                                }
                            }
                            AdManager.showBannerAd((TemplateActivity.this), findViewById(R.id.rl_ad_container));
                            // The adapter is created only once page 1 succeeds, so the later-page
                            // handler can rely on templateListAdapter being set.
                            templateListAdapter = new TemplateListAdapter(TemplateActivity.this, bannerDataModelList, storyBannerDataModelList, videoDataModelList, storyVideoDataModelList, categoryId, imageTotalPage, storyImageTotalPage, videoTotalPage, storyVideoTotalPage);
                            rvReadyMadePostData.setLayoutManager(new GridLayoutManager(TemplateActivity.this, 3, RecyclerView.VERTICAL, false));
                            rvReadyMadePostData.setAdapter(templateListAdapter);
                            llLoadingView.setVisibility(View.GONE);
                            rvReadyMadePostData.setVisibility(View.VISIBLE);
                            // With one page (the default when the Intent carries no total), no
                            // paginator is attached and scrolling loads nothing further.
                            if (imageTotalPage > 1) {
                                // Load further pages when the list is scrolled to its end
                                runOnUiThread(() -> {
                                    imageNoPaginate = NoPaginate.with(rvReadyMadePostData).setOnLoadMoreListener(() -> {
                                        if (!isCallImage) {
                                            isCallImage = true;
                                            // Example with imageTotalPage 3: requests go out for
                                            // pages 2 and 3; once imagePageCount reaches 4, only
                                            // the loading indicator is hidden.
                                            if (imagePageCount <= imageTotalPage) {
                                                callApiReadyImagePostDataPaginationMore(categoryId);
                                            } else {
                                                imageNoPaginate.showLoading(false);
                                            }
                                        }
                                    }).build();
                                });
                            }
                        } else {
                            // Reached when the HTTP call failed or the server flag was false; the
                            // server's own message is shown when a body exists, a fixed text
                            // otherwise.
                            llLoadingView.setVisibility(View.GONE);
                            rvReadyMadePostData.setVisibility(View.VISIBLE);
                            if (response.isSuccessful() && response.body() != null) {
                                Toast.makeText(TemplateActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(TemplateActivity.this, "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (JsonSyntaxException exception) {
                        // Malformed decrypted JSON lands here and is treated like an empty result.
                        llLoadingView.setVisibility(View.GONE);
                        rvReadyMadePostData.setVisibility(View.VISIBLE);
                        Toast.makeText(TemplateActivity.this, getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseModel> call, @NonNull Throwable t) {
                    // Network or conversion failure: the loading view is replaced by the list so
                    // the screen does not stay on the spinner.
                    llLoadingView.setVisibility(View.GONE);
                    rvReadyMadePostData.setVisibility(View.VISIBLE);
                    Toast.makeText(TemplateActivity.this, getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Offline: no request is made and the paginator is never attached.
            llLoadingView.setVisibility(View.GONE);
            rvReadyMadePostData.setVisibility(View.VISIBLE);
            Toast.makeText(this, getResources().getString(R.string.no_data_found_residence), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Appends page imagePageCount to the four lists. Every branch clears isCallImage so the next
     * scroll event can try again.
     */
    private void callApiReadyImagePostDataPaginationMore(int categoryID) {
        if (AppUtil.isOnline(getApplicationContext())) {
            apiInterface.paginationApi(getResources().getString(R.string.api_call_method) + DorroRixApplication.emptyText, String.valueOf(55), imagePageCount, categoryID).enqueue(new Callback<>() {
                @SuppressLint("NotifyDataSetChanged")
                @Override
                public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
                    try {
                        if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {
                            String strMain = AESCipher.decrypt(AllConstants.AES_KEY, (response.body().getData()));
                            BannerVideoModel.Category category = new Gson().fromJson(strMain, BannerVideoModel.Category.class);
                            // The page count is advanced only on success, so a failed page is
                            // requested again on the next scroll.
                            imagePageCount++;
                            isCallImage = false;
                            // Banner count before appending, used to tell whether this page added
                            // any banners.
                            int itemCount = bannerDataModelList.size();
                            if (category.getBanners() != null && !category.getBanners().isEmpty()) {
                                bannerDataModelList.addAll(category.getBanners());
                            }
                            if (category.getStoryBanner() != null && !category.getStoryBanner().isEmpty()) {
                                storyBannerDataModelList.addAll(category.getStoryBanner());
                            }
                            if (category.getVideos() != null && !category.getVideos().isEmpty()) {
                                videoDataModelList.addAll(category.getVideos());
                            }
                            if (category.getStoryVideo() != null && !category.getStoryVideo().isEmpty()) {
                                storyVideoDataModelList.addAll(category.getStoryVideo());
                            }
                            // Example: 30 banners before and 55 after gives diff 25 and an adapter
                            // update; a page with no banners gives 0 and skips the update.
                            int diff = bannerDataModelList.size() - itemCount;
                            if (diff > 0) {
                                templateListAdapter.updateList(bannerDataModelList);
                            }
                            // Example with imageTotalPage 2: after page 2 succeeds the count
                            // becomes 3, which is above 2, so the paginator stops and shows no
                            // more items.
                            if (imagePageCount > imageTotalPage) {
                                try {
                                    imageNoPaginate.showLoading(false);
                                    imageNoPaginate.setNoMoreItems(true);
                                } catch (Exception e) {
                                }
                            }
                        } else {
                            // Server flag false or HTTP error: the count is unchanged, so the same
                            // page is retried on the next load-more event.
                            isCallImage = false;
                            Toast.makeText(TemplateActivity.this, getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JsonSyntaxException exception) {
                        isCallImage = false;
                        Toast.makeText(TemplateActivity.this, getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseModel> call, @NonNull Throwable t) {
                    // Request failure: the guard is released and the page count kept, allowing a
                    // retry.
                    isCallImage = false;
                    Toast.makeText(TemplateActivity.this, getResources().getString(R.string.no_data_found), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Offline: the guard is released at once, since no callback will run to release it.
            isCallImage = false;
            Toast.makeText(this, getResources().getString(R.string.no_data_found_residence), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template);

        // Must be created before callApiReadyImagePostDataPagination runs below, which uses it
        // immediately.
        apiInterface = APIClient.getClient().create(APIInterface.class);
        // A missing extra falls back to category 1 and to one page for each total.
        categoryId = getIntent().getIntExtra(AllConstants.CATEGORY_ID, 1);
        imageTotalPage = getIntent().getIntExtra(AllConstants.TOTAL_PAGE, 1);
        videoTotalPage = getIntent().getIntExtra(AllConstants.VIDEO_TOTAL_PAGE, 1);
        storyImageTotalPage = getIntent().getIntExtra(AllConstants.STORY_TOTAL_PAGE, 1);
        storyVideoTotalPage = getIntent().getIntExtra(AllConstants.STORY_VIDEO_TOTAL_PAGE, 1);

        // The extra is a JSON array string; it is parsed only when present, otherwise the field
        // keeps its empty list.
        if (getIntent().getExtras() != null && getIntent().getExtras().getString(AllConstants.LIST_BANNER) != null) {
            Type type = new TypeToken<ArrayList<BannerDataModel>>() {
            }.getType();
            bannerDataModelList = new Gson().fromJson(getIntent().getExtras().getString(AllConstants.LIST_BANNER), type);
        }
        (findViewById(R.id.iv_back)).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        AppCompatTextView textViewCategory = findViewById(R.id.tv_category_name);
        String categoryName = getIntent().getStringExtra(AllConstants.CATEGORY_NAME);
        if (categoryName != null) {
            textViewCategory.setText(categoryName);
        }
        // The views are looked up before the first request because both the offline branch and the
        // callbacks change their visibility.
        llLoadingView = findViewById(R.id.ll_loadingView);
        rvReadyMadePostData = findViewById(R.id.rv_fav_list);
        // Loading view first; each outcome of the first request hides it and shows the list.
        llLoadingView.setVisibility(View.VISIBLE);
        rvReadyMadePostData.setVisibility(View.GONE);
        callApiReadyImagePostDataPagination();
        // When openedFromDeepLink is set, back restores the application's saved lists, clears openedFromDeepLink and
        // showHomePopUpBanner, and opens HomeActivity. Otherwise it only closes this screen.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (DorroRixApplication.openedFromDeepLink){
                    DorroRixApplication.shownCategories=DorroRixApplication.getInstance().templateList;
                    DorroRixApplication.allCategories=DorroRixApplication.getInstance().categoryList;
                    DorroRixApplication.openedFromDeepLink=false;
                    DorroRixApplication.showHomePopUpBanner=false;
                    startActivity(new Intent(TemplateActivity.this, HomeActivity.class));
                    finish();
                }else {
                    finish();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // postJustSaved is cleared whenever this screen comes back to the foreground.
        if (DorroRixApplication.postJustSaved){
            DorroRixApplication.postJustSaved=false;
        }
    }
}
