/*
 * Walks the app's start screens under Robolectric against the local backend held by the
 * BackendRule field, building each activity from the intent the previous screen started, so extras
 * pass along as in the real flow. nextStarted joins the screens: it waits until the activity
 * starts one of the app's own screens, checks its class and returns the intent for the next build.
 * Results of each step are checked through SaveData (ad settings, token, language IDs), which the
 * activities write and the tests read. The forced-update test replaces the running BackendServer
 * with one serving edited settings, and this must happen before the launcher is built.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.widget.ViewPager2;

import com.dorrorix.businessgreetingmaker.brandingapp.Await;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.stream.Stream;

import backend.BackendRule;
import backend.BackendServer;


/**
 * From the launcher against the backend stand-in, for a first run: phone sign-up, the OTP
 * read from the stand-in and languages lead to Home with its tabs; a forced update blocks the way;
 * a wrong OTP is refused; Google
 * sign-in without a Google account (the sign-in service is not rebuilt) leaves the user on
 * sign-up. ReturningUserTest has the signed-in start.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    /**
     * SaveData is read through this application context, which is the same one the activities save
     * into, so the assertions see their stored values.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * The signed-out rule makes the launcher route to sign-up. The wrong-OTP and Google tests rely
     * on it when they expect SaveData's token to stay empty.
     */
    @Rule
    public final BackendRule backend = BackendRule.signedOut();

    @Test
    public void firstRunSignsUpWithOtpChoosesLanguagesAndOpensHomeTabs() {
        // setup() runs create, start and resume, so the launcher's startup requests are already
        // under way; nextStarted waits for the navigation that follows them.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent signUpIntent = nextStarted(login, SignUpActivity.class);
        // Once sign-up has been started, the launcher must already have saved the backend's ad
        // settings: the priority "admob" and a non-empty banner id.
        assertEquals("admob", SaveData.getAdPriority(context));
        assertTrue(!SaveData.getBannerId(context).isEmpty());

        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class, signUpIntent).setup().get();
        ((EditText) signUp.findViewById(R.id.etMobileNumber)).setText("8000000001");
        signUp.findViewById(R.id.btnContinue).performClick();
        // The continue tap sends the number to the backend, and the OTP screen opens only after
        // that call answers; nextStarted waits for it.
        Intent otpIntent = nextStarted(signUp, OTPVerificationActivity.class);

        OTPVerificationActivity otp = Robolectric.buildActivity(OTPVerificationActivity.class, otpIntent).setup().get();
        ((EditText) otp.findViewById(R.id.etOtp)).setText(backend.sentOtp("8000000001"));
        // The code typed above comes from backend.sentOtp, which returns the code the backend
        // issued for this number, so verification uses the real value.
        otp.findViewById(R.id.btnVerify).performClick();
        Intent languageIntent = nextStarted(otp, PreferredLanguageActivity.class);
        // The isFromStart extra must be true here, marking the language screen as part of the
        // first run rather than a later visit from settings.
        assertTrue(languageIntent.getBooleanExtra("isFromStart", false));
        // A successful verification is what stores the token; it must be non-empty before the
        // language step.
        assertTrue(!SaveData.getToken(context).isEmpty());

        PreferredLanguageActivity language = Robolectric.buildActivity(PreferredLanguageActivity.class, languageIntent).setup().get();
        language.findViewById(R.id.llHindi).performClick();
        language.findViewById(R.id.btnContinue).performClick();
        Intent homeIntent = nextStarted(language, HomeActivity.class);
        // After the Hindi tap and continue, the saved list must equal exactly ["13", "14"], in
        // that order.
        assertEquals(Arrays.asList("13", "14"), SaveData.getLanguageID(language));

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, homeIntent).setup().get();
        // Home must show five tabs, and the loop below visits each of them in turn.
        assertEquals(5, ((TabLayout) home.findViewById(R.id.tabLayout)).getTabCount());
        ViewPager2 pager = home.findViewById(R.id.viewPager);
        for (int tab = 0; tab < 5; tab++) {
            // Passing false switches the page at once without a smooth scroll, so no animation has
            // to finish first.
            pager.setCurrentItem(tab, false);
            // The loop variable changes on every pass, so it is copied into an effectively final
            // local that the lambda can capture.
            int position = tab;
            // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id,
            // which by default is the position. The wait lasts until that page's fragment has been
            // added.
            Await.until(() -> home.getSupportFragmentManager().findFragmentByTag("f" + position) != null);
            Fragment fragment = home.getSupportFragmentManager().findFragmentByTag("f" + position);
            // RESUMED means the page is the one in front, not merely created. For example, at tab
            // 3 fragment "f3" must have reached RESUMED.
            assertTrue(fragment.getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED));
        }
    }

    @Test
    public void forcedUpdateOpensOnlyTheUpdateScreen() throws Exception {
        // The stand-in's splash data, with update_App raised to a newer build and type "1".
        Path data = Files.createTempDirectory("backend-data");
        // The relative path resolves against the test run's working directory. Only the copy is
        // edited, so the shared data stays unchanged for the other tests.
        Path source = Paths.get("stubs/backend/data");
        try (Stream<Path> files = Files.walk(source)) {
            // Files.walk yields each directory before its contents, so subdirectories exist before
            // their files are copied. REPLACE_EXISTING lets the walk's first entry, the source
            // root, land on the temp directory that already exists.
            for (Path file : (Iterable<Path>) files::iterator) {
                Files.copy(file, data.resolve(source.relativize(file).toString()), StandardCopyOption.REPLACE_EXISTING);
            }
        }
        // The edit is a read-modify-write of the copy's settings.json; the new values are stored
        // as strings.
        JsonObject settings = JsonParser.parseString(Files.readString(data.resolve("settings.json"))).getAsJsonObject();
        JsonObject update = settings.getAsJsonObject("splash").getAsJsonObject("update_App");
        update.addProperty("update_version_code", "56");
        update.addProperty("update_type", "1");
        Files.writeString(data.resolve("settings.json"), settings.toString());
        // The running server is stopped so that a new one reads the edited directory. The
        // backend.data property only has to be set while start runs, and it is cleared in finally
        // so it cannot reach later tests even if start throws.
        BackendServer.stop();
        System.setProperty("backend.data", data.toString());
        try {
            // start(0) lets the system pick a free port; the port it returns is joined into the
            // base URL that the app's API calls use from now on.
            System.setProperty("dorrorix.api.base.url", "http://127.0.0.1:" + BackendServer.start(0) + "/");
        } finally {
            System.clearProperty("backend.data");
        }

        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The update screen must receive the update_url from the edited settings as its updateURL
        // extra. The launcher must be finishing and must have queued no other screen, so sign-up
        // can't be reached.
        Intent updateIntent = nextStarted(login, AppHardUpdateActivity.class);
        assertEquals(update.get("update_url").getAsString(), updateIntent.getStringExtra("updateURL"));
        assertTrue(login.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void wrongOtpIsRefused() throws Exception {
        // Sign-up is built directly, with its own number, so the OTP issued here is separate from
        // the first-run test's.
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        ((EditText) signUp.findViewById(R.id.etMobileNumber)).setText("8000000003");
        signUp.findViewById(R.id.btnContinue).performClick();
        Intent otpIntent = nextStarted(signUp, OTPVerificationActivity.class);

        OTPVerificationActivity otp = Robolectric.buildActivity(OTPVerificationActivity.class, otpIntent).setup().get();
        // Picks a code that differs from the one the backend sent: "0000" unless that is the real
        // code, in which case "1111".
        String wrong = backend.sentOtp("8000000003").equals("0000") ? "1111" : "0000";
        ((EditText) otp.findViewById(R.id.etOtp)).setText(wrong);
        otp.findViewById(R.id.btnVerify).performClick();
        // Verification runs asynchronously, so the test waits until a toast exists before reading
        // its text.
        Await.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("The OTP is not correct.", ShadowToast.getTextOfLatestToast());
        // A refused code must start no screen and save no token.
        assertNull(shadowOf(otp).getNextStartedActivity());
        assertTrue(SaveData.getToken(context).isEmpty());
    }

    @Test
    public void googleSignInWithoutAnAccountStaysOnSignUp() {
        SignUpActivity signUp = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        // Discarding the hint-picker intent empties the queue, so the next read sees only what the
        // Google button starts.
        shadowOf(signUp).getNextStartedActivity(); // the phone-number hint picker, offered for IN
        // Switching the country away from IN makes the Gmail sign-in block visible, which the next
        // line asserts.
        signUp.countryPicker.setCountryForNameCode("US");
        assertTrue(signUp.findViewById(R.id.llGmailView).isShown());
        signUp.findViewById(R.id.rlGoogleLoginButton).performClick();
        Intent signIn = shadowOf(signUp).getNextStartedActivity();
        assertNotNull(signIn);
        // RESULT_CANCELED is what comes back when no account is picked. The screen must then start
        // nothing and save no token.
        shadowOf(signUp).receiveResult(signIn, Activity.RESULT_CANCELED, new Intent());
        assertNull(shadowOf(signUp).getNextStartedActivity());
        assertTrue(SaveData.getToken(context).isEmpty());
    }

    /** The next screen of the app that the activity starts (outside intents, e.g. the hint picker, are passed over). */
    static Intent nextStarted(Activity activity, Class<? extends Activity> expected) {
        // Each poll peeks at the head of the started-intents queue. An intent without a component,
        // such as an implicit picker, is popped so the next poll can reach what lies behind it.
        // For example, with [hint picker, OTP screen] queued, the first poll pops the picker and
        // the second sees the OTP screen and stops.
        Await.until(() -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            if (next != null && next.getComponent() == null) {
                shadowOf(activity).getNextStartedActivity();
            }
            return next != null && next.getComponent() != null;
        });
        // The head is now an explicit intent; it is taken off the queue and its class must match
        // the expected screen.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
