package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager2.widget.ViewPager2;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AESCipher;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.model.ResponseModel;
import com.dorrorix.businessgreetingmaker.brandingapp.model.VerifyOTPModel;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIClient;
import com.dorrorix.businessgreetingmaker.brandingapp.retrofit.APIInterface;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import backend.BackendState;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * J1-J4 from the launcher against the backend stand-in: first run through phone sign-up, OTP and
 * languages to Home with its tabs; a returning user goes straight Home; a wrong OTP is refused;
 * Google sign-in without a Google account (the sign-in service is not rebuilt) leaves the user on
 * sign-up.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        System.setProperty("dorrorix.api.base.url", "http://127.0.0.1:" + BackendServer.start(0) + "/");
        DorroRixApplication.emptyText = "";
        DorroRixApplication.isBusy = false;
    }

    @Test
    public void firstRunSignsUpWithOtpChoosesLanguagesAndOpensHomeTabs() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent signUpIntent = nextStarted(login, SignUpActivity.class);
        assertEquals("admob", SaveData.getAdPriority(context));
        assertTrue(!SaveData.getBannerId(context).isEmpty());

        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, signUpIntent).setup().get();
        ((EditText) signUp.findViewById(R.id.etMobileNumber)).setText("9000000001");
        signUp.findViewById(R.id.btnContinue).performClick();
        Intent otpIntent = nextStarted(signUp, OTPVerificationActivity.class);

        OTPVerificationActivity otp = Robolectric.buildActivity(OTPVerificationActivity.class, otpIntent).setup().get();
        ((EditText) otp.findViewById(R.id.etOtp)).setText(BackendState.sentOtp("9000000001"));
        otp.findViewById(R.id.btnVerify).performClick();
        Intent languageIntent = nextStarted(otp, PreferredLanguageActivity.class);
        assertTrue(languageIntent.getBooleanExtra("isFromStart", false));
        assertTrue(!SaveData.getToken(context).isEmpty());

        PreferredLanguageActivity language = Robolectric.buildActivity(PreferredLanguageActivity.class, languageIntent).setup().get();
        language.findViewById(R.id.llHindi).performClick();
        language.findViewById(R.id.btnContinue).performClick();
        Intent homeIntent = nextStarted(language, HomeActivity.class);
        assertEquals(Arrays.asList("13", "14"), SaveData.getLanguageID(language));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        assertEquals(5, ((TabLayout) home.findViewById(R.id.tabLayout)).getTabCount());
        ViewPager2 pager = home.findViewById(R.id.viewPager);
        for (int tab = 0; tab < 5; tab++) {
            pager.setCurrentItem(tab, false);
            int position = tab;
            waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("f" + position) != null);
            Fragment fragment = home.getSupportFragmentManager().findFragmentByTag("f" + position);
            assertTrue(fragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED));
        }
    }

    @Test
    public void returningUserGoesStraightHome() throws Exception {
        SaveData.setToken(context, signedInToken("9000000002"));
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        nextStarted(login, HomeActivity.class);
        assertEquals("9000000002", SaveData.getMobile(context));
    }

    @Test
    public void wrongOtpIsRefused() throws Exception {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        ((EditText) signUp.findViewById(R.id.etMobileNumber)).setText("9000000003");
        signUp.findViewById(R.id.btnContinue).performClick();
        Intent otpIntent = nextStarted(signUp, OTPVerificationActivity.class);

        OTPVerificationActivity otp = Robolectric.buildActivity(OTPVerificationActivity.class, otpIntent).setup().get();
        String wrong = BackendState.sentOtp("9000000003").equals("0000") ? "1111" : "0000";
        ((EditText) otp.findViewById(R.id.etOtp)).setText(wrong);
        otp.findViewById(R.id.btnVerify).performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("The OTP is not correct.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(otp).getNextStartedActivity());
        assertTrue(SaveData.getToken(context).isEmpty());
    }

    @Test
    public void googleSignInWithoutAnAccountStaysOnSignUp() {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        signUp.countryPicker.setCountryForNameCode("US");
        assertTrue(signUp.findViewById(R.id.llGmailView).isShown());
        signUp.findViewById(R.id.rlGoogleLoginButton).performClick();
        Intent signIn = shadowOf(signUp).getNextStartedActivity();
        assertNotNull(signIn);
        shadowOf(signUp).receiveResult(signIn, Activity.RESULT_CANCELED, new Intent());
        assertNull(shadowOf(signUp).getNextStartedActivity());
        assertTrue(SaveData.getToken(context).isEmpty());
    }

    /** Signs a user up through the app's API client, as the OTP and language screens do; returns the token. */
    private static String signedInToken(String mobile) throws Exception {
        APIInterface api = APIClient.getClient().create(APIInterface.class);
        api.v2sendLoginOtp(RequestBody.create("{\"mobile\":\"" + mobile + "\",\"version_code\":\"55\",\"type\":0,\"country_code\":\"IN\"}", MediaType.parse("application/json"))).execute();
        ResponseModel verified = api.v2VerifyLoginOtp(mobile, BackendState.sentOtp(mobile), "55", 0, null).execute().body();
        String token = new Gson().fromJson(AESCipher.decrypt(AllConstants.AES_KEY, verified.getData()), VerifyOTPModel.class).getToken();
        api.v8select_language("Bearer " + token, "13", null, null, null, 0, "55").execute();
        return token;
    }

    /** Idles the main looper while the backend answers; fails after 10 s. */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 400 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static Intent nextStarted(Activity activity, Class<? extends Activity> expected) {
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
