/*
 * Checks the OTP the user types and sends them on according to the server's answer. The verify
 * button rejects a blank OTP and otherwise calls verifyOtp. On a flagged success, verifyOtp
 * decrypts the payload into VerifyOTPModel and stores its token in SaveData and in
 * DorroRixApplication.emptyText. It then opens language choice or calls getUserData. getUserData
 * builds its auth value from that stored token, so it must run after verifyOtp has set it.
 * progressShow swaps the button for a spinner while a request runs, and each error path swaps it
 * back with a toast.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.DialogExit;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.model.LoginDataModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.VerifyOTPModel;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;
import com.google.gson.Gson;

import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Second step of the phone sign-up: the OTP sent to SaveData's registered mobile is checked with
 * v2VerifyLoginOtp. The token is saved; a new user, or one without a language, chooses languages
 * first, the others fetch their data and go Home. SignUpActivity hands over the typed refer code
 * (AllConstants.referCode), the one the server returned ("referCode1") and its own extras (a
 * tapped push's NotificationData).
 */
public class OTPVerificationActivity extends BaseActivity {

    /**
     * Built once in onCreate and shared by both requests of this screen.
     */
    private APIInterface apiInterface;
    private AppCompatEditText etOtp;
    private CardView btnVerify;
    private ProgressBar progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_otp_verification);
        // Created before any listener is set, so a tap can never reach a null interface.
        apiInterface = APIClient.getClient().create(APIInterface.class);
        etOtp = findViewById(R.id.etOtp);
        btnVerify = findViewById(R.id.btnVerify);
        progressBar = findViewById(R.id.progressBar);
        ((AppCompatTextView) findViewById(R.id.tvMobileNo)).setText(getString(R.string.otp_sent_to, SaveData.getRegisterMobileNo(this)));
        // Back goes through the dispatcher, so any registered back callbacks still run.
        findViewById(R.id.ivBack).setOnClickListener(v -> getOnBackPressedDispatcher().onBackPressed());
        btnVerify.setOnClickListener(v -> {
            AppUtil.hideSoftKeyboard(this);
            // A whitespace-only OTP such as "  " trims to empty and never reaches the server;
            // requireNonNull throws if the field's Editable is null.
            if (Objects.requireNonNull(etOtp.getText()).toString().trim().isEmpty()) {
                Toast.makeText(this, getString(R.string.enter_otp), Toast.LENGTH_SHORT).show();
            } else {
                verifyOtp();
            }
        });
    }

    private void verifyOtp() {
        if (!AppUtil.isOnline(this)) {
            // When offline, DialogExit gets verifyOtp as its retry action, so a retry repeats this
            // online check; the spinner has not been shown yet, so the button stays usable.
            new DialogExit(this, this::verifyOtp).show(getSupportFragmentManager(), "");
            return;
        }
        // Hiding the button here blocks a second tap from sending another request while this one
        // runs.
        progressShow(true);
        // The code the server returned wins; the typed code is used only when "referCode1" is
        // missing or empty, and both missing sends null.
        String referCode = getIntent().getStringExtra("referCode1");
        if (referCode == null || referCode.isEmpty()) {
            referCode = getIntent().getStringExtra(AllConstants.referCode);
        }
        apiInterface.v2VerifyLoginOtp(SaveData.getRegisterMobileNo(this), Objects.requireNonNull(etOtp.getText()).toString().trim(), String.valueOf(55), 0, referCode).enqueue(new Callback<ResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
                try {
                    // A response that is successful but has flag false falls to the else branch
                    // and shows the server's own message.
                    if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {
                        // A payload that fails to decrypt or parse throws into the catch below,
                        // which restores the button.
                        VerifyOTPModel verify = new Gson().fromJson(AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData()), VerifyOTPModel.class);
                        SaveData.setToken(OTPVerificationActivity.this, verify.getToken());
                        // getUserData prefixes R.string.key to this copy, so it must be set before
                        // that call.
                        DorroRixApplication.emptyText = verify.getToken();
                        SaveData.setIsVerifyOtp(OTPVerificationActivity.this, true);
                        // A user marked "new" in any letter case, or one with a null language,
                        // goes to language choice; only an existing user with a language loads
                        // data here.
                        if ("new".equalsIgnoreCase(verify.getOldNew()) || verify.getLanguage() == null) {
                            Intent intent = new Intent(OTPVerificationActivity.this, PreferredLanguageActivity.class);
                            intent.putExtra("isFromStart", true);
                            // NEW_TASK with CLEAR_TASK empties the task, so back from language
                            // choice cannot return to sign-up or this screen.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);
                            finish();
                        } else {
                            // The spinner stays visible through this second request, and it is
                            // hidden again only if that request fails.
                            getUserData();
                        }
                    } else {
                        progressShow(false);
                        // For a non-2xx response the body is null, so the generic string is shown
                        // instead of a server message.
                        Toast.makeText(getApplicationContext(), response.body() != null ? response.body().getMessage() : getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    progressShow(false);
                    Toast.makeText(getApplicationContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseModel> call, @NonNull Throwable t) {
                progressShow(false);
                Toast.makeText(getApplicationContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getUserData() {
        // Sends the token saved by verifyOtp together with the app's current FCM token.
        apiInterface.GetUserData(getString(R.string.key) + DorroRixApplication.emptyText, String.valueOf(55), DorroRixApplication.fcmToken, 0).enqueue(new Callback<ResponseModel>() {
            @Override
            public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
                try {
                    if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {
                        LoginActivity.saveUserData(OTPVerificationActivity.this, new Gson().fromJson(AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData()), LoginDataModel.class));
                        // Home, or the screen a tapped push names; SignUpActivity below closes too.
                        SignUpActivity.goNextScreen(OTPVerificationActivity.this);
                        // goNextScreen has already queued the next screen, so closing this task's
                        // activities afterwards does not cancel it.
                        finishAffinity();
                    } else {
                        progressShow(false);
                        Toast.makeText(getApplicationContext(), response.body() != null ? response.body().getMessage() : getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    progressShow(false);
                    Toast.makeText(getApplicationContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseModel> call, @NonNull Throwable t) {
                progressShow(false);
                Toast.makeText(getApplicationContext(), getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The button and spinner always take opposite visibility, so exactly one of them shows.
     */
    private void progressShow(boolean show) {
        btnVerify.setVisibility(show ? View.GONE : View.VISIBLE);
        progressBar.setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
