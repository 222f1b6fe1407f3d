/*
 * Shows the user's active digital business card. The screen starts on a loading view and requests
 * the card from the server. It then decrypts and parses the reply, fills the logo, expiry,
 * business name, contact and mobile views, and only then swaps the loading view for the content.
 * When offline, a DialogExit is shown whose retry action re-runs the request. Back, from the
 * header arrow or the system, goes through one callback that, after a deep-link entry, resets
 * shared application state and opens HomeActivity before closing.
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

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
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
import com.dorrorix.businessgreetingmaker.brandingapp.model.BusinessCardUserDataModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;

public class DigitalBusinessCardActiveActivity extends BaseActivity {
    private AppCompatImageView logoImageView;
    private AppCompatTextView paymentExpireTextView;
    private AppCompatTextView expiryTextView;
    private AppCompatTextView businessNameTextView;
    private AppCompatTextView contactPersonTextView;
    private AppCompatTextView mobileTextView;
    /**
     * Created in onCreate before the request is made, since the request method uses it directly.
     */
    private APIInterface apiInterface;
    /**
     * The content and loading views are toggled as a pair: loading stays visible until a
     * successful reply has filled the fields.
     */
    private NestedScrollView scrollView;
    private LinearLayout loadingLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_digital_business_card_acgive);
        // Routing the arrow through the dispatcher makes it run the same back callback, registered
        // below, that the system back gesture runs.
        findViewById(R.id.iv_back_press).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());

        final AppCompatTextView titleTextView = findViewById(R.id.tv_header_title);
        titleTextView.setText(getString(R.string.digital_business_card));

        apiInterface = APIClient.getClient().create(APIInterface.class);
        logoImageView = findViewById(R.id.logo_image_view);
        paymentExpireTextView = findViewById(R.id.payment_expire_text_view);
        expiryTextView = findViewById(R.id.expiry_text_view);
        businessNameTextView = findViewById(R.id.business_name_text_view);
        contactPersonTextView = findViewById(R.id.contact_person_text_view);
        mobileTextView = findViewById(R.id.mobile_text_view);
        scrollView = findViewById(R.id.scroll_view);
        loadingLayout = findViewById(R.id.loading_layout);

        scrollView.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);

        callApiGetAllDigitalCard();

        // Registered after the request is started, so back works even while the reply is still
        // pending.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (DorroRixApplication.openedFromDeepLink){
                    // Restore the defaults and go back to the home screen
                    DorroRixApplication.shownCategories = DorroRixApplication.getInstance().templateList;
                    DorroRixApplication.allCategories = DorroRixApplication.getInstance().categoryList;
                    // These flags are static on the application class, so they are cleared here
                    // rather than left set for other screens.
                    DorroRixApplication.openedFromDeepLink = false;
                    DorroRixApplication.showHomePopUpBanner = false;
                    // Home is started before finish so that leaving a deep-linked screen lands on
                    // the home screen.
                    startActivity(new Intent(DigitalBusinessCardActiveActivity.this, HomeActivity.class));
                    finish();
                }else {
                    finish();
                }
            }
        });
    }

    /**
     * Also re-entered from the DialogExit retry action when the device was offline, so it may run
     * more than once.
     */
    public final void callApiGetAllDigitalCard() {
        if (AppUtil.isOnline(this)) {
            // The header value is the bearer string resource followed by
            // DorroRixApplication.emptyText.
            String token = getResources().getString(R.string.bearer)+ DorroRixApplication.emptyText;
            // The second argument is a fixed 55 and the third is the saved card status as text. On
            // Android, Retrofit delivers the callbacks on the main thread, so they may touch
            // views.
            Call<ResponseModel> call = apiInterface.getAllDigitalCard(token, String.valueOf(55), String.valueOf(SaveData.getCardStatus()));
            call.enqueue(new Callback<ResponseModel>() {
                @Override
                public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
                    try {
                        if (response.isSuccessful() && response.body() != null ) {
                            // Only a true flag is handled. A false flag, an unsuccessful response,
                            // or an exception caught below, which shows a toast (including a null
                            // field read below), leaves the loading view up.
                            if (response.body().getFlag()) {
                                // The data field arrives encrypted. It is decrypted with the app
                                // key and the plain text is parsed by Gson; a failure in either
                                // step is caught below.
                                String data = AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData());
                                BusinessCardUserDataModel model = new Gson().fromJson(data, BusinessCardUserDataModel.class);
                                // A null logo leaves the image view as it is; otherwise Glide
                                // shows the app logo as a placeholder until the image loads.
                                if (model.getLogo() != null) {
                                    Glide.with(getApplicationContext()).load(model.getLogo()).placeholder(ContextCompat.getDrawable(getApplicationContext(),R.drawable.logo)).into(logoImageView);
                                }
                                paymentExpireTextView.setText(model.getPaymentExpireDate());
                                // Plain concatenation: a total of 12 gives "(Expiry in 12 Days)",
                                // and a null total prints as null.
                                expiryTextView.setText("(Expiry in "+model.getTotalDay()+" Days)");
                                businessNameTextView.setText(model.getBusinessName());
                                if (model.getContactPersonName() != null) {
                                    contactPersonTextView.setVisibility(View.VISIBLE);
                                    contactPersonTextView.setText(model.getContactPersonName());
                                } else {
                                    contactPersonTextView.setVisibility(View.GONE);
                                }
                                // Numbers come joined by '#', so "111#222" becomes "111, 222".
                                String numberText = model.getMobileNo().replace("#",", ");
                                mobileTextView.setText(numberText);

                                scrollView.setVisibility(View.VISIBLE);
                                loadingLayout.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception e) {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.not_response), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ResponseModel> call, @NonNull Throwable t) {
                    // On a network failure the toast is the only feedback, and the loading view
                    // stays up.
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.not_response), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Offline: the dialog gets this method as its retry action, and the fragment tag is
            // empty.
            new DialogExit(this, this::callApiGetAllDigitalCard).show(getSupportFragmentManager(), "");
        }
    }
}
