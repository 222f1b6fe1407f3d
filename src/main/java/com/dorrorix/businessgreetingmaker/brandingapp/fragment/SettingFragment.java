/*
 * Builds the app's settings screen as a fragment. onCreateView inflates the layout and binds every
 * view field, then calls setContent, which paints the theme marks, profile photo, account label
 * and counters and attaches each row's click handler. onResume repaints the values that other
 * screens can change each time the fragment returns to the front: premium state, preferred
 * languages, business count, reward points and theme marks. Those values come from SaveData and
 * from static fields on DorroRixApplication and PreferredLanguageActivity, so those shared stores
 * must be current before the fragment resumes. Row clicks open other activities, the Play in-app
 * review, a feedback sheet sent through Retrofit, or confirmation dialogs that clear downloaded
 * files, delete the account or log out, and the last two end in logout, which returns to
 * LoginActivity.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.fragment;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.UriPermission;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;

import app.ads.AdManager;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.ActivePremiumActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.DorroRixPremiumActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.ContactUsActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.DownloadsActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.HomeActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.LoginActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.PaymentTransactionActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.PreferredLanguageActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.DialogExit;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.MYBusinessListActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.faq.FAQsActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.helpAndSupport.HelpAndSupportActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.ourProductAndServices.OurProductAndServicesActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.referAndEarn.ReferAndEarnActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;
import com.bumptech.glide.Glide;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.imageview.ShapeableImageView;
import com.google.android.play.core.review.ReviewInfo;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Every view field is bound once in onCreateView. Many handlers use the context and activity
 * captured there rather than asking the fragment again, so callbacks that fire later still work
 * with those stored references.
 */
public class SettingFragment extends Fragment
{
    /**
     * Captured in onCreateView and used by the permission, network and dialog callbacks below,
     * which can run well after the click that started them.
     */
    private Context context;
    private Activity activity;
    private ShapeableImageView ivProfile;
    private AppCompatTextView tvUserMobile;
    private LinearLayout llDownloads, llHelpSupport, llMyBusiness, llOurProductService, llReferEarn, llPreferredLanguages, llGetPremium, llTransaction, llSystemTheme, llLightTheme, llDarkTheme;
    private LinearLayout llBadRate, llGoodRate, llExcellentRate, llFAQ, llContactUs, llTermsOfUse, llPrivacyPolicy, llDeleteAccount, llClearDownloadedData;
    /**
     * tvLabel and tvPremiumTill follow the premium state, while tvSelectedLanguages,
     * tvBusinessAdded and tvRewardPoints are filled in again in every onResume.
     */
    private AppCompatTextView tvLabel, tvBusinessAdded, tvRewardPoints, tvSelectedLanguages, tvPremiumTill, tvSystemTheme, tvLightTheme, tvDarkTheme, tvAppVersion;
    AppCompatTextView tvLabelFree;
    RelativeLayout relLabel;
    private CardView btnLogout;
    /**
     * The ivSelect* views are the check marks of the three theme rows. The theme click handlers
     * read their visibility to tell which mode is already active, and each painting branch in
     * setContent and onResume leaves exactly one of them visible.
     */
    private AppCompatImageView ivSelectSystemTheme, ivSelectLightTheme, ivSelectDarkTheme, ivSystemTheme, ivLightTheme, ivDarkTheme;
    /**
     * Read from SaveData in onResume. setContent runs earlier, from onCreateView, so on a new
     * fragment instance it still holds the default false there; onResume then corrects the premium
     * texts. The llGetPremium handler reads it at click time, after onResume has set it.
     */
    private boolean isCheckPremium;
    /**
     * Assigned only in dialogDeleteAccount, to that dialog's two button rows.
     */
    LinearLayout btnNegative, btnPositive;
    public static final String TAG = SettingFragment.class.getSimpleName();
    /**
     * Requested before the downloads screen opens on API levels below 33.
     */
    public static String[] storage_permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Media read permissions requested instead on API 33 (TIRAMISU) and above, where the legacy
     * storage pair no longer applies to media access.
     */
    public static String[] storage_permissions_33 = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO};
    /**
     * Holds the second yes/no confirmation built in dialogDeleteAccount, and is replaced each time
     * that dialog's positive row is tapped.
     */
    private AlertDialog alertDialog;
    /**
     * Retrofit service created in onCreateView. submitData and deleteAccount enqueue their calls
     * on it.
     */
    private APIInterface apiInterface;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.fragment_setting, container, false);
        // requireActivity and requireContext throw IllegalStateException if the fragment is not
        // attached, which cannot happen during onCreateView.
        activity = requireActivity();
        context = requireContext();
        // A new service proxy is built from APIClient's client each time the view is created.
        apiInterface = APIClient.getClient().create(APIInterface.class);
        ivProfile = view.findViewById(R.id.ivProfile);
        tvLabel = view.findViewById(R.id.tvLabel);
        tvUserMobile = view.findViewById(R.id.tvUserMobile);
        llDownloads = view.findViewById(R.id.llDownloads);
        llHelpSupport = view.findViewById(R.id.llHelpSupport);
        llMyBusiness = view.findViewById(R.id.llMyBusiness);
        tvBusinessAdded = view.findViewById(R.id.tvBusinessAdded);
        llOurProductService = view.findViewById(R.id.llOurProductService);
        llReferEarn = view.findViewById(R.id.llReferEarn);
        tvRewardPoints = view.findViewById(R.id.tvRewardPoints);
        tvLabelFree = view.findViewById(R.id.tvLabelFree);
        relLabel = view.findViewById(R.id.relLabel);
        llPreferredLanguages = view.findViewById(R.id.llPreferredLanguages);
        tvSelectedLanguages = view.findViewById(R.id.tvSelectedLanguages);
        llGetPremium = view.findViewById(R.id.llGetPremium);
        tvPremiumTill = view.findViewById(R.id.tvPremiumTill);
        llTransaction = view.findViewById(R.id.llTransaction);
        llSystemTheme = view.findViewById(R.id.llSystemTheme);
        llLightTheme = view.findViewById(R.id.llLightTheme);
        llDarkTheme = view.findViewById(R.id.llDarkTheme);
        ivSelectSystemTheme = view.findViewById(R.id.ivSelectSystemTheme);
        ivSelectLightTheme = view.findViewById(R.id.ivSelectLightTheme);
        ivSelectDarkTheme = view.findViewById(R.id.ivSelectDarkTheme);
        ivSystemTheme = view.findViewById(R.id.ivSystemTheme);
        ivLightTheme = view.findViewById(R.id.ivLightTheme);
        ivDarkTheme = view.findViewById(R.id.ivDarkTheme);
        tvSystemTheme = view.findViewById(R.id.tvSystemTheme);
        tvLightTheme = view.findViewById(R.id.tvLightTheme);
        tvDarkTheme = view.findViewById(R.id.tvDarkTheme);
        llBadRate = view.findViewById(R.id.llBadRate);
        llGoodRate = view.findViewById(R.id.llGoodRate);
        llExcellentRate = view.findViewById(R.id.llExcellentRate);
        llFAQ = view.findViewById(R.id.llFAQ);
        llContactUs = view.findViewById(R.id.llContactUs);
        llTermsOfUse = view.findViewById(R.id.llTermsOfUse);
        llPrivacyPolicy = view.findViewById(R.id.llPrivacyPolicy);
        llDeleteAccount = view.findViewById(R.id.llDeleteAccount);
        llClearDownloadedData = view.findViewById(R.id.llClearDownloadedData);
        btnLogout = view.findViewById(R.id.btnLogout);
        tvAppVersion = view.findViewById(R.id.tvAppVersion);
        // setContent must run after every findViewById above, because it writes to these fields
        // and attaches listeners to them at once.
        setContent();
        return view;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void onResume()
    {
        super.onResume();
        // The premium flag is read again on every resume, so a purchase or expiry that happens on
        // another screen shows when the user comes back here.
        isCheckPremium = SaveData.getBoolean(context, AllConstants.IS_PREMIUM);
        // Premium hides the Free tag, shows the premium badge and prints "Premium till " followed
        // by the expiry text stored in SaveData. Other users get the Free tag and a "Buy Premium"
        // prompt.
        if (isCheckPremium)
        {
            tvLabelFree.setVisibility(View.GONE);
            relLabel.setVisibility(View.VISIBLE);
            tvLabel.setText("Premium");
            tvPremiumTill.setText("Premium till "+SaveData.getPackageExpireDate(context));
        }
        else
        {
            tvLabelFree.setVisibility(View.VISIBLE);
            relLabel.setVisibility(View.GONE);
            tvPremiumTill.setText("Buy Premium");
        }
        // When PreferredLanguageActivity's static list is non-empty it is used in place of the IDs
        // stored in SaveData.
        if (PreferredLanguageActivity.arrayListLanguage != null && !PreferredLanguageActivity.arrayListLanguage.isEmpty())
        {
            // The shared DorroRixApplication.languagesUpdated flag is cleared each time the static
            // list is used.
            DorroRixApplication.languagesUpdated = false;
            StringBuilder joinedText = new StringBuilder();
            if (PreferredLanguageActivity.arrayListLanguage != null && !PreferredLanguageActivity.arrayListLanguage.isEmpty())
            {
                // Each known ID maps to a name: 13 English, 14 Hindi, 16 Marathi and 15 Gujarati.
                // Any other ID adds nothing. Only English is appended without a leading ", ", so
                // ["13","16"] gives "English, Marathi" and ["13","14","15"] gives "English, Hindi,
                // Gujarati".
                for (int i = 0; i < PreferredLanguageActivity.arrayListLanguage.size(); i++)
                {
                    if (PreferredLanguageActivity.arrayListLanguage.get(i).equalsIgnoreCase("13"))
                    {
                        joinedText.append("English");
                    }
                    else if (PreferredLanguageActivity.arrayListLanguage.get(i).equalsIgnoreCase("14"))
                    {
                        joinedText.append(", Hindi");
                    }
                    else if (PreferredLanguageActivity.arrayListLanguage.get(i).equalsIgnoreCase("16"))
                    {
                        joinedText.append(", Marathi");
                    }
                    else if (PreferredLanguageActivity.arrayListLanguage.get(i).equalsIgnoreCase("15"))
                    {
                        joinedText.append(", Gujarati");
                    }
                }
            }
            // An empty builder, for example when every ID is unknown, leaves the label blank.
            tvSelectedLanguages.setText("" + joinedText);
        }
        else
        {
            // Falls back to the stored IDs. A null or empty stored list leaves the label blank.
            List<String> languageLIst = SaveData.getLanguageID(activity);
            StringBuilder joinedText = new StringBuilder();
            if (languageLIst != null && !languageLIst.isEmpty())
            {
                for (int i = 0; i < languageLIst.size(); i++)
                {
                    if (languageLIst.get(i).equalsIgnoreCase("13"))
                    {
                        joinedText.append("English");
                    }
                    else if (languageLIst.get(i).equalsIgnoreCase("14"))
                    {
                        joinedText.append(", Hindi");
                    }
                    else if (languageLIst.get(i).equalsIgnoreCase("16"))
                    {
                        joinedText.append(", Marathi");
                    }
                    else if (languageLIst.get(i).equalsIgnoreCase("15"))
                    {
                        joinedText.append(", Gujarati");
                    }
                }
            }
            tvSelectedLanguages.setText("" + joinedText);
        }
        // Premium users see the count against their stored limit, so 2 businesses with a limit of
        // 5 give "2/5 Business Added". Free users see the count against a fixed 1, and a null
        // shared list shows "0/1 Business Added".
        if (DorroRixApplication.businessList != null)
        {
            if (isCheckPremium)
            {
                tvBusinessAdded.setText(DorroRixApplication.businessList.size()+""+"/"+SaveData.getAddBusinessLimit(context)+" Business Added");
            }
            else
            {
                tvBusinessAdded.setText(DorroRixApplication.businessList.size()+""+"/1 Business Added");
            }
        }
        else
        {
            tvBusinessAdded.setText("0/1 Business Added");
        }
        // NumberFormat uses the default locale's grouping, so a balance of 12345 prints as
        // "12,345" under an English locale.
        tvRewardPoints.setText(NumberFormat.getInstance().format(SaveData.getDorrorixPointBalance(context)));
        // The theme marks are painted again on resume with the same three-branch logic that
        // setContent uses.
        if (SaveData.getAppTheme(requireContext()) == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        {
            ivSelectSystemTheme.setVisibility(View.VISIBLE);
            ivSelectLightTheme.setVisibility(View.GONE);
            ivSelectDarkTheme.setVisibility(View.GONE);
            // In follow-system mode the system row uses #6F60F7. The other two rows take #120D26
            // when the device is in day mode and #FFFFFF in night mode. A night value that is
            // neither NO nor YES matches no case and leaves the current tints in place.
            switch (requireContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
            {
                case Configuration.UI_MODE_NIGHT_NO:
                    ivSystemTheme.setImageTintList(ColorStateList.valueOf(Color.parseColor("#6F60F7")));
                    ivLightTheme.setImageTintList(ColorStateList.valueOf(Color.parseColor("#120D26")));
                    ivDarkTheme.setImageTintList(ColorStateList.valueOf(Color.parseColor("#120D26")));
                    tvSystemTheme.setTextColor(ColorStateList.valueOf(Color.parseColor("#6F60F7")));
                    tvLightTheme.setTextColor(ColorStateList.valueOf(Color.parseColor("#120D26")));
                    tvDarkTheme.setTextColor(ColorStateList.valueOf(Color.parseColor("#120D26")));
                break;
                case Configuration.UI_MODE_NIGHT_YES:
                    ivSystemTheme.setImageTintList(ColorStateList.valueOf(Color.parseColor("#6F60F7")));
                    ivLightTheme.setImageTintList(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
                    ivDarkTheme.setImageTintList(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
                    tvSystemTheme.setTextColor(ColorStateList.valueOf(Color.parseColor("#6F60F7")));
                    tvLightTheme.setTextColor(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
                    tvDarkTheme.setTextColor(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
                break;
            }
        }
        else if (SaveData.getAppTheme(requireContext()) == AppCompatDelegate.MODE_NIGHT_NO)
        {
            ivSelectSystemTheme.setVisibility(View.GONE);
            ivSelectLightTheme.setVisibility(View.VISIBLE);
            ivSelectDarkTheme.setVisibility(View.GONE);
            ivSystemTheme.setImageTintList(ColorStateList.valueOf(Color.parseColor("#120D26")));
            ivLightTheme.setImageTintList(ColorStateList.valueOf(Color.parseColor("#6F60F7")));
            ivDarkTheme.setImageTintList(ColorStateList.valueOf(Color.parseColor("#120D26")));
            tvSystemTheme.setTextColor(ColorStateList.valueOf(Color.parseColor("#120D26")));
            tvLightTheme.setTextColor(ColorStateList.valueOf(Color.parseColor("#6F60F7")));
            tvDarkTheme.setTextColor(ColorStateList.valueOf(Color.parseColor("#120D26")));
        }
        else
        {
            ivSelectSystemTheme.setVisibility(View.GONE);
            ivSelectLightTheme.setVisibility(View.GONE);
            ivSelectDarkTheme.setVisibility(View.VISIBLE);
            ivSystemTheme.setImageTintList(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
            ivLightTheme.setImageTintList(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
            ivDarkTheme.setImageTintList(ColorStateList.valueOf(Color.parseColor("#6F60F7")));
            tvSystemTheme.setTextColor(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
            tvLightTheme.setTextColor(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
            tvDarkTheme.setTextColor(ColorStateList.valueOf(Color.parseColor("#6F60F7")));
        }
    }

    /**
     * Runs once per view, from onCreateView. It sets the first theme marks, the profile photo, the
     * account label, counters and version text, and attaches every row listener. It runs before
     * the first onResume, so on a new instance the premium-dependent text here sees isCheckPremium
     * as false until onResume reads the real value.
     */
    @SuppressLint("SetTextI18n")
    private void setContent()
    {
        // This is the same theme painting as in onResume, so the marks are already set when the
        // view is returned.
        if (SaveData.getAppTheme(requireContext()) == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        {
            ivSelectSystemTheme.setVisibility(View.VISIBLE);
            ivSelectLightTheme.setVisibility(View.GONE);
            ivSelectDarkTheme.setVisibility(View.GONE);
            switch (requireContext().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
            {
                case Configuration.UI_MODE_NIGHT_NO:
                    ivSystemTheme.setImageTintList(ColorStateList.valueOf(Color.parseColor("#6F60F7")));
                    ivLightTheme.setImageTintList(ColorStateList.valueOf(Color.parseColor("#120D26")));
                    ivDarkTheme.setImageTintList(ColorStateList.valueOf(Color.parseColor("#120D26")));
                    tvSystemTheme.setTextColor(ColorStateList.valueOf(Color.parseColor("#6F60F7")));
                    tvLightTheme.setTextColor(ColorStateList.valueOf(Color.parseColor("#120D26")));
                    tvDarkTheme.setTextColor(ColorStateList.valueOf(Color.parseColor("#120D26")));
                break;
                case Configuration.UI_MODE_NIGHT_YES:
                    ivSystemTheme.setImageTintList(ColorStateList.valueOf(Color.parseColor("#6F60F7")));
                    ivLightTheme.setImageTintList(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
                    ivDarkTheme.setImageTintList(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
                    tvSystemTheme.setTextColor(ColorStateList.valueOf(Color.parseColor("#6F60F7")));
                    tvLightTheme.setTextColor(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
                    tvDarkTheme.setTextColor(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
                break;
            }
        }
        else if (SaveData.getAppTheme(requireContext()) == AppCompatDelegate.MODE_NIGHT_NO)
        {
            ivSelectSystemTheme.setVisibility(View.GONE);
            ivSelectLightTheme.setVisibility(View.VISIBLE);
            ivSelectDarkTheme.setVisibility(View.GONE);
            ivSystemTheme.setImageTintList(ColorStateList.valueOf(Color.parseColor("#120D26")));
            ivLightTheme.setImageTintList(ColorStateList.valueOf(Color.parseColor("#6F60F7")));
            ivDarkTheme.setImageTintList(ColorStateList.valueOf(Color.parseColor("#120D26")));
            tvSystemTheme.setTextColor(ColorStateList.valueOf(Color.parseColor("#120D26")));
            tvLightTheme.setTextColor(ColorStateList.valueOf(Color.parseColor("#6F60F7")));
            tvDarkTheme.setTextColor(ColorStateList.valueOf(Color.parseColor("#120D26")));
        }
        else
        {
            ivSelectSystemTheme.setVisibility(View.GONE);
            ivSelectLightTheme.setVisibility(View.GONE);
            ivSelectDarkTheme.setVisibility(View.VISIBLE);
            ivSystemTheme.setImageTintList(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
            ivLightTheme.setImageTintList(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
            ivDarkTheme.setImageTintList(ColorStateList.valueOf(Color.parseColor("#6F60F7")));
            tvSystemTheme.setTextColor(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
            tvLightTheme.setTextColor(ColorStateList.valueOf(Color.parseColor("#FFFFFF")));
            tvDarkTheme.setTextColor(ColorStateList.valueOf(Color.parseColor("#6F60F7")));
        }
        // A non-empty stored photo URL is loaded with Glide, and the placeholder shows until the
        // image arrives. An empty URL loads the placeholder drawable as the image itself.
        if (!SaveData.getUserPhotoUrl(context).equalsIgnoreCase(""))
        {
            Glide.with(context)
                    .asDrawable()
                    .load(SaveData.getUserPhotoUrl(context))
                    .placeholder(R.drawable.ic_default_placeholder)
                    .into(ivProfile);
        }
        else
        {
            Glide.with(context)
                    .asDrawable()
                    .load(R.drawable.ic_default_placeholder)
                    .placeholder(R.drawable.ic_default_placeholder)
                    .into(ivProfile);
        }
        // Google and Facebook accounts show the saved email, or "DorroRix User" when it is empty.
        // Other accounts show the saved mobile number.
        if (SaveData.getIsGoogle(context) || SaveData.getIsFaceBook(context))
        {
            if (!SaveData.getEmail(context).equals(""))
            {
                tvUserMobile.setText(SaveData.getEmail(context));
            }
            else
            {
                tvUserMobile.setText("DorroRix User");
            }
        }
        else
        {
            tvUserMobile.setText(SaveData.getMobile(context));
        }
        // Tapping the row whose check mark is already visible does nothing, so reselecting the
        // current mode starts no activity and saves nothing.
        llSystemTheme.setOnClickListener(v ->
        {
            if (ivSelectSystemTheme.getVisibility() == View.VISIBLE)
            {
                return;
            }
            // HomeActivity is started from the static HomeActivity.homeActivity instance. The new
            // mode is then applied app-wide with setDefaultNightMode and saved, and only this
            // system-theme row also calls recreate on the host activity.
            startActivity(new Intent(HomeActivity.homeActivity, HomeActivity.class));
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            // Saving the mode is what makes getAppTheme return it in later setContent and onResume
            // calls, and so decides which check mark shows.
            SaveData.setAppTheme(requireContext(), AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
            activity.recreate();
        });
        llLightTheme.setOnClickListener(v ->
        {
            if (ivSelectLightTheme.getVisibility() == View.VISIBLE)
            {
                return;
            }
            // Light mode follows the same start, apply and save order as the system row, without
            // the explicit recreate call.
            startActivity(new Intent(HomeActivity.homeActivity, HomeActivity.class));
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            SaveData.setAppTheme(requireContext(), AppCompatDelegate.MODE_NIGHT_NO);
        });
        llDarkTheme.setOnClickListener(v ->
        {
            if (ivSelectDarkTheme.getVisibility() == View.VISIBLE)
            {
                return;
            }
            // Dark mode follows the same order. Storing MODE_NIGHT_YES puts the painting code in
            // its final else branch.
            startActivity(new Intent(HomeActivity.homeActivity, HomeActivity.class));
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            SaveData.setAppTheme(requireContext(), AppCompatDelegate.MODE_NIGHT_YES);
        });
        llDownloads.setOnClickListener(v ->
        {
            // Android 13+ uses the granular media permissions instead of storage access
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            {
                // Dexter asks for both media permissions in one request. The downloads screen
                // opens only when both are granted.
                Dexter.withContext(context).
                        withPermissions(storage_permissions_33).
                        withListener(new MultiplePermissionsListener()
                        {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report)
                            {
                                // When all permissions are granted, the navigation is passed as a
                                // callback to AdManager.showInterstitialThen. A permanent denial
                                // opens the app's settings page through AppUtil and explains why
                                // with a toast. A plain denial does nothing, so the next tap asks
                                // again.
                                if (report.areAllPermissionsGranted())
                                {
                                    AdManager.showInterstitialThen(activity, () -> startActivity(new Intent(context, DownloadsActivity.class)));
                                }
                                else if (report.isAnyPermissionPermanentlyDenied())
                                {
                                    AppUtil.appPermissionPageOpen(activity);
                                    Toast.makeText(context, "Please Allow All Access For Photos & Videos", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken)
                            {
                                // Continuing the token lets the system prompt show again without a
                                // custom rationale screen.
                                permissionToken.continuePermissionRequest();
                            }
                        })
                        .check();
            }
            else
            {
                // Below API 33 the legacy read and write storage pair is requested, and the
                // outcomes are handled the same way with a storage-specific toast.
                Dexter.withContext(context).
                        withPermissions(storage_permissions).
                        withListener(new MultiplePermissionsListener()
                        {
                            @Override
                            public void onPermissionsChecked(MultiplePermissionsReport report)
                            {
                                if (report.areAllPermissionsGranted())
                                {
                                    AdManager.showInterstitialThen(activity, () -> startActivity(new Intent(context, DownloadsActivity.class)));
                                }
                                else if (report.isAnyPermissionPermanentlyDenied())
                                {
                                    AppUtil.appPermissionPageOpen(activity);
                                    Toast.makeText(context, "Please Allow Read Storage & Write Storage Permission", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken permissionToken)
                            {
                                permissionToken.continuePermissionRequest();
                            }
                        })
                        .check();
            }
        });
        // Help, FAQ, contact, refer, transaction and product rows open their screens directly. My
        // Business, Preferred Languages and Downloads go through AdManager.showInterstitialThen
        // first.
        llHelpSupport.setOnClickListener(v -> startActivity(new Intent(context, HelpAndSupportActivity.class)));
        llMyBusiness.setOnClickListener(v -> AdManager.showInterstitialThen(activity, () -> startActivity(new Intent(context, MYBusinessListActivity.class))));
        // This is the same business counter logic as in onResume. Here isCheckPremium holds the
        // value from an earlier onResume on this instance, or false on a new one.
        if (DorroRixApplication.businessList != null)
        {
            if (isCheckPremium)
            {
                tvBusinessAdded.setText(DorroRixApplication.businessList.size()+""+"/"+SaveData.getAddBusinessLimit(context)+" Business Added");
            }
            else
            {
                tvBusinessAdded.setText(DorroRixApplication.businessList.size()+""+"/1 Business Added");
            }
        }
        else
        {
            tvBusinessAdded.setText("0/1 Business Added");
        }
        // Three DorroRixApplication flags are cleared before the product screen opens.
        llOurProductService.setOnClickListener(v ->
        {
            DorroRixApplication.openLogoMakerTab = false;
            DorroRixApplication.openWebsiteMakerTab = false;
            DorroRixApplication.openNfcCardTab = false;
            startActivity(new Intent(context, OurProductAndServicesActivity.class));
        });
        llReferEarn.setOnClickListener(v -> startActivity(new Intent(context, ReferAndEarnActivity.class)));
        tvRewardPoints.setText(NumberFormat.getInstance().format(SaveData.getDorrorixPointBalance(context)));
        llPreferredLanguages.setOnClickListener(v -> AdManager.showInterstitialThen(activity, () -> startActivity(new Intent(context, PreferredLanguageActivity.class))));
        // The choice is made at click time from the field onResume refreshed: premium users get
        // ActivePremiumActivity and others get DorroRixPremiumActivity.
        llGetPremium.setOnClickListener(v ->
        {
            if (isCheckPremium)
            {
                startActivity(new Intent(context, ActivePremiumActivity.class));
            }
            else
            {
                startActivity(new Intent(context, DorroRixPremiumActivity.class));
            }
        });
        // onResume sets the same text again from a fresh premium read.
        if (isCheckPremium)
        {
            tvPremiumTill.setText("Premium till "+SaveData.getPackageExpireDate(context));
        }
        else
        {
            tvPremiumTill.setText("Buy Premium");
        }
        llTransaction.setOnClickListener(v -> startActivity(new Intent(context, PaymentTransactionActivity.class)));
        // A bad rating opens the in-app feedback sheet. Good and excellent ratings both start the
        // Play in-app review.
        llBadRate.setOnClickListener(v -> bottomDialogFeedback());
        llGoodRate.setOnClickListener(v -> inAppReview());
        llExcellentRate.setOnClickListener(v -> inAppReview());
        llFAQ.setOnClickListener(v -> startActivity(new Intent(context, FAQsActivity.class)));
        llContactUs.setOnClickListener(v -> startActivity(new Intent(context, ContactUsActivity.class)));
        // An empty stored link shows a "No data found !" toast instead of opening a custom tab.
        // The link is read from SaveData again when it is parsed.
        llTermsOfUse.setOnClickListener(v ->
        {
            if (!SaveData.getTermsOfUse(context).equalsIgnoreCase(""))
            {
                DorroRixApplication.openCustomTab(activity, Uri.parse(SaveData.getTermsOfUse(requireContext())));
            }
            else
            {
                Toast.makeText(context, "No data found !", Toast.LENGTH_SHORT).show();
            }
        });
        // The privacy policy row follows the same empty-check and custom-tab flow as terms of use,
        // with its own stored link.
        llPrivacyPolicy.setOnClickListener(v ->
        {
            if (!SaveData.getAppPrivacyPolicyLink(context).equalsIgnoreCase(""))
            {
                DorroRixApplication.openCustomTab(activity, Uri.parse(SaveData.getAppPrivacyPolicyLink(requireContext())));
            }
            else
            {
                Toast.makeText(context, "No data found !", Toast.LENGTH_SHORT).show();
            }
        });
        llDeleteAccount.setOnClickListener(v -> dialogDeleteAccount());
        llClearDownloadedData.setOnClickListener(v -> dialogClearDownloadedData());
        btnLogout.setOnClickListener(v -> dialogLogout());
        // The version label is a fixed literal rather than a value read from the package.
        tvAppVersion.setText("App Version 3.34");
    }

    /**
     * Asks Play's ReviewManager for a ReviewInfo. If the request succeeds, it launches the review
     * flow, and when that flow completes it stores the inAppReviewOpen flag and opens the store
     * page for this app's package with an ACTION_VIEW intent. If the request fails, the store page
     * opens directly.
     */
    private void inAppReview()
    {
        ReviewManager reviewManager = ReviewManagerFactory.create(activity);
        reviewManager.requestReviewFlow().addOnCompleteListener(task ->
        {
            if (task.isSuccessful())
            {
                ReviewInfo reviewInfo = task.getResult();
                // The completion listener runs whether or not a review card was actually shown,
                // because the Play review API does not report that. The flag and the store page
                // therefore follow every completed flow.
                reviewManager.launchReviewFlow(activity, reviewInfo).addOnCompleteListener(t ->
                {
                    SaveData.putBoolean(context, "inAppReviewOpen", true);
                    // If no app can handle the view intent, startActivity throws
                    // ActivityNotFoundException, which is logged here instead of ending the app.
                    try
                    {
                        Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.dorrorix.businessgreetingmaker.brandingapp"));
                        activity.startActivity(browser);
                    }
                    catch (Exception e)
                    {
                        Log.e(TAG, "Exception inAppReview: " + e.getLocalizedMessage());
                    }
                });
            }
            else
            {
                Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.dorrorix.businessgreetingmaker.brandingapp"));
                startActivity(browser);
            }
        });
    }

    private boolean isUriPermissionGranted(Uri uri)
    {
        for (UriPermission permission : context.getContentResolver().getPersistedUriPermissions())
        {
            if (permission.getUri().equals(uri) && permission.isReadPermission() && permission.isWritePermission())
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows a cancellable bottom sheet with a feedback box and a submit button. It starts with the
     * box enabled and the progress view hidden, which submitData reverses while a request runs.
     */
    private void bottomDialogFeedback()
    {
        BottomSheetDialog btnSheetDialog = new BottomSheetDialog(activity, R.style.Theme_Design_BottomSheetDialog);
        btnSheetDialog.setContentView(R.layout.bottom_sheet_feedback);
        // The window is set to full width and wrap height with a transparent background, so the
        // layout's own background shows instead of the default window frame.
        Objects.requireNonNull(btnSheetDialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Objects.requireNonNull(btnSheetDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        btnSheetDialog.setCanceledOnTouchOutside(true);
        btnSheetDialog.setCancelable(true);
        final AppCompatEditText edtFeedback = btnSheetDialog.findViewById(R.id.edtFeedback);
        CardView btnSubmit = btnSheetDialog.findViewById(R.id.btnSubmit);
        RelativeLayout relProgress = btnSheetDialog.findViewById(R.id.relProgress);
        // findViewById on the sheet returns null when the layout lacks an ID, so each view is
        // checked before it is used.
        if (edtFeedback != null)
        {
            edtFeedback.setEnabled(true);
        }
        if (btnSubmit != null)
        {
            btnSubmit.setVisibility(View.VISIBLE);
        }
        if (relProgress != null)
        {
            relProgress.setVisibility(View.GONE);
        }
        if (btnSubmit != null)
        {
            btnSubmit.setOnClickListener(v ->
            {
                // When offline, DialogExit is shown with submitData as its callback. When online,
                // the text is submitted at once.
                if (!AppUtil.isOnline(requireContext()))
                {
                    new DialogExit(activity, () -> submitData(btnSheetDialog, edtFeedback, btnSubmit, relProgress)).show(getParentFragmentManager(), "");
                    return;
                }
                if (edtFeedback != null)
                {
                    submitData(btnSheetDialog, edtFeedback, btnSubmit, relProgress);
                }
            });
        }
        btnSheetDialog.show();
    }

    /**
     * Checks the text, puts the sheet into its progress state, then posts the feedback. Both the
     * response and failure callbacks dismiss the sheet, so the disabled box and hidden button are
     * never shown to the user again.
     */
    private void submitData(BottomSheetDialog btnSheetDialog, AppCompatEditText edtFeedback, CardView btnSubmit, RelativeLayout relProgress)
    {
        // Only an exactly empty string is rejected, with a toast and no change to the views, so
        // whitespace-only text is still sent.
        if (Objects.requireNonNull(edtFeedback.getText()).toString().equalsIgnoreCase(""))
        {
            Toast.makeText(context, "Please enter your review !", Toast.LENGTH_SHORT).show();
            return;
        }
        edtFeedback.setEnabled(false);
        btnSubmit.setVisibility(View.GONE);
        relProgress.setVisibility(View.VISIBLE);
        // The URL is the base_url1 resource followed by DorroRixApplication.emptyText. The second
        // argument is the fixed string "55" and the third is the entered text.
        apiInterface.getUserFeedback(requireContext().getResources().getString(R.string.base_url1) + DorroRixApplication.emptyText, String.valueOf(55), edtFeedback.getText().toString()).enqueue(new Callback<>()
        {
            @Override
            public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response)
            {
                try
                {
                    // The success toast appears only when the HTTP call succeeded, a body exists
                    // and its flag is true. Otherwise the sheet simply closes without a message.
                    if (response.isSuccessful() && response.body() != null && response.body().getFlag())
                    {
                        Toast.makeText(context, "Feedback submitted successfully", Toast.LENGTH_SHORT).show();
                    }
                }
                catch (Exception e)
                {
                    // A failure while reading the body is only logged. The sheet is still
                    // dismissed on the line below.
                    Log.e(TAG, "Exception onResponse: "+e.getLocalizedMessage());
                }
                btnSheetDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseModel> call, Throwable t)
            {
                // A network or conversion failure closes the sheet and shows a generic retry
                // toast.
                btnSheetDialog.dismiss();
                Toast.makeText(context, "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows a non-cancellable yes/no dialog whose title carries the current size of the
     * BRAND_FX_DOWNLOADED_DATA folder under the app's internal files directory. Yes deletes that
     * folder with its contents and closes the dialog a second later, and No only closes it.
     */
    @SuppressLint("SetTextI18n")
    public void dialogClearDownloadedData()
    {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_display_message);
        Objects.requireNonNull(dialog.getWindow()).setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        AppCompatImageView ivDialogDisplayIcon = dialog.findViewById(R.id.ivDisplayDialogIcon);
        TextView tvLabel = dialog.findViewById(R.id.tvDialogLabel);
        TextView tvDisplayMessage = dialog.findViewById(R.id.tvDisplayMessage);
        AppCompatTextView btnNegative = dialog.findViewById(R.id.btnNegative);
        TextView btnPositive = dialog.findViewById(R.id.btnPositive);
        LinearLayout btnNegativeLayout = dialog.findViewById(R.id.btnNegativeLayout);
        LinearLayout btnPositiveLayout = dialog.findViewById(R.id.btnPositiveLayout);
        RelativeLayout relActivity = dialog.findViewById(R.id.relProgress);
        ivDialogDisplayIcon.setImageResource(R.drawable.ic_clean_download_data);
        // The folder is sized recursively: each file adds its length and each subfolder adds its
        // total from getFolderSize.
        File file = new File(context.getFilesDir().getAbsolutePath() + File.separator + "BRAND_FX_DOWNLOADED_DATA");
        if (file.exists())
        {
            long size = 0;
            File[] files = file.listFiles();
            if (files != null)
            {
                for (File child : files)
                {
                    if (child.isFile())
                    {
                        size += child.length();
                    }
                    else
                    {
                        size += getFolderSize(child);
                    }
                }
            }
            // Bytes become whole KB by integer division before formatting, so 3,145,728 bytes give
            // 3072 KB, which sizeInMB prints as "3.00 MB".
            int sizeInKB = ((int) size / 1024);
            String savedMB = sizeInMB(sizeInKB);
            tvLabel.setText(getString(R.string.dialogClearDownloadedData, savedMB));
        }
        else
        {
            // A missing folder shows "0 KB". That includes the case where an earlier clear removed
            // the folder itself.
            tvLabel.setText(getString(R.string.dialogClearDownloadedData, "0 KB"));
        }
        tvDisplayMessage.setText("Are you sure, you want to clear downloaded data?");
        btnNegative.setText("No");
        btnPositive.setText("Yes");
        btnNegativeLayout.setVisibility(View.VISIBLE);
        btnPositiveLayout.setVisibility(View.VISIBLE);
        relActivity.setVisibility(View.GONE);
        // No closes the dialog and deletes nothing.
        dialog.findViewById(R.id.btnNegativeLayout).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.btnPositiveLayout).setOnClickListener(v ->
        {
            // The buttons are hidden and the progress view shown, so the dialog cannot be
            // confirmed twice while deletion runs.
            btnNegativeLayout.setVisibility(View.GONE);
            btnPositiveLayout.setVisibility(View.GONE);
            relActivity.setVisibility(View.VISIBLE);
            File videoFile = new File(context.getFilesDir().getAbsolutePath() + File.separator + "BRAND_FX_DOWNLOADED_DATA");
            if (videoFile.exists())
            {
                // deleteFiles removes the folder itself as well, so the next time this dialog
                // opens it finds no folder.
                deleteFiles(videoFile);
            }
            // Deletion runs synchronously on the main thread before this line. Posting the dismiss
            // one second later keeps the progress view on screen for about that long afterwards.
            new Handler(Looper.getMainLooper()).postDelayed(dialog::dismiss, 1000);
        });
        // Showing a dialog on a finishing activity can throw BadTokenException, so it is skipped
        // in that case.
        if (!activity.isFinishing())
        {
            dialog.show();
        }
    }

    /**
     * Formats a KB count with two decimals and the default locale's symbols. Above 1 MB it divides
     * by 1024 and appends " MB", otherwise it prints the KB value with " KB". For example, 512
     * gives "512.00 KB", 1024 gives "1024.00 KB" because 1.0 is not above 1, and 2048 gives "2.00
     * MB".
     */
    public static String sizeInMB(int sizeInKB)
    {
        double sizeInMB = sizeInKB / 1024.0;
        DecimalFormat dec = new DecimalFormat("0.00");
        String updateSize;
        if (sizeInMB > 1)
        {
            updateSize = dec.format(sizeInMB).concat(" MB");
        }
        else
        {
            updateSize = dec.format(sizeInKB).concat(" KB");
        }
        return updateSize;
    }

    /**
     * Sums the lengths of every file under a folder by recursing into subfolders. listFiles
     * returns null for a non-directory or an unreadable path, which then counts as 0.
     */
    public static long getFolderSize(File file)
    {
        long size = 0;
        File[] fileList = file.listFiles();
        if (fileList != null)
        {
            for (File listFile : fileList)
            {
                if (listFile.isFile())
                {
                    size += listFile.length();
                }
                else
                {
                    size += getFolderSize(listFile);
                }
            }
        }
        return size;
    }

    /**
     * Deletes depth first, removing every child before its parent, because File.delete fails on a
     * non-empty directory. The first child that cannot be deleted stops the walk and returns
     * false, leaving the rest in place. A plain file skips the loop and is deleted directly.
     */
    private boolean deleteFiles(File dir)
    {
        if (dir.isDirectory())
        {
            String[] children = dir.list();
            if (children != null)
            {
                for (String child : children)
                {
                    boolean success = deleteFiles(new File(dir, child));
                    if (!success)
                    {
                        return false;
                    }
                }
            }
        }
        return dir.delete();
    }

    /**
     * Runs a two-step confirmation: the custom dialog's positive row opens an AlertDialog, and
     * only that dialog's Yes starts deletion. When offline, DialogExit is shown with deleteAccount
     * as its callback instead.
     */
    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    public void dialogDeleteAccount()
    {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_delete_account);
        Objects.requireNonNull(dialog.getWindow()).setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        btnNegative = dialog.findViewById(R.id.btnNegativeLayout);
        btnPositive = dialog.findViewById(R.id.btnPositiveLayout);
        dialog.findViewById(R.id.btnNegativeLayout).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.btnPositiveLayout).setOnClickListener(v ->
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setMessage(R.string.alert_dialog_desc);
            builder.setPositiveButton("Yes", (alert, which) ->
            {
                // The custom dialog is dismissed before the request, so on this path the isShowing
                // checks inside deleteAccount find it already closed.
                dialog.dismiss();
                if (!AppUtil.isOnline(requireContext()))
                {
                    new DialogExit(activity, () -> deleteAccount(dialog)).show(getParentFragmentManager(), "");
                    return;
                }
                deleteAccount(dialog);
            });
            builder.setNegativeButton("No", (alert, which) -> alert.dismiss());
            alertDialog = builder.create();
            if (!activity.isFinishing())
            {
                alertDialog.show();
            }
        });
        if (!activity.isFinishing())
        {
            dialog.show();
        }
    }

    /**
     * Calls the delete endpoint and branches on the response code. Code 2 wipes the stored session
     * and logs out, code 1 shows the server's message in a dialog, and any other response, a
     * missing body or a failure shows a generic toast.
     */
    private void deleteAccount(Dialog dialog)
    {
        apiInterface.deleteUserAccount(requireContext().getResources().getString(R.string.base_url1) + DorroRixApplication.emptyText).enqueue(new Callback<>()
        {
            @Override
            public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response)
            {
                try
                {
                    if (response.isSuccessful() && response.body() != null && response.body().getCode() == 2)
                    {
                        if (dialog != null && dialog.isShowing())
                        {
                            dialog.dismiss();
                        }
                        // Only one social-login flag is cleared: the Google flag when it is set,
                        // and the Facebook flag otherwise.
                        if (SaveData.getIsGoogle(context))
                        {
                            SaveData.setIsGoogle(context, false);
                        }
                        else
                        {
                            SaveData.setIsFaceBook(context, false);
                        }
                        SaveData.setIsVerifyOtp(context, false);
                        SaveData.setRefCode(context, "");
                        // Stored lists are overwritten with empty ones before clearPreference
                        // runs. The language IDs are cleared here too, which the plain logout path
                        // does not do.
                        SaveData.saveBusinessListData(new ArrayList<>(), activity);
                        SaveData.setSearchData(new ArrayList<>(), activity);
                        SaveData.setSearchDataNew(new ArrayList<>(), activity);
                        SaveData.setAdsBannerData(new ArrayList<>(), activity);
                        SaveData.setHomePopUpBannerData(new ArrayList<>(), activity);
                        SaveData.setLanguageID(new ArrayList<>(), activity);
                        SaveData.clearPreference(context);
                        // Token, business category and premium are written after clearPreference,
                        // so they end with these explicit values.
                        SaveData.setToken(context, "");
                        SaveData.setBusinessCategoryId(context, 0);
                        SaveData.putBoolean(context, AllConstants.IS_PREMIUM, false);
                        // logout dismisses the dialog if it is still showing, opens LoginActivity
                        // and finishes the whole task affinity.
                        logout(activity, dialog);
                    }
                    else if (response.isSuccessful() && response.body() != null && response.body().getCode() == 1)
                    {
                        if (dialog != null && dialog.isShowing())
                        {
                            dialog.dismiss();
                        }
                        // The message in a code 1 response comes from the server and is shown
                        // unchanged.
                        dialogDisplayMessage(response.body().getMessage());
                    }
                    else
                    {
                        if (dialog != null && dialog.isShowing())
                        {
                            dialog.dismiss();
                        }
                        Toast.makeText(context, "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                    }
                }
                catch (Exception e)
                {
                    // An exception while handling the response is only logged, and no dialog,
                    // toast or navigation follows.
                    Log.e(TAG, "Exception onResponse: "+e.getLocalizedMessage());
                }
            }

            @Override
            public void onFailure(Call<ResponseModel> call, Throwable t)
            {
                if (dialog != null && dialog.isShowing())
                {
                    dialog.dismiss();
                }
                Toast.makeText(context, "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows a non-cancellable message dialog whose title and button texts come from string
     * resources. Both buttons and both button rows only dismiss it.
     */
    @SuppressLint("SetTextI18n")
    private void dialogDisplayMessage(String message)
    {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_display_message);
        Objects.requireNonNull(dialog.getWindow()).setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        AppCompatImageView ivDialogDisplayIcon = dialog.findViewById(R.id.ivDisplayDialogIcon);
        TextView tvLabel = dialog.findViewById(R.id.tvDialogLabel);
        TextView tvDisplayMessage = dialog.findViewById(R.id.tvDisplayMessage);
        AppCompatTextView btnNegative = dialog.findViewById(R.id.btnNegative);
        TextView btnPositive = dialog.findViewById(R.id.btnPositive);
        LinearLayout btnNegativeLayout = dialog.findViewById(R.id.btnNegativeLayout);
        LinearLayout btnPositiveLayout = dialog.findViewById(R.id.btnPositiveLayout);
        ivDialogDisplayIcon.setImageResource(R.drawable.ic_dialog_message);
        tvLabel.setText(getString(R.string.display_message_title));
        tvDisplayMessage.setText(message);
        btnNegative.setText(getString(R.string.negative_button_text));
        btnPositive.setText(getString(R.string.positive_button_text));
        btnNegative.setOnClickListener(v -> dialog.dismiss());
        btnPositiveLayout.setOnClickListener(v -> dialog.dismiss());
        btnNegativeLayout.setOnClickListener(v -> dialog.dismiss());
        if (!activity.isFinishing())
        {
            dialog.show();
        }
    }

    /**
     * Confirmation dialog for logout. On confirm it swaps the buttons for a progress view and
     * clears the stored session in the same order as account deletion, minus the language IDs. It
     * then hands the dialog to logout, which dismisses it.
     */
    @SuppressLint("SetTextI18n")
    public void dialogLogout()
    {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_logout);
        Objects.requireNonNull(dialog.getWindow()).setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        AppCompatImageView ivDialogDisplayIcon = dialog.findViewById(R.id.ivDisplayDialogIcon);
        TextView tvLabel = dialog.findViewById(R.id.tvDialogLabel);
        TextView tvDisplayMessage = dialog.findViewById(R.id.tvDisplayMessage);
        AppCompatTextView btnNegative = dialog.findViewById(R.id.btnNegative);
        TextView btnPositive = dialog.findViewById(R.id.btnPositive);
        LinearLayout btnNegativeLayout = dialog.findViewById(R.id.btnNegativeLayout);
        LinearLayout btnPositiveLayout = dialog.findViewById(R.id.btnPositiveLayout);
        RelativeLayout relActivity = dialog.findViewById(R.id.relProgress);
        ivDialogDisplayIcon.setImageResource(R.drawable.ic_default_logout);
        tvLabel.setText("Logout");
        tvDisplayMessage.setText("Are you sure, you want to logout this account?");
        btnNegative.setText("Cancel");
        btnPositive.setText("Logout");
        btnNegativeLayout.setVisibility(View.VISIBLE);
        btnPositiveLayout.setVisibility(View.VISIBLE);
        relActivity.setVisibility(View.GONE);
        dialog.findViewById(R.id.btnNegativeLayout).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.btnPositiveLayout).setOnClickListener(v ->
        {
            btnNegativeLayout.setVisibility(View.GONE);
            btnPositiveLayout.setVisibility(View.GONE);
            relActivity.setVisibility(View.VISIBLE);
            // As in deleteAccount, only one social flag is cleared: Google if it is set, Facebook
            // otherwise.
            if (SaveData.getIsGoogle(context))
            {
                SaveData.setIsGoogle(context, false);
            }
            else
            {
                SaveData.setIsFaceBook(context, false);
            }
            SaveData.setIsVerifyOtp(context, false);
            SaveData.setRefCode(context, "");
            SaveData.saveBusinessListData(new ArrayList<>(), activity);
            SaveData.setSearchData(new ArrayList<>(), activity);
            SaveData.setSearchDataNew(new ArrayList<>(), activity);
            SaveData.setAdsBannerData(new ArrayList<>(), activity);
            SaveData.setHomePopUpBannerData(new ArrayList<>(), activity);
            // clearPreference runs after the lists are emptied, and the token, category and
            // premium values are written again afterwards.
            SaveData.clearPreference(context);
            SaveData.setToken(context, "");
            SaveData.setBusinessCategoryId(context, 0);
            SaveData.putBoolean(context, AllConstants.IS_PREMIUM, false);
            logout(activity, dialog);
        });
        if (!activity.isFinishing())
        {
            dialog.show();
        }
    }

    /**
     * Clears the token and premium flag, then signs out according to the stored provider. Google
     * waits for access revocation before leaving, Facebook leaves at once, and any other session
     * also clears OTP verification. Each path dismisses the given dialog if there is one, starts
     * LoginActivity and calls finishAffinity, so no earlier screen of this task remains.
     */
    public void logout(Activity activity, Dialog dialog)
    {
        SaveData.setToken(activity, "");
        SaveData.putBoolean(activity, AllConstants.IS_PREMIUM, false);
        if (SaveData.getIsGoogle(activity))
        {
            com.google.android.gms.auth.api.signin.GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(activity, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestProfile().build());
            mGoogleSignInClient.signOut();
            // Revocation completes asynchronously, so navigation waits for it. A listener bound to
            // the activity is removed if the activity stops before the task completes.
            mGoogleSignInClient.revokeAccess().addOnCompleteListener(activity, task ->
            {
                if (dialog != null)
                {
                    dialog.dismiss();
                }
                SaveData.setIsGoogle(activity, false);
                activity.startActivity(new Intent(activity, LoginActivity.class));
                activity.finish();
                activity.finishAffinity();
            });
        }
        else if (SaveData.getIsFaceBook(activity))
        {
            // No network call is needed for this provider, so the Facebook flag is cleared and the
            // user leaves immediately.
            if (dialog != null)
            {
                dialog.dismiss();
            }
            SaveData.setIsFaceBook(activity, false);
            activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.finish();
            activity.finishAffinity();
        }
        else
        {
            if (dialog != null)
            {
                dialog.dismiss();
            }
            // For sessions that are neither Google nor Facebook, clearing OTP verification is the
            // last step before returning to login.
            SaveData.setIsVerifyOtp(activity, false);
            activity.startActivity(new Intent(activity, LoginActivity.class));
            activity.finish();
            activity.finishAffinity();
        }
    }
}
