/*
 * Sells a premium package. The package list, a coupon and the order each come from the server in
 * the data field, pass through AESCipher.decrypt and are parsed with Gson. The selected package
 * and the applied coupon are shared fields that the price, the coupon request and the order all
 * read. The package's payment mode picks Razorpay Checkout or a RevenueCat purchase on Google
 * Play, and both report through the same onPaymentSuccess and onPaymentError. Success only
 * triggers a reread of the user from the server, whose payment status decides between the success
 * and in-process screens. A separate bottom sheet sends an OTP for an activation key, then
 * verifies the key and OTP together.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.PremiumFeatureListAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.DialogExit;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ApplyCouponModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.LoginDataModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.PremiumFeatureListDataModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.PremiumPackageDataNewModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;
import com.revenuecat.purchases.CustomerInfo;
import com.revenuecat.purchases.PurchaseParams;
import com.revenuecat.purchases.Purchases;
import com.revenuecat.purchases.PurchasesError;
import com.revenuecat.purchases.interfaces.GetStoreProductsCallback;
import com.revenuecat.purchases.interfaces.PurchaseCallback;
import com.revenuecat.purchases.models.StoreProduct;
import com.revenuecat.purchases.models.StoreTransaction;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Buy premium: the packages from v5GetPremiumPackages, a coupon, an order (premiumOrder), then the
 * gateway the package names (Razorpay, or Google Play through RevenueCat). The app never marks
 * itself premium: after a gateway reports success it rereads the user from the server. Also
 * activates a package with a key and an OTP sent for it.
 */
public class DorroRixPremiumActivity extends BaseActivity implements PaymentResultWithDataListener {

    /** Set after a purchase the server confirms; the editor that sent the user here then saves on resume. */
    public static boolean isAutoSave;

    /**
     * Packages in server order; radio button id i + 1 stands for index i, so the list must not
     * change between showPackages and a selection.
     */
    private final List<PremiumPackageDataNewModel.Package> packages = new ArrayList<>();
    private APIInterface apiInterface;
    private RadioGroup rgPackages;
    private RecyclerView rvPremiumFeature;
    private AppCompatEditText etCouponCode;
    private AppCompatTextView tvCouponDesc, tvFinalAmount;
    private ProgressBar pbDataLoad;
    /**
     * Null until a radio button is checked; applyCoupon and generateOrder return early while it is
     * null.
     */
    private PremiumPackageDataNewModel.Package selected;
    /**
     * The coupon accepted for the selected package; it is cleared on every package change so a
     * discount never carries over to another package.
     */
    private ApplyCouponModel coupon;

    // The activate-with-key sheet, used by the two callbacks at the end of this class.
    BottomSheetDialog bottomSheetDialog;
    /**
     * Reassigned each time the sheet opens and read by the two callbacks when their responses
     * arrive, so they act on the views of the most recently opened sheet.
     */
    AppCompatEditText etEnterKeyDialog;
    AppCompatTextView tvSendOTP, tvOTPTimer;
    View btnVerifyAndActive, cvProgressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dorrorix_premium);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        Checkout.preload(getApplicationContext());

        rgPackages = findViewById(R.id.rgPackages);
        rvPremiumFeature = findViewById(R.id.rvPremiumFeature);
        rvPremiumFeature.setLayoutManager(new LinearLayoutManager(this));
        etCouponCode = findViewById(R.id.etCouponCode);
        tvCouponDesc = findViewById(R.id.tvCouponDesc);
        tvFinalAmount = findViewById(R.id.tvFinalAmount);
        pbDataLoad = findViewById(R.id.pbDataLoad);

        findViewById(R.id.ivBack).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        findViewById(R.id.tvApplyCoupon).setOnClickListener(v -> applyCoupon());
        findViewById(R.id.btnBuyNow).setOnClickListener(v -> generateOrder());
        findViewById(R.id.tvActivateKey).setOnClickListener(v -> showActivateKeyDialog());
        // Ids run from 1 to the package count, so checkedId - 1 is the list index; -1, sent when
        // the group is cleared, fails the check.
        rgPackages.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId > 0 && checkedId <= packages.size()) selectPackage(packages.get(checkedId - 1));
        });

        getPremiumPackages();

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // When opened from a deep link, Back copies the template and category lists into
                // the static shown lists, clears both flags and opens HomeActivity instead of only
                // closing.
                if (DorroRixApplication.openedFromDeepLink) {
                    DorroRixApplication.shownCategories = DorroRixApplication.getInstance().templateList;
                    DorroRixApplication.allCategories = DorroRixApplication.getInstance().categoryList;
                    DorroRixApplication.openedFromDeepLink = false;
                    DorroRixApplication.showHomePopUpBanner = false;
                    startActivity(new Intent(DorroRixPremiumActivity.this, HomeActivity.class));
                    finish();
                } else {
                    finish();
                }
            }
        });
    }

    /**
     * Passed as the first argument of every request here: a string resource followed by a static
     * text of the application class.
     */
    private String token() {
        return getResources().getString(R.string.key) + DorroRixApplication.emptyText;
    }

    private String currency() {
        // "₹" when the stored home country code is "IN", "$" otherwise; the symbol is only used in
        // displayed text.
        return "IN".equals(SaveData.getCountryCodeHome(this)) ? "₹" : "$";
    }

    private void getPremiumPackages() {
        // When offline, DialogExit is given a reference to this method and no request is made.
        if (!AppUtil.isOnline(this)) {
            new DialogExit(this, this::getPremiumPackages).show(getSupportFragmentManager(), "");
            return;
        }
        pbDataLoad.setVisibility(View.VISIBLE);
        // Every request in this class also passes the fixed value 55.
        apiInterface.v5GetPremiumPackages(token(), String.valueOf(55)).enqueue(new Callback<ResponseModel>() {
            @Override
            public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                pbDataLoad.setVisibility(View.GONE);
                try {
                    // On a failed response or a false flag, the server's message shows when a body
                    // exists; decryption and parsing errors fall to the catch and show a generic
                    // error.
                    if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {
                        String json = AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData());
                        // The list is replaced rather than appended, so a reload leaves no
                        // duplicates.
                        packages.clear();
                        packages.addAll(new Gson().fromJson(json, new TypeToken<List<PremiumPackageDataNewModel.Package>>() {}.getType()));
                        showPackages();
                    } else if (response.body() != null) {
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseModel> call, Throwable t) {
                pbDataLoad.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** One radio button a package (id = position + 1); the "package_id" extra of a banner or notification picks it first. */
    private void showPackages() {
        rgPackages.removeAllViews();
        // Without a "package_id" extra, wanted is 0 and the first button stays chosen; a matching
        // id moves the choice, and if several match, the last one wins.
        int wanted = getIntent().getIntExtra("package_id", 0), checked = 1;
        for (int i = 0; i < packages.size(); i++) {
            PremiumPackageDataNewModel.Package p = packages.get(i);
            RadioButton button = new RadioButton(this);
            // Ids start at 1 because a RadioGroup treats -1 as no selection, and the ids also
            // serve as list positions plus one.
            button.setId(i + 1);
            // The final amount is cut to an int for this label, so 499.9 shows as 499.
            button.setText(p.getName() + " - " + currency() + p.getFinalAmount().intValue() + " / " + p.getPremiumDays() + " days");
            rgPackages.addView(button);
            if (p.getId() != null && p.getId() == wanted) checked = i + 1;
        }
        // Checking a button runs the change listener, which selects that package and fills the
        // features and the price.
        if (!packages.isEmpty()) rgPackages.check(checked);
    }

    @SuppressLint("SetTextI18n")
    private void selectPackage(PremiumPackageDataNewModel.Package p) {
        selected = p;
        // A coupon belongs to the package it was applied for, so it is dropped and its description
        // cleared.
        coupon = null;
        tvCouponDesc.setText("");
        ArrayList<PremiumFeatureListDataModel> features = new ArrayList<>();
        // Included features come first, then unavailable ones, with isFeature telling the adapter
        // which is which.
        addFeatures(features, p.getFeatures(), true);
        addFeatures(features, p.getNot_ava_features(), false);
        rvPremiumFeature.setAdapter(new PremiumFeatureListAdapter(this, features));
        showAmount();
    }

    /** The server sends each feature list as one comma-separated string. */
    private static void addFeatures(List<PremiumFeatureListDataModel> list, String features, boolean included) {
        if (features == null) return;
        // Example: "HD export, ,No watermark" gives two items, "HD export" and "No watermark";
        // blank pieces are skipped.
        for (String f : features.split(",")) {
            if (f.trim().isEmpty()) continue;
            PremiumFeatureListDataModel item = new PremiumFeatureListDataModel();
            item.planFeature = f.trim();
            item.isFeature = included;
            list.add(item);
        }
    }

    @SuppressLint("SetTextI18n")
    private void showAmount() {
        float amount = selected.getFinalAmount();
        // The discount is a percent, rounded to hundredths: 499 with 10 off is 499 × 90 = 44910,
        // then / 100 = 449.1.
        if (coupon != null && coupon.getDiscount() != null) amount = Math.round(amount * (100 - coupon.getDiscount())) / 100f;
        // Trailing zeros and a bare point are removed: "449.1" stays, "450.0" becomes "450".
        tvFinalAmount.setText(currency() + Float.toString(amount).replaceAll("\\.?0*$", ""));
    }

    private String couponCode() {
        // The order carries an empty coupon code when none is applied.
        return coupon != null ? coupon.getCouponCode() : "";
    }

    private void applyCoupon() {
        // getText may be null, and that case counts as empty.
        String code = etCouponCode.getText() == null ? "" : etCouponCode.getText().toString().trim();
        if (selected == null || code.isEmpty()) {
            Toast.makeText(this, getString(R.string.enter_coupon_code), Toast.LENGTH_SHORT).show();
            return;
        }
        // The coupon is checked against the selected package id; the code the order later sends
        // comes from the returned model, not from the typed text.
        apiInterface.applyCouponCodeForPremium(token(), code, String.valueOf(55), 1, selected.getId()).enqueue(new Callback<ResponseModel>() {
            @Override
            public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                try {
                    // On success the coupon is stored and the price redrawn; on a false flag the
                    // server message goes into the coupon description and any coupon already
                    // applied stays.
                    if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {
                        coupon = new Gson().fromJson(AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData()), ApplyCouponModel.class);
                        tvCouponDesc.setText(coupon.getDesc());
                        showAmount();
                    } else if (response.body() != null) {
                        tvCouponDesc.setText(response.body().getMessage());
                    }
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseModel> call, Throwable t) {
                Toast.makeText(getApplicationContext(), getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Creates the order for the selected package (with the applied coupon), then opens its gateway. */
    private void generateOrder() {
        if (selected == null) return;
        if (!AppUtil.isOnline(this)) {
            new DialogExit(this, this::generateOrder).show(getSupportFragmentManager(), "");
            return;
        }
        pbDataLoad.setVisibility(View.VISIBLE);
        // Sends the package id as a string, an empty string, the stored name and address, and the
        // applied coupon's code.
        apiInterface.premiumOrder(token(), String.valueOf(55), 1, String.valueOf(selected.getId()), "",
                SaveData.getName(this), SaveData.getAddress(this), couponCode()).enqueue(new Callback<ResponseModel>() {
            @Override
            public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                pbDataLoad.setVisibility(View.GONE);
                try {
                    if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {
                        // The decrypted order is read as a JsonObject; only the Razorpay path uses
                        // its order_id and amount.
                        JsonObject order = new Gson().fromJson(AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData()), JsonObject.class);
                        DorroRixApplication.isInitialized = true;
                        // A payment mode of "google", in any letter case, buys the package's SKU
                        // through RevenueCat; any other mode opens Razorpay.
                        if ("google".equalsIgnoreCase(selected.getPayment_mode())) {
                            purchaseOnGooglePlay(selected.getGoogle_purchase_sku());
                        } else {
                            openRazorpay(order.get("order_id").getAsString(), order.get("amount").getAsDouble());
                        }
                    } else if (response.body() != null) {
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseModel> call, Throwable t) {
                pbDataLoad.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Throws on option errors; it is called inside generateOrder's try block, so such a failure
     * shows the generic server error.
     */
    private void openRazorpay(String orderId, double amount) throws Exception {
        Checkout checkout = new Checkout();
        checkout.setKeyID(getString(R.string.razorpay_key_id));
        JSONObject options = new JSONObject();
        options.put("name", getString(R.string.app_name));
        options.put("description", selected.getName());
        options.put("order_id", orderId);
        options.put("currency", "INR");
        // Razorpay takes the amount in the smallest currency unit, so the order amount is
        // multiplied by 100 and rounded: 449.1 becomes 44910.
        options.put("amount", Math.round(amount * 100));
        options.put("prefill.contact", SaveData.getMobile(this));
        options.put("prefill.email", SaveData.getEmail(this));
        checkout.open(this, options);
    }

    private void purchaseOnGooglePlay(String sku) {
        // Without a configured RevenueCat instance or a SKU, no purchase starts and only an error
        // toast shows.
        if (!Purchases.isConfigured() || sku == null) {
            Toast.makeText(this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            return;
        }
        Purchases.getSharedInstance().getProducts(Collections.singletonList(sku), new GetStoreProductsCallback() {
            @Override
            public void onReceived(List<StoreProduct> products) {
                // RevenueCat results are passed to the Razorpay listener methods so both gateways
                // end the same way; the Checkout codes only label the failure, and onPaymentError
                // does not read them.
                if (products.isEmpty()) {
                    onPaymentError(Checkout.INVALID_OPTIONS, sku, null);
                    return;
                }
                Purchases.getSharedInstance().purchase(new PurchaseParams.Builder(DorroRixPremiumActivity.this, products.get(0)).build(), new PurchaseCallback() {
                    @Override
                    public void onCompleted(StoreTransaction transaction, CustomerInfo customerInfo) {
                        // The store order id is passed as the payment id; onPaymentSuccess reads
                        // neither argument.
                        onPaymentSuccess(transaction.getOrderId(), null);
                    }

                    @Override
                    public void onError(PurchasesError error, boolean userCancelled) {
                        // A cancel by the user and a store error both lead to the failure screen.
                        onPaymentError(Checkout.PAYMENT_CANCELED, error.getMessage(), null);
                    }
                });
            }

            @Override
            public void onError(PurchasesError error) {
                onPaymentError(Checkout.NETWORK_ERROR, error.getMessage(), null);
            }
        });
    }

    /**
     * A gateway reported success. Premium comes only from the server (GetUserData's
     * user_payment_status); until the server confirms the payment the purchase shows as in process.
     */
    @Override
    public void onPaymentSuccess(String paymentId, PaymentData paymentData) {
        // Sends the FCM token and 0 with the request; whatever the gateway reported, the server's
        // reply decides the screen.
        apiInterface.GetUserData(token(), String.valueOf(55), DorroRixApplication.fcmToken, 0).enqueue(new Callback<ResponseModel>() {
            @Override
            public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                // Starts false, so a failed request, a false flag or a parse error all lead to the
                // in-process screen.
                boolean premium = false;
                try {
                    if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {
                        LoginDataModel data = new Gson().fromJson(AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData()), LoginDataModel.class);
                        // Premium only when the payment status is exactly 1.
                        premium = data.getUser().getUserPaymentStatus() == 1;
                        // The expiry date is stored when present; ActivePremiumActivity reads it
                        // for its label.
                        if (data.getUser().getTillDate() != null) SaveData.setPackageExpireDate(DorroRixPremiumActivity.this, data.getUser().getTillDate());
                    }
                } catch (Exception ignored) {
                }
                showPaymentResult(premium);
            }

            @Override
            public void onFailure(Call<ResponseModel> call, Throwable t) {
                showPaymentResult(false);
            }
        });
    }

    private void showPaymentResult(boolean premium) {
        // The stored flag and the static flag are both set from the server's answer, whether true
        // or false.
        SaveData.putBoolean(this, AllConstants.IS_PREMIUM, premium);
        DorroRixApplication.isPremium = premium;
        if (premium) {
            isAutoSave = true;
            startActivity(new Intent(getApplicationContext(), PaymentSuccessActivity.class));
        } else {
            startActivity(new Intent(getApplicationContext(), PaymentProcessActivity.class));
        }
        // Finishes in both cases, so Back from the result screen does not return here.
        finish();
    }

    @Override
    public void onPaymentError(int code, String response, PaymentData paymentData) {
        // Every failure, a user cancel included, opens the failure screen and closes this one.
        DorroRixApplication.isInitialized = true;
        startActivity(new Intent(getApplicationContext(), PaymentFailedActivity.class));
        finish();
    }

    // ---- activate a package with a key and an OTP ---------------------------------------------

    private void showActivateKeyDialog() {
        // A new sheet is built each time and the fields are reassigned, so a callback from an
        // older request acts on this newest sheet.
        bottomSheetDialog = new BottomSheetDialog(this);
        bottomSheetDialog.setContentView(R.layout.dialog_activate_key);
        etEnterKeyDialog = bottomSheetDialog.findViewById(R.id.etEnterKeyDialog);
        AppCompatEditText etOTPDialog = bottomSheetDialog.findViewById(R.id.etOTPDialog);
        tvSendOTP = bottomSheetDialog.findViewById(R.id.tvSendOTP);
        tvOTPTimer = bottomSheetDialog.findViewById(R.id.tvOTPTimer);
        btnVerifyAndActive = bottomSheetDialog.findViewById(R.id.btnVerifyAndActive);
        cvProgressBar = bottomSheetDialog.findViewById(R.id.cvProgressBar);
        // The send button is hidden while the request runs; OtpSentCallback shows it again on
        // failure, and startTimer shows it after the countdown.
        tvSendOTP.setOnClickListener(v -> {
            String key = String.valueOf(etEnterKeyDialog.getText()).trim();
            if (key.isEmpty()) {
                etEnterKeyDialog.setError(getString(R.string.enter_activation_key));
                return;
            }
            tvSendOTP.setVisibility(View.GONE);
            apiInterface.generateOtpForActivatePackage(token(), String.valueOf(55), key).enqueue(new OtpSentCallback(this));
        });
        btnVerifyAndActive.setOnClickListener(v -> {
            // Both the key and the OTP are required; the key is read from the field that
            // startTimer locks while the OTP is valid.
            String key = String.valueOf(etEnterKeyDialog.getText()).trim(), otp = String.valueOf(etOTPDialog.getText()).trim();
            if (key.isEmpty() || otp.isEmpty()) {
                Toast.makeText(this, getString(R.string.enter_activation_key), Toast.LENGTH_SHORT).show();
                return;
            }
            // The button is swapped for the progress view until KeyActivatedCallback answers.
            btnVerifyAndActive.setVisibility(View.GONE);
            cvProgressBar.setVisibility(View.VISIBLE);
            apiInterface.verifyKeyotp(token(), String.valueOf(55), key, otp).enqueue(new KeyActivatedCallback(this));
        });
        bottomSheetDialog.show();
    }

    /** The key stays fixed while the sent OTP is valid; the send button comes back when the countdown ends. */
    @SuppressLint("SetTextI18n")
    void startTimer(AppCompatEditText etKey, AppCompatTextView tvSend, AppCompatTextView tvTimer) {
        etKey.setEnabled(false);
        tvTimer.setVisibility(View.VISIBLE);
        // Counts down 60 s in 1 s ticks, each showing whole seconds left: 42500 ms left shows
        // "42s".
        new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvTimer.setText(getString(R.string.resend_otp_in) + " " + millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                etKey.setEnabled(true);
                tvTimer.setVisibility(View.GONE);
                tvSend.setVisibility(View.VISIBLE);
            }
        }.start();
    }

    /**
     * Callback for the OTP send request. On a false flag or a transport failure, tvSendOTP is shown
     * again so the code can be requested once more.
     */
    static class OtpSentCallback implements Callback<ResponseModel> {
        /**
         * The activity whose sheet fields this callback reads when the response arrives.
         */
        public final DorroRixPremiumActivity this$0;

        public OtpSentCallback(DorroRixPremiumActivity this$0) {
            this.this$0 = this$0;
        }

        @Override
        @SuppressLint("DefaultLocale")
        public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
            try {
                // A null body or a false flag counts as failure. The "" prefix makes a null message
                // show as "null".
                if (response.body() == null || !response.body().getFlag()) {
                    this.this$0.tvSendOTP.setVisibility(View.VISIBLE);
                    Toast.makeText(this.this$0.getApplicationContext(), "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // The countdown uses the sheet views held by the activity at the time of the
                // response.
                this.this$0.startTimer(this.this$0.etEnterKeyDialog, this.this$0.tvSendOTP, this.this$0.tvOTPTimer);
                Toast.makeText(this.this$0.getApplicationContext(), "Send OTP Successfully", Toast.LENGTH_SHORT).show();
                return;
            }
            catch (Exception exception) {
                exception.printStackTrace();
                return;
            }
        }

        @Override
        public void onFailure(Call<ResponseModel> call, Throwable throwable) {
            // A transport failure shows no toast and only brings the send button back.
            this.this$0.tvSendOTP.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Callback for the verify-and-activate request. Each failure path shows btnVerifyAndActive again
     * and hides cvProgressBar, so the user can retry.
     */
    static class KeyActivatedCallback implements Callback<ResponseModel> {
        /**
         * The activity whose button, progress view and sheet this callback updates.
         */
        public final DorroRixPremiumActivity this$0;

        public KeyActivatedCallback(DorroRixPremiumActivity this$0) {
            this.this$0 = this$0;
        }

        @Override
        @SuppressLint("DefaultLocale")
        public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
            try {
                if (response.body() == null || !response.body().getFlag()) {
                    this.this$0.btnVerifyAndActive.setVisibility(View.VISIBLE);
                    this.this$0.cvProgressBar.setVisibility(View.GONE);
                    Toast.makeText(this.this$0.getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                // If decrypt throws IllegalArgumentException, the catch below runs and the dialog stays open with the button
                // restored.
                AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData());
                Toast.makeText(this.this$0, "Package Active", Toast.LENGTH_SHORT).show();
                // The bottom sheet is dismissed before finish() so its window is not left attached to
                // a finishing activity.
                this.this$0.bottomSheetDialog.dismiss();
                this.this$0.finish();
                return;
            }
            catch (IllegalArgumentException exception) {
                this.this$0.btnVerifyAndActive.setVisibility(View.VISIBLE);
                this.this$0.cvProgressBar.setVisibility(View.GONE);
                exception.printStackTrace();
                return;
            }
        }

        @Override
        public void onFailure(Call<ResponseModel> call, Throwable throwable) {
            // A transport failure restores the button and hides the progress view without showing
            // a message.
            this.this$0.btnVerifyAndActive.setVisibility(View.VISIBLE);
            this.this$0.cvProgressBar.setVisibility(View.GONE);
        }
    }
}
