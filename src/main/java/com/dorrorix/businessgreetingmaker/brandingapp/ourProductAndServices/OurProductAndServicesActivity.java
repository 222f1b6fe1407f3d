/*
 * Shows a screen of four service tiles whose visibility and contact details come from an encrypted
 * server list, and sends each tile to its own purchase or status screen. On creation it binds the
 * views, starts the request and wires the taps. The callback decrypts the payload, parses it into
 * products and stores it app-wide. It then either reveals the tiles or jumps straight to one
 * product when a flag on DorroRixApplication asks for that. The tile and video handlers read
 * products by fixed positions 0 to 3. Website and digital-card taps pick a screen from a progress
 * number kept in SaveData.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;

import app.ads.AdManager;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.BaseActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.HomeActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.WebsiteActiveActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.WebsitePaymentExpiredActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.WebsitePaymentSuccessActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.WebsiteReadyViewActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.DialogExit;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.model.OurProductAndServicesModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class OurProductAndServicesActivity extends BaseActivity {
    /**
     * Tile N and video button N both belong to products.get(N). contentLayout is visible while the
     * request runs, and scrollView holds the tiles once data arrives.
     */
    public LinearLayout contentLayout, productLayout0, productLayout1, productLayout2, productLayout3;
    public NestedScrollView scrollView;
    public APIInterface apiInterface;
    /**
     * Set only by the API callback, which replaces the list on each successful response. The
     * visibility code reads indices 0 through 3, so a list shorter than four throws inside the
     * callback's try and ends in the error toast.
     */
    public List<OurProductAndServicesModel> products;
    public AppCompatImageView videoButton0, videoButton1, videoButton2, videoButton3;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_our_product_and_services);
        AdManager.showBannerAd(OurProductAndServicesActivity.this, findViewById(R.id.adsContainer));
        // Must be created before setContent runs, because setContent starts the request through
        // this interface.
        apiInterface = APIClient.getClient().create(APIInterface.class);
        // The back arrow shows an interstitial ad first and then dispatches a normal back press,
        // so it reaches the same callback registered below as the system back gesture.
        findViewById(R.id.back).setOnClickListener(v -> AdManager.showInterstitialAd(OurProductAndServicesActivity.this, () -> getOnBackPressedDispatcher().onBackPressed()));
        AppCompatTextView textView = findViewById(R.id.title);
        textView.setText(getString(R.string.our_services));
        contentLayout = findViewById(R.id.content_layout);
        scrollView = findViewById(R.id.scroll_view);
        productLayout0 = findViewById(R.id.product_layout_0);
        videoButton0 = findViewById(R.id.action_video_layout_0);
        productLayout1 = findViewById(R.id.product_layout_1);
        videoButton1 = findViewById(R.id.action_video_layout_1);
        productLayout2 = findViewById(R.id.product_layout_2);
        videoButton2 = findViewById(R.id.action_video_layout_2);
        productLayout3 = findViewById(R.id.product_layout_3);
        videoButton3 = findViewById(R.id.action_video_layout_3);
        AppCompatImageView bannerImage = findViewById(R.id.top_image);
        Glide.with(getApplicationContext()).load(R.drawable.banner).into(bannerImage);
        // Runs after every view field is assigned, since setContent sets visibility and listeners
        // on all of them.
        setContent();
        // Registered with this activity as owner, so the callback is removed with the activity's
        // lifecycle. Passing true enables it at once.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // A deep-link launch has no HomeActivity under it. The category lists are copied
                // back from the application instance, the flags are cleared and HomeActivity is
                // started before finishing, so back leads to the home screen.
                if (DorroRixApplication.openedFromDeepLink) {
                    DorroRixApplication.shownCategories = DorroRixApplication.getInstance().templateList;
                    DorroRixApplication.allCategories = DorroRixApplication.getInstance().categoryList;
                    // Cleared so that later back presses from any screen take the plain finish
                    // path.
                    DorroRixApplication.openedFromDeepLink = false;
                    DorroRixApplication.showHomePopUpBanner = false;
                    Intent intent = new Intent(OurProductAndServicesActivity.this, HomeActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // A normal launch already has the previous screen beneath it, so finishing is
                    // enough.
                    finish();
                }
            }
        });
    }

    private void setContent() {
        // Starts in the loading state; the callback swaps these two visibilities once the list is
        // handled.
        contentLayout.setVisibility(View.VISIBLE);
        scrollView.setVisibility(View.GONE);
        // The request is asynchronous, so the listeners below are attached before any data exists.
        // They read products only when tapped.
        callApiGetOurProduct();
        // A non-null link is handed to the system as an ACTION_VIEW intent, and Android picks an
        // app able to open that URI. An empty string is not null, so it still takes this path.
        videoButton0.setOnClickListener(v -> {
            if (products.get(0).getVideoLink() != null) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(products.get(0).getVideoLink()));
                startActivity(browserIntent);
            } else {
                Toast.makeText(OurProductAndServicesActivity.this, "No data found !", Toast.LENGTH_SHORT).show();
            }
        });
        // The first tile always opens the logo design screen with the details of product 0.
        productLayout0.setOnClickListener(v -> {
            openLogoDesign();
        });
        // The same video handling as the first button, using product 1.
        videoButton1.setOnClickListener(v -> {
            if (products.get(1).getVideoLink() != null) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(products.get(1).getVideoLink()));
                startActivity(browserIntent);
            } else {
                Toast.makeText(OurProductAndServicesActivity.this, "No data found !", Toast.LENGTH_SHORT).show();
            }
        });
        // The website tile does not open one fixed screen; openWebsiteFlow chooses it from the
        // saved web status.
        productLayout1.setOnClickListener(v -> {
            openWebsiteFlow();
        });
        // The same video handling, using product 2.
        videoButton2.setOnClickListener(v -> {
            if (products.get(2).getVideoLink() != null) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(products.get(2).getVideoLink()));
                startActivity(browserIntent);
            } else {
                Toast.makeText(OurProductAndServicesActivity.this, "No data found !", Toast.LENGTH_SHORT).show();
            }
        });
        // The digital card tile uses the saved card status and reads nothing from products.
        productLayout2.setOnClickListener(v -> {
            openDigitalCardFlow();
        });
        // The same video handling, using product 3.
        videoButton3.setOnClickListener(v -> {
            if (products.get(3).getVideoLink() != null) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(products.get(3).getVideoLink()));
                startActivity(browserIntent);
            } else {
                Toast.makeText(OurProductAndServicesActivity.this, "No data found !", Toast.LENGTH_SHORT).show();
            }
        });
        // The last tile opens the NFC card screen with the details of product 3.
        productLayout3.setOnClickListener(v -> {
            openNfcCard();
        });
    }

    /**
     * Maps the saved card status to one of five screens: 0 the card form, 1 payment success, 2
     * active, 3 ready view, 4 payment expired. Any other value starts nothing and the tap has no
     * effect. getCardStatus is called again for each comparison. No extras are attached in any
     * branch.
     */
    public final void openDigitalCardFlow() {
        if (SaveData.getCardStatus() == 0) {
            Intent intent = new Intent(OurProductAndServicesActivity.this, DigitalBusinessCardActivity.class);
            startActivity(intent);
        } else if (SaveData.getCardStatus() == 1) {
            Intent intent = new Intent(OurProductAndServicesActivity.this, DigitalBusinessCardPaymentSuccessActivity.class);
            startActivity(intent);
        } else if (SaveData.getCardStatus() == 2) {
            Intent intent = new Intent(OurProductAndServicesActivity.this, DigitalBusinessCardActiveActivity.class);
            startActivity(intent);
        } else if (SaveData.getCardStatus() == 3) {
            Intent intent = new Intent(OurProductAndServicesActivity.this, DigitalBusinessCardReadyViewActivity.class);
            startActivity(intent);
        } else if (SaveData.getCardStatus() == 4) {
            Intent intent = new Intent(OurProductAndServicesActivity.this, DigitalBusinessCardPaymentExpiredActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Copies five fields of product 0 into extras. The receiving screen reads them by these exact
     * keys, so the key strings must stay in step with it.
     */
    public final void openLogoDesign() {
        Intent intent = new Intent(getApplicationContext(), LogoDesignActivity.class);
        intent.putExtra("paymentMode", products.get(0).getPayment_mode());
        intent.putExtra("mobileNo", products.get(0).getMobile_no());
        intent.putExtra("whatsUpMobileNo", products.get(0).getWhatsUp_mobile_no());
        intent.putExtra("emailId", products.get(0).getEmail_id());
        intent.putExtra("amount", products.get(0).getAmount());
        startActivity(intent);
    }

    /**
     * Chooses the website screen from SaveData.getWebStatus(), checked against 0 to 4 in order.
     * Values outside that range start nothing. Statuses 0, 3 and 4 pass all five fields of product
     * 1. Example: status 2 opens WebsiteActiveActivity with only mobileNo, whatsUpMobileNo and
     * emailId.
     */
    public final void openWebsiteFlow() {
        if (SaveData.getWebStatus() == 0) {
            Intent intent = new Intent(getApplicationContext(), WebsiteActivity.class);
            intent.putExtra("paymentMode", products.get(1).getPayment_mode());
            intent.putExtra("mobileNo", products.get(1).getMobile_no());
            intent.putExtra("whatsUpMobileNo", products.get(1).getWhatsUp_mobile_no());
            intent.putExtra("emailId", products.get(1).getEmail_id());
            intent.putExtra("amount", products.get(1).getAmount());
            startActivity(intent);
        } else if (SaveData.getWebStatus() == 1) {
            // The payment success and active screens get only the three contact fields, without
            // paymentMode or amount.
            Intent intent = new Intent(getApplicationContext(), WebsitePaymentSuccessActivity.class);
            intent.putExtra("mobileNo", products.get(1).getMobile_no());
            intent.putExtra("whatsUpMobileNo", products.get(1).getWhatsUp_mobile_no());
            intent.putExtra("emailId", products.get(1).getEmail_id());
            startActivity(intent);
        } else if (SaveData.getWebStatus() == 2) {
            Intent intent = new Intent(getApplicationContext(), WebsiteActiveActivity.class);
            intent.putExtra("mobileNo", products.get(1).getMobile_no());
            intent.putExtra("whatsUpMobileNo", products.get(1).getWhatsUp_mobile_no());
            intent.putExtra("emailId", products.get(1).getEmail_id());
            startActivity(intent);
        } else if (SaveData.getWebStatus() == 3) {
            Intent intent = new Intent(getApplicationContext(), WebsiteReadyViewActivity.class);
            intent.putExtra("paymentMode", products.get(1).getPayment_mode());
            intent.putExtra("mobileNo", products.get(1).getMobile_no());
            intent.putExtra("whatsUpMobileNo", products.get(1).getWhatsUp_mobile_no());
            intent.putExtra("emailId", products.get(1).getEmail_id());
            intent.putExtra("amount", products.get(1).getAmount());
            startActivity(intent);
        } else if (SaveData.getWebStatus() == 4) {
            Intent intent = new Intent(getApplicationContext(), WebsitePaymentExpiredActivity.class);
            intent.putExtra("paymentMode", products.get(1).getPayment_mode());
            intent.putExtra("mobileNo", products.get(1).getMobile_no());
            intent.putExtra("whatsUpMobileNo", products.get(1).getWhatsUp_mobile_no());
            intent.putExtra("emailId", products.get(1).getEmail_id());
            intent.putExtra("amount", products.get(1).getAmount());
            startActivity(intent);
        }
    }

    /**
     * Uses index 3 because the NFC tile is the fourth entry in the server list. The extra keys
     * match those of the other product screens.
     */
    public final void openNfcCard() {
        Intent intent = new Intent(getApplicationContext(), NFCCardActivity.class);
        intent.putExtra("paymentMode", products.get(3).getPayment_mode());
        intent.putExtra("mobileNo", products.get(3).getMobile_no());
        intent.putExtra("whatsUpMobileNo", products.get(3).getWhatsUp_mobile_no());
        intent.putExtra("emailId", products.get(3).getEmail_id());
        intent.putExtra("amount", products.get(3).getAmount());
        startActivity(intent);
    }

    /**
     * When offline, no request is made and DialogExit is shown with this same method as its retry
     * action. A retry checks connectivity again and may show the dialog again.
     */
    public final void callApiGetOurProduct() {
        if (AppUtil.isOnline(OurProductAndServicesActivity.this)) {
            // The first argument joins the api_key string resource with
            // DorroRixApplication.emptyText. The second is the fixed number 55 sent as text.
            Call<ResponseModel> call = apiInterface.getOurProduct(getResources().getString(R.string.api_key) + DorroRixApplication.emptyText, String.valueOf(55));
            // Retrofit on Android delivers both callbacks on the main thread, which is why they
            // can touch views and start activities directly.
            call.enqueue(new Callback<ResponseModel>() {
                @Override
                public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                    // Any exception from decryption, parsing or indexing ends up in the catch,
                    // which shows a toast. The screen then keeps the loading layout and never shows the list.
                    try {
                        // A missing body, as with a non-2xx reply, or a false flag skips all
                        // handling. The loading layout stays up and no toast appears.
                        if (response.body() != null) {
                            if (Objects.requireNonNull(response.body()).getFlag()) {
                                // The response's data field is an encrypted string. AESCipher
                                // turns it into JSON text using AllConstants.AES_KEY.
                                String dData = AESCipher.decrypt(AllConstants.AES_KEY, ((ResponseModel) response.body()).getData());
                                // The anonymous TypeToken subclass keeps the generic List element
                                // type, so Gson builds OurProductAndServicesModel objects instead
                                // of maps.
                                Type getReferralModelType = new TypeToken<List<OurProductAndServicesModel>>() {
                                }.getType();
                                products = new ArrayList<>();
                                // Gson returns null for empty input, and requireNonNull turns that
                                // into an exception that lands in the catch below.
                                products.addAll(Objects.requireNonNull(new Gson().fromJson(dData, getReferralModelType)));
                                // The home and custom tabs open the products from this app-wide copy.
                                DorroRixApplication.ourProducts = products;

                                // Only status 0 hides a tile; any other value shows it. Example:
                                // status 2 keeps the tile visible.
                                if (products.get(0).getStatus() == 0) {
                                    productLayout0.setVisibility(View.GONE);
                                } else {
                                    productLayout0.setVisibility(View.VISIBLE);
                                }
                                if (products.get(1).getStatus() == 0) {
                                    productLayout1.setVisibility(View.GONE);
                                } else {
                                    productLayout1.setVisibility(View.VISIBLE);
                                }
                                if (products.get(2).getStatus() == 0) {
                                    productLayout2.setVisibility(View.GONE);
                                } else {
                                    productLayout2.setVisibility(View.VISIBLE);
                                }
                                if (products.get(3).getStatus() == 0) {
                                    productLayout3.setVisibility(View.GONE);
                                } else {
                                    productLayout3.setVisibility(View.VISIBLE);
                                }

                                // A pending flag opens the matching product screen directly instead of the list
                                if (DorroRixApplication.openLogoMakerTab) {
                                    // Auto-opening demands status exactly 1, which is stricter
                                    // than the tile rule above. Status 2 shows the tile in the
                                    // list but gives "Coming soon" here.
                                    if (products.get(0).getStatus() == 1) {
                                        Intent intent = new Intent(getApplicationContext(), LogoDesignActivity.class);
                                        intent.putExtra("paymentMode", products.get(0).getPayment_mode());
                                        intent.putExtra("mobileNo", products.get(0).getMobile_no());
                                        intent.putExtra("whatsUpMobileNo", products.get(0).getWhatsUp_mobile_no());
                                        intent.putExtra("emailId", products.get(0).getEmail_id());
                                        intent.putExtra("amount", products.get(0).getAmount());
                                        startActivity(intent);
                                        // Finishing removes this screen, so back from the product
                                        // screen does not return to the list.
                                        finish();
                                    } else {
                                        Toast.makeText(OurProductAndServicesActivity.this, "Coming soon", Toast.LENGTH_SHORT).show();
                                        // Without a launch, the list is revealed in place of the
                                        // loading layout.
                                        contentLayout.setVisibility(View.GONE);
                                        scrollView.setVisibility(View.VISIBLE);
                                    }
                                    // All three flags are cleared whichever one was set, so a
                                    // pending request is handled once. Because the checks are
                                    // chained with else, logo wins over website, and website over
                                    // NFC, when several are set.
                                    DorroRixApplication.openLogoMakerTab = false;
                                    DorroRixApplication.openWebsiteMakerTab = false;
                                    DorroRixApplication.openNfcCardTab = false;
                                } else if (DorroRixApplication.openWebsiteMakerTab) {
                                    if (SaveData.getWebStatus() == 0) {
                                        Intent intent = new Intent(getApplicationContext(), WebsiteActivity.class);
                                        intent.putExtra("paymentMode", ((OurProductAndServicesModel) DorroRixApplication.ourProducts.get(1)).getPayment_mode());
                                        intent.putExtra("mobileNo", ((OurProductAndServicesModel) DorroRixApplication.ourProducts.get(1)).getMobile_no());
                                        intent.putExtra("whatsUpMobileNo", ((OurProductAndServicesModel) DorroRixApplication.ourProducts.get(1)).getWhatsUp_mobile_no());
                                        intent.putExtra("emailId", ((OurProductAndServicesModel) DorroRixApplication.ourProducts.get(1)).getEmail_id());
                                        intent.putExtra("amount", ((OurProductAndServicesModel) DorroRixApplication.ourProducts.get(1)).getAmount());
                                        startActivity(intent);
                                        finish();
                                    } else if (SaveData.getWebStatus() == 1) {
                                        Intent intent = new Intent(getApplicationContext(), WebsitePaymentSuccessActivity.class);
                                        intent.putExtra("mobileNo", ((OurProductAndServicesModel) DorroRixApplication.ourProducts.get(1)).getMobile_no());
                                        intent.putExtra("whatsUpMobileNo", ((OurProductAndServicesModel) DorroRixApplication.ourProducts.get(1)).getWhatsUp_mobile_no());
                                        intent.putExtra("emailId", ((OurProductAndServicesModel) DorroRixApplication.ourProducts.get(1)).getEmail_id());
                                        startActivity(intent);
                                        finish();
                                    } else if (SaveData.getWebStatus() == 2) {
                                        Intent intent = new Intent(getApplicationContext(), WebsiteActiveActivity.class);
                                        intent.putExtra("mobileNo", ((OurProductAndServicesModel) DorroRixApplication.ourProducts.get(1)).getMobile_no());
                                        intent.putExtra("whatsUpMobileNo", ((OurProductAndServicesModel) DorroRixApplication.ourProducts.get(1)).getWhatsUp_mobile_no());
                                        intent.putExtra("emailId", ((OurProductAndServicesModel) DorroRixApplication.ourProducts.get(1)).getEmail_id());
                                        startActivity(intent);
                                        finish();
                                    } else if (SaveData.getWebStatus() == 3) {
                                        Intent intent = new Intent(getApplicationContext(), WebsiteReadyViewActivity.class);
                                        intent.putExtra("paymentMode", ((OurProductAndServicesModel) DorroRixApplication.ourProducts.get(1)).getPayment_mode());
                                        intent.putExtra("mobileNo", ((OurProductAndServicesModel) DorroRixApplication.ourProducts.get(1)).getMobile_no());
                                        intent.putExtra("whatsUpMobileNo", ((OurProductAndServicesModel) DorroRixApplication.ourProducts.get(1)).getWhatsUp_mobile_no());
                                        intent.putExtra("emailId", ((OurProductAndServicesModel) DorroRixApplication.ourProducts.get(1)).getEmail_id());
                                        intent.putExtra("amount", ((OurProductAndServicesModel) DorroRixApplication.ourProducts.get(1)).getAmount());
                                        startActivity(intent);
                                        finish();
                                    } else if (SaveData.getWebStatus() == 4) {
                                        Intent intent = new Intent(getApplicationContext(), WebsitePaymentExpiredActivity.class);
                                        intent.putExtra("paymentMode", ((OurProductAndServicesModel) DorroRixApplication.ourProducts.get(1)).getPayment_mode());
                                        intent.putExtra("mobileNo", ((OurProductAndServicesModel) DorroRixApplication.ourProducts.get(1)).getMobile_no());
                                        intent.putExtra("whatsUpMobileNo", ((OurProductAndServicesModel) DorroRixApplication.ourProducts.get(1)).getWhatsUp_mobile_no());
                                        intent.putExtra("emailId", ((OurProductAndServicesModel) DorroRixApplication.ourProducts.get(1)).getEmail_id());
                                        intent.putExtra("amount", ((OurProductAndServicesModel) DorroRixApplication.ourProducts.get(1)).getAmount());
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        // A web status outside 0 to 4 falls back to the toast and
                                        // the list.
                                        Toast.makeText(OurProductAndServicesActivity.this, "Coming soon", Toast.LENGTH_SHORT).show();
                                        contentLayout.setVisibility(View.GONE);
                                        scrollView.setVisibility(View.VISIBLE);
                                    }
                                    DorroRixApplication.openLogoMakerTab = false;
                                    DorroRixApplication.openWebsiteMakerTab = false;
                                    DorroRixApplication.openNfcCardTab = false;
                                } else if (DorroRixApplication.openNfcCardTab) {
                                    // The NFC shortcut uses the same status-exactly-1 rule as the
                                    // logo shortcut, applied to product 3.
                                    if (products.get(3).getStatus() == 1) {
                                        Intent intent = new Intent(getApplicationContext(), NFCCardActivity.class);
                                        intent.putExtra("paymentMode", products.get(3).getPayment_mode());
                                        intent.putExtra("mobileNo", products.get(3).getMobile_no());
                                        intent.putExtra("whatsUpMobileNo", products.get(3).getWhatsUp_mobile_no());
                                        intent.putExtra("emailId", products.get(3).getEmail_id());
                                        intent.putExtra("amount", products.get(3).getAmount());
                                        startActivity(intent);
                                        finish();
                                    } else {
                                        Toast.makeText(OurProductAndServicesActivity.this, "Coming soon", Toast.LENGTH_SHORT).show();
                                        contentLayout.setVisibility(View.GONE);
                                        scrollView.setVisibility(View.VISIBLE);
                                    }
                                    DorroRixApplication.openLogoMakerTab = false;
                                    DorroRixApplication.openWebsiteMakerTab = false;
                                    DorroRixApplication.openNfcCardTab = false;
                                } else {
                                    // With no pending flag, the list is revealed and the user
                                    // picks a tile.
                                    contentLayout.setVisibility(View.GONE);
                                    scrollView.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    } catch (Exception ignored) {
                        // The error toast is the only feedback for decryption, parsing or indexing
                        // failures.
                        Toast.makeText(OurProductAndServicesActivity.this, "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResponseModel> call, Throwable t) {
                    // Called for transport failures and for responses that cannot be converted.
                    // The toast is shown and the loading layout is left as it is.
                    Toast.makeText(OurProductAndServicesActivity.this, "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // The retry callback is a method reference to this method, so accepting it in the
            // dialog starts the same connectivity check and request again.
            DialogExit dialogExit = new DialogExit(OurProductAndServicesActivity.this, this::callApiGetOurProduct);
            dialogExit.show(getSupportFragmentManager(), "");
        }
    }
}
