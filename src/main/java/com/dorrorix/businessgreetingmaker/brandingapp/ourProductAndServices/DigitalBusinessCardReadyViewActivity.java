/*
 * Shows a finished digital business card with its logo, business name, contact person, phone
 * numbers, expiry and a link to the card page. onCreate binds the views, hides the detail scroll
 * view behind the loading layout and calls callApiGetAllDigitalCard, which sends the same three
 * parameters as the payment success screen. A successful reply with its flag set is decrypted with
 * the shared AES key, parsed into a BusinessCardReadyDataModel and copied field by field into the
 * views. The View button is then set to open the card URL. Back handling follows the same
 * deep-link rule as the payment success screen.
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

import androidx.appcompat.widget.AppCompatImageView;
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
import com.dorrorix.businessgreetingmaker.brandingapp.model.BusinessCardReadyDataModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;
import com.bumptech.glide.Glide;

import com.google.gson.Gson;
import androidx.activity.OnBackPressedCallback;
import androidx.core.content.ContextCompat;

public class DigitalBusinessCardReadyViewActivity extends BaseActivity {
    private AppCompatImageView logoImage;
    /**
     * viewCardButton is a text view used as a button; its label and click action are set only
     * after the card data arrives, so until then it keeps what the layout gives it.
     */
    private AppCompatTextView expiryDateText,expiryDaysText,businessNameText,contactPersonText,mobileNoText,viewCardButton;
    private APIInterface apiService;
    NestedScrollView scrollView;
    LinearLayout contentLayout;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_card_ready_view_layout);
        // The toolbar arrow goes through the dispatcher so it takes the same path as the system
        // back key.
        findViewById(R.id.img_back).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        AppCompatTextView headerText=findViewById(R.id.toolbar_title);
        headerText.setText(getString(R.string.digital_card));
        apiService = APIClient.getClient().create(APIInterface.class);

        logoImage=findViewById(R.id.logo_image);
        expiryDateText=findViewById(R.id.expiry_date);
        expiryDaysText=findViewById(R.id.expiry_days);
        businessNameText=findViewById(R.id.business_name_text);
        contactPersonText=findViewById(R.id.contact_person_name_text);
        mobileNoText=findViewById(R.id.mobile_no_text);
        viewCardButton=findViewById(R.id.button_view);
        scrollView=findViewById(R.id.scroll_view);
        contentLayout=findViewById(R.id.content_layout);

        // Keep the card details hidden until the server responds
        scrollView.setVisibility(View.GONE);
        contentLayout.setVisibility(View.VISIBLE);
        callApiGetAllDigitalCard();

        // Same back handling as the payment success screen: the cached lists are restored and home
        // is started only while DorroRixApplication.openedFromDeepLink is set.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (DorroRixApplication.openedFromDeepLink) {
                    // Restore the cached lists and return to the home screen
                    DorroRixApplication.shownCategories = DorroRixApplication.getInstance().templateList;
                    DorroRixApplication.allCategories = DorroRixApplication.getInstance().categoryList;
                    DorroRixApplication.openedFromDeepLink = false;
                    DorroRixApplication.showHomePopUpBanner = false;
                    startActivity(new Intent(DigitalBusinessCardReadyViewActivity.this, HomeActivity.class));
                    finish();
                } else {
                    finish();
                }
            }
        });
    }


    /**
     * Builds the same request as the payment success screen but fills more views, and shows the
     * error toast when decrypting, parsing or binding throws.
     */
    private void callApiGetAllDigitalCard() {
        if (AppUtil.isOnline(this)) {
            // Parameters match the payment success screen: app id with the shared suffix, the
            // fixed 55 and the saved card status, all as strings.
            Call<ResponseModel> call = apiService.getAllDigitalCard(getResources().getString(R.string.app_id) + DorroRixApplication.emptyText, String.valueOf(55), String.valueOf(SaveData.getCardStatus()));
            call.enqueue(new Callback<ResponseModel>() {
                @Override
                public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                    try {
                        // A non-2xx reply, a null body or a false flag leaves the loading layout
                        // on screen without a message.
                        if (response.isSuccessful() && response.body() != null) {
                            if (response.body().getFlag()) {
                                String data = AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData());

                                Gson gson = new Gson();
                               // The View button's click lambda below holds this model, so the
                               // card URL is read from it at click time.
                               final BusinessCardReadyDataModel dataModel = gson.fromJson(data, BusinessCardReadyDataModel.class);

                                // Without a logo URL Glide is not called and the image view keeps
                                // its layout image; with one, the placeholder drawable shows until
                                // the image loads.
                                if (dataModel.getLogo()!=null){
                                    Glide.with(getApplicationContext()).load(dataModel.getLogo()).placeholder(ContextCompat.getDrawable(getApplicationContext(), R.drawable.digital_card_userdummy_icon)).into(logoImage);
                                }

                                expiryDateText.setText(dataModel.getPaymentExpireDate());
                                expiryDaysText.setText("(Expiry in "+dataModel.getTotalDay()+" Days)");
                                businessNameText.setText(dataModel.getBusinessName());
                                // A null contact name hides the row instead of leaving an empty
                                // line.
                                if(dataModel.getContactPersonName()!=null){
                                    contactPersonText.setVisibility(View.VISIBLE);
                                    contactPersonText.setText(dataModel.getContactPersonName());
                                }else{
                                    contactPersonText.setVisibility(View.GONE);
                                }
                                // Numbers arrive joined with '#'
                                String mobilenumbers=dataModel.getMobileNo();
                                // For example "111#222" becomes "111, 222".
                                mobilenumbers=mobilenumbers.replace("#",", ");
                                mobileNoText.setText(mobilenumbers);

                                viewCardButton.setText("View");
                                viewCardButton.setOnClickListener(v -> {
                                    // A null or empty URL shows a toast instead of starting the
                                    // intent; equalsIgnoreCase("") here just tests for the empty
                                    // string.
                                    if (dataModel.getCardUrl()!=null && !dataModel.getCardUrl().equalsIgnoreCase("")){
                                        // ACTION_VIEW with the parsed URI lets the system choose
                                        // an app that can open the link.
                                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(dataModel.getCardUrl()));
                                        startActivity(browserIntent);
                                    }else{
                                        Toast.makeText(getApplicationContext(),"URL Not Found !",Toast.LENGTH_SHORT).show();
                                    }

                                });

                                // The layouts swap only after every field is set, so a half-filled
                                // card is never shown.
                                scrollView.setVisibility(View.VISIBLE);
                                contentLayout.setVisibility(View.GONE);

                            }
                        }
                    } catch (Exception e) {
                        // Any exception while decrypting, parsing or binding shows the generic
                        // error, and the loading layout stays visible.
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.oops_error), Toast.LENGTH_SHORT).show();

                    }
                }

                @Override
                public void onFailure(Call<ResponseModel> call, Throwable throwable) {
                    // A failed request shows the same toast, and no retry follows.
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.oops_error), Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // The retry re-runs this method, which checks the connection again first.
            new DialogExit(this, () -> callApiGetAllDigitalCard()).show(getSupportFragmentManager(), "");
        }
    }

}
