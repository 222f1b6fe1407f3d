/*
 * Builds the home screen: a header with the user and the default business, a top banner slider, a
 * paged vertical list of category items, a pop-up banner, and entry points to search,
 * notifications, premium and personal posts. The list is either rebuilt from stored data by
 * setCategoriesAdapter or fetched as page 1 by callHomeScreenAPI. Later pages are appended by
 * homeScreenPaginationLoadMoreData when the outer scroll view reaches its bottom, and all three
 * paths share pageNo, totalPage, isCallImage and listAllCategoriesList. Requests start from a
 * single-thread executor, and UI changes are posted back through handlerExecutor. Choosing a
 * business in the bottom sheet calls back into callApiSetDefaultBusiness, which stores that
 * business and reloads page 1. Tapping a list item opens a photo picker, and a pick of 2 to 9
 * images starts the collage screen.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.fragment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import compat.ViewUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;

import com.bumptech.glide.Glide;
import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.DorroRixPremiumActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.CollageMakerActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.NotificationActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.PersonalFrameActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.SearchNewActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.HomeAllAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.HomePopUpBannerAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.HomeTopBannerViewPagerAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.autoimageslider.SliderView;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessDefaultListener;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessCategoryActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessListModel;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessSheetAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.model.BannerVideoModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.HomePopUpBannerModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.TopAdBannerModel;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.github.islamkhsh.CardSliderViewPager;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import de.hdodenhof.circleimageview.CircleImageView;

import slider.SliderAnimation;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Implements BusinessDefaultListener so that BusinessSheetAdapter, which receives this fragment in
 * bottomDialogBusinessList, can call callApiSetDefaultBusiness with the tapped row position.
 */
public class HomeFragment extends Fragment implements BusinessDefaultListener {
    private static final String TAG = HomeFragment.class.getSimpleName();
    /**
     * Backing list for the business bottom sheet adapter. onResume resets it to empty when no
     * businesses are stored, and each header tap fills it again from
     * DorroRixApplication.businessList before the sheet is built.
     */
    private List<BusinessListModel> arrayListBusiness = new ArrayList<>();
    private APIInterface apiInterface;
    private ShapeableImageView ivBusinessLogo;
    private AppCompatTextView tvUserName, tvBusinessName;
    private LinearLayout llBusinessView;
    private AppCompatImageView ivAddBusiness, ivDropArrow;
    private BottomSheetDialog bottomSheetDialogBusinessList;
    private ProgressBar progressBarHome;
    private NestedScrollView nestedScrollView;
    private ShimmerFrameLayout shimmerFrameLayoutLoadHome;
    private LinearLayout llHomeView;
    private AppCompatImageView ivSearch;
    private RelativeLayout rlNotification, rlProgressView, rlPersonalPost;
    private AppCompatImageView tvNotificationCount;
    /**
     * Static, so it holds the RecyclerView of whichever instance ran onCreateView most recently.
     * It is reassigned on every view creation.
     */
    public static RecyclerView rvCategoriesList;
    Activity activity;
    private Context context;
    private CardSliderViewPager autoImageSlider;
    private RelativeLayout rlHomePremium;
    /**
     * Read once in onCreateView and used only by setContent to hide or show the premium banner. A
     * purchase made while this view exists does not change it until the view is created again.
     */
    private boolean isCheckPremium;
    /**
     * dialog is the pop-up banner built in dialogHomePopupBanner. dialog1 is the personal post
     * overlay, which onStop dismisses.
     */
    Dialog dialog, dialog1;
    HomeAllAdapter homeAllAdapter;
    private final List<TopAdBannerModel> homeBannerList1 = new ArrayList<>();
    /**
     * Next page to request. Page 1 comes from callHomeScreenAPI or from stored data, so paging
     * starts at 2. It rises only after a page is appended, and it goes back to 2 on a page-1
     * reload or a default business change.
     */
    int pageNo = 2;
    /**
     * Replaced in setContent by the stored banner page count. While it is 1 or less the scroll
     * listener never loads more. Example: totalPage 3 loads pages 2 and 3, then pageNo becomes 4
     * and further bottom hits stop.
     */
    int totalPage = 1;
    /**
     * Guards against duplicate page requests while the scroll listener keeps firing at the bottom.
     * It is set before a load and cleared on every response or failure. Once pageNo passes
     * totalPage it is set and never cleared, so further bottom hits do nothing until
     * a page-1 reload in callHomeScreenAPI resets it.
     */
    private boolean isCallImage = false;
    /**
     * The single bottom-detection listener on the scroll view. It is removed before each
     * replacement so that rebuilding the adapters does not stack listeners that would each start a
     * page load.
     */
    private ViewTreeObserver.OnScrollChangedListener scrollChangedListener;
    /**
     * One list instance shared by the slider adapter, the list adapter and the pop-up adapter.
     * Pagination appends to it in place, while callHomeScreenAPI swaps in a new instance and
     * builds new adapters around it.
     */
    List<BannerVideoModel> listAllCategoriesList = new ArrayList<>();
    /**
     * Single thread, so setup and request tasks run one at a time in the order they were
     * submitted. onDestroyView shuts it down, and every method that uses it first recreates it if
     * it is null or shut down.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * Bound to the looper of the thread that constructs the fragment. Work on the executor posts
     * through it to touch views.
     */
    private final Handler handlerExecutor = new Handler();

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept until onCreateView replaces it with requireContext(). Both refer to the host the
        // fragment is attached to.
        this.context = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(2131558707, container, false);
        // requireActivity and requireContext throw IllegalStateException if the fragment is not
        // attached. Both values are cached for the callbacks below, which run later.
        activity = requireActivity();
        context = requireContext();

        // PickMultipleVisualMedia(9) asks the system picker for at most nine images. The callback
        // still checks the count on both ends, giving a separate message for too few and for too
        // many.
        pickCollagePhotos = registerForActivityResult(
                new ActivityResultContracts.PickMultipleVisualMedia(9),
                uris -> {
                    // An empty list is what the picker returns when the user backs out without
                    // choosing.
                    if (!uris.isEmpty()) {
                        try {
                            List<String> collageImages = new ArrayList<>();
                            int itemCount = uris.size();
                            // Example: 3 URIs goes on to the collage branch, 1 URI shows the
                            // too-few message, and 10 URIs falls through to the too-many message.
                            if (itemCount >= 2 && itemCount <= 9) {
                                for (int i = 0; i < itemCount; i++) {
                                    Uri uri = uris.get(i);
                                    if (uri != null) {
                                        // A null URI is skipped, so the collage screen can receive
                                        // fewer paths than the picker count that passed the 2 to 9
                                        // check.
                                        collageImages.add(AppUtil.getPathFromUri(context, uri));
                                    }
                                }
                                ArrayList<String> myList = new ArrayList<>(collageImages);
                                // The collage screen opens only when mediaPickPurpose equals
                                // "CollageMaker", ignoring case. Otherwise the selection is
                                // dropped without a message.
                                if (DorroRixApplication.mediaPickPurpose.equalsIgnoreCase("CollageMaker")) {
                                    Intent intentCollageMaker = new Intent(context, CollageMakerActivity.class);
                                    intentCollageMaker.putStringArrayListExtra("selectedImages", myList);
                                    startActivity(intentCollageMaker);
                                }
                            } else if (itemCount < 2) {
                                Toast.makeText(context, getString(2131952146), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, getString(2131952143), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            Log.e(TAG, "Exception: " + e.getLocalizedMessage());
                        }
                    } else {
                        Log.d(TAG, "PhotoPicker No media selected");
                    }
                });

        // Builds the Retrofit service that the page loads and the default business call use.
        apiInterface = APIClient.getClient().create(APIInterface.class);

        ivBusinessLogo = v.findViewById(R.id.ivBusinessLogo);
        tvUserName = v.findViewById(R.id.tvUserName);
        tvBusinessName = v.findViewById(R.id.tvBusinessName);
        llBusinessView = v.findViewById(R.id.llBusinessView);
        ivAddBusiness = v.findViewById(R.id.ivAddBusiness);
        ivDropArrow = v.findViewById(R.id.ivDropArrow);
        progressBarHome = v.findViewById(R.id.progressBarHome);
        nestedScrollView = v.findViewById(R.id.nestedScrollView);
        shimmerFrameLayoutLoadHome = v.findViewById(R.id.shimmerFrameLayoutLoadHome);
        llHomeView = v.findViewById(R.id.llHomeView);
        ivSearch = v.findViewById(R.id.ivSearch);
        rlNotification = v.findViewById(R.id.rlNotification);
        rlPersonalPost = v.findViewById(R.id.rlPersonalPost);
        tvNotificationCount = v.findViewById(R.id.tvNotificationCount);
        rvCategoriesList = v.findViewById(R.id.rvCategoriesList);
        autoImageSlider = v.findViewById(2131362014);
        rlHomePremium = v.findViewById(R.id.rlHomePremium);
        rlProgressView = v.findViewById(R.id.rlProgressView);

        // Stored premium flag, read before setContent uses it to decide whether the premium banner
        // is shown.
        isCheckPremium = SaveData.getBoolean(context, AllConstants.IS_PREMIUM);

        setContent();

        return v;
    }

    @SuppressLint("SetTextI18n")
    private void setContent() {

        // The stored name is shown only for a social sign-in when that name is non-empty. Users
        // verified by OTP get a fixed greeting, and any other case keeps the layout's text.
        if (SaveData.getIsGoogle(context) || SaveData.getIsFaceBook(context)) {
            if (!SaveData.getName(context).isEmpty()) {
                tvUserName.setText(SaveData.getName(context));
            }
        } else if (SaveData.getIsVerifyOtp(context)) {
            tvUserName.setText("Hello");
        }

        // Paging limit for the scroll listener, read from storage. It is never updated from a page
        // response in this class.
        totalPage = SaveData.getTotalBannersPage(context);

        llBusinessView.setOnClickListener(v -> {
            // The label text is the branch switch. onResume writes "Add Your Business" when no
            // businesses are stored, so changing that string in one place without the other breaks
            // this check.
            if (tvBusinessName.getText().toString().equalsIgnoreCase("Add Your Business")) {
                // Clears the trial and purchased flags and requests a prefilled category before
                // opening the category screen. The perfect_card path in the sheet sets isPurchased
                // to true instead.
                DorroRixApplication.isTrialActive = false;
                DorroRixApplication.isPurchased = false;
                DorroRixApplication.prefillPickedCategory = true;
                startActivity(new Intent(context, BusinessCategoryActivity.class));
            } else {
                // businessSheetOpenedFrom set to "Home" is what makes bottomDialogBusinessList show perfect_card.
                DorroRixApplication.businessSheetOpenedFrom = "Home";
                DorroRixApplication.businessList = new ArrayList<>();
                // arrayListBusiness is a separate copy of the stored list. The sheet adapter's
                // positions match indexes into DorroRixApplication.businessList only while businessList is not reloaded
                // in between.
                DorroRixApplication.businessList = SaveData.getBusinessListData(activity);
                arrayListBusiness = new ArrayList<>();
                arrayListBusiness.addAll(DorroRixApplication.businessList);
                bottomDialogBusinessList();
            }
        });

        // Search and notifications both go through AdManager.showAdThen. The activity starts from
        // the lambda passed as its continuation, not directly from the click.
        ivSearch.setOnClickListener(view ->
                AdManager.showAdThen(activity, () -> startActivity(new Intent(context, SearchNewActivity.class)))
        );

        rlNotification.setOnClickListener(view ->
                AdManager.showAdThen(activity, () -> startActivity(new Intent(context, NotificationActivity.class)))
        );

        if (DorroRixApplication.businessList == null) {
            DorroRixApplication.businessList = new ArrayList<>();
        }

        // Reloaded from storage on every setContent, so callApiSetDefaultBusiness can index
        // businessList even before the header has been tapped.
        DorroRixApplication.businessList = SaveData.getBusinessListData(activity);

        // reloadHomeData is a one-shot request for fresh data. When it is set, page 1 is fetched and cached.
        // Otherwise the list is rebuilt from the page-1 cache through setCategoriesAdapter.
        if (DorroRixApplication.reloadHomeData) {
            DorroRixApplication.reloadHomeData = false;
            callHomeScreenAPI();
        } else {
            setCategoriesAdapter();
        }

        // When premium, the banner is hidden and no click listener is attached to it.
        if (isCheckPremium) {
            rlHomePremium.setVisibility(View.GONE);
        } else {
            rlHomePremium.setVisibility(View.VISIBLE);
            rlHomePremium.setOnClickListener(view -> {

                startActivity(new Intent(context, DorroRixPremiumActivity.class));
            });
        }

        List<HomePopUpBannerModel> bannerList;
        bannerList = SaveData.getHomePopUpBannerData(activity);
        // Rebuilt from stored pop-up data on each setContent and filtered to the "pop-up-banner"
        // type, ignoring case. The dialog, its dots and its adapter read only this filtered list.
        homeBannerList = new ArrayList<>();
        if (bannerList != null && !bannerList.isEmpty()) {
            for (int i = 0; i < bannerList.size(); i++) {
                if (bannerList.get(i).getBannerType().equalsIgnoreCase("pop-up-banner")) {
                    homeBannerList.add(bannerList.get(i));
                }
            }
        }



        // The pop-up is delayed 500 ms. showHomePopUpBanner (set when a session's user data is stored) is
        // cleared as soon as it is shown, so it appears at most once a session. It is also
        // skipped while skipHomePopUpBanner is set.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!homeBannerList.isEmpty()) {
                if (DorroRixApplication.showHomePopUpBanner) {
                    if (!DorroRixApplication.skipHomePopUpBanner) {
                        if (homeBannerList.get(0).getBannerType().equalsIgnoreCase("pop-up-banner")) {
                            DorroRixApplication.showHomePopUpBanner = false;
                            // The block runs 500 ms later, when the host activity may already be
                            // finishing. Showing a dialog on a finished activity throws
                            // WindowManager.BadTokenException, so the check comes first.
                            if (!activity.isFinishing() && !activity.isDestroyed()) {
                                dialogHomePopupBanner();
                            }
                        }
                    }
                }
            }
        }, 500);

        // Shows a full-screen translucent overlay with the user's profile picture, then after one
        // second runs AdManager.showAdThen to open PersonalFrameActivity. The overlay stays up
        // until onStop dismisses it.
        rlPersonalPost.setOnClickListener(view -> {
            try {
                dialog1 = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.setContentView(2131558679);
                CircleImageView iv = dialog1.findViewById(R.id.ivPostImage);

                // A stored Base64 profile image takes priority. Only when it is empty is the
                // profile of the stored personal post loaded, and only if that post is not null.
                if (!SaveData.getPersonalProfile(context).isEmpty()) {
                    byte[] decodedString = Base64.decode(SaveData.getPersonalProfile(context), Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    Glide.with(context).asBitmap().load(decodedByte).placeholder(2131231672).into(iv);
                } else if (SaveData.getUserPersonalPost(context) != null) {
                    Glide.with(context).asBitmap().load(SaveData.getUserPersonalPost(context).getProfile()).placeholder(2131231672).into(iv);
                }


                Window window = dialog1.getWindow();
                // requireNonNull throws NullPointerException if the dialog has no window, before
                // any window flag or color is set.
                Objects.requireNonNull(window).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the setStatusBarColor call below
                // to take effect.
                dialog1.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                dialog1.getWindow().setStatusBarColor(getResources().getColor(2131099750));
                dialog1.show();
                new Handler().postDelayed(() -> AdManager.showAdThen(activity, () -> startActivity(new Intent(context, PersonalFrameActivity.class))), 1000);

            } catch (Resources.NotFoundException e) {
                Log.e(TAG, "Resources.NotFoundException setContent: " + e.getLocalizedMessage());
            }
        });
    }

    /*Set Category List*/
    private void setCategoriesAdapter() {
        // A shut-down ExecutorService rejects new tasks with RejectedExecutionException, so after
        // onDestroyView a fresh single-thread executor is created before use.
        if (executorService != null) {
            if (executorService.isShutdown()) executorService = Executors.newSingleThreadExecutor();
        } else {
            executorService = Executors.newSingleThreadExecutor();
        }
        executorService.execute(() -> {
            listAllCategoriesList = SaveData.getAllData(activity);
            // Copies the loaded items into the search store so search works from the same data as
            // the list.
            SaveData.setAllDataSearch(listAllCategoriesList, activity);
            List<TopAdBannerModel> bannerList;
            bannerList = SaveData.getAdsBannerData(activity);
            // Filled on the executor thread before the post below, so the adapter built in the
            // posted block sees the filtered banners. The same final list instance is reused on
            // each rebuild.
            homeBannerList1.clear();
            if (bannerList != null) {
                for (int i = 0; i < bannerList.size(); i++) {
                    if (bannerList.get(i).getBannerType().equalsIgnoreCase("home-screen")) {
                        homeBannerList1.add(bannerList.get(i));
                    }
                }
            }
            handlerExecutor.post(() -> {
                HomeTopBannerViewPagerAdapter homeTopBannerViewPagerAdapter = new HomeTopBannerViewPagerAdapter(activity, listAllCategoriesList, homeBannerList1);
                autoImageSlider.setAdapter(homeTopBannerViewPagerAdapter);

                homeAllAdapter = new HomeAllAdapter(activity, listAllCategoriesList, rlProgressView);
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
                rvCategoriesList.setLayoutManager(layoutManager);
                // Nested scrolling is off, so the RecyclerView scrolls with the outer
                // NestedScrollView. That is why bottom detection measures the scroll view and not
                // the RecyclerView.
                rvCategoriesList.setNestedScrollingEnabled(false);
                rvCategoriesList.setAdapter(homeAllAdapter);
                if (scrollChangedListener != null) {
                    nestedScrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
                }
                scrollChangedListener = () -> {
                    try {
                        View lastChild = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);
                        // Example: last child bottom 3000, scroll view height 1800, scrollY 1200
                        // gives 3000 - 3000 = 0, which triggers a load. Any other value, positive
                        // or negative, does nothing.
                        int diff = (lastChild.getBottom() - (nestedScrollView.getHeight() + nestedScrollView.getScrollY()));
                        // Load the next page once the scroll view reaches its bottom
                        if (diff == 0) {
                            // isCallImage is set before the pageNo check. Both the load branch and
                            // the past-the-end branch therefore leave it set until something
                            // clears it.
                            if (!isCallImage) {
                                if (totalPage > 1) {
                                    isCallImage = true;
                                    if (pageNo <= totalPage) {
                                        progressBarHome.setVisibility(View.VISIBLE);
                                        homeScreenPaginationLoadMoreData();
                                    } else {
                                        progressBarHome.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        Log.e(TAG, "Exception setCategoriesAdapter: " + e.getLocalizedMessage());
                    }
                };
                nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
                // Each item click goes to checkCollagePermission, which opens the image picker.
                homeAllAdapter.setOnItemClick(this::checkCollagePermission);
                // Both loading indicators are hidden only after the adapters and the listener are
                // in place.
                shimmerFrameLayoutLoadHome.setVisibility(View.GONE);
                rlProgressView.setVisibility(View.GONE);
            });
        });
    }

    /*Home Screen Banner Pagination*/
    private void homeScreenPaginationLoadMoreData() {
        if (executorService != null) {
            if (executorService.isShutdown()) executorService = Executors.newSingleThreadExecutor();
        } else {
            executorService = Executors.newSingleThreadExecutor();
        }
        executorService.execute(() -> {
            // Same endpoint and fixed arguments as callHomeScreenAPI. Only the last argument
            // differs: it is pageNo here and 1 there.
            Call<ResponseModel> call = apiInterface.homeScreenPagination(context.getResources().getString(2131951616) + DorroRixApplication.emptyText,
                    String.valueOf(55), 0, pageNo);
            // enqueue returns at once and the executor task ends. The callback fires later, and
            // its view changes are posted through handlerExecutor.
            call.enqueue(new Callback<ResponseModel>() {
                @SuppressLint("NotifyDataSetChanged")
                @Override
                public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
                    try {
                        // A false flag in the body is treated the same as an HTTP error or an
                        // empty body.
                        if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {
                            String data;
                            // The payload is decrypted with AES_KEY before Gson parsing. Only
                            // JsonSyntaxException is caught around this block.
                            data = AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData());
                            Type type;
                            type = new TypeToken<List<BannerVideoModel>>() {
                            }.getType();
                            // Appends to the shared list in place, so the adapters built earlier
                            // on this instance hold the new items before updateList is called.
                            listAllCategoriesList.addAll(new Gson().fromJson(data, type));
                            // Example: a success with pageNo 2 moves it to 3, and clearing
                            // isCallImage lets the next bottom hit ask for page 3.
                            pageNo++;
                            isCallImage = false;
                            // Keeps the search store in step with every item loaded so far, not
                            // only page 1.
                            SaveData.setAllDataSearch(listAllCategoriesList, activity);
                            handlerExecutor.post(() -> {
                                progressBarHome.setVisibility(View.GONE);
                                homeAllAdapter.updateList(listAllCategoriesList);
                                // Keeps the RecyclerView from scrolling on its own after the
                                // update, so scrolling stays with the outer scroll view.
                                ViewUtils.setRecyclerScrollable(rvCategoriesList, false);
                            });
                        } else {
                            // A failed page keeps pageNo as it is. Only the guard is cleared, so
                            // the same page can be retried.
                            isCallImage = false;
                            handlerExecutor.post(() -> {
                                progressBarHome.setVisibility(View.GONE);
                                Toast.makeText(context, getResources().getString(2131952532), Toast.LENGTH_SHORT).show();
                            });
                        }
                    } catch (JsonSyntaxException e) {
                        Log.e(TAG, "JsonSyntaxException onResponse: " + e.getLocalizedMessage());
                        isCallImage = false;
                        handlerExecutor.post(() -> {
                            progressBarHome.setVisibility(View.GONE);
                            Toast.makeText(context, getResources().getString(2131952532), Toast.LENGTH_SHORT).show();
                        });
                    }
                }

                @Override
                public void onFailure(Call<ResponseModel> call, Throwable t) {
                    isCallImage = false;
                    handlerExecutor.post(() -> {
                        progressBarHome.setVisibility(View.GONE);
                        Toast.makeText(context, getResources().getString(2131952532), Toast.LENGTH_SHORT).show();
                    });
                }
            });
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // shutdown() blocks new tasks but lets queued ones run. Any later setCategoriesAdapter,
        // pagination or reload call recreates the executor.
        executorService.shutdown();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onResume() {
        super.onResume();
        DorroRixApplication.businessList = SaveData.getBusinessListData(activity);
        // With no stored businesses the header switches to the add state, and that text is what
        // the header click handler checks to take its add branch.
        if (DorroRixApplication.businessList == null || DorroRixApplication.businessList.isEmpty()) {
            arrayListBusiness = new ArrayList<>();
            tvBusinessName.setText("Add Your Business");
            ivAddBusiness.setVisibility(View.VISIBLE);
            ivDropArrow.setVisibility(View.GONE);
        } else {
            // Loads the stored logo path with Glide, showing the placeholder drawable until it
            // loads or if it fails.
            Glide.with(context)
                    .asBitmap()
                    .load(SaveData.getLogoPath(context))
                    .placeholder(ContextCompat.getDrawable(context, 2131232120))
                    .into(ivBusinessLogo);
            tvBusinessName.setText(SaveData.getBusinessName(context));
            ivAddBusiness.setVisibility(View.GONE);
            ivDropArrow.setVisibility(View.VISIBLE);
        }

        try {
            // Mirrors the stored "notificationCounter" into an app-wide field. The badge is only
            // shown or hidden, and the count itself is not displayed here.
            DorroRixApplication.notificationBadgeCount = SaveData.getInt(context, "notificationCounter", 0);
            if (DorroRixApplication.notificationBadgeCount > 0) {
                tvNotificationCount.setVisibility(View.VISIBLE);
            } else {
                tvNotificationCount.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception onResume: " + e.getLocalizedMessage());
        }

        // refreshBusinessList (set when the business form closes) asks for a refresh from the
        // network. reloadHomeData is set here and callHomeScreenAPI never clears it, so the next setContent
        // also fetches instead of building from the cache.
        if (DorroRixApplication.refreshBusinessList) {
            // Fetches page 1 at once and also sets reloadHomeData, so the next setContent fetches
            // again instead of reading stored data.
            DorroRixApplication.reloadHomeData = true;
            DorroRixApplication.refreshBusinessList = false;
            callHomeScreenAPI();
        }
    }

    /**
     * Full-screen transparent dialog holding an auto-cycling slider of homeBannerList. Tapping
     * outside, or on the ll1 container, dismisses it.
     */
    private void dialogHomePopupBanner() {
        dialog = new Dialog(activity);
        dialog.setContentView(2131558667);
        Window window = dialog.getWindow();
        Objects.requireNonNull(window).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        LinearLayout ll1 = dialog.findViewById(R.id.ll1);
        // The dark translucent backdrop appears only after 500 ms, so the dialog first opens on a
        // fully transparent background.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            ll1.setBackgroundColor(Color.parseColor("#99000000"));
        }, 500);
        ll1.setOnClickListener(view -> dialog.dismiss());

        SliderView imageSlider = dialog.findViewById(2131362013);
        LinearLayout sliderDotspanel = dialog.findViewById(R.id.SliderDots);
        // The adapter is attached only while the activity is alive. Otherwise the slider is left
        // without one, and the check before dialog.show() then skips showing it.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            HomePopUpBannerAdapter homePopUpBannerAdapter = new HomePopUpBannerAdapter(activity, listAllCategoriesList, homeBannerList, dialog);
            imageSlider.setSliderAdapter(homePopUpBannerAdapter);
        }
        imageSlider.setSliderTransformAnimation(SliderAnimation.SIMPLETRANSFORMATION);
        imageSlider.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_BACK_AND_FORTH);
        // The slider advances every 5 seconds and reverses direction at each end instead of
        // wrapping around.
        imageSlider.setScrollTimeInSec(5);
        imageSlider.startAutoCycle();

        imageSlider.setCurrentPageListener(position -> {
            // With a single banner no dots are built, so the page listener leaves the empty panel
            // alone.
            if (homeBannerList.size() > 1) {
                setDotSelect(sliderDotspanel, position);
            }
        });

        if (homeBannerList.size() > 1) {
            setDots(sliderDotspanel, context);
        }

        if (activity != null) {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                dialog.show();
            }
        }

    }

    /**
     * Resets every dot to the unselected color and darkens the one at position. It expects the
     * panel to hold one dot per banner, as setDots builds.
     */
    private void setDotSelect(LinearLayout sliderDotspanel, int position) {
        for (int i = 0; i < sliderDotspanel.getChildCount(); i++) {
            ImageView imageView = (ImageView) sliderDotspanel.getChildAt(i);
            imageView.setImageResource(2131230948);
            if (i == position) {
                imageView.setColorFilter(Color.parseColor("#313131"), PorterDuff.Mode.SRC_IN);
            } else {
                imageView.setColorFilter(Color.parseColor("#7A7A7A"), PorterDuff.Mode.SRC_IN);
            }
        }
    }

    /**
     * Assigned in setContent. It stays null until then, and dialogHomePopupBanner is only reached
     * from the delayed post in setContent, which runs after that assignment.
     */
    private List<HomePopUpBannerModel> homeBannerList;

    /**
     * Clears the panel and adds one dot per pop-up banner, with the first dot selected to match
     * the slider's first page. setMargins takes pixels, so the spacing does not scale with screen
     * density.
     */
    private void setDots(LinearLayout sliderDotspanel, Context context1) {
        sliderDotspanel.removeAllViews();
        for (int i = 0; i < homeBannerList.size(); i++) {
            ImageView imageView = new ImageView(context1);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(10, 10, 10, 10);
            imageView.setLayoutParams(params);
            imageView.setImageResource(2131230948);
            if (i == 0) {
                imageView.setColorFilter(Color.parseColor("#313131"), PorterDuff.Mode.SRC_IN);
            } else {
                imageView.setColorFilter(Color.parseColor("#7A7A7A"), PorterDuff.Mode.SRC_IN);
            }
            sliderDotspanel.addView(imageView);
        }
    }

    private void bottomDialogBusinessList() {
        // Tapping the header while the sheet is open does nothing. Otherwise a new sheet is built
        // each time, over the current arrayListBusiness.
        if (bottomSheetDialogBusinessList != null && bottomSheetDialogBusinessList.isShowing()) {
            return;
        }
        bottomSheetDialogBusinessList = new BottomSheetDialog(activity, 2132017445);
        bottomSheetDialogBusinessList.setContentView(2131558612);
        Window window = bottomSheetDialogBusinessList.getWindow();
        Objects.requireNonNull(window).setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window = bottomSheetDialogBusinessList.getWindow();
        Objects.requireNonNull(window).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottomSheetDialogBusinessList.setCanceledOnTouchOutside(true /* cancel */);
        bottomSheetDialogBusinessList.setCancelable(true);

        RecyclerView rv = bottomSheetDialogBusinessList.findViewById(R.id.rv);
        // Passing this fragment as the listener routes a row tap to callApiSetDefaultBusiness with
        // that row's position, which is then used as an index into
        // DorroRixApplication.businessList.
        BusinessSheetAdapter businessSheetAdapter = new BusinessSheetAdapter(activity, arrayListBusiness, bottomSheetDialogBusinessList, this);
        Objects.requireNonNull(rv).setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        rv.setAdapter(businessSheetAdapter);

        CardView perfect_card = bottomSheetDialogBusinessList.findViewById(R.id.perfect_card);
        if (DorroRixApplication.businessSheetOpenedFrom.equalsIgnoreCase("Home")) {
            perfect_card.setVisibility(View.VISIBLE);
        } else {
            perfect_card.setVisibility(View.GONE);
        }
        // The card closes the sheet and opens the category screen with isPurchased true and
        // isTrialActive false.
        perfect_card.setOnClickListener(view -> {
            bottomSheetDialogBusinessList.dismiss();
            DorroRixApplication.isTrialActive = false;
            DorroRixApplication.isPurchased = true;
            startActivity(new Intent(context, BusinessCategoryActivity.class));
        });
        bottomSheetDialogBusinessList.show();
    }

    @Override
    public void callApiSetDefaultBusiness(int pos) {
        if (!AppUtil.isOnline(context)) {
            Toast.makeText(context, 2131952234, Toast.LENGTH_SHORT).show();
            return;
        }
        bottomSheetDialogBusinessList.dismiss();
        rlProgressView.setVisibility(View.GONE);
        shimmerFrameLayoutLoadHome.setVisibility(View.VISIBLE);

        Call<ResponseModel> setDefaultCall = apiInterface.v6SetDefaultBusiness(context.getResources().getString(2131951616) + DorroRixApplication.emptyText,
                "1", String.valueOf(55), DorroRixApplication.businessList.get(pos).getId());
        setDefaultCall.enqueue(new Callback<ResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
                try {
                    if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {

                        String data = AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData());
                        BusinessListModel businessData = new Gson().fromJson(data, BusinessListModel.class);

                        if (DorroRixApplication.businessList == null) {
                            DorroRixApplication.businessList = new ArrayList<>();
                        }
                        // Every stored business is marked "0" first. After the set below, only the
                        // entry at pos carries the default flag returned by the server.
                        for (int i = 0; i < DorroRixApplication.businessList.size(); i++) {
                            DorroRixApplication.businessList.get(i).setIsDefault("0");
                        }

                        // Cleared so that onResume does not start another page-1 reload for this
                        // change.
                        DorroRixApplication.refreshBusinessList = false;
                        DorroRixApplication.businessList.set(pos, businessData);

                        SaveData.saveBusinessListData(DorroRixApplication.businessList, activity);
                        // A null name from the server is stored as "--", so the header never shows
                        // a blank or null business name.
                        if (businessData.getName() == null) {
                            SaveData.setBusinessName(context, "--");
                        } else {
                            SaveData.setBusinessName(context, businessData.getName());
                        }
                        // Stores the new default business through AppUtil, after the list and the
                        // name are saved. The Glide call below reads SaveData.getLogoPath after
                        // this step.
                        AppUtil.saveDefaultBusinessData(context, businessData);
                        Glide.with(context)
                                .asBitmap()
                                .load(SaveData.getLogoPath(context))
                                .placeholder(ContextCompat.getDrawable(context, 2131232120))
                                .into(ivBusinessLogo);

                        tvBusinessName.setText(SaveData.getBusinessName(context));
                        // Paging state is reset and the view scrolled to the top before page 1 is
                        // fetched for the new default business. The reset holds even if that fetch
                        // fails.
                        pageNo = 2;
                        isCallImage = false;
                        nestedScrollView.scrollTo(0, 0);
                        callHomeScreenAPI();
                    } else {
                        // On a rejected response only the loading indicators are hidden. The
                        // business list and the header keep their previous values.
                        shimmerFrameLayoutLoadHome.setVisibility(View.GONE);
                        rlProgressView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    shimmerFrameLayoutLoadHome.setVisibility(View.GONE);
                    rlProgressView.setVisibility(View.GONE);
                    Log.e(TAG, "Exception onResponse: " + e.getLocalizedMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseModel> call, @NonNull Throwable t) {
                shimmerFrameLayoutLoadHome.setVisibility(View.GONE);
                rlProgressView.setVisibility(View.GONE);
                Toast.makeText(context, "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the shimmer and hides the home content, then fetches page 1. On success it replaces
     * the list, stores it for the cache path, and rebuilds the slider, the adapter and the scroll
     * listener. On any failure the previous list and adapters stay and the home view is shown
     * again with a message.
     */
    public void callHomeScreenAPI() {
        shimmerFrameLayoutLoadHome.setVisibility(View.VISIBLE);
        llHomeView.setVisibility(View.GONE);

        if (executorService != null) {
            if (executorService.isShutdown()) executorService = Executors.newSingleThreadExecutor();
        } else {
            executorService = Executors.newSingleThreadExecutor();
        }
        executorService.execute(() -> {

            Call<ResponseModel> call = apiInterface.homeScreenPagination(context.getResources().getString(2131951616) + DorroRixApplication.emptyText,
                    String.valueOf(55), 0, 1);
            call.enqueue(new Callback<ResponseModel>() {
                @Override
                public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
                    try {
                        if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {
                            String data;
                            data = AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData());
                            Type type;
                            type = new TypeToken<List<BannerVideoModel>>() {
                            }.getType();
                            // A new instance is used, not clear(). Adapters built before this
                            // point keep the old list until the new adapters below replace them.
                            listAllCategoriesList = new ArrayList<>();
                            listAllCategoriesList.addAll(new Gson().fromJson(data, type));
                            // Page 1 is loaded, so the next bottom hit asks for page 2 and any
                            // stuck guard is released.
                            pageNo = 2;
                            isCallImage = false;

                            // setAllData is what setCategoriesAdapter reads through
                            // SaveData.getAllData, so a later start without reloadHomeData shows
                            // this page-1 result.
                            SaveData.setAllData(listAllCategoriesList, activity);
                            SaveData.setAllDataSearch(listAllCategoriesList, activity);

                            List<TopAdBannerModel> bannerList;
                            bannerList = SaveData.getAdsBannerData(activity);
                            homeBannerList1.clear();
                            if (bannerList != null) {
                                for (int i = 0; i < bannerList.size(); i++) {
                                    if (bannerList.get(i).getBannerType().equalsIgnoreCase("home-screen")) {
                                        homeBannerList1.add(bannerList.get(i));
                                    }
                                }
                            }
                            handlerExecutor.post(() -> {
                                HomeTopBannerViewPagerAdapter homeTopBannerViewPagerAdapter = new HomeTopBannerViewPagerAdapter(activity, listAllCategoriesList, homeBannerList1);
                                autoImageSlider.setAdapter(homeTopBannerViewPagerAdapter);

                                homeAllAdapter = new HomeAllAdapter(activity, listAllCategoriesList, rlProgressView);
                                LinearLayoutManager layoutManager = new LinearLayoutManager(activity, RecyclerView.VERTICAL, false);
                                rvCategoriesList.setLayoutManager(layoutManager);
                                rvCategoriesList.setNestedScrollingEnabled(false);
                                rvCategoriesList.setAdapter(homeAllAdapter);
                                // Called here straight after the adapter is set. The cache path in
                                // setCategoriesAdapter calls it only after a page has been
                                // appended.
                                ViewUtils.setRecyclerScrollable(rvCategoriesList, false);
                                if (scrollChangedListener != null) {
                                    nestedScrollView.getViewTreeObserver().removeOnScrollChangedListener(scrollChangedListener);
                                }
                                // Same bottom-detection rule as the listener in
                                // setCategoriesAdapter. A change to the paging conditions has to
                                // be made in both places.
                                scrollChangedListener = () -> {
                                    try {
                                        View view = nestedScrollView.getChildAt(nestedScrollView.getChildCount() - 1);
                                        int diff = (view.getBottom() - (nestedScrollView.getHeight() + nestedScrollView.getScrollY()));
                                        // Load the next page once the scroll view reaches its bottom
                                        if (diff == 0) {
                                            if (!isCallImage) {
                                                if (totalPage > 1) {
                                                    isCallImage = true;
                                                    if (pageNo <= totalPage) {
                                                        progressBarHome.setVisibility(View.VISIBLE);
                                                        homeScreenPaginationLoadMoreData();
                                                    } else {
                                                        progressBarHome.setVisibility(View.GONE);
                                                    }
                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        Log.e(TAG, "Exception onResponse: " + e.getLocalizedMessage());
                                    }
                                };
                                nestedScrollView.getViewTreeObserver().addOnScrollChangedListener(scrollChangedListener);
                                // HomeFragment.this is needed because inside the anonymous
                                // Callback a plain this would mean the callback object.
                                homeAllAdapter.setOnItemClick(HomeFragment.this::checkCollagePermission);
                                shimmerFrameLayoutLoadHome.setVisibility(View.GONE);
                                rlProgressView.setVisibility(View.GONE);
                                // Restores the content that was hidden at the start of this
                                // method, now showing the new adapters.
                                llHomeView.setVisibility(View.VISIBLE);
                            });

                        } else {
                            // Rejected responses, parse errors and network failures all end the
                            // same way: the indicators are hidden, the old content is shown again
                            // and a message appears.
                            handlerExecutor.post(() -> {
                                shimmerFrameLayoutLoadHome.setVisibility(View.GONE);
                                rlProgressView.setVisibility(View.GONE);
                                llHomeView.setVisibility(View.VISIBLE);
                                progressBarHome.setVisibility(View.GONE);
                                Toast.makeText(context, getResources().getString(2131952532), Toast.LENGTH_SHORT).show();
                            });
                        }
                    } catch (JsonSyntaxException e) {
                        Log.e(TAG, "JsonSyntaxException onResponse: " + e.getLocalizedMessage());
                        handlerExecutor.post(() -> {
                            shimmerFrameLayoutLoadHome.setVisibility(View.GONE);
                            rlProgressView.setVisibility(View.GONE);
                            llHomeView.setVisibility(View.VISIBLE);
                            progressBarHome.setVisibility(View.GONE);
                            Toast.makeText(context, getResources().getString(2131952532), Toast.LENGTH_SHORT).show();
                        });
                    }
                }

                @Override
                public void onFailure(Call<ResponseModel> call, Throwable t) {
                    handlerExecutor.post(() -> {
                        shimmerFrameLayoutLoadHome.setVisibility(View.GONE);
                        rlProgressView.setVisibility(View.GONE);
                        llHomeView.setVisibility(View.VISIBLE);
                        progressBarHome.setVisibility(View.GONE);
                        Toast.makeText(context, getResources().getString(2131952532), Toast.LENGTH_SHORT).show();
                    });
                }
            });
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Closes the personal post overlay once the fragment stops, for example when
        // PersonalFrameActivity covers it, so it is gone on return.
        if (dialog1 != null && dialog1.isShowing()) {
            dialog1.dismiss();
        }
    }

    /**
     * Assigned in onCreateView and null before that. checkCollagePermission is only reached from
     * list item clicks, which exist after the view is created.
     */
    private ActivityResultLauncher<PickVisualMediaRequest> pickCollagePhotos;

    private void checkCollagePermission() {
        // The system photo picker is used on Android 11 and later when it is available. Otherwise
        // a GET_CONTENT chooser for images with multiple selection is launched through
        // collageResultLauncher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(context)) {
            pickCollagePhotos.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
        } else {
            Intent i = new Intent();
            i.setType("image/*");
            i.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            i.setAction(Intent.ACTION_GET_CONTENT);
            collageResultLauncher.launch(Intent.createChooser(i, "Select Picture"));
        }
    }

    /**
     * Registered in the field initializer, during construction, which is before the fragment is
     * created, as registerForActivityResult requires.
     */
    private final ActivityResultLauncher<Intent> collageResultLauncher =
            registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            try {
                                List<String> collageImages = new ArrayList<>();
                                ClipData mClipData = null;
                                Uri uri = null;
                                // A multiple pick arrives as ClipData. A single pick usually comes
                                // only as getData() with no ClipData, and that case is handled in
                                // the else branch.
                                if (result.getData() != null) mClipData = result.getData().getClipData();
                                if (mClipData != null) {
                                    int itemCount = result.getData().getClipData().getItemCount();
                                    // The same 2 to 9 range as the photo picker callback, with the
                                    // same messages for too few and too many.
                                    if (itemCount >= 2 && itemCount <= 9) {
                                        for (int i = 0; i < itemCount; i++) {
                                            ClipData.Item item = result.getData().getClipData().getItemAt(i);
                                            Uri itemUri = item.getUri();
                                            if (itemUri != null) {
                                                collageImages.add(AppUtil.getPathFromUri(context, itemUri));
                                            }
                                        }
                                        ArrayList<String> myList = new ArrayList<>(collageImages);
                                        try {
                                            if (DorroRixApplication.mediaPickPurpose.equalsIgnoreCase("CollageMaker")) {
                                                Intent intentCollageMaker = new Intent(context, CollageMakerActivity.class);
                                                intentCollageMaker.putStringArrayListExtra("selectedImages", myList);
                                                startActivity(intentCollageMaker);
                                            }
                                        } catch (Exception e) {
                                            Log.e(TAG, "Exception: " + e.getLocalizedMessage());
                                        }
                                    } else if (itemCount < 2) {
                                        Toast.makeText(context, getString(2131952146), Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(context, getString(2131952143), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    // A single image is reported with the too-few message. If
                                    // there is no URI at all, nothing is shown.
                                    if (result.getData() != null) uri = result.getData().getData();
                                    if (uri != null) {
                                        Toast.makeText(context, getString(2131952146), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } catch (Exception e) {
                                Log.e(TAG, "Exception: " + e.getLocalizedMessage());
                            }
                        } else {
                            // Any result other than RESULT_OK, including the user backing out of
                            // the chooser, shows this long message.
                            Toast.makeText(context, "You haven't picked Image", Toast.LENGTH_LONG).show();
                        }
                    });

}
