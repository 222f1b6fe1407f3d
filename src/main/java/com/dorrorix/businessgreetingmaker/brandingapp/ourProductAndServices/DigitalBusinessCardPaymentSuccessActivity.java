/*
 * Shows how long a paid digital business card stays valid. onCreate binds the views, hides the
 * details scroll view behind the loading layout and calls callApiGetAllDigitalCard, which sends
 * the app id, a fixed value and the saved card status to the server. On a successful reply with
 * its flag set, the encrypted data field is decrypted with the shared AES key and parsed by Gson
 * into a BusinessCardPaySuccessDataModel. Its expiry date and day count then fill the two text
 * views before the layouts swap. The create button moves on to the card detail screen, and the
 * back callback either just closes or rebuilds the home screen.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.ourProductAndServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.BaseActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.HomeActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.DialogExit;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.model.BusinessCardPaySuccessDataModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;

import com.google.gson.Gson;
import androidx.activity.OnBackPressedCallback;

public class DigitalBusinessCardPaymentSuccessActivity extends BaseActivity {

    /**
     * Filled only from the server reply; until then they sit inside the hidden scroll view.
     */
    private AppCompatTextView expiryDateText,expiryDaysText;
    private APIInterface apiService;
    /**
     * scrollView holds the card details and contentLayout stands in for it while loading; the code
     * switches the two together, one to VISIBLE and the other to GONE.
     */
    NestedScrollView scrollView;
    LinearLayout contentLayout;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_digital_business_card_qr_scan_layout);
        // Sends the toolbar arrow through the dispatcher so it runs the same callback, registered
        // below, as the system back key.
        findViewById(R.id.img_back).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        AppCompatTextView headerText=findViewById(R.id.toolbar_title);
        headerText.setText(getString(R.string.digital_card));
        // The Retrofit service is built here, before callApiGetAllDigitalCard first runs and uses
        // it.
        apiService = APIClient.getClient().create(APIInterface.class);

        expiryDateText=findViewById(R.id.expiry_date);
        expiryDaysText=findViewById(R.id.expiry_days);
        scrollView=findViewById(R.id.scroll_view);
        contentLayout=findViewById(R.id.content_layout);


        View createButton=findViewById(R.id.button_create);
        // finish() removes this screen from the stack, so going back from the detail screen does
        // not land here.
        createButton.setOnClickListener(view -> {
            startActivity(new Intent(getApplicationContext(),DigitalBusinessCardDetailActivity.class));
            finish();
        });
        // Keep the card details hidden until the server responds
        scrollView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        callApiGetAllDigitalCard();

        // When DorroRixApplication.openedFromDeepLink is set, both cached lists are put back, both flags are
        // cleared and the home screen is started. Otherwise back only closes this screen.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (DorroRixApplication.openedFromDeepLink) {
                    // Restore the cached lists and return to the home screen
                    DorroRixApplication.shownCategories = DorroRixApplication.getInstance().templateList;
                    DorroRixApplication.allCategories = DorroRixApplication.getInstance().categoryList;
                    DorroRixApplication.openedFromDeepLink = false;
                    DorroRixApplication.showHomePopUpBanner = false;
                    startActivity(new Intent(DigitalBusinessCardPaymentSuccessActivity.this, HomeActivity.class));
                    finish();
                } else {
                    finish();
                }
            }
        });
    }

    private void callApiGetAllDigitalCard() {
        // When offline no request is sent; DialogExit is shown instead, with this method as its
        // retry action.
        if (AppUtil.isOnline(this)) {
            // All three values are sent as strings: the app id with DorroRixApplication.emptyText
            // appended, the fixed 55, and the saved card status.
            Call<ResponseModel> call = apiService.getAllDigitalCard(getResources().getString(R.string.app_id) + DorroRixApplication.emptyText, String.valueOf(55), String.valueOf(SaveData.getCardStatus()));

            // enqueue runs the request off the main thread, and on Android Retrofit delivers
            // onResponse and onFailure on the main thread, so the views can be updated directly.
            call.enqueue(new Callback<ResponseModel>() {
                @Override
                public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                    try {
                        // Only a 2xx reply with a body whose flag is true reaches the decrypt
                        // step; any other reply leaves the loading layout on screen with no
                        // message.
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getFlag()) {
                                // The data field holds an AES-encrypted JSON string; decrypting
                                // and parsing both run inside the try, so a payload that cannot be
                                // read ends in the catch and the details stay hidden.
                                String data = AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData());

                                Gson gson = new Gson();
                                BusinessCardPaySuccessDataModel dataModel = gson.fromJson(data, BusinessCardPaySuccessDataModel.class);

                                expiryDateText.setText(dataModel.getPaymentExpireDate());
                                // A total of 30, for example, gives "(Expiry in 30 Days)".
                                expiryDaysText.setText("(Expiry in "+dataModel.getTotalDay()+" Days)");
                                scrollView.setVisibility(View.VISIBLE);
                                contentLayout.setVisibility(View.GONE);

                            }
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(Call<ResponseModel> call, Throwable throwable) {
                        // A network or conversion failure only shows a short toast; the loading
                        // layout stays up and no retry is scheduled.
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.oops_error), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // The retry callback re-runs this whole method, so each retry checks the connection
            // again first.
            new DialogExit(this, () -> callApiGetAllDigitalCard()).show(getSupportFragmentManager(), "");
        }
    }

}
