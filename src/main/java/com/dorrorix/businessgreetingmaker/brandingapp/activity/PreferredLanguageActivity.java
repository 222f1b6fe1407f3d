/*
 * Lets the user pick content languages, sends the choice to a server, then downloads the user's
 * profile and caches it before opening the home screen. The selection lives in the static list
 * arrayListLanguage as id strings. Row clicks toggle ids, and setLanguage repaints the rows from
 * that list. Continue runs callApiSelectLanguage, whose success chains to getUserData. That method
 * decrypts and parses the profile, writes it through SaveData and application-wide static fields,
 * runs setDefaultData, and starts HomeActivity inside an ad callback. Failed responses dismiss the
 * shared loading dialog and show a toast, while offline paths show a retry dialog that repeats the
 * same call.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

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
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import app.ads.AdManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PreferredLanguageActivity extends BaseActivity {
    private APIInterface apiInterface;
    private CardView btnContinue;
    private String stringHindi, stringMarathi, stringGujarati;
    private LinearLayout llEnglish, llHindi, llMarathi, llGujarati;
    private AppCompatImageView ivCheckEnglish, ivCheckHindi, ivCheckMarathi, ivCheckGujarati;
    private ProgressBar progressBar;
    /**
     * Banner models from the latest profile response, set in getUserData and read by
     * setDefaultData, which falls back to saved data only while this is null.
     */
    private List<BannerVideoModel> allDataList;

    /**
     * Static, so the selection outlives this activity instance and is shared with any code that
     * reads it; setContent replaces the list with the saved ids rather than clearing it.
     */
    public static List<String> arrayListLanguage = new ArrayList<>();
    /**
     * True when the launching intent carried the isFromStart extra; it turns the back action from
     * closing this screen into exiting the whole app.
     */
    private boolean isFromStart = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_preferred_language);
        if (getIntent() != null) {
            isFromStart = getIntent().getBooleanExtra("isFromStart", false);
        }
        AdManager.showBannerAd(this, findViewById(R.id.frameAdBanner));

        btnContinue = findViewById(R.id.btnContinue);
        progressBar = findViewById(R.id.progressBar);
        llEnglish = findViewById(R.id.llEnglish);
        llHindi = findViewById(R.id.llHindi);
        llMarathi = findViewById(R.id.llMarathi);
        llGujarati = findViewById(R.id.llGujarati);
        ivCheckEnglish = findViewById(R.id.ivCheckEnglish);
        ivCheckHindi = findViewById(R.id.ivCheckHindi);
        ivCheckMarathi = findViewById(R.id.ivCheckMarathi);
        ivCheckGujarati = findViewById(R.id.ivCheckGujarati);

        // setDefault must come after the view lookups because it touches every row and check icon;
        // setContent then draws the loaded selection on top of this blank state.
        setDefault();
        setContent();
    }

    private void setContent() {
        // Created before any listener is attached, since both network calls use apiInterface and
        // run only after Continue is pressed.
        apiInterface = APIClient.getClient().create(APIInterface.class);

        // The saved list may be null or empty, for example on a first launch; both cases fall back
        // to a list holding only "13", which setLanguage maps to English.
        arrayListLanguage = SaveData.getLanguageID(this);
        if (arrayListLanguage == null) {
            arrayListLanguage = new ArrayList<>();
            arrayListLanguage.add("13");
            selectEnglish();
        } else if (arrayListLanguage.isEmpty()) {
            arrayListLanguage = new ArrayList<>();
            arrayListLanguage.add("13");
            selectEnglish();
        } else {
            setLanguage();
        }

        findViewById(R.id.ivBack).setOnClickListener(v -> {
            getOnBackPressedDispatcher().onBackPressed();
        });
        ((AppCompatTextView) findViewById(R.id.tvTitle)).setText(getString(R.string.select_language));

        // Each row toggles its own id with contains, then remove(Object) or add, so clicking Hindi
        // twice turns ["13"] into ["13","14"] and back to ["13"]. The English row gets no listener
        // here, so "13" comes only from the fallback above or from the saved list.
        llHindi.setOnClickListener(view -> {
            setDefault();
            if (arrayListLanguage.contains("14")) {
                arrayListLanguage.remove("14");
            } else {
                arrayListLanguage.add("14");
            }
            setLanguage();
        });

        llMarathi.setOnClickListener(view -> {
            setDefault();
            if (arrayListLanguage.contains("16")) {
                arrayListLanguage.remove("16");
            } else {
                arrayListLanguage.add("16");
            }
            setLanguage();
        });

        llGujarati.setOnClickListener(view -> {
            setDefault();
            if (arrayListLanguage.contains("15")) {
                arrayListLanguage.remove("15");
            } else {
                arrayListLanguage.add("15");
            }
            setLanguage();
        });

        // Set up once here, before the Continue handler that calls
        // AllConstants.dialogLoading.show().
        AllConstants.dialogLoading(this);
        btnContinue.setOnClickListener(v -> {
            // The list can be empty when the loaded selection held only toggleable ids and all
            // were turned off; an empty selection never reaches the server and only shows a toast.
            if (!arrayListLanguage.isEmpty()) {
                // Set before the request is sent, so it stays true even if the call later fails.
                DorroRixApplication.languagesUpdated = true;
                if (!isFinishing()) {
                    // If show() throws, the exception is ignored and progressShow and the request
                    // are skipped, leaving the button in place.
                    try {
                        AllConstants.dialogLoading.show();
                        progressShow();
                        callApiSelectLanguage();
                    } catch (Exception ignored) {
                    }
                }
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.pls_select_lang), Toast.LENGTH_SHORT).show();
            }
        });

        // Registered with this activity as owner, so it handles the system back action and the
        // ivBack arrow, which routes through the same dispatcher.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // From the start flow, back closes every activity in the task and then ends the
                // process with System.exit(0); otherwise it only finishes this screen.
                if (isFromStart) {
                    finish();
                    finishAffinity();
                    System.exit(0);
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Posts the selected ids and, only on a response whose flag is true, saves the selection and
     * moves on to getUserData. When offline it shows DialogExit, whose retry callback calls this
     * method again, so the user can retry any number of times.
     */
    private void callApiSelectLanguage() {
        if (AppUtil.isOnline(getApplicationContext())) {
            String string13 = arrayListLanguage.get(0);
            // Reset first because these are fields; otherwise, after a four-id attempt, a later
            // two-id attempt would still send the old third and fourth ids.
            stringHindi = stringMarathi = stringGujarati = null;
            if (arrayListLanguage.size() > 1) {
                stringHindi = arrayListLanguage.get(1);
            }
            if (arrayListLanguage.size() > 2) {
                stringMarathi = arrayListLanguage.get(2);
            }
            if (arrayListLanguage.size() > 3) {
                stringGujarati = arrayListLanguage.get(3);
            }
            // Ids are passed by position: the first entry, then entries two to four. The second to
            // fourth arguments are the fields, which are reset to null and then set from the list.
            // For example, ["13","14"] sends "13", "14", then null for the other two.
            Call<ResponseModel> call = apiInterface.v8select_language(getResources().getString(R.string.parameterApi) + DorroRixApplication.emptyText, string13, stringHindi, stringMarathi, stringGujarati, 0, String.valueOf(55));
            call.enqueue(new Callback<ResponseModel>() {
                @Override
                public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
                    try {
                        if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {
                            // Saved before getUserData, so the local selection matches what the
                            // server accepted even if the profile request then fails; getUserData
                            // later overwrites it with the server's own list.
                            SaveData.setLanguageID(arrayListLanguage, PreferredLanguageActivity.this);
                            getUserData();
                        } else {
                            progressHide();
                            if (AllConstants.dialogLoading != null && AllConstants.dialogLoading.isShowing() && !isDestroyed()) {
                                AllConstants.dialogLoading.dismiss();
                            }
                            // A body whose flag is false shows the server's own message; an HTTP
                            // error or a missing body shows the generic text.
                            if (response.isSuccessful() && response.body() != null) {
                                Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (Exception e) {
                        // Any exception while handling the response, including one from the
                        // success branch, ends the same way as a rejected response.
                        progressHide();
                        if (AllConstants.dialogLoading != null && AllConstants.dialogLoading.isShowing() && !isDestroyed()) {
                            AllConstants.dialogLoading.dismiss();
                        }
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseModel> call, @NonNull Throwable t) {
                    // Runs on network or conversion errors, with the same cleanup and generic
                    // toast as a rejected response.
                    progressHide();
                    if (AllConstants.dialogLoading != null && AllConstants.dialogLoading.isShowing() && !isDestroyed()) {
                        AllConstants.dialogLoading.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            progressHide();
            if (AllConstants.dialogLoading != null && AllConstants.dialogLoading.isShowing() && !isDestroyed()) {
                AllConstants.dialogLoading.dismiss();
            }
            // The retry callback re-runs the online check and then sends the current list.
            DialogExit dialogExit = new DialogExit(this, () -> callApiSelectLanguage());
            dialogExit.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Fetches the profile with the token held in the application class, decrypts and parses it,
     * then caches it and opens HomeActivity. As in callApiSelectLanguage, when offline it shows a
     * retry dialog that calls this method again.
     */
    private void getUserData() {
        if (AppUtil.isOnline(this)) {
            Call<ResponseModel> call = apiInterface.GetUserData(getResources().getString(R.string.parameterApi) + DorroRixApplication.emptyText, String.valueOf(55), DorroRixApplication.fcmToken, 0);
            call.enqueue(new Callback<ResponseModel>() {
                @Override
                public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
                    try {
                        if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {
                            // Collects the server's language ids. It stays empty when the profile
                            // has no language and is saved either way below.
                            List<String> stringArrayList = new ArrayList<>();
                            // The user data arrives as AES-encrypted JSON
                            String decryptedData = AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData());
                            Gson gson = new Gson();
                            LoginDataModel loginDataModel = gson.fromJson(decryptedData, LoginDataModel.class);
                            try {
                                // The user id goes to crash reporting and RevenueCatData in a
                                // separate try, so an exception there is ignored instead of
                                // skipping the cache writes that follow.
                                FirebaseCrashlytics.getInstance().setUserId(String.valueOf(loginDataModel.getUser().getId()));
                                RevenueCatData.loginId(String.valueOf(loginDataModel.getUser().getId()));
                            } catch (Exception ignored) {
                            }
                            try {
                                SaveData.setName(PreferredLanguageActivity.this, loginDataModel.getUser().getName());
                                SaveData.setEmail(PreferredLanguageActivity.this, loginDataModel.getUser().getEmail());
                                SaveData.setMobile(PreferredLanguageActivity.this, loginDataModel.getUser().getMobile());
                                SaveData.setRegisterMobileNo(PreferredLanguageActivity.this, loginDataModel.getUser().getMobile());
                                SaveData.setGoogleID(PreferredLanguageActivity.this, loginDataModel.getUser().getGoogleId());
                                SaveData.setAddBusinessLimit(PreferredLanguageActivity.this, String.valueOf(loginDataModel.getUser().getTotalBusinessAddLimit()));
                                SaveData.setDorrorixPointBalance(PreferredLanguageActivity.this, loginDataModel.getUser().getDorrorix_point_balance());
                                SaveData.setTotalBannersPage(PreferredLanguageActivity.this, loginDataModel.getUser().getTotalBannerPage());
                                SaveData.setTotalCustomBannersPage(PreferredLanguageActivity.this, loginDataModel.getUser().getTotalCustomBannerPage());
                                SaveData.setCountryCodeHome(PreferredLanguageActivity.this, loginDataModel.getUser().getCountry_code());
                                // Optional fields are written only when present, so a null leaves
                                // any earlier saved value in place.
                                if (loginDataModel.getUser().getCareMobileNo() != null) {
                                    SaveData.setContactNumber(loginDataModel.getUser().getCareMobileNo());
                                }
                                if (loginDataModel.getUser().getCareEmail() != null) {
                                    SaveData.setEmailContact(loginDataModel.getUser().getCareEmail());
                                }
                                if (loginDataModel.getUser().getTillDate() != null) {
                                    SaveData.setPackageExpireDate(PreferredLanguageActivity.this, loginDataModel.getUser().getTillDate());
                                }
                                if (loginDataModel.getUser().getUserPersonalPost() != null) {
                                    SaveData.setUserPersonalPost(PreferredLanguageActivity.this, loginDataModel.getUser().getUserPersonalPost());
                                }

                                // Each payment status is stored as a boolean that is true only for
                                // the value 1, for example false for 0 or 2. It is then read back
                                // from storage into the static flag, so the two agree.
                                SaveData.putBoolean(PreferredLanguageActivity.this, AllConstants.IS_PREMIUM, loginDataModel.getUser().getUserPaymentStatus() == 1);
                                DorroRixApplication.isPremium = SaveData.getBoolean(PreferredLanguageActivity.this, AllConstants.IS_PREMIUM);

                                SaveData.putBoolean(PreferredLanguageActivity.this, AllConstants.IS_PREMIUM_WITH_ADS, loginDataModel.getUser().getUserPaymentStatusWithAds() == 1);
                                DorroRixApplication.isNotified = SaveData.getBoolean(PreferredLanguageActivity.this, AllConstants.IS_PREMIUM_WITH_ADS);

                                if (loginDataModel.getUser().getCard_status() != null) {
                                    SaveData.setCardStatus(loginDataModel.getUser().getCard_status());
                                }
                                if (loginDataModel.getUser().getWeb_status() != null) {
                                    SaveData.setWebStatus(loginDataModel.getUser().getWeb_status());
                                }

                                if (loginDataModel.getUser().getLanguage() != null) {
                                    String language = loginDataModel.getUser().getLanguage();
                                    // Comma-separated ids become separate entries, so "13,15"
                                    // gives ["13","15"] and "14" gives ["14"]. Spaces are kept, so
                                    // "13, 15" gives "13" and " 15".
                                    if (language.contains(",")) {
                                        Collections.addAll(stringArrayList, language.split(","));
                                    } else {
                                        stringArrayList.add(language + "");
                                    }
                                }
                                // This replaces the list saved after the select-language call with
                                // the server's version, and saves an empty list when the profile
                                // has no language.
                                SaveData.setLanguageID(stringArrayList, PreferredLanguageActivity.this);

                                if (loginDataModel.getUser().getProfile() != null) {
                                    SaveData.setUserPhotoUrl(PreferredLanguageActivity.this, loginDataModel.getUser().getProfile());
                                }

                                // Because allDataList is now non-null, setDefaultData will not
                                // fall back to saved data on this path. If the profile has no
                                // banners, it builds empty category lists.
                                allDataList = new ArrayList<>();
                                if (loginDataModel.getUser().getBanner() != null) {
                                    allDataList = loginDataModel.getUser().getBanner();
                                    SaveData.setAllData(allDataList, PreferredLanguageActivity.this);
                                }
                                if (loginDataModel.getUser().getAdBanner() != null) {
                                    SaveData.setAdsBannerData(loginDataModel.getUser().getAdBanner(), PreferredLanguageActivity.this);
                                }
                                if (loginDataModel.getUser().getPopUpBanner() != null) {
                                    SaveData.setHomePopUpBannerData(loginDataModel.getUser().getPopUpBanner(), PreferredLanguageActivity.this);
                                }

                                // Reset first so a profile without businesses leaves an empty list
                                // rather than an earlier one. When businesses are present, the
                                // list is saved and then read back through SaveData.
                                DorroRixApplication.businessList = new ArrayList<>();
                                if (loginDataModel.getUser().getBusinessListData() != null) {
                                    SaveData.saveBusinessListData(loginDataModel.getUser().getBusinessListData(), PreferredLanguageActivity.this);
                                    DorroRixApplication.businessList = SaveData.getBusinessListData(PreferredLanguageActivity.this);
                                }

                                progressHide();
                                // This must run after allDataList and businessList are set above,
                                // because it reads both.
                                setDefaultData();
                                DorroRixApplication.showHomePopUpBanner = true;

                                if (AllConstants.dialogLoading != null && AllConstants.dialogLoading.isShowing() && !isDestroyed()) {
                                    AllConstants.dialogLoading.dismiss();
                                }

                                // The home screen is started, and this one finished, only inside
                                // the callback, so navigation waits until AdManager runs it.
                                AdManager.showAdThenRun(PreferredLanguageActivity.this, () -> {
                                    startActivity(new Intent(PreferredLanguageActivity.this, HomeActivity.class));
                                    finish();
                                });
                            } catch (JsonSyntaxException ignored) {
                                // On this path the dialog is dismissed and the generic toast
                                // shown, with no further navigation.
                                if (AllConstants.dialogLoading != null && AllConstants.dialogLoading.isShowing() && !isDestroyed()) {
                                    AllConstants.dialogLoading.dismiss();
                                }
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            progressHide();
                            if (AllConstants.dialogLoading != null && AllConstants.dialogLoading.isShowing() && !isDestroyed()) {
                                AllConstants.dialogLoading.dismiss();
                            }
                            if (response.isSuccessful() && response.body() != null) {
                                Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } catch (JsonSyntaxException e) {
                        // Catches only JSON syntax errors, which gson.fromJson throws when the
                        // decrypted text cannot be parsed as LoginDataModel.
                        progressHide();
                        if (AllConstants.dialogLoading != null && AllConstants.dialogLoading.isShowing() && !isDestroyed()) {
                            AllConstants.dialogLoading.dismiss();
                        }
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseModel> call, @NonNull Throwable t) {
                    progressHide();
                    if (AllConstants.dialogLoading != null && AllConstants.dialogLoading.isShowing() && !isDestroyed()) {
                        AllConstants.dialogLoading.dismiss();
                    }
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            progressHide();
            if (AllConstants.dialogLoading != null && AllConstants.dialogLoading.isShowing() && !isDestroyed()) {
                AllConstants.dialogLoading.dismiss();
            }
            DialogExit dialogExit = new DialogExit(this, () -> getUserData());
            dialogExit.show(getSupportFragmentManager(), "");
        }
    }

    /**
     * Swaps the spinner back for the Continue button. Any exception from the views is ignored, so
     * every result path can call it.
     */
    private void progressHide() {
        try {
            btnContinue.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        } catch (Exception ignored) {
        }
    }

    /**
     * The reverse of progressHide: it hides Continue while a request runs, so the button cannot be
     * pressed again until a result path restores it.
     */
    private void progressShow() {
        try {
            btnContinue.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        } catch (Exception ignored) {
        }
    }

    /**
     * Gives every row the white background and hides every check, so highlights come only from the
     * select methods called afterward.
     */
    private void setDefault() {
        llEnglish.setBackgroundResource(R.drawable.rounded_corner_white_bg);
        llHindi.setBackgroundResource(R.drawable.rounded_corner_white_bg);
        llMarathi.setBackgroundResource(R.drawable.rounded_corner_white_bg);
        llGujarati.setBackgroundResource(R.drawable.rounded_corner_white_bg);

        ivCheckEnglish.setVisibility(View.INVISIBLE);
        ivCheckHindi.setVisibility(View.INVISIBLE);
        ivCheckMarathi.setVisibility(View.INVISIBLE);
        ivCheckGujarati.setVisibility(View.INVISIBLE);
    }

    /**
     * Each select method only adds a highlight to its own row and never clears another, so several
     * rows can be marked at once.
     */
    private void selectEnglish() {
        llEnglish.setBackgroundResource(R.drawable.rounded_corner_outline_primary_w_np);
        ivCheckEnglish.setVisibility(View.VISIBLE);
    }

    private void selectHindi() {
        llHindi.setBackgroundResource(R.drawable.rounded_corner_outline_primary_w_np);
        ivCheckHindi.setVisibility(View.VISIBLE);
    }

    private void selectMarathi() {
        llMarathi.setBackgroundResource(R.drawable.rounded_corner_outline_primary_w_np);
        ivCheckMarathi.setVisibility(View.VISIBLE);
    }

    private void selectGujarati() {
        llGujarati.setBackgroundResource(R.drawable.rounded_corner_outline_primary_w_np);
        ivCheckGujarati.setVisibility(View.VISIBLE);
    }

    // Language ids: 13 English, 14 Hindi, 15 Gujarati, 16 Marathi
    private void setLanguage() {
        // Reset first so a removed id loses its highlight; going from ["13","14"] to ["13"] leaves
        // only English marked. Ids that match no branch are skipped.
        setDefault();
        for (int i = 0; i < arrayListLanguage.size(); i++) {
            if (arrayListLanguage.get(i).equalsIgnoreCase("13")) {
                selectEnglish();
            } else if (arrayListLanguage.get(i).equalsIgnoreCase("14")) {
                selectHindi();
            } else if (arrayListLanguage.get(i).equalsIgnoreCase("16")) {
                selectMarathi();
            } else if (arrayListLanguage.get(i).equalsIgnoreCase("15")) {
                selectGujarati();
            }
        }
    }

    /**
     * Builds the category lists and the default business from allDataList and
     * DorroRixApplication.businessList, both of which getUserData sets before calling this.
     */
    private void setDefaultData() {
        List<BannerVideoModel.Category> filteredCategories = new ArrayList<>();
        if (allDataList == null) {
            allDataList = SaveData.getAllData(this);
        }
        List<BannerVideoModel.Category> allCategories = new ArrayList<>();
        // Flattens the categories of every banner model in order, so two models with 3 and 2
        // categories give 5 entries.
        for (BannerVideoModel bannerVideoModel : allDataList) {
            allCategories.addAll(bannerVideoModel.getCategory());
        }
        for (BannerVideoModel.Category category : allCategories) {
            // Only an isDisplayCat of 1 is kept. A null or any other value leaves the category out
            // of the shown list, though it stays in allCategories; flags [1, null, 0] keep only
            // the first.
            if (category.getIsDisplayCat() != null) {
                if (category.getIsDisplayCat() == 1) {
                    filteredCategories.add(category);
                }
            }
        }
        // The same two lists are published on both the application instance and its static fields.
        DorroRixApplication.getInstance().templateList = filteredCategories;
        DorroRixApplication.getInstance().categoryList = allCategories;

        DorroRixApplication.shownCategories = filteredCategories;
        DorroRixApplication.allCategories = allCategories;

        // Saves the first business whose isDefault is "1" as the default, along with its category
        // id and name; a null name is saved as "--". If no business matches, nothing is saved
        // here.
        if (DorroRixApplication.businessList != null && !DorroRixApplication.businessList.isEmpty()) {
            for (BusinessListModel businessListModel : DorroRixApplication.businessList) {
                if (businessListModel.getIsDefault().equalsIgnoreCase("1")) {
                    AppUtil.saveDefaultBusinessData(PreferredLanguageActivity.this, businessListModel);
                    SaveData.setBusinessCategoryId(this, businessListModel.getBusiness_category_id());

                    if (businessListModel.getName() == null) {
                        SaveData.setBusinessName(this, "--");
                    } else {
                        SaveData.setBusinessName(this, businessListModel.getName());
                    }
                    break;
                }
            }
        }

        if (DorroRixApplication.businessList != null && !DorroRixApplication.businessList.isEmpty()) {
            for (int i = 0; i < DorroRixApplication.businessList.size(); i++) {
                // This finds the same first match, so defaultBusinessIndex points at the business saved
                // above. For example, isDefault values ["0","1","1"] give index 1.
                if (DorroRixApplication.businessList.get(i).getIsDefault().equalsIgnoreCase("1")) {
                    // If no business is marked as default, the loop never reaches this line and
                    // defaultBusinessIndex keeps its previous value.
                    DorroRixApplication.defaultBusinessIndex = i;
                    break;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        // The dialog is static and shared, so it is dismissed here if still showing, rather than
        // being left attached to this activity's window after it is destroyed.
        if (AllConstants.dialogLoading != null && AllConstants.dialogLoading.isShowing()) {
            AllConstants.dialogLoading.dismiss();
        }
        super.onDestroy();
    }
}
