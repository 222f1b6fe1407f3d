/*
 * Builds the branding home screen: a header with the default business's logo and name, a
 * visiting-card entry, and tiles for a digital business card, logo design and an NFC card.
 * onCreateView binds the views and calls setContent, which shows a shimmer placeholder, wires the
 * click handlers and fires two Retrofit requests whose AES-encrypted payloads are decrypted and
 * parsed with Gson. State is shared through static fields on the application class: the business
 * list, the custom post categories and the flag naming where the business sheet was opened from. A
 * business picked in the bottom sheet comes back through callApiSetDefaultBusiness, which updates
 * the stored list and refreshes the header, and onResume re-reads the list and header from saved
 * data.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.fragment;

import app.ads.AdManager;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.VisitingCardCustomActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.VisitingCardListActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.DialogExit;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.AddORUpdateBusinessDetailActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessCategoryActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessDefaultListener;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessListModel;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessSheetAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.model.CustomPostDataModel;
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
import com.bumptech.glide.Glide;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Implements BusinessDefaultListener so the bottom-sheet adapter, which is handed this fragment,
 * can call back into callApiSetDefaultBusiness with the position of the tapped row.
 */
public class BrandingFragment extends Fragment implements BusinessDefaultListener {
    public static final String TAG = "BrandingFragment";

    /**
     * Captured with requireActivity and requireContext in onCreateView and kept for the
     * asynchronous callbacks, which run after onCreateView has returned.
     */
    private Activity activity;
    private Context context;

    private APIInterface apiInterface;

    /**
     * Null until the sheet is first opened; a new dialog is built on every open once the previous
     * one is no longer showing, so each open gets a fresh adapter over the current list.
     */
    private BottomSheetDialog bottomSheetDialogBusinessList;
    private ShapeableImageView ivTopBusinessLogo;
    private AppCompatTextView tvTopBusinessName;

    private ShimmerFrameLayout shimmerFrameLayoutLoad;
    private LinearLayout llContainView;
    private LinearLayout llBusinessName;
    private LinearLayout llSeeAllVisitingCard;
    private RelativeLayout rlVisitingCard;
    private AppCompatTextView tvCreateNow;
    private AppCompatImageView ivBusinessLogo;
    private RelativeLayout rlProgressView;
    private LinearLayout llEditButton;
    private LinearLayout llDigitalBusinessCard;
    private LinearLayout llCreativeLogoDesign;
    private LinearLayout llNFCBusinessCard;

    //List
    private List<BusinessListModel> listBusinessListModel = new ArrayList<>();
    /**
     * Stays null until the product request succeeds, and every tile handler checks it first; the
     * NFC tile reads index 3, so it needs at least four entries, while the logo tile only reads
     * index 0.
     */
    private List<OurProductAndServicesModel> listOurProductAndServicesModel;

    public BrandingFragment() {
        // Required empty public constructor
    }

    /**
     * All view fields must be bound before setContent runs, because setContent writes to them at
     * once and also starts both network requests; the requests are therefore sent again each time
     * the view is re-created.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_branding, container, false);

        activity = requireActivity();
        context = requireContext();

        // A new Retrofit service proxy is created for each view; all three requests in this class
        // go through it.
        apiInterface = APIClient.getClient().create(APIInterface.class);

        shimmerFrameLayoutLoad = view.findViewById(R.id.shimmer_view_container_load);
        llContainView = view.findViewById(R.id.ll_containView);
        llBusinessName = view.findViewById(R.id.ll_business_name);
        tvTopBusinessName = view.findViewById(R.id.tv_business_name);
        ivTopBusinessLogo = view.findViewById(R.id.iv_top_business_logo);
        llSeeAllVisitingCard = view.findViewById(R.id.ll_seeAll_visiting_card);
        rlVisitingCard = view.findViewById(R.id.rl_visiting_card);
        tvCreateNow = view.findViewById(R.id.tv_create_now);
        ivBusinessLogo = view.findViewById(R.id.iv_company_logo);
        rlProgressView = view.findViewById(R.id.rl_progressView);
        llEditButton = view.findViewById(R.id.ll_edit_button);
        llDigitalBusinessCard = view.findViewById(R.id.ll_digital_business_card);
        llCreativeLogoDesign = view.findViewById(R.id.ll_creative_logo_design);
        llNFCBusinessCard = view.findViewById(R.id.ll_nfc_business_card);

        setContent();
        return view;
    }

    // Method bottom sheet dialog call
    private void bottomDialogBusinessList() {
        // Returns early while a sheet is already visible, so repeated taps on the header cannot
        // stack a second sheet on top of the first.
        if (bottomSheetDialogBusinessList != null && bottomSheetDialogBusinessList.isShowing()) {
            return;
        }
        // The window background is made transparent below, so only the layout's own background is
        // drawn inside the themed dialog.
        bottomSheetDialogBusinessList = new BottomSheetDialog(activity, R.style.NoBackgroundDialogTheme);
        bottomSheetDialogBusinessList.setContentView(R.layout.bottom_dialog_business_list_rv_layout);
        // getWindow is nullable, hence the requireNonNull; the sheet spans the full width and is
        // only as tall as its content.
        Objects.requireNonNull(bottomSheetDialogBusinessList.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        Objects.requireNonNull(bottomSheetDialogBusinessList.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bottomSheetDialogBusinessList.setCanceledOnTouchOutside(true);
        bottomSheetDialogBusinessList.setCancelable(true);

        RecyclerView rvContainRecyclerView = bottomSheetDialogBusinessList.findViewById(R.id.rv_businessList);
        // The adapter receives the list, the dialog and this fragment as the listener; a selection
        // arrives back in callApiSetDefaultBusiness with its index in that list.
        BusinessSheetAdapter digitalBusinessCardListAdapter = new BusinessSheetAdapter(activity, listBusinessListModel, bottomSheetDialogBusinessList, BrandingFragment.this);
        Objects.requireNonNull(rvContainRecyclerView).setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        rvContainRecyclerView.setAdapter(digitalBusinessCardListAdapter);

        CardView cardViewCreateBusinessList = bottomSheetDialogBusinessList.findViewById(R.id.cv_create);
        // The origin flag is shared static state; the header handler in this class sets it to
        // "Home" just before opening, which shows the create card, and any other value hides it.
        if (DorroRixApplication.brandingBusinessSheetFrom.equalsIgnoreCase("Home")) {
            Objects.requireNonNull(cardViewCreateBusinessList).setVisibility(View.VISIBLE);
        } else {
            Objects.requireNonNull(cardViewCreateBusinessList).setVisibility(View.GONE);
        }
        // The listener is attached even when the card is hidden; a tap closes the sheet, sets the
        // trial flag to false and the purchased flag to true, then opens the business category
        // screen.
        cardViewCreateBusinessList.setOnClickListener(v -> {
            bottomSheetDialogBusinessList.dismiss();
            DorroRixApplication.isTrialActive = false;
            DorroRixApplication.isPurchased = true;
            startActivity(new Intent(context, BusinessCategoryActivity.class));
        });
        bottomSheetDialogBusinessList.show();
    }

    /**
     * Loads the custom visiting-card categories. Offline, a retry dialog that calls this method
     * again is shown only when the fragment is at least resumed, since showing a dialog fragment
     * after state is saved can raise a state-loss exception; otherwise it returns silently.
     */
    private void callApiCustomVisitingCard() {
        if (!AppUtil.isOnline(context)) {
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                DialogExit dialogExit = new DialogExit(activity, this::callApiCustomVisitingCard);
                dialogExit.show(getParentFragmentManager(), "");
            }
            return;
        }
        // The request key is the secret string resource joined with a shared text field; the same
        // key is built for all three requests in this class.
        String key = context.getResources().getString(R.string.secret_key) + DorroRixApplication.emptyText;
        // The category id 55 is sent as a string, the same value used by the product request and
        // the set-default request.
        String categoryId = String.valueOf(55);
        Call<ResponseModel> responseModelCall = apiInterface.customVisitingCard(key, categoryId);
        responseModelCall.enqueue(new Callback<ResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
                try {
                    // Nothing is changed unless the HTTP call succeeded, a body exists and its
                    // flag is true; in that case the shimmer stays up until the other request
                    // succeeds.
                    if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {
                        String jsonData = response.body().getData();
                        // The body's data field is an encrypted string; it is decrypted with the
                        // shared AES key before Gson parses it as one CustomPostDataModel.
                        String decryptedJson = AESCipher.decrypt(AllConstants.AES_KEY, jsonData);
                        CustomPostDataModel customPostDataModel = new Gson().fromJson(decryptedJson, CustomPostDataModel.class);
                        // Gson returns null for empty input, so this turns an empty payload into a
                        // NullPointerException that the catch below logs, leaving the shared
                        // categories unchanged.
                        Objects.requireNonNull(customPostDataModel);
                        // Copied into a new list held statically; the Create Now handler reads
                        // only its first entry.
                        DorroRixApplication.customPostCategories = new ArrayList<>(customPostDataModel.getCategory());

                        // Either request succeeding reveals the content, so the screen can appear
                        // while the other list is still null; the tiles then show a toast instead
                        // of navigating.
                        shimmerFrameLayoutLoad.setVisibility(View.GONE);
                        llContainView.setVisibility(View.VISIBLE);
                    }
                } catch (JsonSyntaxException | NullPointerException e) {
                    Log.e(TAG, "JsonSyntaxException onResponse: " + e.getLocalizedMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseModel> call, @NonNull Throwable e) {
                // Only a toast is shown; the shimmer stays as it was, so the content appears only
                // if the other request succeeds.
                Toast.makeText(context, "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Loads the product and service entries that feed the digital card, logo and NFC tiles. It
     * follows the same offline, decrypt and reveal steps as the visiting-card request, but catches
     * any Exception.
     */
    private void callApiGetOurProduct() {
        if (!AppUtil.isOnline(context)) {
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                DialogExit dialogExit = new DialogExit(activity, this::callApiGetOurProduct);
                dialogExit.show(getParentFragmentManager(), "");
            }
            return;
        }
        String key = context.getResources().getString(R.string.secret_key) + DorroRixApplication.emptyText;
        String categoryId = String.valueOf(55);
        Call<ResponseModel> responseModelCall = apiInterface.getOurProduct(key, categoryId);
        responseModelCall.enqueue(new Callback<ResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
                try {
                    if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {
                        String jsonData = response.body().getData();
                        String decryptedJson = AESCipher.decrypt(AllConstants.AES_KEY, jsonData);
                        // An anonymous TypeToken subclass is needed because
                        // List<OurProductAndServicesModel> loses its element type to erasure, and
                        // Gson must know the element class to build the models.
                        Type listType = new TypeToken<List<OurProductAndServicesModel>>() {
                        }.getType();
                        // Each successful response replaces the previous list. If the payload
                        // parses to null, addAll throws, which is caught and logged, and the new
                        // list stays empty.
                        listOurProductAndServicesModel = new ArrayList<>();
                        listOurProductAndServicesModel.addAll(new Gson().fromJson(decryptedJson, listType));

                        shimmerFrameLayoutLoad.setVisibility(View.GONE);
                        llContainView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Exception onResponse: " + e.getLocalizedMessage());
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseModel> call, @NonNull Throwable e) {
                Toast.makeText(context, "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Order matters: the shimmer is shown and the content hidden first, then the header is filled
     * from saved data, then every handler is attached, and only then are both requests fired, so a
     * fast response finds the handlers ready.
     */
    private void setContent() {
        shimmerFrameLayoutLoad.setVisibility(View.VISIBLE);
        llContainView.setVisibility(View.GONE);

        try {
            // The header is filled only when the shared business list has entries; otherwise it
            // keeps its layout defaults until onResume or a default-business change refills it.
            if (DorroRixApplication.businessList != null && !DorroRixApplication.businessList.isEmpty()) {
                // Both logo views load the same saved logo path, with the user icon drawn while
                // loading or when nothing loads.
                Glide.with(context).load(SaveData.getLogoPath(context)).placeholder(ContextCompat.getDrawable(context, R.drawable.ic_user)).into(ivTopBusinessLogo);
                Glide.with(context).load(SaveData.getLogoPath(context)).placeholder(ContextCompat.getDrawable(context, R.drawable.ic_user)).into(ivBusinessLogo);
                tvTopBusinessName.setText(SaveData.getBusinessName(context));
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception setContent: " + e.getLocalizedMessage());
        }

        // The origin is set to "Home" before opening, so the sheet shows its create-business card.
        llBusinessName.setOnClickListener(v -> {
            DorroRixApplication.brandingBusinessSheetFrom = "Home";
            bottomDialogBusinessList();
        });
        // Both the see-all link and the card itself open the visiting card list, passing the start
        // as a callback to AdManager.showAdThenRun rather than starting it directly.
        llSeeAllVisitingCard.setOnClickListener(v -> AdManager.showAdThenRun(activity, () -> startActivity(new Intent(context, VisitingCardListActivity.class))));
        rlVisitingCard.setOnClickListener(v -> AdManager.showAdThenRun(activity, () -> startActivity(new Intent(context, VisitingCardListActivity.class))));
        // Only the first custom category is used: its id, name and page count go in as extras, and
        // its post list is serialized to a JSON string. For example, with an empty or null
        // category list the toast is shown and nothing opens.
        tvCreateNow.setOnClickListener(v -> {
            if (DorroRixApplication.customPostCategories != null && !DorroRixApplication.customPostCategories.isEmpty()) {
                Intent intent = new Intent(context, VisitingCardCustomActivity.class);
                intent.putExtra(AllConstants.CATEGORY_ID, DorroRixApplication.customPostCategories.get(0).getId());
                intent.putExtra(AllConstants.CATEGORY_NAME, DorroRixApplication.customPostCategories.get(0).getName());
                intent.putExtra(AllConstants.TOTAL_PAGE, DorroRixApplication.customPostCategories.get(0).getTotalPage());
                intent.putExtra(AllConstants.LIST_BANNER, new Gson().toJson(DorroRixApplication.customPostCategories.get(0).getCustomPost()));
                AdManager.showAdThenRun(activity, () -> startActivity(intent));
            } else {
                Toast.makeText(context, "No PersonalPostSearchModel Found !", Toast.LENGTH_SHORT).show();
            }
        });
        // Scans the shared list for an entry whose default flag is "1" and opens the editor in
        // update mode with that entry's fields and its index in the list; a null list does
        // nothing, and a list with no flagged entry opens nothing.
        llEditButton.setOnClickListener(v -> {
            if (DorroRixApplication.businessList == null) {
                return;
            }
            for (int i = 0; i < DorroRixApplication.businessList.size(); i++) {
                if (DorroRixApplication.businessList.get(i).getIsDefault().equalsIgnoreCase("1")) {
                    // The trial flag is set to true before the editor opens; the create path in
                    // the sheet sets it to false instead.
                    DorroRixApplication.isTrialActive = true;

                    Intent editIntent = new Intent(context, AddORUpdateBusinessDetailActivity.class);
                    editIntent.putExtra(AllConstants.FROM, AllConstants.UPDATE);
                    editIntent.putExtra(AllConstants.POS, i);
                    // The three category extras are added only when the entry has a category id;
                    // otherwise those keys are absent from the intent.
                    if (DorroRixApplication.businessList.get(i).getBusiness_category_id() != null) {
                        editIntent.putExtra(AllConstants.BUSINESS_CATEGORY_ID, DorroRixApplication.businessList.get(i).getBusiness_category_id());
                        editIntent.putExtra(AllConstants.BUSINESS_CATEGORY_ICON, DorroRixApplication.businessList.get(i).getCategory_icon());
                        editIntent.putExtra(AllConstants.BUSINESS_CATEGORY_NAME, DorroRixApplication.businessList.get(i).getCategory_name());
                    }
                    editIntent.putExtra(AllConstants.ID, DorroRixApplication.businessList.get(i).getId());
                    editIntent.putExtra(AllConstants.NAME, DorroRixApplication.businessList.get(i).getName());
                    editIntent.putExtra(AllConstants.OWNER_NAME, DorroRixApplication.businessList.get(i).getOwner_name());
                    editIntent.putExtra(AllConstants.MOBILE, DorroRixApplication.businessList.get(i).getMobile());
                    editIntent.putExtra(AllConstants.MOBILE_1, DorroRixApplication.businessList.get(i).getMobile_1());
                    editIntent.putExtra(AllConstants.EMAIL, DorroRixApplication.businessList.get(i).getEmail());
                    editIntent.putExtra(AllConstants.WEB, DorroRixApplication.businessList.get(i).getWebsite());
                    editIntent.putExtra(AllConstants.ADDRESS, DorroRixApplication.businessList.get(i).getAddress());
                    editIntent.putExtra(AllConstants.STATE_NAME, DorroRixApplication.businessList.get(i).getState_name());
                    editIntent.putExtra(AllConstants.STATE_CODE, DorroRixApplication.businessList.get(i).getState_code());
                    editIntent.putExtra(AllConstants.LOGO, DorroRixApplication.businessList.get(i).getIcon());
                    editIntent.putExtra(AllConstants.IS_DEFAULT, DorroRixApplication.businessList.get(i).getIsDefault());
                    AdManager.showAdThenRun(activity, () -> startActivity(editIntent));
                }
            }
        });
        // The list must be non-empty even though goToDigitalCardScreen routes on the saved card
        // status and never reads the list.
        llDigitalBusinessCard.setOnClickListener(v -> {
            if (listOurProductAndServicesModel != null && !listOurProductAndServicesModel.isEmpty()) {
                goToDigitalCardScreen();
            } else {
                Toast.makeText(context, "No PersonalPostSearchModel Found !", Toast.LENGTH_SHORT).show();
            }
        });
        llCreativeLogoDesign.setOnClickListener(v -> {
            if (listOurProductAndServicesModel != null && !listOurProductAndServicesModel.isEmpty()) {
                goToLogoMakerScreen();
            } else {
                Toast.makeText(context, "No PersonalPostSearchModel Found !", Toast.LENGTH_SHORT).show();
            }
        });
        llNFCBusinessCard.setOnClickListener(v -> {
            // Requires more than three entries because goToNFCScreen reads index 3; a list of size
            // 3 shows the toast instead of throwing.
            if (listOurProductAndServicesModel != null && listOurProductAndServicesModel.size() > 3) {
                goToNFCScreen();
            } else {
                Toast.makeText(context, "No PersonalPostSearchModel Found !", Toast.LENGTH_SHORT).show();
            }
        });
        callApiCustomVisitingCard();
        callApiGetOurProduct();
    }

    /**
     * Routes on the saved card status: 0 opens the card creator, 1 payment success, 2 the active
     * card, 3 the ready view and 4 the expired screen; any other value does nothing. Offline, a
     * retry dialog that calls this method again is shown.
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
            }
        } else {
            DialogExit dialogExit = new DialogExit(activity, this::goToDigitalCardScreen);
            dialogExit.show(getParentFragmentManager(), "");
        }
    }

    /**
     * Passes payment mode, contact numbers, email and amount from entry 0 of the product list;
     * offline, a retry dialog is shown instead.
     */
    private void goToLogoMakerScreen() {
        if (AppUtil.isOnline(context)) {
            Intent intent = new Intent(context, LogoDesignActivity.class);
            intent.putExtra("paymentMode", listOurProductAndServicesModel.get(0).getPayment_mode());
            intent.putExtra("mobileNo", listOurProductAndServicesModel.get(0).getMobile_no());
            intent.putExtra("whatsUpMobileNo", listOurProductAndServicesModel.get(0).getWhatsUp_mobile_no());
            intent.putExtra("emailId", listOurProductAndServicesModel.get(0).getEmail_id());
            intent.putExtra("amount", listOurProductAndServicesModel.get(0).getAmount());
            startActivity(intent);
        } else {
            DialogExit dialogExit = new DialogExit(activity, this::goToLogoMakerScreen);
            dialogExit.show(getParentFragmentManager(), "");
        }
    }

    /**
     * Same extras as the logo screen, but taken from entry 3; the caller has already checked that
     * the list holds more than three entries.
     */
    private void goToNFCScreen() {
        if (AppUtil.isOnline(context)) {
            Intent intent = new Intent(context, NFCCardActivity.class);
            intent.putExtra("paymentMode", listOurProductAndServicesModel.get(3).getPayment_mode());
            intent.putExtra("mobileNo", listOurProductAndServicesModel.get(3).getMobile_no());
            intent.putExtra("whatsUpMobileNo", listOurProductAndServicesModel.get(3).getWhatsUp_mobile_no());
            intent.putExtra("emailId", listOurProductAndServicesModel.get(3).getEmail_id());
            intent.putExtra("amount", listOurProductAndServicesModel.get(3).getAmount());
            startActivity(intent);
        } else {
            DialogExit dialogExit = new DialogExit(activity, this::goToNFCScreen);
            dialogExit.show(getParentFragmentManager(), "");
        }
    }

    /**
     * Offline, it only shows a toast and leaves the sheet open. Online, it closes the sheet, shows
     * the progress overlay and asks the server to mark the business at this position as default.
     */
    @Override
    public void callApiSetDefaultBusiness(int position) {
        if (!AppUtil.isOnline(context)) {
            Toast.makeText(context, R.string.no_internet, Toast.LENGTH_LONG).show();
            return;
        }
        bottomSheetDialogBusinessList.dismiss();
        rlProgressView.setVisibility(View.VISIBLE);

        String key = context.getResources().getString(R.string.secret_key) + DorroRixApplication.emptyText;
        String isDefault = "1";
        String categoryId = String.valueOf(55);
        // The position is an index into the shared list, which the sheet's list aliases when it is
        // non-empty, so the id read here is the row the user tapped.
        Integer businessId = DorroRixApplication.businessList.get(position).getId();
        Call<ResponseModel> responseModelCall = apiInterface.v6SetDefaultBusiness(key, isDefault, categoryId, businessId);
        responseModelCall.enqueue(new Callback<ResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
                try {
                    if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {
                        String jsonData = response.body().getData();
                        String decryptedJson = AESCipher.decrypt(AllConstants.AES_KEY, jsonData);
                        BusinessListModel businessListModels = new Gson().fromJson(decryptedJson, BusinessListModel.class);
                        // Makes sure a list exists before the loop and the replacement below use
                        // it.
                        if (DorroRixApplication.businessList == null) {
                            DorroRixApplication.businessList = new ArrayList<>();
                        }
                        // All entries are first set to "0", then the returned model replaces the
                        // tapped entry, so only that model can carry a set flag. For example, with
                        // three businesses and position 2, entries 0 and 1 get "0" and entry 2
                        // becomes the server's copy.
                        for (int i = 0; i < DorroRixApplication.businessList.size(); i++) {
                            DorroRixApplication.businessList.get(i).setIsDefault("0");
                        }
                        DorroRixApplication.businessList.set(position, businessListModels);
                        // The updated list is persisted before the header is redrawn; a null
                        // business name is stored as "--" so the header never shows a blank name.
                        SaveData.saveBusinessListData(DorroRixApplication.businessList, activity);
                        if (businessListModels.getName() == null) {
                            SaveData.setBusinessName(context, "--");
                        } else {
                            SaveData.setBusinessName(context, businessListModels.getName());
                        }
                        AppUtil.saveDefaultBusinessData(context, businessListModels);

                        // The header is re-read from SaveData after saveDefaultBusinessData, so it
                        // reflects whatever that call stored.
                        Glide.with(context).load(SaveData.getLogoPath(context)).placeholder(ContextCompat.getDrawable(context, R.drawable.ic_user)).into(ivTopBusinessLogo);
                        Glide.with(context).load(SaveData.getLogoPath(context)).placeholder(ContextCompat.getDrawable(context, R.drawable.ic_user)).into(ivBusinessLogo);
                        tvTopBusinessName.setText(SaveData.getBusinessName(context));
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Exception onResponse: " + e.getLocalizedMessage());
                }
                // Placed after the try so the overlay is hidden after a success, a false flag or a
                // caught exception; onFailure hides it as well.
                rlProgressView.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(@NonNull Call<ResponseModel> call, @NonNull Throwable e) {
                rlProgressView.setVisibility(View.GONE);
                Toast.makeText(context, "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Each time the fragment returns to the foreground, the sheet's list is re-pointed to the
     * shared business list, or to a new empty list when that is null or empty, and the header is
     * redrawn from saved data; the null checks skip the redraw until the views are bound.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (DorroRixApplication.businessList != null && !DorroRixApplication.businessList.isEmpty()) {
            listBusinessListModel = DorroRixApplication.businessList;
        } else {
            listBusinessListModel = new ArrayList<>();
        }

        if (ivTopBusinessLogo != null && ivBusinessLogo != null && tvTopBusinessName != null) {
            Glide.with(context).load(SaveData.getLogoPath(context)).placeholder(ContextCompat.getDrawable(context, R.drawable.ic_user)).into(ivTopBusinessLogo);
            Glide.with(context).load(SaveData.getLogoPath(context)).placeholder(ContextCompat.getDrawable(context, R.drawable.ic_user)).into(ivBusinessLogo);
            tvTopBusinessName.setText(SaveData.getBusinessName(context));
        }
    }
}
