package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import backend.BackendRule;

/**
 * J1 and J2 for a known user: with a saved session the launcher fetches the user and goes straight
 * Home; signing in again by OTP, a user who has chosen languages skips the language screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ReturningUserTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @Test
    public void returningUserGoesStraightHome() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        StartFlowTest.nextStarted(login, HomeActivity.class);
        assertEquals(backend.mobile, SaveData.getMobile(login));
    }

    @Test
    public void knownUserWithLanguagesSignsInByOtpStraightToHome() throws Exception {
        backend.api.v8select_language("Bearer " + backend.token, "13", "15", null, null, 0, "55").execute();
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        ((EditText) signUp.findViewById(R.id.etMobileNumber)).setText(backend.mobile);
        signUp.findViewById(R.id.btnContinue).performClick();
        Intent otpIntent = StartFlowTest.nextStarted(signUp, OTPVerificationActivity.class);

        OTPVerificationActivity otp = Robolectric.buildActivity(OTPVerificationActivity.class, otpIntent).setup().get();
        ((EditText) otp.findViewById(R.id.etOtp)).setText(backend.sentOtp(backend.mobile));
        otp.findViewById(R.id.btnVerify).performClick();
        StartFlowTest.nextStarted(otp, HomeActivity.class);
        assertEquals(Arrays.asList("13", "15"), SaveData.getLanguageID(otp));
    }
}
