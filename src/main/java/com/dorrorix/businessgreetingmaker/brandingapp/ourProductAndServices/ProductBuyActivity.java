/*
 * Subclasses supply a product code and a title, and may add a demo adapter and their own order
 * call. onCreate wires the layout, takes price and contact details from the launching intent or
 * fetches them, and asks for demos. Buy now checks the form and sends the order, whose decrypted
 * order_id and amount open Razorpay Checkout. The gateway reports back through this activity's
 * listener methods; on success the transaction list is fetched to confirm the order, and either
 * outcome finishes the activity. Each payload is decrypted with AllConstants.AES_KEY before Gson
 * parses it.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.ourProductAndServices;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.BaseActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.PaymentFailedActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.PaymentProcessActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.PaymentSuccessOurProductActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.DialogExit;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ApplyCouponModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.OurProductAndServicesModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.PaymentTransactionModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import org.json.JSONObject;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The buy screen the four products share (logo design, website, digital business card, NFC card):
 * the price from the caller's extras or GetOurProduct, the product's demos, a coupon
 * (applyCouponCode), the order (v2GenerateOrder) and Razorpay. A purchase counts only when the
 * server lists its order as paid; until then it shows as in process.
 */
public abstract class ProductBuyActivity extends BaseActivity implements PaymentResultWithDataListener {

    /**
     * Created in onCreate and public so subclasses' order overrides can use it; it is null before
     * onCreate runs.
     */
    public APIInterface apiInterface;
    /**
     * paymentMode and the three contact fields come from the intent or from loadProduct, and the
     * contacts go on to the success screen; orderId is set by generateOrder and matched in
     * onPaymentSuccess.
     */
    public String paymentMode, mobileNo, whatsUpMobileNo, emailId, orderId;
    /**
     * The list price as a whole number, used only by showAmount; the amount charged comes from the
     * order reply instead.
     */
    public int amount;
    /**
     * Null until applyCoupon succeeds; a later success replaces it, while a refused code leaves
     * the earlier coupon in place and still sent with the order.
     */
    public ApplyCouponModel coupon;
    public RecyclerView rvDemo;
    private AppCompatTextView tvAmount, tvCouponDesc;

    /** The product's code: its GetOurProduct id, the order's status and the coupon's status. */
    protected abstract int productCode();

    /**
     * String resource used for the screen title, the Razorpay description and the success message.
     */
    protected abstract int titleRes();

    /** The adapter for the product's demos (ProductDetails of productCode()), or null for none. */
    protected RecyclerView.Adapter<?> demoAdapter(String json) {
        // Returning null makes loadDemos hide the demo list and skip the ProductDetails request.
        return null;
    }

    /** Sends the order for this product; the digital card adds its card id. */
    protected Call<ResponseModel> order(String gstNo, String name, String address, String couponCode) {
        // Subclasses that need extra order fields, such as the digital card, override this; the
        // reply must decrypt to JSON holding order_id and amount.
        return apiInterface.generateOrder(token(), String.valueOf(55), productCode(), gstNo, name, address, couponCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below; subclasses reach their own views
        // only after calling super.onCreate.
        setContentView(R.layout.activity_product_buy);
        apiInterface = APIClient.getClient().create(APIInterface.class);
        Checkout.preload(getApplicationContext());
        ((AppCompatTextView) findViewById(R.id.tvTitle)).setText(titleRes());
        tvAmount = findViewById(R.id.tvAmount);
        tvCouponDesc = findViewById(R.id.tvCouponDesc);
        rvDemo = findViewById(R.id.rvDemo);
        rvDemo.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        ((EditText) findViewById(R.id.etName)).setText(SaveData.getName(this));
        // The back arrow goes through the dispatcher, so it reaches the callback registered below,
        // which finishes the activity.
        findViewById(R.id.ivBack).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        findViewById(R.id.tvApplyCoupon).setOnClickListener(v -> applyCoupon());
        findViewById(R.id.btnBuyNow).setOnClickListener(v -> generateOrder());

        paymentMode = getIntent().getStringExtra("paymentMode");
        mobileNo = getIntent().getStringExtra("mobileNo");
        whatsUpMobileNo = getIntent().getStringExtra("whatsUpMobileNo");
        emailId = getIntent().getStringExtra("emailId");
        // An absent "amount" extra reads 0 and triggers loadProduct; any positive value, say 499,
        // is shown at once as "₹499/-" and the other extras are used as passed.
        amount = getIntent().getIntExtra("amount", 0);
        if (amount > 0) showAmount();
        else loadProduct();
        loadDemos();

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }

    /**
     * Built on each call from the "key" string resource plus DorroRixApplication.emptyText, and
     * sent as the first argument of each request in this class.
     */
    public String token() {
        return getResources().getString(R.string.key) + DorroRixApplication.emptyText;
    }

    private String text(int id) {
        // Trimmed, so a field holding only spaces counts as empty in the checks below.
        return String.valueOf(((EditText) findViewById(id)).getText()).trim();
    }

    @SuppressLint("SetTextI18n")
    private void showAmount() {
        float price = amount;
        // The discount is a percentage taken off and rounded to two decimals: amount 499 with
        // discount 10 gives Math.round(499 * 90) / 100f = 449.1.
        if (coupon != null && coupon.getDiscount() != null) price = Math.round(amount * (100 - coupon.getDiscount())) / 100f;
        // The regex drops trailing zeros and a bare dot, so Float.toString's "500.0" shows as
        // "₹500/-" while "449.1" stays "449.1".
        tvAmount.setText("₹" + Float.toString(price).replaceAll("\\.?0*$", "") + "/-");
    }

    /** Callers that pass no product details (the digital card's) get them from GetOurProduct. */
    private void loadProduct() {
        apiInterface.getOurProduct(token(), String.valueOf(55)).enqueue(new Callback<ResponseModel>() {
            @Override
            public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                try {
                    // Without a flag-true reply nothing is shown and amount stays 0; only an
                    // exception or a network failure shows the server-error toast.
                    if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {
                        List<OurProductAndServicesModel> products = new Gson().fromJson(AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData()),
                                new TypeToken<List<OurProductAndServicesModel>>() {}.getType());
                        // Products are picked by position: code 1 reads index 0 and code 4 reads
                        // index 3, so the server list must keep that order; a shorter list throws
                        // and lands in the catch.
                        OurProductAndServicesModel p = products.get(productCode() - 1);
                        paymentMode = p.getPayment_mode();
                        mobileNo = p.getMobile_no();
                        whatsUpMobileNo = p.getWhatsUp_mobile_no();
                        emailId = p.getEmail_id();
                        amount = p.getAmount();
                        showAmount();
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

    private void loadDemos() {
        // Calls the subclass with an empty JSON array only to learn whether it has demos; a
        // non-null adapter for "[]" means the real list is requested.
        if (demoAdapter("[]") == null) {
            rvDemo.setVisibility(View.GONE);
            return;
        }
        apiInterface.productDetails(token(), String.valueOf(55), productCode()).enqueue(new Callback<ResponseModel>() {
            @Override
            public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                try {
                    // A refusal, decrypt error or network failure leaves the list without an
                    // adapter and tells the user nothing.
                    if (response.isSuccessful() && response.body() != null && response.body().getFlag())
                        rvDemo.setAdapter(demoAdapter(AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData())));
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onFailure(Call<ResponseModel> call, Throwable t) {
            }
        });
    }

    private void applyCoupon() {
        String code = text(R.id.etCouponCode);
        // Checked before any request, so an empty or blank code never reaches the server.
        if (code.isEmpty()) {
            Toast.makeText(this, getString(R.string.enter_coupon_code), Toast.LENGTH_SHORT).show();
            return;
        }
        apiInterface.applyCouponCode(token(), code, String.valueOf(55), productCode()).enqueue(new Callback<ResponseModel>() {
            @Override
            public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                try {
                    if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {
                        // The decrypted coupon replaces any earlier one; its description is shown
                        // and the price is recomputed with its discount.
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

    private void generateOrder() {
        if (!AppUtil.isOnline(this)) {
            // Offline, no request is sent; the dialog gets this same method as its callback.
            new DialogExit(this, this::generateOrder).show(getSupportFragmentManager(), "");
            return;
        }
        if (text(R.id.etName).isEmpty() || text(R.id.etAddress).isEmpty()) {
            Toast.makeText(this, getString(R.string.enter_name_and_address), Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabled while the order request is out so repeated taps cannot send several orders;
        // both callbacks turn it back on.
        findViewById(R.id.btnBuyNow).setEnabled(false);
        // The coupon code goes with the order only if applyCoupon succeeded; otherwise an empty
        // string is sent.
        order(text(R.id.etGstNo), text(R.id.etName), text(R.id.etAddress), coupon != null ? coupon.getCouponCode() : "").enqueue(new Callback<ResponseModel>() {
            @Override
            public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                findViewById(R.id.btnBuyNow).setEnabled(true);
                try {
                    if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {
                        JsonObject order = new Gson().fromJson(AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData()), JsonObject.class);
                        // Kept in orderId so onPaymentSuccess can find this order in the
                        // transaction list.
                        orderId = order.get("order_id").getAsString();
                        Checkout checkout = new Checkout();
                        checkout.setKeyID(getString(R.string.razorpay_key_id));
                        JSONObject options = new JSONObject();
                        options.put("name", getString(R.string.app_name));
                        options.put("description", getString(titleRes()));
                        options.put("order_id", orderId);
                        options.put("currency", "INR");
                        // Razorpay takes the amount in paise, so the server's rupee amount is
                        // scaled and rounded: 449.1 becomes 44910. The charge follows this reply,
                        // not the price on screen.
                        options.put("amount", Math.round(order.get("amount").getAsDouble() * 100));
                        // The result comes back through onPaymentSuccess or onPaymentError, since
                        // this activity is the PaymentResultWithDataListener.
                        checkout.open(ProductBuyActivity.this, options);
                    } else if (response.body() != null) {
                        Toast.makeText(getApplicationContext(), response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(getApplicationContext(), getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseModel> call, Throwable t) {
                findViewById(R.id.btnBuyNow).setEnabled(true);
                Toast.makeText(getApplicationContext(), getString(R.string.server_error), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** The gateway reported success: the order counts once the server lists it as paid. */
    @Override
    public void onPaymentSuccess(String paymentId, PaymentData paymentData) {
        // The transaction request carries no order id, so the returned list is searched for
        // orderId below.
        apiInterface.paymentTransaction(token(), String.valueOf(55)).enqueue(new Callback<ResponseModel>() {
            @Override
            public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                boolean paid = false;
                try {
                    if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {
                        List<PaymentTransactionModel> orders = new Gson().fromJson(AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData()),
                                new TypeToken<List<PaymentTransactionModel>>() {}.getType());
                        // A matching entry counts as paid only if its payment state equals
                        // "SUCCESS", ignoring case; if several entries share the id, the last one
                        // decides.
                        for (PaymentTransactionModel o : orders)
                            if (o.getOrderId().equals(orderId)) paid = "SUCCESS".equalsIgnoreCase(o.getPaymentState());
                    }
                } catch (Exception ignored) {
                }
                // A failed decrypt or parse leaves paid false, so the user sees the in-process
                // screen rather than the success screen.
                if (paid) {
                    Intent intent = new Intent(getApplicationContext(), PaymentSuccessOurProductActivity.class);
                    intent.putExtra("successMessage", getString(R.string.product_payment_success, getString(titleRes())));
                    intent.putExtra("mobileNo", mobileNo);
                    intent.putExtra("whatsUpMobileNo", whatsUpMobileNo);
                    intent.putExtra("emailId", emailId);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(getApplicationContext(), PaymentProcessActivity.class));
                }
                finish();
            }

            @Override
            public void onFailure(Call<ResponseModel> call, Throwable t) {
                // A network failure here also leads to the in-process screen, not the failure
                // screen, because the gateway has already reported success.
                startActivity(new Intent(getApplicationContext(), PaymentProcessActivity.class));
                finish();
            }
        });
    }

    @Override
    public void onPaymentError(int code, String response, PaymentData paymentData) {
        // The gateway's error code and message are not shown; the two application flags are
        // cleared before the failure screen opens.
        DorroRixApplication.isInitialized = false;
        DorroRixApplication.isShared = false;
        startActivity(new Intent(getApplicationContext(), PaymentFailedActivity.class));
        finish();
    }
}
