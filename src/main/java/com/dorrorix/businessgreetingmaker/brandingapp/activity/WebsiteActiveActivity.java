/*
 * Shows when the paid website plan expires and how many days remain, along with call, WhatsApp and
 * email shortcuts. onCreate fills the contact rows from the launching intent's extras, hides the
 * data view behind a loading view, and then calls callApiGetWebsitePaymentData. That method's
 * asynchronous callback decrypts the response, parses it with Gson and swaps the loading view for
 * the data view. When the device is offline, a DialogExit is shown whose action re-enters the same
 * method. Back, from the system or the toolbar arrow, only finishes the activity.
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
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;

import com.google.gson.Gson;

import java.util.Objects;

public class WebsiteActiveActivity extends BaseActivity {

    /**
     * Filled only by the payment callback; until then they keep whatever text the layout gives
     * them.
     */
    private AppCompatTextView tvExpiryDate, tvExpiryDays;
    private APIInterface apiInterface;
    NestedScrollView llDataView;
    private LinearLayout llLoadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_website_active);

        // Sends the toolbar arrow through the dispatcher so it reaches the callback registered at
        // the end of onCreate.
        findViewById(R.id.imgViewBack).setOnClickListener(view -> getOnBackPressedDispatcher().onBackPressed());

        AppCompatTextView tvTitle = findViewById(R.id.tvTitle);
        tvTitle.setText(getString(R.string.str_website_active_title));

        // Service proxy used only by callApiGetWebsitePaymentData.
        apiInterface = APIClient.getClient().create(APIInterface.class);

        tvExpiryDate = findViewById(R.id.tvExpiryDate);
        tvExpiryDays = findViewById(R.id.tvExpiryDays);
        AppCompatTextView tvCallNumber = findViewById(R.id.tvCallNumber);
        AppCompatTextView tvWhatsAppNumber = findViewById(R.id.tvWhatsAppNumber);
        AppCompatTextView tvEmail = findViewById(R.id.tvEmail);

        Bundle extras = getIntent().getExtras();
        // Extras are mandatory: launching without any throws NullPointerException here, before any
        // text is filled.
        Objects.requireNonNull(extras);
        tvCallNumber.setText(extras.getString("mobileNo"));
        // A missing whatsUpMobileNo falls back to the stored contact number with a +91 prefix,
        // e.g. a stored 12345 shows as "+91 12345".
        if (getIntent().getExtras().getString("whatsUpMobileNo") == null){
            tvWhatsAppNumber.setText(String.format("+91 %s", SaveData.getContactNumber()));
        } else {
            tvWhatsAppNumber.setText(getIntent().getExtras().getString("whatsUpMobileNo"));
        }
        tvEmail.setText(getIntent().getExtras().getString("emailId"));

        // Call and WhatsApp rows appear only once OTP verification is recorded; the email row is
        // visible either way.
        if (SaveData.getIsVerifyOtp(getApplicationContext())) {
            findViewById(R.id.layoutCall).setVisibility(View.VISIBLE);
            findViewById(R.id.layoutWhatsApp).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.layoutCall).setVisibility(View.GONE);
            findViewById(R.id.layoutWhatsApp).setVisibility(View.GONE);
        }

        findViewById(R.id.layoutCall).setOnClickListener(v -> {
            // Dials whatever text the row currently shows, i.e. the mobileNo extra.
            AppUtil.dial(this, tvCallNumber.getText());
        });

        findViewById(R.id.layoutWhatsApp).setOnClickListener(v -> {
            try {
                // The displayed text is appended as it stands, including the "+91 " prefix when
                // the fallback was used.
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

        llDataView = findViewById(R.id.llDataView);
        llLoadingView = findViewById(R.id.llLoadingView);
        // Loading state is set before the request starts, so it stays on screen until a flagged
        // response is parsed.
        llDataView.setVisibility(View.GONE);
        llLoadingView.setVisibility(View.VISIBLE);
        callApiGetWebsitePaymentData();

        // Enabled callback: back presses close this screen with no further navigation.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });

    }

    /**
     * Requests payment data with a string resource fetched by raw id, the fixed value 55 and the
     * stored web status. Retrofit delivers the callback on the main thread, so the views can be
     * updated directly.
     */
    private void callApiGetWebsitePaymentData() {
        if (AppUtil.isOnline(this)) {
            apiInterface.getWebsitePaymentData(getResources().getString(2131951616) + DorroRixApplication.emptyText, String.valueOf(55), String.valueOf(SaveData.getWebStatus())).enqueue(new Callback<ResponseModel>() {
                @SuppressLint("SetTextI18n")
                @Override
                public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {

                    try {
                        // Only a successful HTTP status with a body whose flag is true reaches the
                        // view update; any other response leaves the loading view up with no
                        // message.
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getFlag()) {
                                // The data field holds encrypted text; it is decrypted with the
                                // shared key before Gson maps the JSON onto
                                // WebsitePaySuccessDataModel.
                                String decode = AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData());
                                WebsitePaySuccessDataModel paySuccessDataModel = new Gson().fromJson(decode, WebsitePaySuccessDataModel.class);

                                tvExpiryDate.setText(paySuccessDataModel.getPaymentExpireDate());
                                // e.g. a totalDay of 30 renders "(Expiry in 30 Days)".
                                tvExpiryDays.setText("(Expiry in " + paySuccessDataModel.getTotalDay() + " Days)");

                                llDataView.setVisibility(View.VISIBLE);
                                llLoadingView.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception ignored) {

                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseModel> call, @NonNull Throwable t) {
                    // Network or conversion failures only show a toast; the loading view stays and
                    // no retry is offered.
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Offline: the dialog's action calls this method again, which repeats the online
            // check.
            new DialogExit(this, this::callApiGetWebsitePaymentData).show(getSupportFragmentManager(), "");
        }
    }
}
