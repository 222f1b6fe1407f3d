/*
 * Drives a single form submission: onCreate binds the views and calls setContent, which shows the
 * caller's "balance" extra and wires the points field and submit card. Each edit to the points
 * field is copied into redeemPointsText. That copy, not the field itself, is what submitData
 * checks against the balance and what redeemPoints sends. submitData runs its checks in a fixed
 * order and stops at the first failure with a toast; only when all pass does it hide the submit
 * card and start the request. The callback either returns the result and finishes, or restores the
 * card so the user can retry.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.referAndEarn;

import retrofit2.Response;
import retrofit2.Call;
import retrofit2.Callback;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.BaseActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.DialogExit;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;

import androidx.activity.OnBackPressedCallback;

import java.util.Objects;

/**
 * Collects bank details and a point count and submits a redeem request. On success it returns the
 * decrypted server data to the caller with RESULT_OK.
 */
public class RedeemPointsActivity extends BaseActivity {
    public AppCompatEditText accountHolderInput, bankNameInput, accountNumberInput,
            ifscCodeInput, pointsInput;
    public AppCompatTextView balanceText, balanceSummaryText, redeemPointsText;
    public CardView submitCard;
    public APIInterface apiService;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_redeem_points);
        apiService = APIClient.getClient().create(APIInterface.class);
        View backImage = findViewById(R.id.backImage);
        // Routing the back arrow through the dispatcher makes it reach the callback registered
        // below, so both ways out behave the same.
        backImage.setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());

        AppCompatTextView titleText = findViewById(R.id.titleText);
        titleText.setText(getString(R.string.redeem_points));
        balanceText = findViewById(R.id.balanceText);
        balanceSummaryText = findViewById(R.id.balanceSummaryText);
        accountHolderInput = findViewById(R.id.accountHolderInput);
        bankNameInput = findViewById(R.id.bankNameInput);
        accountNumberInput = findViewById(R.id.accountNumberInput);
        ifscCodeInput = findViewById(R.id.ifscCodeInput);
        pointsInput = findViewById(R.id.pointsInput);
        redeemPointsText = findViewById(R.id.redeemPointsText);
        submitCard = findViewById(R.id.submitCard);

        setContent();

        // Finishes without calling setResult, so the caller receives RESULT_CANCELED and no
        // "redeemList" extra.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }

    private void setContent() {
        // The caller must supply "balance" as a numeric string, because submitData parses this
        // same extra with Double.parseDouble.
        balanceText.setText(getIntent().getStringExtra("balance"));
        balanceSummaryText.setText(getIntent().getStringExtra("balance"));
        pointsInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads pointsInput rather than s; both hold the same text here. After typing
                // "250", redeemPointsText shows "250", and that value is the one submitted.
                redeemPointsText.setText(Objects.requireNonNull(pointsInput.getText()).toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        submitCard.setOnClickListener(v -> {
            submitData();
        });
    }

    /**
     * Validation order: connectivity, then the five fields top to bottom, then the two balance
     * checks.
     */
    private void submitData() {
        // When offline, the dialog gets submitData as its retry action, so validation runs again
        // from the start after a retry.
        if (!AppUtil.isOnline(this)) {
            new DialogExit(this, this::submitData).show(getSupportFragmentManager(), "");
            return;
        }

        // equalsIgnoreCase("") only matches an empty string, so a field holding only spaces
        // passes.
        if (Objects.requireNonNull(accountHolderInput.getText()).toString()
                .equalsIgnoreCase("")) {
            Toast.makeText(this, "Please enter account holder name !", Toast.LENGTH_SHORT).show();
            return;
        }
        if (Objects.requireNonNull(bankNameInput.getText()).toString().equalsIgnoreCase("")) {
            Toast.makeText(this, "Please enter bank name !", Toast.LENGTH_SHORT).show();
            return;
        }

        if (Objects.requireNonNull(accountNumberInput.getText()).toString()
                .equalsIgnoreCase("")) {
            Toast.makeText(this, "Please enter account number !", Toast.LENGTH_SHORT).show();
            return;
        }
        if (Objects.requireNonNull(ifscCodeInput.getText()).toString().equalsIgnoreCase("")) {
            Toast.makeText(this, "Please enter IFSC code !", Toast.LENGTH_SHORT).show();
            return;
        }
        if (Objects.requireNonNull(pointsInput.getText()).toString().equalsIgnoreCase("")) {
            Toast.makeText(this, "Please enter points !", Toast.LENGTH_SHORT).show();
            return;
        }
        // Both balance checks need numeric text; a zero balance is rejected before any comparison
        // with the requested points.
        if (Double.parseDouble(getIntent().getStringExtra("balance")) == 0.0) {
            Toast.makeText(this, "Insufficient balance !", Toast.LENGTH_SHORT).show();
            return;
        }
        // Example: balance "100" with points "150" gives 100 < 150 and is rejected; points "100"
        // is not less than the balance and passes.
        if (Double.parseDouble(getIntent().getStringExtra("balance")) < Double.parseDouble(
                redeemPointsText.getText().toString())) {
            Toast.makeText(this, "Insufficient balance !", Toast.LENGTH_SHORT).show();
            return;
        }

        // INVISIBLE keeps the card's space in the layout but blocks repeat taps while the request
        // runs; both callbacks make it visible again.
        submitCard.setVisibility(View.INVISIBLE);
        redeemPoints();
    }


    /**
     * Sends the form values as strings in a fixed order alongside the literal "55", with the
     * points taken from redeemPointsText.
     */
    public final void redeemPoints() {
        Call call = apiService.redeemRewardPoint(
                getResources().getString(R.string.admin_url) + DorroRixApplication.emptyText,
                String.valueOf(55),
                Objects.requireNonNull(accountHolderInput.getText()).toString(),
                Objects.requireNonNull(bankNameInput.getText()).toString(),
                Objects.requireNonNull(accountNumberInput.getText()).toString(),
                Objects.requireNonNull(ifscCodeInput.getText()).toString(),
                Objects.requireNonNull(redeemPointsText.getText()).toString());

        // Retrofit delivers these callbacks on the main thread on Android, which is why they touch
        // views and show toasts directly.
        call.enqueue(new Callback() {
            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A null body, undecryptable data or a false flag shows an error message. Only
                    // a true flag returns the data under "redeemList" and finishes.
                    if (((ResponseModel) Objects.requireNonNull(response.body())).getFlag()) {
                        String decryptData = AESCipher.decrypt(AllConstants.AES_KEY,
                                ((ResponseModel) response.body()).getData());
                        Intent intent = new Intent();
                        intent.putExtra("redeemList", decryptData);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        Toast.makeText(RedeemPointsActivity.this,
                                "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Toast.makeText(RedeemPointsActivity.this,
                            "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
                }
                // This runs for every response, including after finish() or a caught exception.
                submitCard.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call call, Throwable t) {
                // Restoring the card first lets the user submit again after a network failure.
                submitCard.setVisibility(View.VISIBLE);
                Toast.makeText(RedeemPointsActivity.this,
                        "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
