/*
 * Tests what a returning user sees, under Robolectric, with BackendRule providing the user, a
 * token and OTPs. Screens are not navigated for real. Each test builds the next activity from the
 * intent the previous one started, found through StartFlowTest.nextStarted or Await.started.
 * tappedPush turns a push payload into the intent that its notification would launch, by running
 * FirebaseMessageReceiver and unwrapping the posted notification's PendingIntent. The @After
 * resets the static openedFromDeepLink flag, so a value left by one test does not reach the next.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.dorrorix.businessgreetingmaker.brandingapp.Await;
import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AllConstants;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.dorrorix.businessgreetingmaker.brandingapp.firebaseMessagingNotification.FirebaseMessageReceiver;
import com.dorrorix.businessgreetingmaker.brandingapp.referAndEarn.ReferAndEarnActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import backend.BackendRule;

/**
 * For a known user: with a saved session the launcher fetches the user and goes straight
 * Home; signing in again by OTP, a user who has chosen languages skips the language screen.
 * A tapped push opens the screen it names on both ways in, premium (with its package) and Refer
 * & earn among them, whose Back leads Home.
 */
@RunWith(RobolectricTestRunner.class)
public class ReturningUserTest {

    @Rule
    public final BackendRule backend = new BackendRule();

    @After
    public void clearDeepLink() {
        DorroRixApplication.openedFromDeepLink = false;
    }

    @Test
    public void returningUserGoesStraightHome() {
        // The rule's saved token makes this a signed-in launch; the OTP push test clears it to
        // force sign-in.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        StartFlowTest.nextStarted(login, HomeActivity.class);
        // The mobile number stored after the user fetch must be the rule's user's.
        assertEquals(backend.mobile, SaveData.getMobile(login));
    }

    @Test
    public void knownUserWithLanguagesSignsInByOtpStraightToHome() throws Exception {
        // Languages 13 and 15 are chosen on the server first, which is what lets OTP sign-in skip
        // the language screen. The test later expects the same IDs to be saved locally.
        backend.api.v8select_language("Bearer " + backend.token, "13", "15", null, null, 0, "55").execute();
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        ((EditText) signUp.findViewById(R.id.etMobileNumber)).setText(backend.mobile);
        signUp.findViewById(R.id.btnContinue).performClick();
        // The OTP screen's intent, which carries the number to verify.
        Intent otpIntent = StartFlowTest.nextStarted(signUp, OTPVerificationActivity.class);

        OTPVerificationActivity otp = Robolectric.buildActivity(OTPVerificationActivity.class, otpIntent).setup().get();
        ((EditText) otp.findViewById(R.id.etOtp)).setText(backend.sentOtp(backend.mobile));
        // The code typed above comes from sentOtp, which returns the code the backend issued for
        // this number.
        otp.findViewById(R.id.btnVerify).performClick();
        StartFlowTest.nextStarted(otp, HomeActivity.class);
        // The language IDs arrive from the server on sign-in and are stored in the order 13, 15.
        assertEquals(Arrays.asList("13", "15"), SaveData.getLanguageID(otp));
    }

    @Test
    public void tappedPushOpensItsScreenForASignedInUser() {
        // The push intent goes to LoginActivity, which must carry it into the HomeActivity intent
        // so that Home opens the template screen.
        Activity login = Robolectric.buildActivity(LoginActivity.class, tappedPush(TEMPLATE_PUSH)).setup().get();
        assertTemplateOpens(StartFlowTest.nextStarted(login, HomeActivity.class));
    }

    @Test
    public void tappedPushOpensItsScreenAfterOtpSignIn() throws Exception {
        backend.api.v8select_language("Bearer " + backend.token, "13", "15", null, null, 0, "55").execute();
        // Clearing the token makes this a signed-out launch, so the push has to survive the SignUp
        // and OTP screens before reaching Home.
        SaveData.setToken(RuntimeEnvironment.getApplication(), "");
        Activity login = Robolectric.buildActivity(LoginActivity.class, tappedPush(TEMPLATE_PUSH)).setup().get();
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, StartFlowTest.nextStarted(login, SignUpActivity.class)).setup().get();
        ((EditText) signUp.findViewById(R.id.etMobileNumber)).setText(backend.mobile);
        signUp.findViewById(R.id.btnContinue).performClick();
        OTPVerificationActivity otp = Robolectric.buildActivity(OTPVerificationActivity.class, StartFlowTest.nextStarted(signUp, OTPVerificationActivity.class)).setup().get();
        ((EditText) otp.findViewById(R.id.etOtp)).setText(backend.sentOtp(backend.mobile));
        otp.findViewById(R.id.btnVerify).performClick();
        assertTemplateOpens(StartFlowTest.nextStarted(otp, HomeActivity.class));
    }

    @Test
    public void premiumAndReferPushesOpenTheirScreensAndBackGoesHome() {
        // With PremiumId 2 in the push, the checked package must be the one labelled Yearly.
        Activity login = Robolectric.buildActivity(LoginActivity.class, tappedPush("{\"activityToBeOpened\":\"DorroRixPremium\",\"PremiumId\":2}")).setup().get();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, StartFlowTest.nextStarted(login, HomeActivity.class)).setup().get();
        DorroRixPremiumActivity premium = Robolectric.buildActivity(DorroRixPremiumActivity.class, Await.started(home, DorroRixPremiumActivity.class)).setup().get();
        RadioGroup packages = premium.findViewById(R.id.rgPackages);
        // The packages load from the server and are added later; two buttons means both have
        // arrived.
        Await.until(15, () -> packages.getChildCount() == 2);
        assertTrue(((RadioButton) premium.findViewById(packages.getCheckedRadioButtonId())).getText().toString().startsWith("Yearly"));
        // Back from a screen opened by a push must start Home, not only finish.
        premium.findViewById(R.id.ivBack).performClick();
        Await.started(premium, HomeActivity.class);

        login = Robolectric.buildActivity(LoginActivity.class, tappedPush("{\"activityToBeOpened\":\"ReferEarn\"}")).setup().get();
        home = Robolectric.buildActivity(HomeActivity.class, StartFlowTest.nextStarted(login, HomeActivity.class)).setup().get();
        ReferAndEarnActivity refer = Robolectric.buildActivity(ReferAndEarnActivity.class, Await.started(home, ReferAndEarnActivity.class)).setup().get();
        refer.findViewById(R.id.ivBack).performClick();
        Await.started(refer, HomeActivity.class);
    }

    /**
     * Category 7 is the value that assertTemplateOpens expects in the TemplateActivity intent.
     */
    private static final String TEMPLATE_PUSH = "{\"activityToBeOpened\":\"Template\",\"TemplateId\":7,\"StringName\":\"Diwali\"}";

    /** The tap of the notification FirebaseMessageReceiver posts for a push with this NotificationData. */
    private static Intent tappedPush(String notificationData) {
        // The gcm.n keys make RemoteMessage see a notification with a title. NotificationData is
        // the app's own JSON payload.
        Bundle push = new Bundle();
        push.putString("gcm.n.e", "1");
        push.putString("gcm.n.title", "Festival posts");
        push.putString("NotificationData", notificationData);
        // Runs the receiver on the message, which posts the notification read below.
        Robolectric.setupService(FirebaseMessageReceiver.class).onMessageReceived(new RemoteMessage(push));
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        // Reads the notification posted with id 0 and unwraps its content PendingIntent into the
        // Intent that a tap would start.
        return shadowOf(shadowOf(manager).getNotification(0).contentIntent).getSavedIntent();
    }

    private static void assertTemplateOpens(Intent homeIntent) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        // The 0 default makes a missing CATEGORY_ID extra fail against the 7 from TEMPLATE_PUSH.
        assertEquals(7, Await.started(home, TemplateActivity.class).getIntExtra(AllConstants.CATEGORY_ID, 0));
    }
}
