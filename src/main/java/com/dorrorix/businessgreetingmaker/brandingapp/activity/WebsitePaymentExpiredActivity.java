/*
 * Tells the user their website plan has expired, shows the renewal amount and contact shortcuts,
 * and offers a renew action that passes the original purchase details on to WebsiteActivity.
 * onCreate copies the intent extras into fields, fills the contact rows from saved data, shows the
 * loading view and calls callApiGetAllDigitalCard. That callback decrypts and parses the payment
 * data, shows the expiry date and only then attaches the renew listener. The back callback either
 * opens HomeActivity after a deep-link launch or just finishes.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.DialogExit;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.WebsitePaySuccessDataModel;
import com.dorrorix.businessgreetingmaker.brandingapp.ourProductAndServices.WebsiteActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;

import com.google.gson.Gson;

import java.util.Objects;

public class WebsitePaymentExpiredActivity extends BaseActivity {

    private APIInterface apiInterface;
    /**
     * Read with getInt, so a missing extra gives 0 and the screen shows "₹0/-".
     */
    private int intAmount;
    private NestedScrollView llDataView;
    private LinearLayout llLoadingView;
    private AppCompatTextView tvExpiredDate,tvRenewNow, tvCallNumber, tvWhatsAppNumber, tvEmail;
    /**
     * Copied from extras in onCreate and forwarded unchanged on renew; each is null when its extra
     * is absent.
     */
    private String stringMobileNo, stringWhatsUpMobileNo, stringEmailId, stringPaymentMode;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_expired);

        // Toolbar arrow goes through the dispatcher so the deep-link handling in the back callback
        // also applies to it.
        findViewById(R.id.imgViewBack).setOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());

        AppCompatTextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.str_website_active_title));

        apiInterface = APIClient.getClient().create(APIInterface.class);

        Bundle extras = getIntent().getExtras();
        // Throws NullPointerException when the activity is started without extras.
        Objects.requireNonNull(extras);
        stringPaymentMode = extras.getString("paymentMode");
        stringMobileNo = getIntent().getExtras().getString("mobileNo");
        stringWhatsUpMobileNo = getIntent().getExtras().getString("whatsUpMobileNo");
        stringEmailId = getIntent().getExtras().getString("emailId");
        intAmount = getIntent().getExtras().getInt("amount");

        llDataView = findViewById(R.id.llDataView);
        llLoadingView = findViewById(R.id.llLoadingView);
        tvExpiredDate = findViewById(R.id.tvExpiredDate);
        AppCompatTextView tvAmount = findViewById(R.id.tvAmount);
        tvRenewNow = findViewById(R.id.tvRenewNow);
        tvCallNumber = findViewById(R.id.tvCallNumber);
        tvWhatsAppNumber = findViewById(R.id.tvWhatsAppNumber);
        tvEmail = findViewById(R.id.tvEmail);
        CardView viewClose = findViewById(R.id.viewClose);

        // Unlike the active and success screens, these contact rows come from saved data with a
        // +91 prefix, not from the extras.
        tvCallNumber.setText(String.format("+91 %s", SaveData.getContactNumber()));
        tvWhatsAppNumber.setText(String.format("+91 %s", SaveData.getContactNumber()));
        tvEmail.setText(SaveData.getEmailContact());

        // Call and WhatsApp rows are shown only when OTP verification is stored.
        if (SaveData.getIsVerifyOtp(getApplicationContext())) {
            findViewById(R.id.layoutCall).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutWhatsApp).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.layoutCall).setVisibility(View.GONE);
            findViewById(R.id.layoutWhatsApp).setVisibility(View.GONE);
        }

        // e.g. an amount extra of 999 is shown as "₹999/-".
        tvAmount.setText("₹"+ intAmount+"/-");

        findViewById(R.id.layoutCall).setOnClickListener(v -> {
            AppUtil.dial(this, tvCallNumber.getText());
        });

        findViewById(R.id.layoutWhatsApp).setOnClickListener(v -> {
            try {
                // The number text, including "+91 " and the space, goes into the link exactly as
                // displayed.
                String url = "https://api.whatsapp.com/send?phone=" + tvWhatsAppNumber.getText();
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                startActivity(i);
            } catch (Exception e){
                Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.str_no_whatsApp_install), Toast.LENGTH_SHORT).show();
            }
        });
        findViewById(R.id.layoutGmail).setOnClickListener(v -> {
            try{
                Intent email = new Intent(Intent.ACTION_VIEW);
                email.setData(Uri.parse("mailto:" + tvEmail.getText()));
                startActivity(email);
            } catch (Exception e){
                Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.str_no_whatsApp_install), Toast.LENGTH_SHORT).show();
            }
        });

        // Close finishes directly and skips the back callback, so the openedFromDeepLink route to HomeActivity
        // is not taken.
        viewClose.setOnClickListener(view -> finish());

        // The data view stays hidden until the callback has both filled the expiry date and bound
        // the renew button.
        llDataView.setVisibility(View.GONE);
        llLoadingView.setVisibility(View.VISIBLE);
        callApiGetAllDigitalCard();

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // When openedFromDeepLink is set, this copies the application instance's lists into the static
                // fields, clears both flags and opens HomeActivity before finishing. Otherwise it
                // just closes.
                if (DorroRixApplication.openedFromDeepLink) {
                    // Reads the instance fields at the moment back is pressed, not when the screen
                    // was created.
                    DorroRixApplication.shownCategories = DorroRixApplication.getInstance().templateList;
                    DorroRixApplication.allCategories = DorroRixApplication.getInstance().categoryList;
                    DorroRixApplication.openedFromDeepLink = false;
                    DorroRixApplication.showHomePopUpBanner = false;
                    // HomeActivity is started before finish() so a deep-link launch lands on the
                    // home screen instead of just closing.
                    startActivity(new Intent(WebsitePaymentExpiredActivity.this, HomeActivity.class));
                    finish();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Despite its name, sends the same website payment request as the other screens, with the same
     * resource, 55 and web status arguments.
     */
    private void callApiGetAllDigitalCard() {
        if (AppUtil.isOnline(this)) {
            apiInterface.getWebsitePaymentData(getResources().getString(2131951616) + DorroRixApplication.emptyText, String.valueOf(55), String.valueOf(SaveData.getWebStatus())).enqueue(new Callback<ResponseModel>() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {

                    try {
                        // The renew path is set up only for a successful status, a non-null body
                        // and a true flag; otherwise the loading view remains.
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getFlag()) {
                                // Decrypts the data field with the shared key, then Gson turns the
                                // JSON into WebsitePaySuccessDataModel.
                                String decode = AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData());
                                WebsitePaySuccessDataModel paySuccessDataModel = new Gson().fromJson(decode, WebsitePaySuccessDataModel.class);

                                tvExpiredDate.setText(paySuccessDataModel.getPaymentExpireDate());
                                // The renew listener is bound only here, so taps on Renew before a
                                // flagged response is parsed do nothing.
                                tvRenewNow.setOnClickListener(view -> {
                                    // Resetting web status to 0 first means the next payment-data
                                    // request sends "0" as its third argument.
                                    SaveData.setWebStatus(0);
                                    Intent intent = new Intent(getApplicationContext(), WebsiteActivity.class);
                                    // Forwards the extras received in onCreate under the same
                                    // keys, so WebsiteActivity receives the original purchase
                                    // details.
                                    intent.putExtra("paymentMode", stringPaymentMode);
                                    intent.putExtra("mobileNo", stringMobileNo);
                                    intent.putExtra("whatsUpMobileNo", stringWhatsUpMobileNo);
                                    intent.putExtra("emailId", stringEmailId);
                                    intent.putExtra("amount", intAmount);
                                    startActivity(intent);
                                    // Finishing removes the expired screen, so back from
                                    // WebsiteActivity does not return here.
                                    finish();
                                });

                                llDataView.setVisibility(View.VISIBLE);
                                llLoadingView.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception ignored) {

                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseModel> call, @NonNull Throwable t) {
                    // Transport or parsing failures only show a toast; the screen keeps its
                    // loading state.
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Offline: the dialog's action reruns this method, which checks connectivity again.
            new DialogExit(this, this::callApiGetAllDigitalCard).show(getSupportFragmentManager(), "");
        }
    }
}
