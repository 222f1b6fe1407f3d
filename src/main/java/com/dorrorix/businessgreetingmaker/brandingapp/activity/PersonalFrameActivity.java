/*
 * Shows a server-fed list of personal post frames, either the full list or one category chosen in
 * the search screen, and lets the user swap a profile picture through a picker followed by
 * background removal or cropping. Each list request runs through Retrofit; a response with a true
 * flag has its data field decrypted with AESCipher, parsed by Gson into a PersonalPostModel, and
 * copied into the banner list that setAdapterData wraps in a fresh PersonalPostAdapter. When more
 * than one page exists, a NoPaginate load-more listener fetches later pages, sharing pageNo,
 * totalPage and the isCallImage guard with the pagination methods. The static flag
 * AllConstants.isFromPersonalPostSearch picks the search or full-list path at startup and is
 * cleared on every exit path.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdManager;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.PersonalPostAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.DialogExit;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.model.PersonalPostModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.UserPersonalPost;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;
import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.mikhaellopez.circularimageview.CircularImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import ru.alexbykov.nopaginate.paginate.NoPaginate;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Callback;
import retrofit2.Call;
import retrofit2.Response;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

/**
 * The pagination callbacks refresh the whole adapter with notifyDataSetChanged, which this
 * annotation keeps lint from flagging.
 */
@SuppressLint("NotifyDataSetChanged")
public class PersonalFrameActivity extends BaseActivity {
    /**
     * Built once in onCreate; every list, search and upload request in this activity goes through
     * it.
     */
    private APIInterface apiInterface;
    private LinearLayout llPersonalPost, llNoDataFoundView, llMainLayoutFrame;
    private RecyclerView rvPersonalPost;
    private CircleImageView ivPersonalProfile;
    /**
     * Image view of the adapter row that started the current pick; the edit-result launcher loads
     * the finished bitmap into it, and it stays null until a row asks for a picture.
     */
    CircularImageView pendingProfileImageView;
    private RelativeLayout rlSearchCatNameView;
    private AppCompatTextView etSearchView;
    /**
     * Backing list of the adapter: first-page loads replace it with a new list before a new
     * adapter is built, while load-more responses append to it in place and notify.
     */
    ArrayList<PersonalPostModel.Banner> personalPostModelArrayList = new ArrayList<>();
    private PersonalPostAdapter personalPostAdapter;
    /**
     * Load-more helper for the full list; built only when the first full-list page reports more
     * than one page.
     */
    private NoPaginate imageNoPaginate;
    /**
     * Load-more helper for category results; unbound and nulled when the search is cancelled so
     * its listener stops firing.
     */
    private NoPaginate imageSearchNoPaginate;
    private ShimmerFrameLayout shimmerPersonalFrameLayoutLoad;
    private ActivityResultLauncher<PickVisualMediaRequest> pickPhotos;
    /**
     * Static, so it outlives this activity; it is replaced with a new list on each successful
     * full-list first-page load.
     */
    public static ArrayList<PersonalPostModel.Category> categoryArrayList = new ArrayList<>();
    /**
     * Category id from the "PPostCategoryID" extra, 0 when the extra is missing.
     */
    int catId;
    String catName;
    /**
     * Next page to ask for on load-more; it starts at 2 because the first page is requested as
     * page 1. With totalPage 3, scrolling requests page 2, then 3, after which pageNo is 4 and
     * paging stops.
     */
    int pageNo = 2;
    int totalPage = 1;
    /**
     * True while a load-more request is in flight, so repeated scroll events start only one
     * request; pagination success, failure or an offline check sets it back to false.
     */
    private boolean isCallImage = false;
    /**
     * Full-screen overlay shown while switching; onStop dismisses it.
     */
    Dialog switchingDialog;
    /**
     * Temporary file written from the stored Base64 profile; kept from an earlier upload if the
     * stored string cannot be decoded on a later one.
     */
    private File profileIconFile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_frame);

        // Must be set before intView, which starts the first request.
        apiInterface = APIClient.getClient().create(APIInterface.class);
        // Registers a photo picker activity launcher in single-select mode.
        pickPhotos = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), uri -> {
            // Callback is invoked after the user selects a media item or closes the
            // photo picker.
            if (uri != null) {
                // A URI whose path AppUtil cannot resolve is dropped without any message.
                String imagePath = AppUtil.getPathFromUri(this, uri);
                if (imagePath != null) {
                    // Both the photo picker and the ACTION_PICK fallback end here, at the
                    // remove-background or crop choice.
                    dialogBgRemove(imagePath);
                }
            }
        });


        // Runs after setContentView because it looks up views from that layout.
        intView();


        // for back press
        this.getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Clearing the flag makes a later start of this activity load the full list unless
                // the search screen sets it again.
                AllConstants.isFromPersonalPostSearch = false;
                finish();
            }
        });


    }

    @Override
    public void onStop() {
        super.onStop();
        // Keeps the translucent switching overlay from staying attached once the activity is no
        // longer visible.
        if (switchingDialog != null && switchingDialog.isShowing()) {
            switchingDialog.dismiss();
        }
    }


    private void intView() {
        llPersonalPost = findViewById(R.id.llPersonalPost);
        rvPersonalPost = findViewById(R.id.rvPersonalPost);
        ivPersonalProfile = findViewById(R.id.ivPersonalProfile);
        etSearchView = findViewById(R.id.etSearchView);
        llMainLayoutFrame = findViewById(R.id.llMainLayoutFrame);
        llNoDataFoundView = findViewById(R.id.llNoDataFoundView);
        shimmerPersonalFrameLayoutLoad = findViewById(R.id.shimmerPersonalFrameLayoutLoad);
        rlSearchCatNameView = findViewById(R.id.rlSearchCatNameView);


        // The shimmer stays up and the main layout hidden until the first response or the offline
        // branch swaps them.
        shimmerPersonalFrameLayoutLoad.setVisibility(View.VISIBLE);
        llMainLayoutFrame.setVisibility(View.GONE);


        // A stored Base64 profile image wins; only when it is empty is the profile of the saved
        // UserPersonalPost used, and with neither the view keeps its layout default.
        if (!SaveData.getPersonalProfile(getApplicationContext()).isEmpty()) {
            byte[] decodedString = Base64.decode(SaveData.getPersonalProfile(getApplicationContext()), Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            Glide.with(getApplicationContext()).asDrawable().load(decodedByte).placeholder(R.drawable.laun).into(ivPersonalProfile);
        } else if (SaveData.getUserPersonalPost(getApplicationContext()) != null) {
            UserPersonalPost userPersonalPost = SaveData.getUserPersonalPost(getApplicationContext());
            Glide.with(getApplicationContext()).asDrawable().load(userPersonalPost.getProfile()).placeholder(R.drawable.laun).into(ivPersonalProfile);
        }


        findViewById(R.id.ivSwitch).setOnClickListener(view -> switchingToBusiness());

        // One-column vertical list.
        rvPersonalPost.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        // The flag is cleared at once, so only this creation uses the search extras.
        if (AllConstants.isFromPersonalPostSearch) {
            AllConstants.isFromPersonalPostSearch = false;
            catId = getIntent().getIntExtra("PPostCategoryID", 0);
            catName = getIntent().getStringExtra("PPostCatName");
            etSearchView.setText(catName);
            AppCompatTextView tvSearchFrames = findViewById(R.id.tvSearchFrames);
            // Builds the header as the search_results_for string, then the category name, then a
            // space, a quote and a space; for catName "Wedding" it ends in "Wedding \" ".
            tvSearchFrames.setText(String.format("%s%s \" ", getString(R.string.search_results_for), catName));
            // Search mode fetches page 1 of the chosen category; the full-list path asks for page
            // 1 of all posts.
            getPersonalPostSearchData(catId);
        } else {
            getPersonalPostData(1);
        }


        // Cancelling the search hides its header, clears the flag and reloads page 1 of the full
        // list.
        findViewById(R.id.ivSearchCancel).setOnClickListener(view -> {
            rlSearchCatNameView.setVisibility(View.GONE);
            etSearchView.setText("");
            AllConstants.isFromPersonalPostSearch = false;
            // The search paginator exists only when the search reported more than one page.
            if (imageSearchNoPaginate != null) {
                imageSearchNoPaginate.unbind();
                imageSearchNoPaginate = null;
            }
            getPersonalPostData(1);
        });
        // Search icon, search text and back button all open the search screen, which replaces this
        // activity.
        findViewById(R.id.ivSearchIcon).setOnClickListener(view -> goToPersonalPostSearchActivity());
        etSearchView.setOnClickListener(view -> goToPersonalPostSearchActivity());
        findViewById(R.id.backBtn).setOnClickListener(view -> goToPersonalPostSearchActivity());


    }

    /**
     * Clears the search header and flag, then finishes this activity, so a new search comes back
     * as a fresh PersonalFrameActivity with new extras.
     */
    private void goToPersonalPostSearchActivity() {
        rlSearchCatNameView.setVisibility(View.GONE);
        etSearchView.setText("");
        AllConstants.isFromPersonalPostSearch = false;
        startActivity(new Intent(getApplicationContext(), PersonalPostSearchActivity.class));
        finish();
    }

    /**
     * The parameter shadows the pageNo field; every call in this class passes 1.
     */
    private void getPersonalPostData(int pageNo) {
        // Offline shows the no-data view and a DialogExit whose retry callback calls this method
        // again with the same page.
        if (!AppUtil.isOnline(PersonalFrameActivity.this)) {
            // Showing a dialog fragment after the activity state is saved throws
            // IllegalStateException, a RuntimeException, which this catch swallows.
            try {
                shimmerPersonalFrameLayoutLoad.setVisibility(View.GONE);
                llMainLayoutFrame.setVisibility(View.VISIBLE);
                llPersonalPost.setVisibility(View.GONE);
                llNoDataFoundView.setVisibility(View.VISIBLE);
                rlSearchCatNameView.setVisibility(View.GONE);
                new DialogExit(PersonalFrameActivity.this, () -> getPersonalPostData(pageNo)).show(getSupportFragmentManager(), "");
            } catch (RuntimeException ignored) {
            }

        } else {


            // The first two arguments are the same fixed values passed by every request in this
            // class; the third is the page to fetch.
            Call<ResponseModel> call = apiInterface.isUserPersonalUsedPost(getResources().getString(R.string.progun) + DorroRixApplication.emptyText, String.valueOf(55), pageNo);

            call.enqueue(new Callback<ResponseModel>() {
                @Override
                public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
                    try {
                        // A page counts only when the HTTP call succeeded, a body exists and its
                        // flag is true; anything else shows the no-data view and a toast.
                        if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {
                            shimmerPersonalFrameLayoutLoad.setVisibility(View.GONE);
                            llMainLayoutFrame.setVisibility(View.VISIBLE);
                            llNoDataFoundView.setVisibility(View.GONE);
                            llPersonalPost.setVisibility(View.VISIBLE);
                            rlSearchCatNameView.setVisibility(View.GONE);
                            // The payload arrives encrypted in the data field and must be
                            // decrypted before Gson can parse it.
                            String data = AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData());
                            // Resets lists and paging state, so a reload after a cancelled search
                            // starts again from page 2 with no request marked in flight.
                            categoryArrayList = new ArrayList<>();
                            personalPostModelArrayList = new ArrayList<>();
                            PersonalFrameActivity.this.pageNo = 2;
                            isCallImage = false;
                            PersonalPostModel personalPostModel = new Gson().fromJson(data, PersonalPostModel.class);
                            totalPage = personalPostModel.getTotalPage();
                            categoryArrayList.addAll(personalPostModel.getCategory());
                            personalPostModelArrayList.addAll(personalPostModel.getBanner());
                            setAdapterData();

                            // With totalPage 1 no load-more listener is attached, so the list is
                            // final.
                            if (totalPage > 1) {
                                runOnUiThread(() -> imageNoPaginate =
                                        NoPaginate.with(rvPersonalPost).setOnLoadMoreListener(() -> {
                                            // The guard drops scroll events while an earlier page
                                            // is still loading.
                                            if (!isCallImage) {
                                                isCallImage = true;
                                                // With pageNo 4 and totalPage 3 the spinner is
                                                // hidden instead, and isCallImage stays true, so
                                                // this listener issues no further request.
                                                if (PersonalFrameActivity.this.pageNo <= totalPage) {
                                                    callApiPersonalPostDataPaginationMore();
                                                } else {
                                                    imageNoPaginate.showLoading(false);
                                                }
                                            }
                                        }).build());
                            }


                        } else {
                            llNoDataFoundView.setVisibility(View.VISIBLE);
                            llPersonalPost.setVisibility(View.GONE);
                            rlSearchCatNameView.setVisibility(View.GONE);
                            Toast.makeText(PersonalFrameActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        llNoDataFoundView.setVisibility(View.VISIBLE);
                        llPersonalPost.setVisibility(View.GONE);
                        rlSearchCatNameView.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(@NonNull Call<ResponseModel> call, @NonNull Throwable t) {
                    // Network or conversion failure; the shimmer is not hidden here.
                    llNoDataFoundView.setVisibility(View.VISIBLE);
                    llPersonalPost.setVisibility(View.GONE);
                    rlSearchCatNameView.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Loads page 1 of one category; later pages come from
     * callApiPersonalPostSearchDataPaginationMore with the same catId.
     */
    private void getPersonalPostSearchData(int catId) {
        if (!AppUtil.isOnline(PersonalFrameActivity.this)) {
            shimmerPersonalFrameLayoutLoad.setVisibility(View.GONE);
            llMainLayoutFrame.setVisibility(View.VISIBLE);
            llPersonalPost.setVisibility(View.GONE);
            llNoDataFoundView.setVisibility(View.VISIBLE);
            rlSearchCatNameView.setVisibility(View.GONE);
            new DialogExit(PersonalFrameActivity.this, () -> getPersonalPostSearchData(catId)).show(getSupportFragmentManager(), "");
        } else {

            // Same fixed first two arguments as the full-list call, then page 1 and the category
            // id.
            Call<ResponseModel> call = apiInterface.isUserPersonalUsedPostPagination(getResources().getString(R.string.progun) + DorroRixApplication.emptyText, String.valueOf(55), 1, catId);

            call.enqueue(new Callback<ResponseModel>() {
                @Override
                public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
                    try {
                        if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {
                            shimmerPersonalFrameLayoutLoad.setVisibility(View.GONE);
                            llMainLayoutFrame.setVisibility(View.VISIBLE);

                            llNoDataFoundView.setVisibility(View.GONE);
                            llPersonalPost.setVisibility(View.VISIBLE);
                            // Unlike the full-list path, search results keep the search header
                            // visible.
                            rlSearchCatNameView.setVisibility(View.VISIBLE);
                            String data = AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData());
                            // Only the banner list is replaced; categoryArrayList, pageNo and
                            // isCallImage keep their current values, so load-more begins at
                            // whatever pageNo holds, 2 on a fresh activity.
                            personalPostModelArrayList = new ArrayList<>();
                            PersonalPostModel personalPostModel = new Gson().fromJson(data, PersonalPostModel.class);
                            totalPage = personalPostModel.getTotalPage();
                            personalPostModelArrayList.addAll(personalPostModel.getBanner());
                            setAdapterData();

                            if (totalPage > 1) {
                                runOnUiThread(() -> imageSearchNoPaginate =
                                        NoPaginate.with(rvPersonalPost).setOnLoadMoreListener(() -> {
                                            if (!isCallImage) {
                                                isCallImage = true;
                                                if (PersonalFrameActivity.this.pageNo <= totalPage) {
                                                    // The listener captures catId, so each later page
                                                    // stays in the same category.
                                                    callApiPersonalPostSearchDataPaginationMore(catId);
                                                } else {
                                                    imageSearchNoPaginate.showLoading(false);
                                                }
                                            }
                                        }).build());
                            }


                        } else {
                            llNoDataFoundView.setVisibility(View.VISIBLE);
                            llPersonalPost.setVisibility(View.GONE);
                            rlSearchCatNameView.setVisibility(View.GONE);
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        llNoDataFoundView.setVisibility(View.VISIBLE);
                        llPersonalPost.setVisibility(View.GONE);
                        rlSearchCatNameView.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(@NonNull Call<ResponseModel> call, @NonNull Throwable t) {
                    llNoDataFoundView.setVisibility(View.VISIBLE);
                    llPersonalPost.setVisibility(View.GONE);
                    rlSearchCatNameView.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    /**
     * Each call shows the banner ad again and builds a new adapter around the current list, which
     * drops any earlier adapter and its scroll position.
     */
    private void setAdapterData() {
        AdManager.showBannerAd(this, findViewById(R.id.frameAdsContainer));
        personalPostAdapter = new PersonalPostAdapter(this, personalPostModelArrayList);
        rvPersonalPost.setAdapter(personalPostAdapter);
        personalPostAdapter.setOnItemClick(new PersonalPostAdapter.OnItemClick() {
            @Override
            public void saveFrameData() {
                try {
                    // Decodes the stored Base64 profile; a null bitmap leaves profileIconFile as
                    // it was, while the header image is still reloaded.
                    if (!SaveData.getPersonalProfile(getApplicationContext()).isEmpty()) {
                        byte[] decodedString = Base64.decode(SaveData.getPersonalProfile(getApplicationContext()), Base64.DEFAULT);
                        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                        if (decodedByte != null) {
                            profileIconFile = AppUtil.getTempBitmapPathForPersonalPost(PersonalFrameActivity.this, decodedByte);
                        }
                        Glide.with(getApplicationContext()).asDrawable().load(decodedByte).placeholder(R.drawable.laun).into(ivPersonalProfile);
                    }

                    // Stays null when no profile file exists, and is passed as null to the
                    // request.
                    MultipartBody.Part profilePart = null;
                    RequestBody fullName = RequestBody.create(SaveData.getFullName(getApplicationContext()), MediaType.parse("text/plain"));
                    RequestBody phoneNumber = RequestBody.create(SaveData.getPostMobile(getApplicationContext()), MediaType.parse("text/plain"));

                    if (profileIconFile != null) {
                        RequestBody requestFileIcon = RequestBody.create(profileIconFile, MediaType.parse("image/*"));
                        // The image goes in the form field "profile" under the temporary file's
                        // own name.
                        profilePart = MultipartBody.Part.createFormData("profile", profileIconFile.getName(), requestFileIcon);
                    }

                    Call<ResponseModel> call = apiInterface.addUserPersonalPost(getResources().getString(R.string.progun) + DorroRixApplication.emptyText, String.valueOf(55), fullName, profilePart, phoneNumber);

                    call.enqueue(new Callback<ResponseModel>() {
                        @Override
                        public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
                            try {
                                if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {
                                    // The decrypted result is not used, so a successful upload
                                    // changes nothing on screen; only failures produce a toast.
                                    AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData());
                                } else {
                                    Toast.makeText(PersonalFrameActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                Toast.makeText(PersonalFrameActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void onFailure(@NonNull Call<ResponseModel> call, @NonNull Throwable t) {
                            Toast.makeText(PersonalFrameActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        }
                    });


                } catch (Resources.NotFoundException e) {
                    Toast.makeText(PersonalFrameActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void selectPersonalImages(CircularImageView circleImageView) {
                try {
                    pendingProfileImageView = circleImageView;
                    if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(PersonalFrameActivity.this)) {
                        pickPhotos.launch(new PickVisualMediaRequest.Builder().setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build());
                    } else {
                        Intent intent = new Intent(Intent.ACTION_PICK);
                        intent.setType("image/*");
                        addImageResultLauncher1.launch(intent);
                    }
                } catch (Exception ignored) {
                }
            }
        });

    }

    // load more item......................................
    private void callApiPersonalPostDataPaginationMore() {
        // Offline clears the guard, so a later scroll can try again.
        if (!AppUtil.isOnline(getApplicationContext())) {
            isCallImage = false;
            Toast.makeText(this, getResources().getString(R.string.no_internet_connection), Toast.LENGTH_SHORT).show();
        } else {
            // Uses the pageNo field, the next page not yet loaded.
            Call<ResponseModel> call = apiInterface.isUserPersonalUsedPost(getResources().getString(R.string.progun) + DorroRixApplication.emptyText, String.valueOf(55), pageNo);

            call.enqueue(new Callback<ResponseModel>() {
                @Override
                public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
                    try {
                        if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {
                            String data = AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData());
                            PersonalPostModel fashionLeaderQuotesModel = new Gson().fromJson(data, PersonalPostModel.class);
                            totalPage = fashionLeaderQuotesModel.getTotalPage();
                            // The page advances only after a flagged success; from pageNo 2 with
                            // totalPage 3 it becomes 3, the next scroll fetches page 3, and then 4
                            // > 3 stops paging.
                            pageNo++;
                            isCallImage = false;
                            // An empty or missing banner list adds nothing, yet the page still
                            // counts as loaded.
                            if (fashionLeaderQuotesModel.getBanner() != null && !fashionLeaderQuotesModel.getBanner().isEmpty()) {
                                PersonalFrameActivity.this.personalPostModelArrayList.addAll(fashionLeaderQuotesModel.getBanner());
                            }
                            personalPostAdapter.notifyDataSetChanged();
                            if (pageNo > totalPage) {
                                // Stops the spinner and the listener once the last page is in; a
                                // failure while doing so is ignored.
                                try {
                                    imageNoPaginate.showLoading(false);
                                    imageNoPaginate.setNoMoreItems(true);
                                } catch (Exception ignored) {
                                }
                            }

                        }
                    } catch (JsonSyntaxException e) {
                        isCallImage = false;
                        Toast.makeText(PersonalFrameActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(@NonNull Call<ResponseModel> call, @NonNull Throwable t) {
                    // Clears the guard so the next scroll retries the same page.
                    isCallImage = false;
                    Toast.makeText(PersonalFrameActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    // load more item......................................
    private void callApiPersonalPostSearchDataPaginationMore(int catId) {
        // Category counterpart of the full-list load-more; it shares the pageNo, totalPage and
        // isCallImage fields with it.
        if (!AppUtil.isOnline(getApplicationContext())) {
            isCallImage = false;
            Toast.makeText(this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
        } else {
            // Sends the shared pageNo together with the category captured by the listener.
            Call<ResponseModel> call = apiInterface.isUserPersonalUsedPostPagination(getResources().getString(R.string.progun) + DorroRixApplication.emptyText, String.valueOf(55), pageNo, catId);

            call.enqueue(new Callback<ResponseModel>() {
                @Override
                public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
                    try {
                        if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {
                            String data = AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData());
                            PersonalPostModel fashionLeaderQuotesModel = new Gson().fromJson(data, PersonalPostModel.class);
                            totalPage = fashionLeaderQuotesModel.getTotalPage();
                            // Same paging rule as the full-list load-more: pageNo grows only on
                            // success and paging stops once it passes totalPage.
                            pageNo++;
                            isCallImage = false;
                            if (fashionLeaderQuotesModel.getBanner() != null && !fashionLeaderQuotesModel.getBanner().isEmpty()) {
                                personalPostModelArrayList.addAll(fashionLeaderQuotesModel.getBanner());
                            }
                            personalPostAdapter.notifyDataSetChanged();
                            // Ends the search paginator rather than the full-list one.
                            if (pageNo > totalPage) {
                                try {
                                    imageSearchNoPaginate.showLoading(false);
                                    imageSearchNoPaginate.setNoMoreItems(true);
                                } catch (Exception ignored) {
                                }
                            }

                        }
                    } catch (JsonSyntaxException e) {
                        isCallImage = false;
                        Toast.makeText(PersonalFrameActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }

                }

                @Override
                public void onFailure(@NonNull Call<ResponseModel> call, @NonNull Throwable t) {
                    // Clears the guard so scrolling can retry.
                    isCallImage = false;
                    Toast.makeText(PersonalFrameActivity.this, getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            });
        }
    }


    // gallery image.............
    private final ActivityResultLauncher<Intent> addImageResultLauncher1 = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::pickImageFromGallery);

    /**
     * Handles the ACTION_PICK fallback: only RESULT_OK with a data URI that resolves to a file
     * path opens the edit choice. Its launcher is registered in a field initializer, which runs
     * before onCreate, since registerForActivityResult must be called before the activity is
     * started.
     */
    private void pickImageFromGallery(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            try {
                Uri resulturi = null;
                if (result.getData() != null) {
                    resulturi = result.getData().getData();
                }
                if (resulturi != null) {
                    String imagePath = AppUtil.getPathFromUri(this, resulturi);
                    if (imagePath != null) {
                        dialogBgRemove(imagePath);
                    }
                }
            } catch (Exception ignored) {

            }

        }
    }

    // result of background removal or crop.............
    private final ActivityResultLauncher<Intent> addImageResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
        // The edited image is read from the static DorroRixApplication.logoBitmap; the
        // result intent is not read. It becomes the personal profile bitmap only on RESULT_OK with
        // a non-null image.
        if (result.getResultCode() == Activity.RESULT_OK) {
            try {
                if (DorroRixApplication.logoBitmap != null) {
                    // The edited image goes into a static field, which outlives this activity.
                    DorroRixApplication.personalProfileBitmap = DorroRixApplication.logoBitmap;
                    // Null when the edit was not started from a row pick, in which case only the
                    // static field changes.
                    if (pendingProfileImageView != null)
                        Glide.with(getApplicationContext()).asDrawable().load(DorroRixApplication.personalProfileBitmap).into(pendingProfileImageView);
                }
            } catch (Exception ignored) {
            }
        }

    });

    /**
     * Bottom sheet offering background removal or cropping; both start addImageResultLauncher, so
     * both results arrive in the same callback.
     */
    private void dialogBgRemove(String imagePath) {
        final BottomSheetDialog dialog = new BottomSheetDialog(this, R.style.BottomSheetDialogTheme);
        dialog.setContentView(R.layout.dialog_remove_bg);
        // Throws NullPointerException if the dialog has no window.
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Tapping outside or pressing back closes the sheet without starting either editor.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        Objects.requireNonNull((View) dialog.findViewById(R.id.rlRemoveBg)).setOnClickListener(view -> {
            dialog.dismiss();
            Intent intent = new Intent(getApplicationContext(), RemoveBackground2Activity.class);
            // The remove-background screen gets the path under AllConstants.FILEPATH plus
            // isFromEdit true, while the crop screen gets the same path under "imageUri".
            intent.putExtra(AllConstants.FILEPATH, imagePath);
            intent.putExtra("isFromEdit", true);
            addImageResultLauncher.launch(intent);
        });
        Objects.requireNonNull((View) dialog.findViewById(R.id.rlCrop)).setOnClickListener(view -> {
            dialog.dismiss();
            Intent intent = new Intent(getApplicationContext(), CropImageActivity.class);
            intent.putExtra("imageUri", imagePath);
            addImageResultLauncher.launch(intent);
        });
        // Showing a dialog for a finishing or destroyed activity would throw BadTokenException, so
        // the sheet is skipped then.
        if (!isFinishing() && !isDestroyed()) {
            dialog.show();
        }
    }

    /**
     * Covers the screen with a translucent overlay, then after 1000 ms dispatches back, which runs
     * the callback from onCreate that clears the search flag and finishes this activity.
     */
    private void switchingToBusiness() {
        switchingDialog = new Dialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        switchingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        switchingDialog.setContentView(R.layout.switching);
        Objects.requireNonNull(switchingDialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        switchingDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Colours the status bar to match the overlay; FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS above is
        // needed for the colour to apply.
        switchingDialog.getWindow().setStatusBarColor(getResources().getColor(R.color.black_light));
        switchingDialog.show();
        // for back press
        Handler handler = new Handler();
        // The one-second delay keeps the overlay visible before finish; onStop then dismisses it.
        handler.postDelayed(() -> getOnBackPressedDispatcher().onBackPressed(), 1000);
    }


}
