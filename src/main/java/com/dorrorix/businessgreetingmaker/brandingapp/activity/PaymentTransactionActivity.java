/*
 * Fetches the user's payment transactions from the server, decrypts and parses them, and lists
 * them in a RecyclerView. The screen switches between three views (list, progress bar, no-data
 * layout): onCreate shows only the progress bar, then callApiPaymentTransaction starts an
 * asynchronous request whose callbacks choose the final view. When the device is offline, a dialog
 * is shown whose retry action calls the same method again. The parsed rows live in one list that
 * the adapter reads directly.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import app.ads.AdManager;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.adapter.PaymentTransactionAdapter;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.DialogExit;
import com.dorrorix.businessgreetingmaker.brandingapp.model.PaymentTransactionModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;
import com.google.gson.reflect.TypeToken;

import androidx.activity.OnBackPressedCallback;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class PaymentTransactionActivity extends BaseActivity {

    private static final String TAG = PaymentTransactionActivity.class.getSimpleName();

    /**
     * Reused for every load: it is cleared before each refill so a retry does not stack duplicate
     * rows, and the adapter is handed this same instance.
     */
    private final List<PaymentTransactionModel> paymentTransactionModels = new ArrayList<>();

    private APIInterface apiInterface;

    private RecyclerView rvPaymentTransactionData;
    private ProgressBar pbDataLoad;
    private LinearLayout llNoDataFoundView;

    @Override
    public void onCreate(Bundle inState) {
        super.onCreate(inState);
        setContentView(R.layout.activity_payment_transaction);
        AdManager.showBannerAd(this, (ViewGroup) findViewById(R.id.rlBannerAd));
        // Routes the toolbar back arrow through the dispatcher so the callback registered below
        // handles it the same as the system back gesture.
        findViewById(R.id.ivBack).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        ((AppCompatTextView) findViewById(R.id.tvTitle)).setText(R.string.label_payment_transaction);

        apiInterface = APIClient.getClient().create(APIInterface.class);
        rvPaymentTransactionData = findViewById(R.id.rvPaymentTransactionData);
        pbDataLoad = findViewById(R.id.pbDataLoad);
        llNoDataFoundView = findViewById(R.id.llNoDataFoundView);

        // Starting state while the request runs: only the progress bar is visible.
        rvPaymentTransactionData.setVisibility(View.GONE);
        pbDataLoad.setVisibility(View.VISIBLE);
        llNoDataFoundView.setVisibility(View.GONE);
        callApiPaymentTransaction();

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }

    private void callApiPaymentTransaction() {
        if (AppUtil.isOnline(PaymentTransactionActivity.this)) {
            // The request is enqueued, so this returns at once; the two string arguments are the
            // API key joined with the application's emptyText field and the fixed value "55".
            apiInterface.paymentTransaction(getResources().getString(R.string.apiKey) + DorroRixApplication.emptyText, String.valueOf(55)).enqueue(new Callback<ResponseModel>() {
                        @Override
                        public void onFailure(Call<ResponseModel> call, Throwable t) {
                            // Network or transport failure: the spinner is replaced by the no-data
                            // view and a server-error toast.
                            rvPaymentTransactionData.setVisibility(View.GONE);
                            pbDataLoad.setVisibility(View.GONE);
                            llNoDataFoundView.setVisibility(View.VISIBLE);

                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }

                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {
                            try {
                                // All three conditions must hold (HTTP success, a body, and a true
                                // flag); otherwise the else branch shows the no-data view without
                                // a toast.
                                if (response.isSuccessful() && response.body() != null && Objects.requireNonNull(response.body()).getFlag()) {
                                    // The list is made visible before decrypting; if decryption or
                                    // parsing throws, the catch block below switches back to the
                                    // no-data view.
                                    rvPaymentTransactionData.setVisibility(View.VISIBLE);
                                    pbDataLoad.setVisibility(View.GONE);
                                    llNoDataFoundView.setVisibility(View.GONE);

                                    String VALUE_ENCRYPTOR_KEY = AllConstants.AES_KEY;
                                    // The payload arrives encrypted, and decrypting it with the
                                    // shared AES key yields the JSON array text that Gson parses
                                    // next.
                                    String jsonArrayValue = AESCipher.decrypt(VALUE_ENCRYPTOR_KEY, Objects.requireNonNull(response.body()).getData());
                                    // An anonymous TypeToken subclass keeps the generic element
                                    // type, which erasure would otherwise lose, so Gson builds
                                    // PaymentTransactionModel objects and not raw maps.
                                    Type createListType = new TypeToken<List<PaymentTransactionModel>>() {}.getType();
                                    paymentTransactionModels.clear();
                                    // If Gson returns null, for example for a JSON "null", addAll
                                    // throws and the catch block handles it like any other parse
                                    // failure.
                                    paymentTransactionModels.addAll(new com.google.gson.Gson().fromJson(jsonArrayValue, createListType));
                                    if (!paymentTransactionModels.isEmpty()) {
                                        setDataAdapter();
                                    } else {
                                        // A valid but empty array ends in the no-data view,
                                        // undoing the list visibility set above.
                                        rvPaymentTransactionData.setVisibility(View.GONE);
                                        pbDataLoad.setVisibility(View.GONE);
                                        llNoDataFoundView.setVisibility(View.VISIBLE);
                                    }

                                } else {
                                    rvPaymentTransactionData.setVisibility(View.GONE);
                                    pbDataLoad.setVisibility(View.GONE);
                                    llNoDataFoundView.setVisibility(View.VISIBLE);
                                }

                            } catch (Exception e) {
                                // Any exception from decryption, parsing or adapter setup is
                                // logged, then the user sees the no-data view and a server-error
                                // toast.
                                Log.e(TAG, "onResponse: " + e.getLocalizedMessage());
                                rvPaymentTransactionData.setVisibility(View.GONE);
                                pbDataLoad.setVisibility(View.GONE);
                                llNoDataFoundView.setVisibility(View.VISIBLE);

                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
            );
        } else {
            // All three views are hidden while the dialog is up; its retry action re-enters this
            // method, which checks connectivity again and shows a new dialog if the device is
            // still offline.
            rvPaymentTransactionData.setVisibility(View.GONE);
            pbDataLoad.setVisibility(View.GONE);
            llNoDataFoundView.setVisibility(View.GONE);
            new DialogExit(this, this::callApiPaymentTransaction).show(getSupportFragmentManager(), "");
        }
    }

    private void setDataAdapter() {
        // A new adapter and a vertical layout manager are attached on every successful load, each
        // time wrapping the shared list that was just refilled.
        PaymentTransactionAdapter paymentTransactionAdapter = new PaymentTransactionAdapter(this, paymentTransactionModels);
        rvPaymentTransactionData.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        rvPaymentTransactionData.setAdapter(paymentTransactionAdapter);
    }
}
