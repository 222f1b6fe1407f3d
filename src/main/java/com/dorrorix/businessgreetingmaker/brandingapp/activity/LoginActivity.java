/*
 * Picks the first screen after launch through two network steps. callSplashApi checks
 * connectivity, fetches and decrypts the splash payload, and stores it through saveSplashData.
 * Every outcome except a forced update falls through to nextScreen. nextScreen branches on the
 * saved token. With a token, getUserData fetches the profile, saveUserData writes it to SaveData
 * and the static DorroRixApplication fields, and SignUpActivity.goNextScreen then chooses where to
 * go. Server errors, exceptions and network failures offer a retry dialog instead of moving on,
 * while any other refusal wipes the token.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.DialogExit;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.RevenueCatData;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessListModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.BannerVideoModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.LoginDataModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.SplashDataModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.UserModel;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The launcher and its splash step: v2SplashScreenApi gives the ad ids, links and update info,
 * which are stored in SaveData; a forced update opens AppHardUpdateActivity. Then, with no saved
 * token, SignUpActivity (the notification extras are handed on); with one, GetUserData and
 * HomeActivity, or the screen a tapped push names (SignUpActivity.goNextScreen reads it).
 */
public class LoginActivity extends BaseActivity {

    /**
     * Created once in onCreate and shared by both API calls, including the calls repeated from the
     * dialogs.
     */
    private APIInterface apiInterface;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        callSplashApi();
    }

    private void callSplashApi() {
        if (!AppUtil.isOnline(this)) {
            // When offline, no request is made; the dialog is given this same method as its
            // callback, so the online check runs again before any call.
            new DialogExit(this, this::callSplashApi).show(getSupportFragmentManager(), "");
            return;
        }
        // The splash call needs no token; it only sends "55" and 0.
        apiInterface.v2SplashScreenApi(String.valueOf(55), 0).enqueue(new Callback<ResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
                try {
                    if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {
                        // The payload is AES-decrypted with AllConstants.AES_KEY and parsed by
                        // Gson. A decrypt, parse or version-number failure lands in the empty
                        // catch and still continues to nextScreen.
                        SplashDataModel splash = new Gson().fromJson(AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData()), SplashDataModel.class);
                        // Saved before the update check, so ad ids and links are stored even when
                        // the forced-update screen takes over.
                        saveSplashData(splash);
                        SplashDataModel.UpdateApp update = splash.getUpdateApp();
                        // update_type "1" with a newer version code than this build is a forced
                        // update: the blocking screen opens and nothing else does.
                        if (update != null && "1".equals(update.getUpdateType()) && Integer.parseInt(update.getUpdateVersionCode()) > 55) {
                            Intent intent = new Intent(LoginActivity.this, AppHardUpdateActivity.class);
                            intent.putExtra("updateMessage", update.getUpdateMessages());
                            intent.putExtra("updateURL", update.getUpdateUrl());
                            startActivity(intent);
                            finish();
                            return;
                        }
                    }
                } catch (Exception ignored) {
                }
                // Reached after an unsuccessful response, a false flag, any exception, or a
                // non-forced update, so the splash data is never required to continue.
                nextScreen();
            }

            @Override
            public void onFailure(@NonNull Call<ResponseModel> call, @NonNull Throwable t) {
                // A failed splash call is not retried; the app moves on with whatever SaveData
                // already holds.
                nextScreen();
            }
        });
    }

    /**
     * Priority is always written, but each section below is skipped when it is null, so values
     * saved earlier for that section stay as they were.
     */
    private void saveSplashData(SplashDataModel splash) {
        SaveData.setAdPriority(this, splash.getPriority());
        if (splash.getAdmob() != null) {
            SaveData.setBannerId(this, splash.getAdmob().getAmBanner());
            SaveData.setInterstitialId(this, splash.getAdmob().getAmInterstitial());
            SaveData.setRewardedVideoId(this, splash.getAdmob().getAmRewardedVideo());
            SaveData.setAppOpenId(this, splash.getAdmob().getAmAppOpen());
            SaveData.setNativeId(this, splash.getAdmob().getAmNative());
        }
        if (splash.getAdx() != null) {
            SaveData.setAdxBannerId(this, splash.getAdx().getAdxBanner());
            SaveData.setAdxInterstitialId(this, splash.getAdx().getAdxInterstitial());
            SaveData.setAdxRewardedVideoId(this, splash.getAdx().getAdxRewardedVideo());
            SaveData.setAdxAppOpenId(this, splash.getAdx().getAdxAppOpen());
            SaveData.setAdxNativeId(this, splash.getAdx().getAdxNative());
        }
        // The AdID section holds the policy, terms and social links rather than ad ids.
        SplashDataModel.AdID links = splash.getAdID();
        if (links != null) {
            SaveData.setAppPrivacyPolicyLink(this, links.getAndroidAppPrivacyPolicyLink());
            SaveData.setTermsOfUse(this, links.getAndroidTermsOfUse());
            SaveData.setFacebookLink(links.getFacebookLink());
            SaveData.setInstaLink(links.getInstaLink());
            SaveData.setLinkedInLink(links.getLinkedinLink());
            SaveData.setPinterestLink(links.getPinterestLink());
            SaveData.setTwitterLink(links.getTwitterLink());
            SaveData.setYouTubeLink(links.getYoutubeLink());
        }
    }

    private void nextScreen() {
        // An empty saved token means there is no session, so the user goes to sign-up.
        if (SaveData.getToken(this).isEmpty()) {
            Intent intent = new Intent(this, SignUpActivity.class);
            if (getIntent().getExtras() != null) {
                intent.putExtras(getIntent().getExtras());
            }
            startActivity(intent);
            finish();
        } else {
            // emptyText keeps the token in memory, and getUserData reads it from there rather than
            // from SaveData.
            DorroRixApplication.emptyText = SaveData.getToken(this);
            getUserData();
        }
    }

    private void getUserData() {
        // The first argument is the key string resource followed by the token; the current
        // fcmToken is sent along with the version string.
        apiInterface.GetUserData(getString(R.string.key) + DorroRixApplication.emptyText, String.valueOf(55), DorroRixApplication.fcmToken, 0).enqueue(new Callback<ResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
                try {
                    if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {
                        saveUserData(LoginActivity.this, new Gson().fromJson(AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData()), LoginDataModel.class));
                        // goNextScreen runs only after the profile is stored; the finish call
                        // below then closes this screen.
                        SignUpActivity.goNextScreen(LoginActivity.this);
                    } else if (response.code() >= 500) {
                        retryUserData();
                        return;
                    } else {
                        // A refused session (e.g. expired token) signs in again.
                        if (response.body() != null) {
                            Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                        // Clearing both the saved and the in-memory token sends the next launch
                        // straight to sign-up.
                        SaveData.setToken(LoginActivity.this, "");
                        DorroRixApplication.emptyText = "";
                        startActivity(new Intent(LoginActivity.this, SignUpActivity.class));
                    }
                    finish();
                } catch (Exception e) {
                    // Any exception, including one thrown by saveUserData or goNextScreen, shows a
                    // toast and offers a retry without finishing this screen.
                    Toast.makeText(getApplicationContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    retryUserData();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseModel> call, @NonNull Throwable t) {
                Toast.makeText(getApplicationContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                // Network failures never clear the token; only a refusal that is not a server
                // error does.
                retryUserData();
            }
        });
    }

    private void retryUserData() {
        // The dialog is given getUserData rather than callSplashApi, so a retry skips the splash
        // step.
        new DialogExit(this, this::getUserData).show(getSupportFragmentManager(), "");
    }

    /**
     * Stores what GetUserData returns, as SignUpActivity and PreferredLanguageActivity do, and
     * publishes the category lists and the default business before Home opens.
     */
    static void saveUserData(Activity activity, LoginDataModel data) {
        // data.getUser() must be non-null, since every following line dereferences user.
        UserModel user = data.getUser();
        // The crash-report user id and the RevenueCatData login are best-effort; a failure in
        // either is swallowed so the profile is still saved.
        try {
            FirebaseCrashlytics.getInstance().setUserId(String.valueOf(user.getId()));
            RevenueCatData.loginId(String.valueOf(user.getId()));
        } catch (Exception ignored) {
        }
        SaveData.setName(activity, user.getName());
        SaveData.setEmail(activity, user.getEmail());
        SaveData.setMobile(activity, user.getMobile());
        // The same mobile number is stored twice, once as the current number and once as the
        // registered number.
        SaveData.setRegisterMobileNo(activity, user.getMobile());
        SaveData.setGoogleID(activity, user.getGoogleId());
        SaveData.setAddBusinessLimit(activity, String.valueOf(user.getTotalBusinessAddLimit()));
        SaveData.setDorrorixPointBalance(activity, user.getDorrorix_point_balance());
        SaveData.setTotalBannersPage(activity, user.getTotalBannerPage());
        SaveData.setTotalCustomBannersPage(activity, user.getTotalCustomBannerPage());
        SaveData.setCountryCodeHome(activity, user.getCountry_code());
        // Optional fields are written only when present, so a null keeps the value saved earlier.
        if (user.getCareMobileNo() != null) {
            SaveData.setContactNumber(user.getCareMobileNo());
        }
        if (user.getCareEmail() != null) {
            SaveData.setEmailContact(user.getCareEmail());
        }
        if (user.getTillDate() != null) {
            SaveData.setPackageExpireDate(activity, user.getTillDate());
        }
        if (user.getUserPersonalPost() != null) {
            SaveData.setUserPersonalPost(activity, user.getUserPersonalPost());
        }
        // Each payment status is stored as a boolean, true only for 1, and then read back, so the
        // static copies always match what SaveData holds.
        SaveData.putBoolean(activity, AllConstants.IS_PREMIUM, user.getUserPaymentStatus() == 1);
        DorroRixApplication.isPremium = SaveData.getBoolean(activity, AllConstants.IS_PREMIUM);
        SaveData.putBoolean(activity, AllConstants.IS_PREMIUM_WITH_ADS, user.getUserPaymentStatusWithAds() == 1);
        DorroRixApplication.isNotified = SaveData.getBoolean(activity, AllConstants.IS_PREMIUM_WITH_ADS);
        if (user.getCard_status() != null) {
            SaveData.setCardStatus(user.getCard_status());
        }
        if (user.getWeb_status() != null) {
            SaveData.setWebStatus(user.getWeb_status());
        }
        // The comma-separated language field becomes a list, so "2,5" gives ["2","5"]; a null
        // field stores an empty list.
        SaveData.setLanguageID(user.getLanguage() == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(user.getLanguage().split(","))), activity);
        if (user.getProfile() != null) {
            SaveData.setUserPhotoUrl(activity, user.getProfile());
        }
        // With no banner field, allDataList stays empty, so both category lists built below are
        // empty too.
        List<BannerVideoModel> allDataList = new ArrayList<>();
        if (user.getBanner() != null) {
            allDataList = user.getBanner();
            SaveData.setAllData(allDataList, activity);
        }
        if (user.getAdBanner() != null) {
            SaveData.setAdsBannerData(user.getAdBanner(), activity);
        }
        if (user.getPopUpBanner() != null) {
            SaveData.setHomePopUpBannerData(user.getPopUpBanner(), activity);
        }
        // Reset before the check, so a user with no businesses ends up with an empty list rather
        // than the previous user's list.
        DorroRixApplication.businessList = new ArrayList<>();
        if (user.getBusinessListData() != null) {
            SaveData.saveBusinessListData(user.getBusinessListData(), activity);
            DorroRixApplication.businessList = SaveData.getBusinessListData(activity);
        }

        // Categories from every banner are flattened in banner order, and only those with
        // isDisplayCat exactly 1 are shown; flags of 1, 0 and null keep just the first category.
        List<BannerVideoModel.Category> allCategories = new ArrayList<>();
        List<BannerVideoModel.Category> shownCategories = new ArrayList<>();
        for (BannerVideoModel banner : allDataList) {
            allCategories.addAll(banner.getCategory());
        }
        for (BannerVideoModel.Category category : allCategories) {
            if (category.getIsDisplayCat() != null && category.getIsDisplayCat() == 1) {
                shownCategories.add(category);
            }
        }
        // Each list is published both on the application instance and as a static field, as the
        // same object, so a change made through one is visible through the other.
        DorroRixApplication.getInstance().templateList = shownCategories;
        DorroRixApplication.getInstance().categoryList = allCategories;
        DorroRixApplication.shownCategories = shownCategories;
        DorroRixApplication.allCategories = allCategories;
        // The first business whose isDefault is "1", ignoring case, becomes the default and stops
        // the loop. With no match, the stored default business and defaultBusinessIndex are left
        // unchanged.
        for (int i = 0; i < DorroRixApplication.businessList.size(); i++) {
            BusinessListModel business = DorroRixApplication.businessList.get(i);
            if (business.getIsDefault().equalsIgnoreCase("1")) {
                AppUtil.saveDefaultBusinessData(activity, business);
                SaveData.setBusinessCategoryId(activity, business.getBusiness_category_id());
                // A null business name is stored as "--".
                SaveData.setBusinessName(activity, business.getName() == null ? "--" : business.getName());
                DorroRixApplication.defaultBusinessIndex = i;
                break;
            }
        }
        // Set on every call, whether or not any pop-up banner data arrived.
        DorroRixApplication.showHomePopUpBanner = true;
    }
}
