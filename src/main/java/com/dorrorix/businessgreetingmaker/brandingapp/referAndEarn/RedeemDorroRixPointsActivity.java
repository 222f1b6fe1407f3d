/*
 * Hosts two tabs, refer-and-earn and redeem history, in a ViewPager2, and receives payment results
 * from three paths. Razorpay Checkout reports through onPaymentSuccess and onPaymentError. An
 * activity result under paytmRequestCode carries a JSON "response" holding a STATUS. Any other
 * activity result whose extras hold "txStatus" is first posted to the server through
 * cashFreeCallBack. Routed results open a success, failure or processing screen and finish this
 * one. Success sets IS_PREMIUM and DorroRixPremiumActivity.isAutoSave; failure clears
 * DorroRixApplication.isInitialized and sets isShared. onCreate creates the shared loading dialog
 * and apiInterface before any result can arrive.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.referAndEarn;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.ads.AdManager;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.BaseActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.DorroRixPremiumActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.PaymentFailedActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.PaymentProcessActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.PaymentSuccessActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class RedeemDorroRixPointsActivity extends BaseActivity implements PaymentResultWithDataListener {

    /**
     * Tab labels, also used as the page count by TabPagerAdapter. initView fills them before
     * setting the adapter, so the pager starts with two pages.
     */
    public ArrayList<String> tabTitles = new ArrayList<>(0);

    /**
     * Request code matched in onActivityResult. A result with data under any other code is treated
     * as a txStatus result instead.
     */
    public static int paytmRequestCode = 2;

    public TabLayout tabLayout;
    public ViewPager2 viewPager;

    /**
     * Created in onCreate; the txStatus path in onActivityResult uses it to report the payment to
     * the server.
     */
    public APIInterface apiInterface;

    /**
     * Sent as the final argument of cashFreeCallBack.
     */
    public String paymentToken;

    private void initView() {
        try {
            tabLayout = findViewById(R.id.tab_layout);
            viewPager = findViewById(R.id.viewPager);

            // The coin button opens the shared wallet bottom dialog over this activity.
            findViewById(R.id.btn_coin_add).setOnClickListener(view -> AllConstants.bottomDialogWallet(this));

            tabTitles.add((getString(R.string.refer_earn)));
            tabTitles.add(getString(R.string.history));

            // The adapter is set only after both titles are added, because getItemCount reads
            // tabTitles.size().
            viewPager.setAdapter(createAdapter());
            Objects.requireNonNull(viewPager.getAdapter()).notifyDataSetChanged();
            // autoRefresh is true, so tabs are rebuilt when the adapter reports data changes.
            // configureTab labels each tab from tabTitles by position.
            new TabLayoutMediator(tabLayout, viewPager, true, (tab, i) -> configureTab(tab, i)).attach();

        } catch (Exception e) {
        }

    }

    /**
     * Parses the "response" extra as JSON and routes on its STATUS, compared ignoring case.
     * TXN_SUCCESS marks the user premium and opens the success screen. TXN_FAILURE or
     * TXN_CANCELLED resets the application flags and opens the failure screen. Any other status,
     * for example "PENDING", opens the processing screen. A null extra does nothing; malformed
     * JSON or a missing STATUS key raises JSONException, which is caught, and the screen stays.
     */
    private void paytmPaymentSuccess(Intent paramIntent) {
        try {
            if (paramIntent.getStringExtra("response") != null) {
                JSONObject jSONObject = new JSONObject(paramIntent.getStringExtra("response"));
                jSONObject.getString("STATUS");
                if (jSONObject.getString("STATUS").equalsIgnoreCase("TXN_SUCCESS")) {
                    SaveData.putBoolean(this, AllConstants.IS_PREMIUM, true);
                    DorroRixPremiumActivity.isAutoSave = true;
                    startActivity(new Intent(getApplicationContext(), PaymentSuccessActivity.class));
                    RedeemDorroRixPointsActivity.this.finish();
                } else if (jSONObject.getString("STATUS").equalsIgnoreCase("TXN_FAILURE") || jSONObject.getString("STATUS").equalsIgnoreCase("TXN_CANCELLED")) {
                    // Failure resets these shared application flags before the failure screen
                    // opens, the same as the other failure paths.
                    DorroRixApplication.isInitialized = false;
                    DorroRixApplication.isShared = true;
                    startActivity(new Intent(getApplicationContext(), PaymentFailedActivity.class));
                    RedeemDorroRixPointsActivity.this.finish();
                } else {
                    startActivity(new Intent(getApplicationContext(), PaymentProcessActivity.class));
                    RedeemDorroRixPointsActivity.this.finish();
                }
            }
        } catch (JSONException jSONException) {
        }
    }


    /**
     * Each call returns a new adapter that reads this activity's tabTitles.
     */
    public final TabPagerAdapter createAdapter() {
        return new TabPagerAdapter(this);
    }

    /**
     * Position i labels tab i, so position 0 shows the refer-and-earn title and position 1 the
     * history title.
     */
    public final void configureTab(TabLayout.Tab tab, int i) {
        tab.setText(tabTitles.get(i));
    }


    /**
     * Results with data under paytmRequestCode go to paytmPaymentSuccess. Any other result with
     * data is checked for a "txStatus" extra. A null data intent is ignored on both paths.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == paytmRequestCode && data != null) {
            paytmPaymentSuccess(data);
        } else {
            if (data != null) {
                try {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // Only results carrying txStatus are reported. The loading dialog is
                        // shown, and the transaction fields from the extras, plus the user's
                        // Google ID and paymentToken, are posted before any screen change.
                        if (bundle.getString("txStatus") != null) {
                            AllConstants.dialogLoading.show();
                            // The endpoint is the base_url string resource followed by
                            // DorroRixApplication.emptyText. A missing resource throws
                            // Resources.NotFoundException, which is caught below, and no request
                            // is sent.
                            apiInterface.cashFreeCallBack(getResources().getString(R.string.base_url) + DorroRixApplication.emptyText, "" + 55, bundle.getString("orderId"),
                                    bundle.getString("orderAmount"), bundle.getString("paymentMode"),
                                    bundle.getString("referenceId"),
                                    bundle.getString("txStatus"), bundle.getString("txMsg"),
                                    bundle.getString("txTime"),
                                    bundle.getString("signature"),
                                    SaveData.getGoogleID(RedeemDorroRixPointsActivity.this),
                                    this.paymentToken).enqueue(new Callback<ResponseModel>() {
                                @Override
                                public void onFailure(Call<ResponseModel> call, Throwable t) {
                                    // The dialog is dismissed only if it is still showing and this
                                    // activity is not destroyed, since dismissing a dialog whose
                                    // activity is gone can throw.
                                    if (AllConstants.dialogLoading != null && AllConstants.dialogLoading.isShowing() && !isDestroyed()) {
                                        AllConstants.dialogLoading.dismiss();
                                    }
                                }

                                @Override
                                public void onResponse(Call<ResponseModel> response, Response<ResponseModel> paramString) {
                                    try {
                                        if (paramString != null && paramString.isSuccessful()) {
                                            if (paramString.body() != null) {
                                                // Routing happens only for an HTTP success with a
                                                // body whose flag is true; otherwise this callback
                                                // changes no screen.
                                                if (paramString.body().getFlag()) {
                                                    if (AllConstants.dialogLoading != null && AllConstants.dialogLoading.isShowing() && !isDestroyed()) {
                                                        AllConstants.dialogLoading.dismiss();
                                                    }
                                                    // The status comes from the result extras captured
                                                    // above, not from the server reply. SUCCESS marks
                                                    // premium, FAILED or CANCELLED goes to the failure
                                                    // screen, and any other value, for example
                                                    // "PENDING", goes to the processing screen. Each
                                                    // comparison ignores case.
                                                    if (Objects.requireNonNull(bundle.getString("txStatus")).equalsIgnoreCase("SUCCESS")) {
                                                        SaveData.putBoolean(RedeemDorroRixPointsActivity.this, AllConstants.IS_PREMIUM, true);
                                                        DorroRixPremiumActivity.isAutoSave = true;
                                                        startActivity(new Intent(RedeemDorroRixPointsActivity.this, PaymentSuccessActivity.class));
                                                        RedeemDorroRixPointsActivity.this.finish();
                                                    } else if (Objects.requireNonNull(bundle.getString("txStatus")).equalsIgnoreCase("FAILED") || Objects.requireNonNull(bundle.getString("txStatus")).equalsIgnoreCase("CANCELLED")) {
                                                        DorroRixApplication.isInitialized = false;
                                                        DorroRixApplication.isShared = true;
                                                        startActivity(new Intent(RedeemDorroRixPointsActivity.this, PaymentFailedActivity.class));
                                                        RedeemDorroRixPointsActivity.this.finish();
                                                    } else {
                                                        startActivity(new Intent(RedeemDorroRixPointsActivity.this, PaymentProcessActivity.class));
                                                        RedeemDorroRixPointsActivity.this.finish();
                                                    }

                                                }
                                            }
                                        }
                                    } catch (Exception e) {
                                        // Any exception while handling the reply still dismisses
                                        // the loading dialog.
                                        if (AllConstants.dialogLoading != null && AllConstants.dialogLoading.isShowing() && !isDestroyed()) {
                                            AllConstants.dialogLoading.dismiss();
                                        }
                                    }
                                }
                            });

                        }
                    }
                } catch (Resources.NotFoundException notFoundException) {
                }

            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_point);

        AdManager.showBannerAd(this, (ViewGroup) findViewById(R.id.ad_view));

        // Preloads Razorpay Checkout with the application context ahead of a payment from this
        // screen.
        Checkout.preload(getApplicationContext());
        // The Cashfree result handler shows and dismisses this screen's loading dialog.
        AllConstants.dialogLoading(this);
        // Retrofit service built from the shared client; it must exist before onActivityResult can
        // post a txStatus result.
        this.apiInterface = APIClient.getClient().create(APIInterface.class);
        // The close icon goes through the back dispatcher, so it follows the same route as the
        // back gesture.
        findViewById(R.id.image_close).setOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());
        ((AppCompatTextView) findViewById(R.id.text_title_toolbar)).setText(getString(R.string.redeem_to_your_dorrorix_point));
        findViewById(R.id.btn_coin_add).setVisibility(View.VISIBLE);
        // Runs after setContentView, since it looks up the tab and pager views from the layout.
        initView();

        // Back does not just pop this screen: it starts ReferAndEarnActivity and then finishes
        // this one.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                startActivity(new Intent(getApplicationContext(), ReferAndEarnActivity.class));
                RedeemDorroRixPointsActivity.this.finish();
            }
        });
    }

    /**
     * Razorpay failure callback. The error code, message and payment data are not read; it
     * dismisses the loading dialog, resets the application flags and opens the failure screen.
     */
    @Override
    public void onPaymentError(int code, String response, PaymentData paymentData) {
        try {
            if (AllConstants.dialogLoading != null && AllConstants.dialogLoading.isShowing() && !isDestroyed()) {
                AllConstants.dialogLoading.dismiss();
            }
            DorroRixApplication.isInitialized = false;
            DorroRixApplication.isShared = true;
            startActivity(new Intent(getApplicationContext(), PaymentFailedActivity.class));
            RedeemDorroRixPointsActivity.this.finish();
        } catch (Exception e) {
        }

    }

    /**
     * Razorpay success callback. The payment id and data are not read; it marks the user premium,
     * sets auto-save, and the success screen replaces this one.
     */
    @Override
    public void onPaymentSuccess(String paymentId, PaymentData paymentData) {
        try {
            if (AllConstants.dialogLoading != null && AllConstants.dialogLoading.isShowing() && !isDestroyed()) {
                AllConstants.dialogLoading.dismiss();
            }
            SaveData.putBoolean(this, AllConstants.IS_PREMIUM, true);
            DorroRixPremiumActivity.isAutoSave = true;
            startActivity(new Intent(getApplicationContext(), PaymentSuccessActivity.class));
            RedeemDorroRixPointsActivity.this.finish();
        } catch (Exception e) {
        }
    }


    /**
     * An inner class, so getItemCount can read the activity's tabTitles; the page count follows
     * that list's size.
     */
    public class TabPagerAdapter extends FragmentStateAdapter {
        public TabPagerAdapter(FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Position 0 is ReferAndEarnFragment and position 1 is RedeemHistoryFragment; any
            // other position also yields ReferAndEarnFragment.
            switch (position) {
                case 0:
                    return new ReferAndEarnFragment();
                case 1:
                    return new RedeemHistoryFragment();
                default:
                    return new ReferAndEarnFragment();
            }

        }

        @Override
        public int getItemCount() {
            // A null list gives zero pages; otherwise two, once initView has added the titles.
            return tabTitles != null ? tabTitles.size() : 0;
        }
    }
}
