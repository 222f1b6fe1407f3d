/*
 * Shows that the user's digital business card payment has expired and offers renewal and ways to
 * get in touch. The contact phone and email come from SaveData, and the call and WhatsApp options
 * are shown only when the saved OTP check passed. The same card request as the active-card screen
 * fills the expiry date and price. A successful reply also arms the renew button, which resets the
 * saved card status to 0 and opens DigitalBusinessCardActivity. Back handling matches the
 * active-card screen, including the reset of shared state after a deep-link entry.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.ourProductAndServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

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
import com.dorrorix.businessgreetingmaker.brandingapp.activity.BaseActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.HomeActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.DialogExit;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.model.BusinessCardReadyDataModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;
import com.google.gson.Gson;

public class DigitalBusinessCardPaymentExpiredActivity extends BaseActivity {
    private AppCompatTextView paymentExpireTextView;
    private AppCompatTextView priceTextView;
    private AppCompatTextView renewTextView;
    private AppCompatTextView phoneTextView;
    private AppCompatTextView whatsappTextView;
    private AppCompatTextView emailTextView;
    private APIInterface apiInterface;
    private NestedScrollView scrollView;
    private LinearLayout loadingLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_digital_business_card_payment_expired);
        findViewById(R.id.iv_back_press).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());

        final AppCompatTextView titleTextView = findViewById(R.id.tv_header_title);
        titleTextView.setText(getString(R.string.digital_business_card));

        apiInterface = APIClient.getClient().create(APIInterface.class);
        scrollView = findViewById(R.id.scroll_view);
        loadingLayout = findViewById(R.id.loading_layout);
        paymentExpireTextView = findViewById(R.id.expired_date_text_view);
        priceTextView = findViewById(R.id.price_text_view);
        renewTextView = findViewById(R.id.renew_text_view);
        phoneTextView = findViewById(R.id.phone_text_view);
        whatsappTextView = findViewById(R.id.whatsapp_text_view);
        emailTextView = findViewById(R.id.email_text_view);
        CardView cardView = findViewById(R.id.card_view);

        // Both views show the saved number behind a fixed "+91 " prefix, so "12345" appears as
        // "+91 12345", and that text is what the click actions below use.
        phoneTextView.setText(String.format("+91 %s",SaveData.getContactNumber()));
        whatsappTextView.setText(String.format("+91 %s",SaveData.getContactNumber()));
        emailTextView.setText(SaveData.getEmailContact());

        // Only the call and WhatsApp options depend on OTP verification; the email option is left
        // as laid out.
        if (SaveData.getIsVerifyOtp(getApplicationContext())) {

            findViewById(R.id.call_text_view).setVisibility(View.VISIBLE);
            findViewById(R.id.whatsapp_layout).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.call_text_view).setVisibility(View.GONE);
            findViewById(R.id.whatsapp_layout).setVisibility(View.GONE);

        }
        // Listeners are set even on views hidden above, but a view that is GONE takes no clicks,
        // so they only fire when shown.
        findViewById(R.id.call_text_view).setOnClickListener(view -> {
            AppUtil.dial(this, phoneTextView.getText());
        });
        findViewById(R.id.whatsapp_layout).setOnClickListener(view -> {
            try {
                // The phone parameter is the shown text, prefix and space included. Without an app
                // to handle the link, startActivity throws and the toast is shown.
                String message = "https://api.whatsapp.com/send?phone=" + whatsappTextView.getText();
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(message));
                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.whatsapp_not_install), Toast.LENGTH_SHORT).show();
            }
        });
        findViewById(R.id.email_layout).setOnClickListener(view -> {
            try {
                Intent emailIntent = new Intent(Intent.ACTION_VIEW);
                // A mailto link built from the shown address opens a mail app.
                String uriText = "mailto:" + emailTextView.getText();
                emailIntent.setData(Uri.parse(uriText));
                startActivity(emailIntent);

            } catch (Exception e) {
                Toast.makeText(getApplicationContext(), getApplicationContext().getResources().getString(R.string.whatsapp_not_install), Toast.LENGTH_SHORT).show();
            }
        });
        // Tapping the card only closes the screen, without the deep-link reset that the back
        // callback does.
        cardView.setOnClickListener(v ->{
            finish();
        });


        // Content stays hidden until a successful reply fills the expiry date and price.
        scrollView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);

        callApiGetAllDigitalCard();

        // Same back handling as the active-card screen: after a deep-link entry, the shared
        // category lists and flags are reset and HomeActivity is opened; otherwise the screen just
        // closes.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (DorroRixApplication.openedFromDeepLink){
                    // Restore the defaults and go back to the home screen
                    DorroRixApplication.shownCategories = DorroRixApplication.getInstance().templateList;
                    DorroRixApplication.allCategories = DorroRixApplication.getInstance().categoryList;
                    DorroRixApplication.openedFromDeepLink = false;
                    DorroRixApplication.showHomePopUpBanner = false;
                    startActivity(new Intent(DigitalBusinessCardPaymentExpiredActivity.this, HomeActivity.class));
                    finish();
                }else {
                    finish();
                }
            }
        });
    }

    /**
     * Called from onCreate and, after an offline start, from the DialogExit retry action.
     */
    private void callApiGetAllDigitalCard() {
        if (AppUtil.isOnline(this)) {
            String token = getResources().getString(R.string.bearer)+ DorroRixApplication.emptyText;
            // Same request and arguments as the active-card screen, but the decrypted reply is
            // parsed as BusinessCardReadyDataModel.
            Call<ResponseModel> call = apiInterface.getAllDigitalCard(token, String.valueOf(55), String.valueOf(SaveData.getCardStatus()));
            call.enqueue(new Callback<ResponseModel>() {
                @Override
                public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
                    try {
                        if (response.isSuccessful() && response.body() != null ) {
                            // A false flag, an unsuccessful reply or an exception leaves the
                            // loading view up, and exceptions here are dropped without any
                            // message.
                            if (response.body().getFlag()) {
                                String data = AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData());
                                BusinessCardReadyDataModel model = new Gson().fromJson(data, BusinessCardReadyDataModel.class);

                                paymentExpireTextView.setText(model.getPaymentExpireDate());
                                // A price of 499 shows as "₹499/-"; the value is concatenated as
                                // it comes.
                                priceTextView.setText("₹"+model.getPrice()+ "/-");

                                // The renew action is attached only here, so it does nothing until
                                // the card data has loaded. It sets the saved card status to 0
                                // before opening the card activity, then closes this screen.
                                renewTextView.setOnClickListener(v -> {
                                    SaveData.setCardStatus(0);
                                    Intent intent = new Intent(getApplicationContext(), DigitalBusinessCardActivity.class);
                                    startActivity(intent);
                                    finish();
                                });
                                // Swapped only after the renew listener is in place.
                                loadingLayout.setVisibility(View.GONE);
                                scrollView.setVisibility(View.VISIBLE);
                            }
                        }
                    } catch (Exception ignore) {
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseModel> call, @NonNull Throwable t) {
                    // Failure leaves the loading view showing, with only a toast to tell the user.
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.not_response), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Offline: the retry action passed to the dialog re-runs this request.
            new DialogExit(this, this::callApiGetAllDigitalCard).show(getSupportFragmentManager(), "");
        }
    }
}
