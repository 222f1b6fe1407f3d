/*
 * Signs a user in by one of two routes, chosen by the country picker: with "IN" selected, a mobile
 * number is posted to an OTP endpoint and handed to OTPVerificationActivity; with any other
 * country, a Google account's profile is posted as a multipart registration, with its photo if one
 * was downloaded. A successful Google registration stores the session token in SaveData and on the
 * application class. It then either sends the user to language selection or fetches the full user
 * record, decrypts it and copies its fields into SaveData and the application's static state.
 * setDefaultData and the static goNextScreen finish that path by publishing category and
 * default-business data and opening HomeActivity, routed by any notification payload in the launch
 * extras. Replies arrive through Retrofit callbacks, so shared fields such as the account strings,
 * fileProfile, allDataList and the login flag are written before a call and read inside its
 * callback.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.DialogExit;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.RevenueCatData;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.businessesData.BusinessListModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.BannerVideoModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.LoginDataModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.RegisterResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.VerifyOTPModel;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hbb20.CountryCodePicker;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements the GoogleApiClient connection callbacks because requestHint registers this activity
 * as the client's listener; all three callbacks are empty.
 */
public class SignUpActivity extends BaseActivity implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

    /**
     * Request code sent with the Google sign-in intent; onActivityResult reacts only to results
     * that carry this value.
     */
    private static final int RC_SIGN_IN = 7;
    /**
     * Built once in onCreate before intView wires the listeners, and used by every network call in
     * this class.
     */
    private APIInterface apiInterface;
    RelativeLayout rlProgressView, rlFbLoginButton, rlGoogleLoginButton;
    private AppCompatEditText etMobileNumber, etReferCode;
    private AppCompatImageView ivCancel;
    private CardView btnContinue;
    private ProgressBar progressBar;
    private LinearLayout llEnterCode, llReferCode, llMobileNoView, llGmailView;
    /**
     * Filled from the Google account in handleSignInResult. They start as empty strings, so each
     * multipart part built in setRegistration gets a non-null value. A field the account lacks
     * keeps whatever value it held before.
     */
    private String displayName = "", photoUrl = "", email = "", googleId = "";

    /**
     * Static, so it outlives this activity instance; intView reassigns it on every creation and
     * handleSignInResult takes the sign-in intent from it.
     */
    @SuppressLint("StaticFieldLeak")
    private static GoogleSignInClient mGoogleSignInClient;

    /**
     * Banner list from the latest getUserData reply; setDefaultData loads the saved list from
     * SaveData only while this is still null.
     */
    private List<BannerVideoModel> allDataList;
    CountryCodePicker countryPicker;
    /**
     * Counts ErrorCode30 replies for this activity instance: the first and second show the
     * invalid-code dialog, and the third and every later one show the limit sheet. Nothing in this
     * class resets it.
     */
    private int referCodeCounter;
    /**
     * Set when the Google button is tapped; getUserData moves on to setLoginResponse only while it
     * is true, then clears it.
     */
    private boolean isCheckLoginButtonClick;
    /**
     * Static scratch list holding the notification payload's keys; goNextScreen clears it before
     * each fill.
     */
    private static final ArrayList<String> arrayListKey = new ArrayList<>();

    /**
     * Downloaded profile photo, assigned on the main thread only when the download left a file on
     * disk; setRegistration attaches it only if it still exists.
     */
    private File fileProfile;
    /**
     * A single background thread, so photo downloads run off the main thread one at a time;
     * onDestroy shuts it down.
     */
    private final ExecutorService executorMyTaskSavePhoto = Executors.newSingleThreadExecutor();

    // Fills in the last 10 digits of the phone number picked from the hint picker
    ActivityResultLauncher<IntentSenderRequest> intentActivityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), result -> {
        // Registered as a field initialiser, so it exists before the activity starts, as the
        // activity result API requires. A cancelled pick, or a result without data, leaves the
        // number field as it is.
        if (result.getResultCode() == RESULT_OK) {
            if (result.getData() != null) {
                try {
                    Credential credential = result.getData().getParcelableExtra(Credential.EXTRA_KEY);
                    // Keeps the last ten characters of the credential id; for example
                    // "+910123456789" has 13 characters, so substring(3) gives "0123456789". An id
                    // shorter than ten characters throws, and the empty catch below leaves the
                    // field unchanged.
                    String phno = Objects.requireNonNull(credential).getId().substring(Objects.requireNonNull(credential).getId().length() - 10);

                    etMobileNumber.setText(phno);

                } catch (Exception ignored) {

                }
            }
        }
    });

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        // Created before intView, because the click listeners set there call through it.
        apiInterface = APIClient.getClient().create(APIInterface.class);
        intView();
        // Back press finishes this activity and its whole task, then ends the process with
        // System.exit, so no earlier screen is resumed.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
                finishAffinity();
                System.exit(0);
            }
        });
    }

    /**
     * Binds the views and sets every listener, then shows either the mobile-number route or the
     * Gmail route according to the country picker. If the picker shows "IN" at creation, it also
     * opens the phone-number hint picker at once.
     */
    private void intView() {
        etMobileNumber = findViewById(R.id.etMobileNumber);
        etReferCode = findViewById(R.id.etReferCode);
        llEnterCode = findViewById(R.id.llEnterCode);
        llReferCode = findViewById(R.id.llReferCode);
        btnContinue = findViewById(R.id.btnContinue);
        progressBar = findViewById(R.id.progressBar);
        llMobileNoView = findViewById(R.id.llMobileNoView);
        llGmailView = findViewById(R.id.llGmailView);
        ivCancel = findViewById(R.id.ivCancel);
        countryPicker = findViewById(R.id.countryPicker);
        rlGoogleLoginButton = findViewById(R.id.rlGoogleLoginButton);
        rlFbLoginButton = findViewById(R.id.rlFbLoginButton);
        rlProgressView = findViewById(R.id.rlProgressView);

        // This row is hidden and gets no listener on this screen.
        rlFbLoginButton.setVisibility(View.GONE);

        // A stored referral code opens the code field already filled in, with the clear icon
        // visible when the text is non-empty; without a stored code only the "enter code" link
        // shows.
        if (!SaveData.getRefCode(getApplicationContext()).equalsIgnoreCase("")) {
            llEnterCode.setVisibility(View.GONE);
            llReferCode.setVisibility(View.VISIBLE);

            etReferCode.setText(SaveData.getRefCode(getApplicationContext()));
            if (!Objects.requireNonNull(etReferCode.getText()).toString().isEmpty()) {
                ivCancel.setVisibility(View.VISIBLE);
            } else {
                ivCancel.setVisibility(View.GONE);
            }

        } else {
            llEnterCode.setVisibility(View.VISIBLE);
            llReferCode.setVisibility(View.GONE);
        }

        // Tapping the link swaps it for the code field; nothing on this screen swaps it back.
        llEnterCode.setOnClickListener(v -> {
            llEnterCode.setVisibility(View.GONE);
            llReferCode.setVisibility(View.VISIBLE);
        });

        // Hides the keyboard, then callSignUpApi checks the connection and the number before it
        // sends anything.
        btnContinue.setOnClickListener(v -> {
            AppUtil.hideSoftKeyboard(SignUpActivity.this);
            callSignUpApi();
        });

        ivCancel.setOnClickListener(v -> {
            etReferCode.setText("");
            ivCancel.setVisibility(View.GONE);
        });

        // Keeps the clear icon in step with the text: visible for any non-empty code and hidden
        // once the field is empty, including after ivCancel clears it.
        etReferCode.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {

                if (s.length() > 0) {
                    ivCancel.setVisibility(View.VISIBLE);
                } else {
                    ivCancel.setVisibility(View.GONE);
                }
            }
        });

        // The picker's region code is stored in upper case, so the checks here and in the listener
        // compare against "IN" in that form. "IN" shows the mobile-number route; any other code,
        // or an empty one, shows the Gmail route.
        SaveData.setCountryName(getApplicationContext(), countryPicker.getSelectedCountryNameCode().toUpperCase());
        if (!SaveData.getCountryName(getApplicationContext()).isEmpty()) {
            if (SaveData.getCountryName(getApplicationContext()).equalsIgnoreCase("IN")) {
                llMobileNoView.setVisibility(View.VISIBLE);
                llGmailView.setVisibility(View.GONE);
            } else {
                llMobileNoView.setVisibility(View.GONE);
                llGmailView.setVisibility(View.VISIBLE);
            }
        } else {
            llMobileNoView.setVisibility(View.GONE);
            llGmailView.setVisibility(View.VISIBLE);
        }

        // Saves the country again on every change, so callSignUpApi and setRegistration send the
        // current selection. A later change does not open the hint picker.
        countryPicker.setOnCountryChangeListener(() -> {
            SaveData.setCountryName(getApplicationContext(), countryPicker.getSelectedCountryNameCode().toUpperCase());
            if (SaveData.getCountryName(getApplicationContext()).equals("IN")) {
                llMobileNoView.setVisibility(View.VISIBLE);
                llGmailView.setVisibility(View.GONE);
            } else {
                llMobileNoView.setVisibility(View.GONE);
                llGmailView.setVisibility(View.VISIBLE);
            }
        });

        // Asks Google Sign-In for the email and basic profile on top of the default scope;
        // handleSignInResult reads the id, name, photo URL and email from the resulting account.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestProfile()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(SignUpActivity.this, gso);

        // With a cached signed-in account, registration starts at once; otherwise
        // handleSignInResult launches the sign-in screen. The flag is set after that call returns,
        // which is still before any Retrofit callback, because those callbacks are delivered later
        // on the main thread.
        rlGoogleLoginButton.setOnClickListener(v -> {
            if (AppUtil.isOnline(getApplicationContext())) {
                GoogleSignInAccount lastSignedInAccount = GoogleSignIn.getLastSignedInAccount(getApplicationContext());
                handleSignInResult(lastSignedInAccount);
                isCheckLoginButtonClick = true;
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        });

        // Only an "IN" selection at creation triggers the hint picker.
        if (SaveData.getCountryName(getApplicationContext()).equals("IN")) {
            requestHint();
        }
    }

    /**
     * Receives either the cached account or the one returned through onActivityResult. A null
     * account starts the interactive sign-in under RC_SIGN_IN, and its result comes back here. A
     * non-null account has its fields copied, the progress overlay shown and registration started,
     * with the photo downloaded first when a photo URL is present.
     */
    private void handleSignInResult(GoogleSignInAccount acct) {
        if (acct != null) {
            if (acct.getId() != null) {
                googleId = acct.getId();
            }
            if (acct.getDisplayName() != null) {
                displayName = acct.getDisplayName();
            }
            if (acct.getPhotoUrl() != null) {
                photoUrl = acct.getPhotoUrl().toString();
            }
            if (acct.getEmail() != null) {
                email = acct.getEmail();
            }
            if (AppUtil.isOnline(SignUpActivity.this)) {
                rlProgressView.setVisibility(View.VISIBLE);

                // An empty photo URL skips the download, and setRegistration then runs without a
                // new photo part.
                if (photoUrl.equalsIgnoreCase("")) {
                    setRegistration();
                } else {
                    myTaskSavePhoto();
                }
            } else {
                Toast.makeText(SignUpActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        } else {
            startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
        }
    }

    // Downloads the Google profile photo into app storage, then registers the user
    private void myTaskSavePhoto() {
        // The work runs on the single background thread; toasts and the registration call are
        // posted back with runOnUiThread.
        executorMyTaskSavePhoto.submit(() -> {
            File f = null;
            try {
                // Photos go into a subfolder of app-private storage whose name comes from a string
                // resource; mkdirs also creates any missing parent folders.
                File dir = new File(getFilesDir(), getResources().getString(R.string.profile_cache_folder));
                if (!dir.exists()) {
                    dir.mkdirs();
                }

                // Each download gets a new name from the current time in milliseconds, so earlier
                // files are not overwritten.
                f = new File(dir, System.currentTimeMillis() + ".jpg");
                if (photoUrl == null) {
                    runOnUiThread(() -> Toast.makeText(getApplicationContext(), "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show());
                } else {
                    URL download = new URL(photoUrl);
                    // The length and the bytes come from the same connection. readFully needs
                    // exactly fileLength bytes and throws EOFException, an IOException, if the
                    // stream ends early; that lands in the toast branch below. An unknown length
                    // (-1, a chunked reply) is read to the end of the stream instead.
                    URLConnection connection = download.openConnection();
                    int fileLength = connection.getContentLength();

                    try (DataInputStream in = new DataInputStream(connection.getInputStream())) {
                        byte[] bytes;
                        if (fileLength < 0) {
                            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                            byte[] chunk = new byte[8192];
                            int read;
                            while ((read = in.read(chunk)) != -1) {
                                buffer.write(chunk, 0, read);
                            }
                            bytes = buffer.toByteArray();
                        } else {
                            // A reported length of zero gives an empty array, so an empty file is
                            // written, and that file still exists and gets attached.
                            bytes = new byte[fileLength];
                            in.readFully(bytes);
                        }

                        // The file is first created on disk here, so an error before this point
                        // leaves no file at f.
                        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(f))) {
                            out.write(bytes);
                            out.flush();
                        }
                    }
                }
            } catch (IOException e) {
                runOnUiThread(() -> Toast.makeText(getApplicationContext(), "Something went wrong, Please try after sometime !", Toast.LENGTH_SHORT).show());
            }
            // Runs after a successful download and after a caught IOException alike, so
            // registration always goes ahead. A failed download shows its toast first and leaves
            // fileProfile as it was.
            File finalF = f;
            runOnUiThread(() -> {
                if (finalF.exists()) {
                    fileProfile = finalF;
                }
                setRegistration();
            });
        });
    }

    // Opens the phone number hint picker
    private void requestHint() {
        // enableAutoManage ties this client's connect and disconnect to the activity's lifecycle
        // and reports failures to onConnectionFailed, which is empty. A new client is built on
        // each call.
        GoogleApiClient mGoogleApiClient = new GoogleApiClient.Builder(SignUpActivity.this)
                .addConnectionCallbacks(this)
                .enableAutoManage(this, this)
                .addApi(Auth.CREDENTIALS_API)
                .build();

        // Asks the picker for phone-number credentials and shows a cancel button on it.
        HintRequest hintRequest = new HintRequest.Builder()
                .setHintPickerConfig(new CredentialPickerConfig.Builder()
                        .setShowCancelButton(true)
                        .build())
                .setPhoneNumberIdentifierSupported(true)
                .build();

        PendingIntent intent = Auth.CredentialsApi
                .getHintPickerIntent(mGoogleApiClient, hintRequest);

        // Wraps the pending intent's sender so that the launcher field delivers the chosen number
        // to its result lambda. A launch error is swallowed, and the user then types the number by
        // hand.
        IntentSenderRequest request = new IntentSenderRequest.Builder(intent.getIntentSender()).build();
        try {
            intentActivityResultLauncher.launch(request);
        } catch (Exception ignored) {

        }
    }

    /**
     * Required by ConnectionCallbacks; the connection state is not used anywhere in this class.
     */
    @Override
    public void onConnected(@Nullable Bundle bundle) {

    }

    /**
     * Required by ConnectionCallbacks; left empty.
     */
    @Override
    public void onConnectionSuspended(int i) {

    }

    /**
     * Receives connection failures from the auto-managed hint client; left empty, so a failure has
     * no visible effect.
     */
    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {

    }

    /**
     * Runs the mobile-number route. When offline it shows DialogExit with itself as the retry
     * action. When online it rejects an empty or short number with a toast, posts a JSON body to
     * the OTP endpoint, moves to OTP verification on flag true, and otherwise picks a dialog or
     * toast from the reply's code.
     */
    private void callSignUpApi() {
        if (!AppUtil.isOnline(this)) {
            new DialogExit(SignUpActivity.this, this::callSignUpApi).show(getSupportFragmentManager(), "");
        } else {

            if (Objects.requireNonNull(etMobileNumber.getText()).toString().equalsIgnoreCase("")) {
                Toast.makeText(SignUpActivity.this, "Please enter mobile number !", Toast.LENGTH_SHORT).show();
            } else if (!etMobileNumber.getText().toString().isEmpty() && etMobileNumber.getText().toString().length() < 10) {
                Toast.makeText(SignUpActivity.this, "Please enter valid mobile number !", Toast.LENGTH_SHORT).show();
            } else if (validation()) {
                // Swapping the button for a spinner prevents a second tap while the call is in
                // flight; every reply, failure and exception path below swaps them back.
                btnContinue.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);

                try {

                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("mobile", etMobileNumber.getText().toString());
                    // version_code is sent as the fixed string "55" and type as 0, the same values
                    // that setRegistration and getUserData send.
                    jsonObject.put("version_code", String.valueOf(55));
                    jsonObject.put("type", 0);
                    // refer_code is left out of the body entirely when the field is empty.
                    if (!TextUtils.isEmpty(etReferCode.getText())) {
                        jsonObject.put("refer_code", etReferCode.getText().toString());
                    }
                    // The push token and both utm values are read from the application class as
                    // they are; org.json's put removes a key whose value is null, so a missing
                    // value drops that key.
                    jsonObject.put("player_id", DorroRixApplication.fcmToken);
                    jsonObject.put("utm_source", DorroRixApplication.utmSource);
                    jsonObject.put("utm_medium", DorroRixApplication.utmMedium);
                    jsonObject.put("country_code", SaveData.getCountryName(getApplicationContext()));

                    MediaType mediaType = MediaType.parse("application/json; charset=utf-8");
                    RequestBody body = RequestBody.create(jsonObject.toString(), mediaType);

                    apiInterface.v2sendLoginOtp(body).enqueue(new Callback<RegisterResponseModel>() {
                        @Override
                        public void onResponse(@NonNull Call<RegisterResponseModel> call, @NonNull Response<RegisterResponseModel> response) {
                            try {
                                // Success needs an HTTP 2xx status, a body and flag true. getData
                                // must also be non-null, or the next line throws into the catch
                                // that restores the button.
                                if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {

                                    String referCode = response.body().getData().getReferCode();

                                    // The entered number is stored through SaveData before the
                                    // verification screen opens.
                                    SaveData.setRegisterMobileNo(SignUpActivity.this, etMobileNumber.getText().toString());
                                    Intent intent = new Intent(SignUpActivity.this, OTPVerificationActivity.class);
                                    Bundle bundle = new Bundle();
                                    // A blank or whitespace-only code is passed as null under
                                    // AllConstants.referCode, while the code the server returned
                                    // goes under "referCode1".
                                    if (etReferCode.getText().toString().trim().isEmpty()) {
                                        bundle.putString(AllConstants.referCode, null);
                                    } else {
                                        bundle.putString(AllConstants.referCode, etReferCode.getText().toString());
                                    }
                                    bundle.putString("referCode1", referCode);

                                    // The launch extras are copied first and the bundle second, so
                                    // the two referral keys replace any same-named extra, and
                                    // carried extras such as a notification payload reach the next
                                    // screen.
                                    intent.putExtras(getIntent());
                                    intent.putExtras(bundle);
                                    startActivity(intent);

                                    // The button comes back because this activity is not finished
                                    // here and stays on the back stack behind the verification
                                    // screen.
                                    btnContinue.setVisibility(View.VISIBLE);
                                    progressBar.setVisibility(View.GONE);

                                } else {
                                    progressBar.setVisibility(View.GONE);
                                    btnContinue.setVisibility(View.VISIBLE);

                                    // ErrorCode30 increments the counter: a count of 1 or 2 shows
                                    // the invalid-code dialog, and 3 or more shows the limit
                                    // sheet, which offers to remove the code.
                                    if (response.isSuccessful() && response.body() != null && (response.body().getCode().equals(AllConstants.StatusCodeClass.ErrorCode30))) {

                                        referCodeCounter = referCodeCounter + 1;
                                        if (referCodeCounter <= 2) {
                                            dialogReferCodeInvalid();
                                        } else {
                                            dialogReferCodeLimit();
                                        }

                                    } else if (response.isSuccessful() && response.body() != null && response.body().getCode().equals(AllConstants.StatusCodeClass.ErrorCode40)) {

                                        // ErrorCode40 and ErrorCode50 show the server's message in
                                        // a dialog; any other flag-false reply shows it as a
                                        // toast, and a non-2xx or bodiless reply shows the generic
                                        // error.
                                        dialogSendOtpLimit(response.body().getMessage());

                                    } else if (response.isSuccessful() && response.body() != null && response.body().getCode().equals(AllConstants.StatusCodeClass.ErrorCode50)) {

                                        dialogNumberAlreadyUse(response.body().getMessage());

                                    } else if (response.isSuccessful() && response.body() != null) {

                                        Toast.makeText(SignUpActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();

                                    } else {

                                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();

                                    }
                                }
                            } catch (Exception e) {
                                // Any exception while handling the reply, such as a null getData,
                                // ends here and restores the button.
                                progressBar.setVisibility(View.GONE);
                                btnContinue.setVisibility(View.VISIBLE);
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<RegisterResponseModel> call, Throwable throwable) {
                            // Called on a network failure or when the reply cannot be converted;
                            // it restores the button and shows the generic error.
                            progressBar.setVisibility(View.GONE);
                            btnContinue.setVisibility(View.VISIBLE);
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        }
                    });
                } catch (JSONException e) {
                    // Only a put call can throw this, so no request has been sent at this point.
                    progressBar.setVisibility(View.GONE);
                    btnContinue.setVisibility(View.VISIBLE);
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Shows the server's message in a full-screen dialog with a transparent background, closed
     * only through its OK button; it is not shown while the activity is finishing.
     */
    private void dialogNumberAlreadyUse(String message) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_mobile_no_alredy_exsit);
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        AppCompatTextView textMessage = dialog.findViewById(R.id.textMessage);
        textMessage.setText(message);

        dialog.findViewById(R.id.btnOk).setOnClickListener(view -> dialog.dismiss());

        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Uses the same full-screen, non-cancellable style, with the message fixed in the layout and a
     * single close button.
     */
    private void dialogReferCodeInvalid() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_referal_code_alert);
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        dialog.findViewById(R.id.btnClose).setOnClickListener(view -> dialog.dismiss());

        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * A bottom sheet the user can close by tapping outside or pressing back; it is not shown once
     * the activity is finishing or destroyed.
     */
    private void dialogReferCodeLimit() {
        BottomSheetDialog dialog = new BottomSheetDialog(SignUpActivity.this, R.style.dialogfromOut);
        dialog.setContentView(R.layout.dialog_refercode_limit);
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        // Clears the refer code and retries sending the OTP without it
        Objects.requireNonNull((AppCompatTextView) dialog.findViewById(R.id.btnRemoveCode)).setOnClickListener(view -> {
            dialog.dismiss();
            etReferCode.setText("");
            // The retry is posted 50 ms later on the main thread, after this click handler has
            // returned; with the field now empty, the new request carries no refer_code.
            new Handler(Looper.getMainLooper()).postDelayed(this::callSignUpApi, 50);
        });
        // Cancel only closes the sheet and leaves the code in the field.
        Objects.requireNonNull((AppCompatTextView) dialog.findViewById(R.id.cancel)).setOnClickListener(view -> dialog.dismiss());

        if (!isFinishing() && !isDestroyed()) {
            dialog.show();
        }
    }

    /**
     * Fetches the full user record after a Google registration. When offline, DialogExit retries
     * it. The reply's data is decrypted with the shared AES key, parsed into LoginDataModel and
     * copied field by field into SaveData and the application class; only a flow started by the
     * Google button then continues to setLoginResponse.
     */
    private void getUserData() {
        if (!AppUtil.isOnline(this)) {
            new DialogExit(SignUpActivity.this, this::getUserData).show(getSupportFragmentManager(), "");
        } else {
            // DorroRixApplication.emptyText is assigned the session token in setRegistration, so
            // this argument is the key resource followed by that token. In this screen getUserData
            // is reached only after setRegistration has stored it.
            apiInterface.GetUserData(getResources().getString(R.string.key) + DorroRixApplication.emptyText, String.valueOf(55), DorroRixApplication.fcmToken, 0)
                    .enqueue(new Callback<>() {
                        @Override
                        public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
                            try {
                                // Every failure path hides the progress overlay and shows the
                                // generic error; the success path leaves the overlay visible.
                                if (response.isSuccessful() && response.body() != null && response.body().getFlag()) {

                                    List<String> languageID = new ArrayList<>();

                                    // The data field holds an encrypted string; AESCipher.decrypt
                                    // turns it back into the JSON text that Gson maps onto
                                    // LoginDataModel.
                                    String decrypted = AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData());
                                    Gson gson = new Gson();
                                    LoginDataModel result_banner_data = gson.fromJson(decrypted, LoginDataModel.class);

                                    // The user id is passed to Crashlytics and to the loginId
                                    // helper; an error in either is ignored, so the saving steps
                                    // below still run.
                                    try {
                                        FirebaseCrashlytics.getInstance().setUserId(String.valueOf(result_banner_data.getUser().getId()));
                                        RevenueCatData.loginId(String.valueOf(result_banner_data.getUser().getId()));
                                    } catch (Exception ignored) {
                                    }

                                    try {

                                        // These fields are saved unconditionally, so a null from
                                        // the server is stored as it is; the optional fields
                                        // further down are saved only when present and otherwise
                                        // keep their earlier stored values.
                                        SaveData.setName(SignUpActivity.this, result_banner_data.getUser().getName());
                                        SaveData.setEmail(SignUpActivity.this, result_banner_data.getUser().getEmail());
                                        SaveData.setMobile(SignUpActivity.this, result_banner_data.getUser().getMobile());
                                        SaveData.setRegisterMobileNo(SignUpActivity.this, result_banner_data.getUser().getMobile());
                                        SaveData.setGoogleID(SignUpActivity.this, result_banner_data.getUser().getGoogleId());
                                        SaveData.setAddBusinessLimit(SignUpActivity.this, String.valueOf(result_banner_data.getUser().getTotalBusinessAddLimit()));
                                        SaveData.setDorrorixPointBalance(SignUpActivity.this, result_banner_data.getUser().getDorrorix_point_balance());
                                        SaveData.setTotalBannersPage(SignUpActivity.this, result_banner_data.getUser().getTotalBannerPage());
                                        SaveData.setTotalCustomBannersPage(SignUpActivity.this, result_banner_data.getUser().getTotalCustomBannerPage());

                                        SaveData.setCountryCodeHome(SignUpActivity.this, result_banner_data.getUser().getCountry_code());

                                        if (result_banner_data.getUser().getCareMobileNo() != null) {
                                            SaveData.setContactNumber(result_banner_data.getUser().getCareMobileNo());
                                        }
                                        if (result_banner_data.getUser().getCareEmail() != null) {
                                            SaveData.setEmailContact(result_banner_data.getUser().getCareEmail());
                                        }
                                        if (result_banner_data.getUser().getTillDate() != null) {
                                            SaveData.setPackageExpireDate(SignUpActivity.this, result_banner_data.getUser().getTillDate());
                                        }
                                        if (result_banner_data.getUser().getUserPersonalPost() != null) {
                                            SaveData.setUserPersonalPost(SignUpActivity.this, result_banner_data.getUser().getUserPersonalPost());
                                        }

                                        // A payment status of 1 stores true and any other value
                                        // stores false; the application's static copy is then read
                                        // back from that same stored flag.
                                        SaveData.putBoolean(SignUpActivity.this, AllConstants.IS_PREMIUM, result_banner_data.getUser().getUserPaymentStatus() == 1);
                                        DorroRixApplication.isPremium = SaveData.getBoolean(SignUpActivity.this, AllConstants.IS_PREMIUM);

                                        SaveData.putBoolean(SignUpActivity.this, AllConstants.IS_PREMIUM_WITH_ADS, result_banner_data.getUser().getUserPaymentStatusWithAds() == 1);
                                        DorroRixApplication.isNotified = SaveData.getBoolean(SignUpActivity.this, AllConstants.IS_PREMIUM_WITH_ADS);

                                        if (result_banner_data.getUser().getCard_status() != null) {
                                            SaveData.setCardStatus(result_banner_data.getUser().getCard_status());
                                        }
                                        if (result_banner_data.getUser().getWeb_status() != null) {
                                            SaveData.setWebStatus(result_banner_data.getUser().getWeb_status());
                                        }

                                        // The language string is split on commas, so "2,5,7" gives
                                        // ["2","5","7"] and "3" gives ["3"]; a null language saves
                                        // an empty list.
                                        if (result_banner_data.getUser().getLanguage() != null) {
                                            if (result_banner_data.getUser().getLanguage().contains(",")) {
                                                Collections.addAll(languageID, result_banner_data.getUser().getLanguage().split(","));
                                            } else {
                                                languageID.add(result_banner_data.getUser().getLanguage());
                                            }
                                        }

                                        SaveData.setLanguageID(languageID, SignUpActivity.this);

                                        if (result_banner_data.getUser().getProfile() != null) {
                                            SaveData.setUserPhotoUrl(SignUpActivity.this, result_banner_data.getUser().getProfile());
                                        }

                                        // With no banners in the reply, allDataList stays an empty
                                        // list, so setDefaultData finds no categories instead of
                                        // loading the saved ones.
                                        allDataList = new ArrayList<>();
                                        if (result_banner_data.getUser().getBanner() != null) {
                                            allDataList = result_banner_data.getUser().getBanner();
                                            SaveData.setAllData(allDataList, SignUpActivity.this);
                                        }
                                        if (result_banner_data.getUser().getAdBanner() != null) {
                                            SaveData.setAdsBannerData(result_banner_data.getUser().getAdBanner(), SignUpActivity.this);
                                        }
                                        if (result_banner_data.getUser().getPopUpBanner() != null) {
                                            SaveData.setHomePopUpBannerData(result_banner_data.getUser().getPopUpBanner(), SignUpActivity.this);
                                        }

                                        // The business list is reset first; when data is present
                                        // it is saved and then read back from SaveData, so the
                                        // static copy matches the stored form.
                                        DorroRixApplication.businessList = new ArrayList<>();
                                        if (result_banner_data.getUser().getBusinessListData() != null) {
                                            SaveData.saveBusinessListData(result_banner_data.getUser().getBusinessListData(), SignUpActivity.this);
                                            DorroRixApplication.businessList = SaveData.getBusinessListData(SignUpActivity.this);
                                        }

                                        // Navigation happens only in a flow started by the Google
                                        // button, and the flag is cleared in either case.
                                        if (isCheckLoginButtonClick) {
                                            setLoginResponse(result_banner_data);
                                        }

                                        isCheckLoginButtonClick = false;
                                    } catch (JsonSyntaxException e) {
                                        // A Gson error inside the save block takes the same
                                        // overlay-and-toast path as a failed reply.
                                        rlProgressView.setVisibility(View.GONE);
                                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    rlProgressView.setVisibility(View.GONE);
                                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JsonSyntaxException e) {
                                rlProgressView.setVisibility(View.GONE);
                                Toast.makeText(getApplicationContext(), getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(@NonNull Call<ResponseModel> call, @NonNull Throwable t) {
                            rlProgressView.setVisibility(View.GONE);
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    /**
     * Publishes the default data first, so it is in place whichever screen opens next. A user with
     * no language goes to PreferredLanguageActivity; otherwise the home pop-up banner is switched
     * on and goNextScreen chooses the home route.
     */
    private void setLoginResponse(LoginDataModel result_banner_data) {
        setDefaultData();

        if (result_banner_data.getUser().getLanguage() == null) {
            startActivity(new Intent(SignUpActivity.this, PreferredLanguageActivity.class));
            finish();
        } else {
            DorroRixApplication.showHomePopUpBanner = true;
            goNextScreen(this);
        }
    }

    /**
     * Static, so any activity can end sign-in the same way: it reads the caller's launch extras,
     * builds a HomeActivity intent, sets the deep-link fields on the application class, then
     * starts the intent and finishes the caller.
     */
    static void goNextScreen(Activity activity) {
        Bundle bundle = activity.getIntent().getExtras();
        Intent nextMove = null;
        if (bundle != null) {
            // Each key other than NotificationData resets to a plain Home intent, so earlier keys
            // never decide the result; for example, extras holding referCode1 and NotificationData
            // still end in the deep link, in either order.
            for (String key : bundle.keySet()) {
                if (key.equalsIgnoreCase("NotificationData")) {
                    Object value = bundle.get(key);
                    try {
                        // The extra's value is turned into text with String.valueOf and parsed as
                        // a JSON object; text that is not a JSON object throws JSONException and
                        // takes the plain-Home fallback.
                        JSONObject jsonObject = new JSONObject(String.valueOf(value));
                        arrayListKey.clear();
                        Iterator<String> keys = jsonObject.keys();

                        while (keys.hasNext()) {
                            String currentKey = keys.next();
                            arrayListKey.add(currentKey);
                        }

                        // Every recognised activityToBeOpened value opens HomeActivity with openedFromDeepLink
                        // true and deepLinkTarget set to that value. Values that are not recognised, or
                        // a payload without the key, open HomeActivity with openedFromDeepLink false.
                        if (arrayListKey.contains("activityToBeOpened")) {
                            String activityToBeOpened = String.valueOf(jsonObject.get("activityToBeOpened"));
                            // Targets are matched ignoring case, so "template" matches "Template",
                            // but deepLinkTarget is always set to the spelling written in the
                            // code.
                            if (activityToBeOpened.equalsIgnoreCase("DorroRixPremium")) {
                                nextMove = new Intent(activity, HomeActivity.class);
                                DorroRixApplication.openedFromDeepLink = true;
                                DorroRixApplication.deepLinkTarget = "DorroRixPremium";
                                // A missing key makes get throw JSONException, which falls back to
                                // a plain HomeActivity with openedFromDeepLink false.
                                DorroRixApplication.deepLinkPremiumPackageId = (int) jsonObject.get("PremiumId");
                            } else if (activityToBeOpened.equalsIgnoreCase("Template")) {
                                nextMove = new Intent(activity, HomeActivity.class);
                                DorroRixApplication.openedFromDeepLink = true;
                                DorroRixApplication.deepLinkTarget = "Template";
                                // StringName and TemplateId fill the template category. If either
                                // is missing, get throws and the fallback sets openedFromDeepLink
                                // to false, while fields already assigned in this branch, such as
                                // deepLinkTarget, keep their new values.
                                DorroRixApplication.deepLinkTemplateCategoryName = String.valueOf(jsonObject.get("StringName"));
                                DorroRixApplication.deepLinkTemplateCategoryId = (int) jsonObject.get("TemplateId");
                            } else if (activityToBeOpened.equalsIgnoreCase("ReferEarn")) {
                                nextMove = new Intent(activity, HomeActivity.class);
                                DorroRixApplication.openedFromDeepLink = true;
                                DorroRixApplication.deepLinkTarget = "ReferEarn";
                            } else if (activityToBeOpened.equalsIgnoreCase("OpenWhatsApp")) {
                                nextMove = new Intent(activity, HomeActivity.class);
                                DorroRixApplication.openedFromDeepLink = true;
                                DorroRixApplication.deepLinkTarget = "OpenWhatsApp";
                                DorroRixApplication.deepLinkWhatsAppText = String.valueOf(jsonObject.get("whatsAppText"));
                            } else if (activityToBeOpened.equalsIgnoreCase("CustomPost")) {
                                nextMove = new Intent(activity, HomeActivity.class);
                                DorroRixApplication.openedFromDeepLink = true;
                                DorroRixApplication.deepLinkTarget = "CustomPost";
                                // CustomPost reads CatId, CatName and TotalPage from the payload;
                                // AnimatedVideo below reads ACatId, ACatName and ACatType.
                                DorroRixApplication.deepLinkCustomPostCategoryId = (int) jsonObject.get("CatId");
                                DorroRixApplication.deepLinkCustomPostCategoryName = String.valueOf(jsonObject.get("CatName"));
                                DorroRixApplication.deepLinkCustomPostTotalPage = (int) jsonObject.get("TotalPage");
                            } else if (activityToBeOpened.equalsIgnoreCase("OurProductService")) {
                                nextMove = new Intent(activity, HomeActivity.class);
                                DorroRixApplication.openedFromDeepLink = true;
                                DorroRixApplication.deepLinkTarget = "OurProductService";
                            } else if (activityToBeOpened.equalsIgnoreCase("LogoMaker")) {
                                nextMove = new Intent(activity, HomeActivity.class);
                                DorroRixApplication.openedFromDeepLink = true;
                                DorroRixApplication.deepLinkTarget = "LogoMaker";
                            } else if (activityToBeOpened.equalsIgnoreCase("WebsiteMaker")) {
                                nextMove = new Intent(activity, HomeActivity.class);
                                DorroRixApplication.openedFromDeepLink = true;
                                DorroRixApplication.deepLinkTarget = "WebsiteMaker";
                            } else if (activityToBeOpened.equalsIgnoreCase("DigitalCard")) {
                                nextMove = new Intent(activity, HomeActivity.class);
                                DorroRixApplication.openedFromDeepLink = true;
                                DorroRixApplication.deepLinkTarget = "DigitalCard";
                            } else if (activityToBeOpened.equalsIgnoreCase("NFCCard")) {
                                nextMove = new Intent(activity, HomeActivity.class);
                                DorroRixApplication.openedFromDeepLink = true;
                                DorroRixApplication.deepLinkTarget = "NFCCard";
                            } else if (activityToBeOpened.equalsIgnoreCase("HelpSupport")) {
                                nextMove = new Intent(activity, HomeActivity.class);
                                DorroRixApplication.openedFromDeepLink = true;
                                DorroRixApplication.deepLinkTarget = "HelpSupport";
                            } else if (activityToBeOpened.equalsIgnoreCase("AnimatedVideo")) {
                                nextMove = new Intent(activity, HomeActivity.class);
                                DorroRixApplication.openedFromDeepLink = true;
                                DorroRixApplication.deepLinkTarget = "AnimatedVideo";
                                DorroRixApplication.deepLinkAnimatedCategoryId = (int) jsonObject.get("ACatId");
                                DorroRixApplication.deepLinkAnimatedCategoryName = String.valueOf(jsonObject.get("ACatName"));
                                DorroRixApplication.deepLinkAnimatedCategoryType = (int) jsonObject.get("ACatType");
                            } else {
                                nextMove = new Intent(activity, HomeActivity.class);
                                DorroRixApplication.openedFromDeepLink = false;
                            }
                        } else {
                            nextMove = new Intent(activity, HomeActivity.class);
                            DorroRixApplication.openedFromDeepLink = false;
                        }
                    } catch (JSONException e) {
                        nextMove = new Intent(activity, HomeActivity.class);
                        DorroRixApplication.openedFromDeepLink = false;
                    }
                    // A later key (e.g. "referCode1" on the OTP screen) must not clear the link.
                    break;
                } else {
                    nextMove = new Intent(activity, HomeActivity.class);
                    DorroRixApplication.openedFromDeepLink = false;
                }
            }
        } else {
            nextMove = new Intent(activity, HomeActivity.class);
            DorroRixApplication.openedFromDeepLink = false;
        }
        if (nextMove != null) {
            // FLAG_ACTIVITY_NEW_TASK with CLEAR_TOP lets the intent start from any activity
            // context and removes any activities above an existing HomeActivity.
            nextMove.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        activity.startActivity(nextMove);
        activity.finish();
    }

    /**
     * Reuses the exit-dialog layout as an information box: alert icon, fixed title and button
     * labels, the server's message, and the delete row hidden. Both buttons only dismiss it, and
     * there is no other way to cancel it.
     */
    @SuppressLint("SetTextI18n")
    public void dialogSendOtpLimit(String message) {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.dialog_exit);
        Objects.requireNonNull(dialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);

        AppCompatImageView imageQuestion = dialog.findViewById(R.id.imageQuestion);
        AppCompatTextView textQuestion = dialog.findViewById(R.id.textQuestion);
        AppCompatTextView textMessage = dialog.findViewById(R.id.textMessage);

        AppCompatTextView cancel = dialog.findViewById(R.id.tvCancel);
        AppCompatTextView tvOk = dialog.findViewById(R.id.tvOk);

        LinearLayout l_cancel = dialog.findViewById(R.id.l_cancel);
        LinearLayout l_ok = dialog.findViewById(R.id.l_ok);
        RelativeLayout l_delete = dialog.findViewById(R.id.l_delete);

        imageQuestion.setImageResource(R.drawable.ic_alert_);
        textQuestion.setText("Information");
        textMessage.setText(message);
        cancel.setText("Cancel");
        tvOk.setText("OK");
        l_cancel.setVisibility(View.VISIBLE);
        l_ok.setVisibility(View.VISIBLE);
        l_delete.setVisibility(View.GONE);

        dialog.findViewById(R.id.l_cancel).setOnClickListener(view -> dialog.dismiss());
        dialog.findViewById(R.id.l_ok).setOnClickListener(view -> dialog.dismiss());

        if (!isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Handles only the RC_SIGN_IN result. A successful sign-in goes back into handleSignInResult
     * with the account; a cancelled or failed one throws ApiException, which is ignored, leaving
     * the screen unchanged with no overlay shown.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_SIGN_IN) {
            if (data != null) {
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                try {
                    GoogleSignInAccount account = task.getResult(ApiException.class);
                    handleSignInResult(account);
                } catch (ApiException ignored) {

                }
            }
        }
    }

    /**
     * Posts the Google profile as multipart form fields: name, email, an empty password, the
     * Google id, version 55, type 0, the stored country, the utm values and the push token, plus a
     * photo part when one was downloaded. On flag true it decrypts the reply into VerifyOTPModel
     * and stores the token and the Google flags. New users and users without a language then go to
     * PreferredLanguageActivity, and everyone else goes through getUserData.
     */
    private void setRegistration() {

        RequestBody mName = RequestBody.create(displayName, MediaType.parse("text/plain"));

        RequestBody mEmail = RequestBody.create(email, MediaType.parse("text/plain"));

        RequestBody mPassword = RequestBody.create("", MediaType.parse("text/plain"));

        RequestBody mGoogleId = RequestBody.create(googleId, MediaType.parse("text/plain"));

        RequestBody mVersionCode = RequestBody.create(String.valueOf(55), MediaType.parse("text/plain"));

        RequestBody mType = RequestBody.create(String.valueOf(0), MediaType.parse("text/plain"));

        MultipartBody.Part photo = null;
        // The part name comes from the photo string resource, and the filename is the timestamped
        // name that myTaskSavePhoto chose.
        if (fileProfile != null && fileProfile.exists()) {
            RequestBody reqFileProfile = RequestBody.create(fileProfile, MediaType.parse("image/*"));
            photo = MultipartBody.Part.createFormData(getResources().getString(R.string.photo), fileProfile.getName(), reqFileProfile);
        }

        // Null utm values are sent as empty strings, because RequestBody.create needs a non-null
        // string.
        RequestBody utmSource = RequestBody.create(DorroRixApplication.utmSource != null ? DorroRixApplication.utmSource : "", MediaType.parse("text/plain"));
        RequestBody utmMedium = RequestBody.create(DorroRixApplication.utmMedium != null ? DorroRixApplication.utmMedium : "", MediaType.parse("text/plain"));
        RequestBody countryName = RequestBody.create(SaveData.getCountryName(getApplicationContext()), MediaType.parse("text/plain"));

        apiInterface.v7UserGmailLogin(mName, mEmail, mPassword, mGoogleId, mVersionCode, mType, photo, DorroRixApplication.fcmToken, countryName, 0, utmSource, utmMedium).enqueue(new Callback<>() {
            @Override
            public void onResponse(@NonNull Call<ResponseModel> call, @NonNull Response<ResponseModel> response) {
                try {
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getFlag()) {

                            String decrypted = AESCipher.decrypt(AllConstants.AES_KEY, response.body().getData());
                            Gson gson = new Gson();
                            VerifyOTPModel result_banner_data = gson.fromJson(decrypted, VerifyOTPModel.class);

                            SaveData.setToken(SignUpActivity.this, result_banner_data.getToken());
                            // The token is kept in SaveData and also in
                            // DorroRixApplication.emptyText. getUserData builds its first
                            // argument from the emptyText copy.
                            DorroRixApplication.emptyText = result_banner_data.getToken();
                            SaveData.setGoogleID(SignUpActivity.this, googleId);
                            SaveData.setIsGoogle(SignUpActivity.this, true);

                            // getOldNew is compared ignoring case; a null value throws here and
                            // ends in the catch below with the generic error.
                            if (result_banner_data.getOldNew().equalsIgnoreCase("new")) {
                                startActivity(new Intent(SignUpActivity.this, PreferredLanguageActivity.class));
                                finish();
                            } else {
                                if (result_banner_data.getLanguage() == null) {
                                    startActivity(new Intent(SignUpActivity.this, PreferredLanguageActivity.class));
                                    finish();
                                } else {
                                    // A returning user who has a language needs the full record
                                    // before Home, so getUserData runs next with the token just
                                    // stored.
                                    getUserData();
                                }
                            }
                        } else {
                            rlProgressView.setVisibility(View.GONE);
                            Toast.makeText(SignUpActivity.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        rlProgressView.setVisibility(View.GONE);
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    rlProgressView.setVisibility(View.GONE);
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<ResponseModel> call, @NonNull Throwable t) {
                rlProgressView.setVisibility(View.GONE);
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Called before leaving for Home. It publishes the category lists and the default business to
     * DorroRixApplication.
     */
    private void setDefaultData() {
        // Flattens every banner's categories into templateList; for example, banners A [x(1),
        // y(0)] and B [z(null)] give [x, y, z], and only entries whose isDisplayCat is 1 go into
        // categoryList, here [x].
        List<BannerVideoModel.Category> categoryList = new ArrayList<>();

        // A null allDataList means getUserData did not run in this instance, so the last saved
        // banners are used instead.
        if (allDataList == null) {
            allDataList = SaveData.getAllData(this);
        }

        List<BannerVideoModel.Category> templateList = new ArrayList<>();
        for (BannerVideoModel banner : allDataList) {
            templateList.addAll(banner.getCategory());
        }

        for (BannerVideoModel.Category filter : templateList) {
            if (filter.getIsDisplayCat() != null && filter.getIsDisplayCat() == 1) {
                categoryList.add(filter);
            }
        }
        // savedList is the same list object as templateList, so filter and allCategories share one
        // instance.
        List<BannerVideoModel.Category> savedList = templateList;

        // The filtered list goes to the instance field templateList and to shownCategories; the
        // full list goes to categoryList and allCategories.
        DorroRixApplication.getInstance().templateList = categoryList;
        DorroRixApplication.getInstance().categoryList = savedList;
        DorroRixApplication.shownCategories = categoryList;
        DorroRixApplication.allCategories = savedList;

        // The first business whose isDefault is "1" is saved as the default, together with its
        // category id and its name, or "--" when the name is null; later entries marked default
        // are ignored.
        if (DorroRixApplication.businessList != null && !DorroRixApplication.businessList.isEmpty()) {
            for (BusinessListModel strings : DorroRixApplication.businessList) {
                if (strings.getIsDefault().equalsIgnoreCase("1")) {
                    AppUtil.saveDefaultBusinessData(this, strings);
                    SaveData.setBusinessCategoryId(this, strings.getBusiness_category_id());

                    if (strings.getName() == null) {
                        SaveData.setBusinessName(this, "--");
                    } else {
                        SaveData.setBusinessName(this, strings.getName());
                    }

                    break;
                }
            }
        }

        // defaultBusinessIndex gets the position of that same first default entry. It is left unchanged when
        // no entry is marked default.
        if (DorroRixApplication.businessList != null && !DorroRixApplication.businessList.isEmpty()) {
            for (int i = 0; i < DorroRixApplication.businessList.size(); i++) {
                if (DorroRixApplication.businessList.get(i).getIsDefault().equalsIgnoreCase("1")) {
                    DorroRixApplication.defaultBusinessIndex = i;
                    break;
                }
            }
        }
    }

    /**
     * Returns false and focuses the number field when the input is empty or shorter than ten
     * characters, for example "12345"; ten or more characters return true.
     */
    private Boolean validation() {
        if (Objects.requireNonNull(etMobileNumber.getText()).toString().equalsIgnoreCase("") || etMobileNumber.getText().toString().isEmpty()) {
            etMobileNumber.requestFocus();
            return false;
        } else if (etMobileNumber.getText().toString().length() < 10) {
            etMobileNumber.requestFocus();
            return false;
        } else {
            return true;
        }
    }

    @Override
    public void onDestroy() {

        // shutdown refuses new downloads but does not interrupt one that is already running.
        if (executorMyTaskSavePhoto != null) executorMyTaskSavePhoto.shutdown();
        super.onDestroy();
    }
}
