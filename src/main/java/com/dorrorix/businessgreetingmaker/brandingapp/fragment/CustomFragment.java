/*
 * Builds the tools screen: a set of tiles that open editors, makers and product screens, plus two
 * lists filled from the server. onCreateView registers the photo picker, binds the views and calls
 * setContent, which wires every tile and starts the load chain. callApiAnimatedVideo fills the
 * horizontal animated-video list, then calls callApiCustomPostData whatever the outcome. That
 * first custom-post page installs a scroll listener that calls customScreenPaginationLoadMoreData
 * at the bottom of the scroll view, with pageNo, totalPage and isCallImage pacing the paging.
 * Responses are AES-decrypted, parsed with Gson, and their UI changes are posted through
 * handlerExecutor.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.fragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.CollageMakerActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.CustomPostActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.FrameStoreActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.PhotoSlideShowActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.RemoveBackgroundActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.SearchNewActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.VisitingCardCustomActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.VisitingCardListActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.AnimatedVideoCategoryAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.CustomPostAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.DialogExit;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessCategoryActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.model.AnimatedCategoryModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.AnimatedVideoDataModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.CustomPostDataModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.CustomPostModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.OurProductAndServicesModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.ourProductAndServices.DigitalBusinessCardActiveActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.ourProductAndServices.DigitalBusinessCardActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.ourProductAndServices.DigitalBusinessCardPaymentExpiredActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.ourProductAndServices.DigitalBusinessCardPaymentSuccessActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.ourProductAndServices.DigitalBusinessCardReadyViewActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.ourProductAndServices.LogoDesignActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.ourProductAndServices.NFCCardActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import app.ads.AdManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CustomFragment extends Fragment {
    /**
     * Log tag for every Log call in this class; it holds the simple class name.
     */
    private static final String TAG = CustomFragment.class.getSimpleName();

    /**
     * Each tile is bound in onCreateView and given its click listener in setContent, except
     * llAnimatedVideo, which is only shown or hidden by the animated-video request.
     */
    private LinearLayout llCustomPost, llRemoveBackground, llPhotoSlideshow, llCollageMaker, llAnimatedVideo,
            llFrameStore, llVisitingCardMaker, llVisitingCardWallet, llLogoMaker, llBusinessCard,
            llNFCCard;
    /**
     * Retrofit service built in onCreateView; all three network loaders call it.
     */
    private APIInterface apiInterface;
    private RecyclerView rvCustomPostData, rvAnimatedVideoData;
    /**
     * Replaced with a fresh list when the first custom-post page loads, then appended to by every
     * later page; the adapter is built on this list and is handed it again through updateList.
     */
    private List<CustomPostModel> listCustomPostModel;
    private CustomPostAdapter customPostAdapter;
    /**
     * Placeholder shown by setContent and hidden when the first custom-post request ends, whether
     * it succeeds, fails, or the response is rejected.
     */
    private ShimmerFrameLayout shimmerFrameLayoutLoad;
    private NestedScrollView nestedScrollView;
    private ProgressBar progressBarHome;
    private AppCompatImageView ivSearch;
    /**
     * Guard against overlapping page loads: the scroll listener sets it before requesting a page,
     * and each outcome of customScreenPaginationLoadMoreData clears it except the offline branch.
     */
    private boolean isCallImage = false;
    /**
     * pageNo is the next page to request, starting at 1 and advanced after each successful page;
     * totalPage is read from SaveData in setContent. With totalPage 3: the first load asks for
     * page 1 (pageNo becomes 2), bottom hits ask for 2 and 3 (pageNo becomes 4), and the next
     * bottom hit finds 4 > 3 and only hides the progress bar.
     */
    private int pageNo = 1, totalPage = 1;
    private List<AnimatedCategoryModel> listAnimatedCategoryModel;
    /**
     * System photo-picker launcher allowing up to 9 images; its callback sends the chosen paths to
     * the collage maker.
     */
    private ActivityResultLauncher<PickVisualMediaRequest> pickCollagePhotos;
    /**
     * Cached in onCreateView so the network and dialog callbacks can use them without calling
     * requireActivity or requireContext again.
     */
    private Activity activity;
    private Context context;
    /**
     * Runs the animated-video request. onDestroyView shuts it down and callApiAnimatedVideo builds
     * a new one when it finds it shut down.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * A Handler built without a Looper binds to the looper of the thread that constructs the
     * fragment; every callback posts its view changes through it.
     */
    private final Handler handlerExecutor = new Handler();

    /**
     * Requested below API 33 for remove background and the collage paths.
     */
    public static String[] storage_permissions = {

            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };
    /**
     * Requested on API 33 and above by remove background, in place of the storage pair.
     */
    public static String[] storage_permissions_33 = {
            Manifest.permission.READ_MEDIA_IMAGES,
            Manifest.permission.READ_MEDIA_VIDEO
    };

    public CustomFragment() {
        // Required empty public constructor
    }

    /**
     * Order matters: the picker is registered and the Retrofit service built before setContent,
     * because the tile listeners and the load chain use both.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_custom, container, false);

        // Both throw IllegalStateException if the fragment is not attached; the cached values
        // serve every later callback.
        activity = requireActivity();
        context = requireContext();

        // The callback gets an empty list when the user closes the picker. Exactly 2 to 9 images
        // go on to the collage maker: 1 image shows the at-least-2 toast and 5 images give five
        // paths.
        pickCollagePhotos = registerForActivityResult(new ActivityResultContracts.PickMultipleVisualMedia(9), uris -> {
            // Callback is invoked after the user selects a media item or closes the
            // photo picker.
            if (!uris.isEmpty()) {
                try {
                    List<String> selectedPaths = new ArrayList<>();
                    int size = uris.size();
                    if (size >= 2 && size <= 9) {
                        for (int i = 0; i < size; i++) {
                            Uri sUri = uris.get(i);
                            if (sUri != null) {
                                // Null URIs are skipped, so the path list can be shorter than the
                                // picked count.
                                selectedPaths.add(AppUtil.getPathFromUri(context, sUri));
                            }
                        }
                        // putStringArrayListExtra needs an ArrayList, hence the copy out of the
                        // List.
                        ArrayList<String> list = new ArrayList<>(selectedPaths);
                        // CollageMakerActivity opens only when mediaPickPurpose is "CollageMaker". The
                        // collage click sets that value just before launching the picker.
                        if (DorroRixApplication.mediaPickPurpose.equalsIgnoreCase("CollageMaker")) {
                            Intent intent = new Intent(context, CollageMakerActivity.class);
                            intent.putStringArrayListExtra("selectedImages", list);
                            startActivity(intent);
                        }
                    } else if (size < 2) {
                        Toast.makeText(context, getString(R.string.please_select_at_least_2_images), Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, getString(R.string.maximum_9_photos_allowed), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    // Any failure in path resolution or in starting the activity is only logged;
                    // the user sees no message.
                    Log.e(TAG, "Exception: " + e.getLocalizedMessage());
                }
            } else {
                Log.d(TAG, "PhotoPicker No media selected");
            }
        });
        // Built before setContent because setContent starts the first request at once.
        apiInterface = APIClient.getClient().create(APIInterface.class);

        // Every view lookup must finish before setContent, which sets listeners on these views and
        // shows the shimmer.
        shimmerFrameLayoutLoad = view.findViewById(R.id.sflLoadCustom);
        nestedScrollView = view.findViewById(R.id.nestedScrollViewHCustom);
        ivSearch = view.findViewById(R.id.ivSearchHome);

        rvAnimatedVideoData = view.findViewById(R.id.rvAnimatedVideo);
        rvCustomPostData = view.findViewById(R.id.rvMyPostCustom);

        llCustomPost = view.findViewById(R.id.llCustomPost);
        llRemoveBackground = view.findViewById(R.id.llRemoveBackground);
        llPhotoSlideshow = view.findViewById(R.id.llPhotoSlideshow);
        llCollageMaker = view.findViewById(R.id.llCollageMaker);
        llFrameStore = view.findViewById(R.id.llFrameStore);
        llVisitingCardMaker = view.findViewById(R.id.llVisitingCardMaker);
        llVisitingCardWallet = view.findViewById(R.id.llVisitingCardWallet);
        llLogoMaker = view.findViewById(R.id.llLogoMaker);
        llBusinessCard = view.findViewById(R.id.llBusinessCard);
        llNFCCard = view.findViewById(R.id.llNFCCard);
        progressBarHome = view.findViewById(R.id.pbLoadingCustom);
        llAnimatedVideo = view.findViewById(R.id.llAnimatedVideo);

        setContent();
        return view;

    }

    /**
     * Loads the animated-video categories and then, on every path except offline, chains into the
     * first custom-post load, so the custom list never loads before this request ends.
     */
    private void callApiAnimatedVideo() {
        // Offline, no request is made; the retry dialog appears only while the fragment is at
        // least resumed, and its callback reruns this method.
        if (AppUtil.isOnline(context)) {
            // Recreates the executor when onDestroyView has shut it down and the view has since
            // been created again.
            if (executorService != null) {
                if (executorService.isShutdown()) {
                    executorService = Executors.newSingleThreadExecutor();
                }
            } else {
                executorService = Executors.newSingleThreadExecutor();
            }

            // The executor thread only enqueues the call; Retrofit then delivers the callback on
            // its own callback executor, and view changes still go through handlerExecutor.
            executorService.execute(() -> {
                // The URL is base_api_url joined with DorroRixApplication.emptyText; the second
                // argument is always the string "55".
                apiInterface.v6GetAnimatedVideo(activity.getResources().getString(R.string.base_api_url) + DorroRixApplication.emptyText, String.valueOf(55)).enqueue(new Callback<ResponseModel>() {
                    @Override
                    public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                        try {
                            if (response.isSuccessful()) {
                                if (response.body() != null) {
                                    // Only a successful response with a body whose flag is true
                                    // fills the list; every other case falls through to hide the
                                    // section.
                                    if (response.body().getFlag()) {
                                        // The data field arrives encrypted and must be decrypted
                                        // with AES_KEY before Gson can parse it.
                                        String decryptString = AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData());

                                        // A fresh list on each run, so a retry replaces the
                                        // categories rather than adding to them.
                                        listAnimatedCategoryModel = new ArrayList<>();
                                        AnimatedVideoDataModel animatedVideoDataModel = new Gson().fromJson(decryptString, AnimatedVideoDataModel.class);
                                        listAnimatedCategoryModel.addAll(animatedVideoDataModel.getAnimatedCategory());

                                        // The adapter and layout manager are set and the section
                                        // shown on the handler's thread; if that throws, the
                                        // section is hidden instead.
                                        handlerExecutor.post(() -> {
                                            try {
                                                AnimatedVideoCategoryAdapter animatedVideoCategoryAdapter = new AnimatedVideoCategoryAdapter(activity, listAnimatedCategoryModel);
                                                rvAnimatedVideoData.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
                                                rvAnimatedVideoData.setAdapter(animatedVideoCategoryAdapter);
                                                llAnimatedVideo.setVisibility(View.VISIBLE);
                                            } catch (Exception e) {
                                                Log.e(TAG, "Exception onResponse: " + e.getLocalizedMessage());
                                                llAnimatedVideo.setVisibility(View.GONE);
                                            }
                                        });
                                        // Custom posts are requested only from inside this
                                        // callback, so the two lists load one after the other.
                                        // This happens on success and also on the unsuccessful
                                        // response, JsonSyntaxException and onFailure paths below.
                                        callApiCustomPostData();
                                        // Returning here keeps the fall-through below from hiding
                                        // the section and starting callApiCustomPostData a second
                                        // time.
                                        return;
                                    }
                                }
                            }
                            // Reached when the response failed, had no body, or had its flag
                            // false.
                            handlerExecutor.post(() -> llAnimatedVideo.setVisibility(View.GONE));
                            callApiCustomPostData();
                        } catch (JsonSyntaxException e) {
                            // Only Gson's JsonSyntaxException is caught; the section is then
                            // hidden and the custom-post load still starts.
                            Log.e(TAG, "JsonSyntaxException onResponse: " + e.getLocalizedMessage());
                            handlerExecutor.post(() -> llAnimatedVideo.setVisibility(View.GONE));
                            callApiCustomPostData();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseModel> call, Throwable t) {
                        // A network failure still lets the custom-post load run; only the animated
                        // section is hidden.
                        handlerExecutor.post(() -> llAnimatedVideo.setVisibility(View.GONE));
                        callApiCustomPostData();
                    }
                });
            });
        } else {
            // The retry dialog is skipped when the fragment is not resumed, so nothing retries in
            // that case.
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                new DialogExit(activity, () -> callApiAnimatedVideo()).show(getParentFragmentManager(), "");
            }
        }
    }

    /**
     * Loads the first custom-post page, builds its adapter and installs the paging scroll
     * listener. It usually runs from a Retrofit callback of the animated-video request, which is
     * why the offline branch posts its work to the handler.
     */
    private void callApiCustomPostData() {
        if (AppUtil.isOnline(context)) {
            // pageNo is 1 here when it comes straight from setContent.
            apiInterface.v6GetCustomPostData(context.getResources().getString(R.string.base_api_url) + DorroRixApplication.emptyText, String.valueOf(55), pageNo).enqueue(new Callback<ResponseModel>() {
                @Override
                public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                if (response.body().getFlag()) {
                                    String decryptString = AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData());

                                    // The next request will ask for the following page: after page
                                    // 1, pageNo is 2.
                                    pageNo++;
                                    // A fresh list replaces any earlier one, and the adapter below
                                    // is built on it.
                                    listCustomPostModel = new ArrayList<>();
                                    CustomPostDataModel customPostDataModel = new Gson().fromJson(decryptString, CustomPostDataModel.class);
                                    // requireNonNull throws a NullPointerException if Gson returns
                                    // null, rather than going on with a null model.
                                    listCustomPostModel.addAll(Objects.requireNonNull(customPostDataModel).getCategory());
                                    handlerExecutor.post(() -> {
                                        // A new adapter replaces whatever adapter the list had
                                        // before.
                                        customPostAdapter = new CustomPostAdapter(activity, listCustomPostModel);
                                        rvCustomPostData.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                                        rvCustomPostData.setAdapter(customPostAdapter);

                                        // Load the next page once the scroll view reaches its bottom
                                        nestedScrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
                                            try {
                                                // True only when the scroll view sits exactly at its
                                                // bottom: last child bottom 2400, height 800 and
                                                // scrollY 1600 give 0 and trigger; scrollY 1599
                                                // gives 1 and does nothing.
                                                if ((nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1).getBottom() - (nestedScrollView.getHeight() + nestedScrollView.getScrollY())) == 0) {
                                                    // Nothing happens while a page load is in flight or
                                                    // when the server reports only one page.
                                                    if (!isCallImage && totalPage > 1) {
                                                        // Set before the page check, so once pageNo passes
                                                        // totalPage it stays true and later bottom hits do
                                                        // nothing.
                                                        isCallImage = true;
                                                        if (pageNo <= totalPage) {
                                                            progressBarHome.setVisibility(View.VISIBLE);
                                                            customScreenPaginationLoadMoreData();
                                                        } else {
                                                            progressBarHome.setVisibility(View.GONE);
                                                        }
                                                    }
                                                }
                                            } catch (Exception e) {
                                                Log.e(TAG, "Exception onResponse: " + e.getLocalizedMessage());
                                            }
                                        });
                                        // The shimmer is hidden only after the adapter is
                                        // attached, so the list replaces it directly.
                                        shimmerFrameLayoutLoad.setVisibility(View.GONE);
                                    });
                                } else {
                                    // A false flag leaves the list empty but still removes both
                                    // loaders.
                                    handlerExecutor.post(() -> {
                                        progressBarHome.setVisibility(View.GONE);
                                        shimmerFrameLayoutLoad.setVisibility(View.GONE);
                                    });
                                }
                            } else {
                                handlerExecutor.post(() -> {
                                    progressBarHome.setVisibility(View.GONE);
                                    shimmerFrameLayoutLoad.setVisibility(View.GONE);
                                });
                            }
                        } else {
                            handlerExecutor.post(() -> {
                                progressBarHome.setVisibility(View.GONE);
                                shimmerFrameLayoutLoad.setVisibility(View.GONE);
                            });
                        }
                    } catch (JsonSyntaxException e) {
                        Log.e(TAG, "JsonSyntaxException onResponse: " + e.getLocalizedMessage());
                        // A parse error leaves pageNo advanced and no adapter set; only the
                        // loaders are hidden.
                        handlerExecutor.post(() -> {
                            progressBarHome.setVisibility(View.GONE);
                            shimmerFrameLayoutLoad.setVisibility(View.GONE);
                        });
                    }
                }

                @Override
                public void onFailure(Call<ResponseModel> call, Throwable t) {
                    // Network failure: no list is built and both loaders are hidden.
                    handlerExecutor.post(() -> {
                        progressBarHome.setVisibility(View.GONE);
                        shimmerFrameLayoutLoad.setVisibility(View.GONE);
                    });
                }
            });
        } else {
            // The lifecycle check and dialog are posted because this can run from a Retrofit
            // callback; the dialog's retry reruns this method with the same pageNo.
            handlerExecutor.post(() -> {
                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    new DialogExit(activity, () -> callApiCustomPostData()).show(getParentFragmentManager(), "");
                }
            });
        }
    }

    /**
     * Appends the next custom-post page to the shared list; it is called only from the scroll
     * listener, after isCallImage has been set.
     */
    private void customScreenPaginationLoadMoreData() {
        if (AppUtil.isOnline(context)) {
            // Same endpoint as the first page, asking for the current pageNo.
            apiInterface.v6GetCustomPostData(activity.getResources().getString(R.string.base_api_url) + DorroRixApplication.emptyText, String.valueOf(55), pageNo).enqueue(new Callback<ResponseModel>() {
                @Override
                @SuppressLint("NotifyDataSetChanged")
                public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                    try {
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                if (response.body().getFlag()) {
                                    String decryptString = AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData());

                                    CustomPostDataModel customPostDataModel = new Gson().fromJson(decryptString, CustomPostDataModel.class);
                                    // Advancing pageNo and clearing the guard lets the next bottom
                                    // hit fetch the page after this one.
                                    pageNo++;
                                    isCallImage = false;
                                    // Appended to the list the adapter already holds, then passed
                                    // to updateList on the handler's thread.
                                    listCustomPostModel.addAll(customPostDataModel.getCategory());
                                    handlerExecutor.post(() -> {
                                        customPostAdapter.updateList(listCustomPostModel);
                                        progressBarHome.setVisibility(View.GONE);
                                    });
                                    return;
                                }
                            }
                        }
                        // A failed response, missing body or false flag clears the guard without a
                        // toast and leaves pageNo unchanged, so the next bottom hit asks for the
                        // same page again.
                        isCallImage = false;
                        handlerExecutor.post(() -> progressBarHome.setVisibility(View.GONE));
                    } catch (JsonSyntaxException e) {
                        // Gson fails before pageNo++, so pageNo stays put; the user also sees a
                        // toast here.
                        Log.e(TAG, "JsonSyntaxException onResponse: " + e.getLocalizedMessage());
                        isCallImage = false;
                        handlerExecutor.post(() -> {
                            progressBarHome.setVisibility(View.GONE);
                            Toast.makeText(context, "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                        });
                    }
                }

                @Override
                public void onFailure(Call<ResponseModel> call, Throwable t) {
                    // The guard is cleared inside the posted block here, unlike the other
                    // branches, which clear it on the callback's thread.
                    handlerExecutor.post(() -> {
                        isCallImage = false;
                        progressBarHome.setVisibility(View.GONE);
                        Toast.makeText(context, "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                    });
                }
            });
        } else {
            // Offline, the guard stays set and the progress bar stays visible; only the dialog's
            // retry reruns this method.
            handlerExecutor.post(() -> {
                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    new DialogExit(activity, () -> customScreenPaginationLoadMoreData()).show(getParentFragmentManager(), "");
                }
            });
        }
    }


    /**
     * Shows a bottom sheet with two size cards. "customPost" uses poster texts and opens
     * CustomPostActivity; any other value uses slideshow texts and opens PhotoSlideShowActivity.
     * cvImage sets postKind to "image" or "video", and cvVideo sets "storyImage" or "storyVideo".
     */
    private void dialogSizeOption(String serviceType) {

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(activity, R.style.BottomSheetMaterialDialogTheme);
        bottomSheetDialog.setContentView(R.layout.dialog_sticker_size);

        // Full width, wrapping its content height; the transparent window background leaves only
        // the layout's own background visible.
        Objects.requireNonNull(bottomSheetDialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomSheetDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        bottomSheetDialog.setCancelable(true);
        // Title and description are null-checked and simply left unset if absent, while the two
        // cards below go through requireNonNull and throw if the layout lacks them.
        AppCompatTextView tvDialogTitle = bottomSheetDialog.findViewById(R.id.tvDialogTile);
        AppCompatTextView tvDialogDescription = bottomSheetDialog.findViewById(R.id.tvDialogDescription);

        if (serviceType.equalsIgnoreCase("customPost")) {
            if (tvDialogTitle != null) {
                tvDialogTitle.setText(context.getResources().getString(R.string.poster_size));
            }
            if (tvDialogDescription != null) {
                tvDialogDescription.setText(context.getResources().getString(R.string.create_promotional_posters_postcards_or_announcements_using_your_favorite_designs));
            }
        } else {
            if (tvDialogTitle != null) {
                tvDialogTitle.setText(context.getResources().getString(R.string.slideshow_size));
            }
            if (tvDialogDescription != null) {
                tvDialogDescription.setText(context.getResources().getString(R.string.craft_photo_or_video_slideshows_for_wallpapers_social_media_posts_and_status_view));
            }
        }
        CardView cvImage = bottomSheetDialog.findViewById(R.id.cvImage);
        Objects.requireNonNull(cvImage).setOnClickListener(view -> {
            if (serviceType.equalsIgnoreCase("customPost")) {
                // postKind is set before the interstitial so it is already in place when the
                // target activity starts. The two cards differ only in this value.
                DorroRixApplication.postKind = "image";
                AdManager.showInterstitialThen(activity, () -> startActivity(new Intent(context, CustomPostActivity.class)));
            } else {
                DorroRixApplication.postKind = "video";
                AdManager.showInterstitialThen(activity, () -> startActivity(new Intent(context, PhotoSlideShowActivity.class)));
            }
            // Dismissed right after the interstitial is requested, without waiting for the target
            // activity to start.
            bottomSheetDialog.dismiss();
        });

        CardView cvVideo = bottomSheetDialog.findViewById(R.id.cvVideo);
        Objects.requireNonNull(cvVideo).setOnClickListener(view -> {
            if (serviceType.equalsIgnoreCase("customPost")) {
                DorroRixApplication.postKind = "storyImage";
                AdManager.showInterstitialThen(activity, () -> startActivity(new Intent(context, CustomPostActivity.class)));
            } else {
                DorroRixApplication.postKind = "storyVideo";
                AdManager.showInterstitialThen(activity, () -> startActivity(new Intent(context, PhotoSlideShowActivity.class)));
            }
            bottomSheetDialog.dismiss();
        });

        bottomSheetDialog.show();
    }

    /**
     * Routes by the saved card status: 0 opens the form, 1 payment success, 2 active, 3 ready
     * view, 4 payment expired; any other value also opens the form. Offline, it offers the retry
     * dialog instead.
     */
    private void goToDigitalCardScreen() {
        if (AppUtil.isOnline(context)) {
            if (SaveData.getCardStatus() == 0) {
                startActivity(new Intent(context, DigitalBusinessCardActivity.class));
            } else if (SaveData.getCardStatus() == 1) {
                startActivity(new Intent(context, DigitalBusinessCardPaymentSuccessActivity.class));
            } else if (SaveData.getCardStatus() == 2) {
                startActivity(new Intent(context, DigitalBusinessCardActiveActivity.class));
            } else if (SaveData.getCardStatus() == 3) {
                startActivity(new Intent(context, DigitalBusinessCardReadyViewActivity.class));
            } else if (SaveData.getCardStatus() == 4) {
                startActivity(new Intent(context, DigitalBusinessCardPaymentExpiredActivity.class));
            } else {
                startActivity(new Intent(context, DigitalBusinessCardActivity.class));
            }
        } else {
            // The retry dialog reruns this routing, so the status is read again at that point.
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                new DialogExit(activity, () -> goToDigitalCardScreen()).show(getParentFragmentManager(), "");
            }
        }
    }

    /**
     * Resets paging, shows the shimmer, wires every tile and starts the load chain. It runs once
     * per onCreateView, so each recreated view pages again from page 1.
     */
    private void setContent() {
        pageNo = 1;
        isCallImage = false;
        // When this is 1 or less, the scroll listener never starts paging.
        totalPage = SaveData.getTotalCustomBannersPage(context);

        shimmerFrameLayoutLoad.setVisibility(View.VISIBLE);
        // The search screen opens only through the interstitial's callback.
        ivSearch.setOnClickListener(view -> AdManager.showInterstitialThen(activity, () -> startActivity(new Intent(requireActivity(), SearchNewActivity.class))));

        llCustomPost.setOnClickListener(v -> {
            // With no saved business entries, the user goes to BusinessCategoryActivity instead of
            // the size dialog. The three DorroRixApplication flags are set first.
            if (DorroRixApplication.businessList != null && !DorroRixApplication.businessList.isEmpty()) {
                dialogSizeOption("customPost");
            } else {
                DorroRixApplication.isTrialActive = false;
                DorroRixApplication.isPurchased = true;
                DorroRixApplication.prefillPickedCategory = true;
                startActivity(new Intent(requireActivity(), BusinessCategoryActivity.class));
            }
        });

        // The permission set depends on the API level; the screen opens only when all of the set
        // are granted.
        llRemoveBackground.setOnClickListener(v -> {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                Dexter.withContext(context).withPermissions(storage_permissions_33)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if (report.areAllPermissionsGranted()) {
                                    AdManager.showInterstitialThen(activity, () -> startActivity(new Intent(requireActivity(), RemoveBackgroundActivity.class)));
                                } else {
                                    // If a permission is denied but not permanently, nothing
                                    // happens and the user can tap again; if any is permanently
                                    // denied, the app settings page opens with a toast.
                                    if (report.isAnyPermissionPermanentlyDenied()) {
                                        AppUtil.appPermissionPageOpen(activity);
                                        Toast.makeText(context, "Please Allow All Access For Photos & Videos", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                // Continuing the request right away shows the system dialog with
                                // no custom rationale.
                                token.continuePermissionRequest();
                            }
                        }).check();
            } else {
                Dexter.withContext(context).withPermissions(storage_permissions)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if (report.areAllPermissionsGranted()) {
                                    AdManager.showInterstitialThen(activity, () -> startActivity(new Intent(requireActivity(), RemoveBackgroundActivity.class)));
                                } else {
                                    if (report.isAnyPermissionPermanentlyDenied()) {
                                        AppUtil.appPermissionPageOpen(activity);
                                        Toast.makeText(context, "Please Allow Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                token.continuePermissionRequest();
                            }
                        }).check();
            }

        });

        llPhotoSlideshow.setOnClickListener(v -> {
            if (DorroRixApplication.businessList != null && !DorroRixApplication.businessList.isEmpty()) {
                dialogSizeOption("photoSlideShow");
            } else {
                DorroRixApplication.isTrialActive = false;
                DorroRixApplication.isPurchased = true;
                DorroRixApplication.prefillPickedCategory = true;
                startActivity(new Intent(requireActivity(), BusinessCategoryActivity.class));
            }

        });

        // mediaPickPurpose is set before any picker opens because both result handlers check it
        // before starting CollageMakerActivity.
        llCollageMaker.setOnClickListener(v -> {
            DorroRixApplication.cropToPhotoSize = false;
            DorroRixApplication.mediaPickPurpose = "CollageMaker";

            // Three paths: on API 33+ with the photo picker, launch it without asking permission;
            // on API 30 to 32 with the picker, ask for storage first; otherwise ask for storage
            // and use a GET_CONTENT chooser whose result goes to collageResultLauncher.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(context)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    pickCollagePhotos.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
                } else {
                    Dexter.withContext(context).withPermissions(storage_permissions)
                            .withListener(new MultiplePermissionsListener() {
                                @Override
                                public void onPermissionsChecked(MultiplePermissionsReport report) {
                                    if (report.areAllPermissionsGranted()) {
                                        pickCollagePhotos.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());

                                    } else {
                                        if (report.isAnyPermissionPermanentlyDenied()) {
                                            AppUtil.appPermissionPageOpen(activity);
                                            Toast.makeText(context, "Please Allow Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }

                                @Override
                                public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                    token.continuePermissionRequest();
                                }
                            }).check();
                }
            } else {
                Dexter.withContext(context).withPermissions(storage_permissions)
                        .withListener(new MultiplePermissionsListener() {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report) {
                                if (report.areAllPermissionsGranted()) {
                                    Intent intent = new Intent();
                                    intent.setType("image/*");
                                    // Multi-select is allowed so the result can come back as
                                    // ClipData, which collageResultLauncher needs for a collage.
                                    intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
                                    intent.setAction(Intent.ACTION_GET_CONTENT);
                                    collageResultLauncher.launch(Intent.createChooser(intent, "Select Picture"));
                                } else {
                                    if (report.isAnyPermissionPermanentlyDenied()) {
                                        AppUtil.appPermissionPageOpen(activity);
                                        Toast.makeText(context, "Please Allow Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
                                token.continuePermissionRequest();
                            }
                        }).check();
            }
        });

        // The card status is checked only after the interstitial, inside goToDigitalCardScreen.
        llBusinessCard.setOnClickListener(v -> AdManager.showInterstitialThen(activity, () -> goToDigitalCardScreen()));

        // Starts the animated-video then custom-post chain, which goes on asynchronously after
        // setContent returns.
        callApiAnimatedVideo();

        // Same business-list gate as the custom post and slideshow tiles; the frame store opens
        // through the interstitial.
        llFrameStore.setOnClickListener(v -> {
            if (DorroRixApplication.businessList != null && !DorroRixApplication.businessList.isEmpty()) {
                AdManager.showInterstitialThen(activity, () -> startActivity(new Intent(context, FrameStoreActivity.class)));

            } else {
                DorroRixApplication.isTrialActive = false;
                DorroRixApplication.isPurchased = true;
                DorroRixApplication.prefillPickedCategory = true;
                startActivity(new Intent(context, BusinessCategoryActivity.class));
            }
        });

        llVisitingCardMaker.setOnClickListener(v -> {
            if (DorroRixApplication.customPostCategories != null && !DorroRixApplication.customPostCategories.isEmpty()) {
                Intent intent = new Intent(context, VisitingCardCustomActivity.class);
                // The visiting card maker uses the first customPostCategories entry. Its post list travels as
                // a JSON string because the model is not put into the Intent directly.
                intent.putExtra(AllConstants.CATEGORY_ID, DorroRixApplication.customPostCategories.get(0).getId());
                intent.putExtra(AllConstants.CATEGORY_NAME, DorroRixApplication.customPostCategories.get(0).getName());
                intent.putExtra(AllConstants.TOTAL_PAGE, DorroRixApplication.customPostCategories.get(0).getTotalPage());
                intent.putExtra(AllConstants.LIST_BANNER, new Gson().toJson(DorroRixApplication.customPostCategories.get(0).getCustomPost()));

                AdManager.showInterstitialThen(activity, () -> startActivity(intent));

            } else {
                // A null or empty category list only shows this toast.
                Toast.makeText(context, "No Data Found !!!", Toast.LENGTH_SHORT).show();
            }
        });

        // The wallet opens through the interstitial without any data check.
        llVisitingCardWallet.setOnClickListener(v -> AdManager.showInterstitialThen(activity, () -> startActivity(new Intent(context, VisitingCardListActivity.class))));

        llLogoMaker.setOnClickListener(v -> {
            if (DorroRixApplication.ourProducts != null && !DorroRixApplication.ourProducts.isEmpty()) {
                Intent intent = new Intent(context, LogoDesignActivity.class);
                // Logo design details are read from the first ourProducts entry, cast to
                // OurProductAndServicesModel.
                intent.putExtra("paymentMode", ((OurProductAndServicesModel) DorroRixApplication.ourProducts.get(0)).getPayment_mode());
                intent.putExtra("mobileNo", ((OurProductAndServicesModel) DorroRixApplication.ourProducts.get(0)).getMobile_no());
                intent.putExtra("whatsUpMobileNo", ((OurProductAndServicesModel) DorroRixApplication.ourProducts.get(0)).getWhatsUp_mobile_no());
                intent.putExtra("emailId", ((OurProductAndServicesModel) DorroRixApplication.ourProducts.get(0)).getEmail_id());
                intent.putExtra("amount", ((OurProductAndServicesModel) DorroRixApplication.ourProducts.get(0)).getAmount());

                AdManager.showInterstitialThen(activity, () -> startActivity(intent));
            } else {
                Toast.makeText(context, "No Data Found !!!", Toast.LENGTH_SHORT).show();
            }
        });

        // The NFC card reads the fourth ourProducts entry, so at least 4 entries are required:
        // with 3 entries the toast is shown.
        llNFCCard.setOnClickListener(v -> {
            if (DorroRixApplication.ourProducts != null && DorroRixApplication.ourProducts.size() > 3) {
                Intent intent = new Intent(context, NFCCardActivity.class);
                intent.putExtra("paymentMode", ((OurProductAndServicesModel) DorroRixApplication.ourProducts.get(3)).getPayment_mode());
                intent.putExtra("mobileNo", ((OurProductAndServicesModel) DorroRixApplication.ourProducts.get(3)).getMobile_no());
                intent.putExtra("whatsUpMobileNo", ((OurProductAndServicesModel) DorroRixApplication.ourProducts.get(3)).getWhatsUp_mobile_no());
                intent.putExtra("emailId", ((OurProductAndServicesModel) DorroRixApplication.ourProducts.get(3)).getEmail_id());
                intent.putExtra("amount", ((OurProductAndServicesModel) DorroRixApplication.ourProducts.get(3)).getAmount());

                AdManager.showInterstitialThen(activity, () -> startActivity(intent));
            } else {
                Toast.makeText(context, "No Data Found !!!", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Only the executor is stopped; requests already handed to Retrofit still complete and
        // post their view changes to handlerExecutor.
        executorService.shutdown();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any null list is first replaced with an empty one, then with whatever SaveData returns.
        if (DorroRixApplication.businessList == null) {
            DorroRixApplication.businessList = new ArrayList<>();
        }
        // businessList is reloaded on every resume. That way the gates on the custom post,
        // slideshow and frame store tiles see a business saved in another screen, such as
        // BusinessCategoryActivity.
        DorroRixApplication.businessList = SaveData.getBusinessListData(activity);
    }

    /**
     * Registered in a field initializer so it exists before the fragment is created. It handles
     * the GET_CONTENT chooser: multiple picks arrive as ClipData, a single pick arrives only as
     * getData and gets the at-least-2 toast, and a cancel shows the not-picked toast.
     */
    private final ActivityResultLauncher<Intent> collageResultLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    List<String> selectedPaths = new ArrayList<>();
                    ClipData mClipData = null;
                    if (result.getData() != null) {
                        mClipData = result.getData().getClipData();
                    }
                    // A RESULT_OK with neither ClipData nor a single URI falls through both
                    // branches and shows nothing.
                    if (mClipData != null) {
                        int listSize = result.getData().getClipData().getItemCount();
                        // The chooser has no count limit, so both ends are checked: 12 images give
                        // the maximum-9 toast and 1 gives the at-least-2 toast.
                        if (listSize >= 2 && listSize <= 9) {
                            for (int i = 0; i < listSize; i++) {
                                Uri selectedUri = result.getData().getClipData().getItemAt(i).getUri();
                                if (selectedUri != null) {
                                    // Null item URIs are skipped, as in the photo-picker path.
                                    selectedPaths.add(AppUtil.getPathFromUri(context, selectedUri));
                                }
                            }
                            ArrayList<String> list = new ArrayList<>(selectedPaths);
                            try {
                                // Only "CollageMaker" leads to the collage maker; any other
                                // purpose ends here with no message.
                                if (DorroRixApplication.mediaPickPurpose.equalsIgnoreCase("CollageMaker")) {
                                    Intent intent = new Intent(context, CollageMakerActivity.class);
                                    intent.putStringArrayListExtra("selectedImages", list);
                                    startActivity(intent);
                                }
                            } catch (Exception e) {
                                Log.e(TAG, "Exception: " + e.getLocalizedMessage());
                            }
                        } else if (listSize < 2) {
                            Toast.makeText(context, getString(R.string.please_select_at_least_2_images), Toast.LENGTH_SHORT).show();

                        } else {
                            Toast.makeText(context, getString(R.string.maximum_9_photos_allowed), Toast.LENGTH_SHORT).show();

                        }

                    } else if (result.getData() != null && result.getData().getData() != null) {
                        Toast.makeText(context, getString(R.string.please_select_at_least_2_images), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(context, "You haven't picked Image", Toast.LENGTH_LONG).show();
                }
            });
}
