/*
 * Shows the status of a purchased business website along with contact rows for calling, WhatsApp
 * and email. onCreate reads contact details from the launching intent's extras, fills and wires
 * those rows, shows a loading view and requests the website payment data. A successful, flagged
 * response is decrypted and parsed with Gson. The expiry date, remaining days and a View link that
 * opens the site are filled in, and the data view then replaces the loader. When offline, a dialog
 * offers to retry the same request.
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

import androidx.activity.OnBackPressedCallback;

import java.util.Objects;

public class WebsiteReadyViewActivity extends BaseActivity {

    /**
     * Created once in onCreate from the shared client and used by callApiGetWebsitePaymentData.
     */
    private APIInterface apiInterface;
    /**
     * Hidden until a usable server response has filled its text views; llLoadingView is shown the
     * whole time before that.
     */
    private NestedScrollView llDataView;
    private LinearLayout llLoadingView;
    /**
     * Filled only inside the response callback, never from intent extras.
     */
    private AppCompatTextView tvExpiryDate, tvExpiryDays, tvStatus, tvViewExpire;
    /**
     * Copied from the launching intent's extras in onCreate.
     */
    String stringPaymentMode, stringMobileNo, stringWhatsUpMobileNo, stringEmailId;
    int intAmount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_website_ready_view);

        // Back button dispatches a back press
        findViewById(R.id.iv_back).setOnClickListener(v -> {
            getOnBackPressedDispatcher().onBackPressed();
        });
        AppCompatTextView tvHeaderTitle = findViewById(R.id.tv_header_title);
        tvHeaderTitle.setText(getString(R.string.business_website));
        apiInterface = APIClient.getClient().create(APIInterface.class);
        // requireNonNull throws a NullPointerException when the activity starts without extras, so
        // the later getExtras() calls in this method run only when extras exist.
        stringPaymentMode = Objects.requireNonNull(getIntent().getExtras()).getString("paymentMode");
        stringMobileNo = getIntent().getExtras().getString("mobileNo");
        stringWhatsUpMobileNo = getIntent().getExtras().getString("whatsUpMobileNo");
        stringEmailId = getIntent().getExtras().getString("emailId");
        // getInt yields 0 when "amount" is absent.
        intAmount = getIntent().getExtras().getInt("amount");
        tvExpiryDate = findViewById(R.id.tvExpiryDate);
        tvExpiryDays = findViewById(R.id.tvExpiryDays);
        tvStatus = findViewById(R.id.tvStatus);
        tvViewExpire = findViewById(R.id.tvViewExpire);


        AppCompatTextView tvIcon1 = findViewById(R.id.tv_icon1);
        AppCompatTextView tvWhatsUpNumber = findViewById(R.id.tv_whatsup_number);
        AppCompatTextView tvMailAddress = findViewById(R.id.tv_mail_address);
        tvIcon1.setText(stringMobileNo);
        tvWhatsUpNumber.setText(stringWhatsUpMobileNo);
        // Either branch overwrites the text set just above. With no WhatsApp extra, the stored
        // contact number gets a "+91 " prefix, so "12345" shows as "+91 12345".
        if (stringWhatsUpMobileNo == null) {
            tvWhatsUpNumber.setText(String.format("+91 %s", SaveData.getContactNumber()));
        } else {
            tvWhatsUpNumber.setText(getIntent().getExtras().getString("whatsUpMobileNo"));
        }
        tvMailAddress.setText(stringEmailId);
        // The call and WhatsApp rows appear only when the stored OTP-verified flag is set; the
        // email row is not toggled here.
        if (SaveData.getIsVerifyOtp(getApplicationContext())) {
            findViewById(R.id.ll_icon_1).setVisibility(View.VISIBLE);
            findViewById(R.id.ll_whatsup).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.ll_icon_1).setVisibility(View.GONE);
            findViewById(R.id.ll_whatsup).setVisibility(View.GONE);
        }
        findViewById(R.id.ll_icon_1).setOnClickListener(v -> {
            // Dials whatever text the row currently shows, which is the mobileNo extra.
            AppUtil.dial(this, tvIcon1.getText());
        });
        findViewById(R.id.ll_whatsup).setOnClickListener(v -> {
            try {
                // The displayed number is appended exactly as shown, including the "+91 " prefix
                // and its space when the fallback number is used.
                String url = "https://api.whatsapp.com/send?phone=" + tvWhatsUpNumber.getText();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                startActivity(intent);
            } catch (Exception exception) {
                Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        });
        findViewById(R.id.ll_send_email).setOnClickListener(v -> {
            try {
                // Builds a mailto URI from the email text shown on screen, taken from the emailId
                // extra.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:" + tvMailAddress.getText()));
                startActivity(intent);
            } catch (Exception exception) {
                Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        });


        llDataView = findViewById(R.id.ll_data_view);
        llLoadingView = findViewById(R.id.ll_loading_view);
        // Data stays hidden and the loader visible until the response callback swaps them.
        llDataView.setVisibility(View.GONE);
        llLoadingView.setVisibility(View.VISIBLE);
        callApiGetWebsitePaymentData();
        // The enabled callback also catches the back press dispatched by iv_back, so both paths
        // end in finish().
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }

    /**
     * Runs the request only when AppUtil reports the device online. Otherwise it shows DialogExit
     * with this same method as its retry action, so each retry repeats the connectivity check.
     */
    private void callApiGetWebsitePaymentData() {
        if (AppUtil.isOnline(this)) {
            // Request is enqueued asynchronously; the response payload is AES-encrypted JSON
            apiInterface.getWebsitePaymentData(getResources().getString(R.string.api_org_no) + DorroRixApplication.emptyText, String.valueOf(55), String.valueOf(SaveData.getWebStatus())).enqueue(new Callback<ResponseModel>() {
                @Override
                @SuppressLint("SetTextI18n")
                public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                    try {
                        // Only an HTTP success with a non-null body whose flag is true fills the
                        // screen. Any other outcome leaves the loader visible and shows no
                        // message.
                        if (response.isSuccessful()) {
                            if (response.body() != null) {
                                if (response.body().getFlag()) {
                                    // Decrypts the body's data field with the shared AES key into
                                    // the JSON text that Gson parses next.
                                    String str = AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData());
                                    WebsitePaySuccessDataModel websitePaySuccessDataModel = new com.google.gson.Gson().fromJson(str, WebsitePaySuccessDataModel.class);
                                    tvExpiryDate.setText(websitePaySuccessDataModel.getPaymentExpireDate());
                                    // With a totalDay of 30, this shows "(Expiry in 30 Days)".
                                    tvExpiryDays.setText("(Expiry in " + websitePaySuccessDataModel.getTotalDay() + " Days)");
                                    tvStatus.setText("Ready to View");
                                    tvViewExpire.setText("View");
                                    // The listener captures the parsed model and opens the web URL
                                    // only when it is non-null and non-empty; otherwise it shows a
                                    // toast.
                                    tvViewExpire.setOnClickListener(view1 -> {
                                        if (websitePaySuccessDataModel.getWebUrl() != null && !websitePaySuccessDataModel.getWebUrl().equalsIgnoreCase("")) {
                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(websitePaySuccessDataModel.getWebUrl())));
                                        } else {
                                            Toast.makeText(getApplicationContext(), "URL Not Found !", Toast.LENGTH_SHORT).show();
                                        }
                                    });
                                    // Views are swapped only after every text and the listener are
                                    // set.
                                    llDataView.setVisibility(View.VISIBLE);
                                    llLoadingView.setVisibility(View.GONE);
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }

                @Override
                public void onFailure(Call<ResponseModel> call, Throwable t) {
                    // A network failure only shows a toast: the loader stays visible and no retry
                    // is offered.
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.server_msg), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // The method reference lets the dialog run the whole check-and-request again.
            new DialogExit(this, this::callApiGetWebsitePaymentData).show(getSupportFragmentManager(), "");
        }
    }
}
