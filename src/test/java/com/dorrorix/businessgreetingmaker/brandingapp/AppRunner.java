package com.dorrorix.businessgreetingmaker.brandingapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import androidx.viewpager2.widget.ViewPager2;

import com.dorrorix.businessgreetingmaker.brandingapp.activity.HomeActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.OTPVerificationActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.PreferredLanguageActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.SignUpActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import backend.BackendRule;

/**
 * Starts the app the way Android would, with Robolectric as the host (no device here). Not a test
 * and not part of the test run: README "Start the app" runs it through stubs/run-app.sh.
 * It starts the backend stand-in on 127.0.0.1 (BackendRule, a free port), creates the manifest's content providers, launches the manifest's launcher activity, idles
 * the main looper, follows each activity started, and for every screen prints its visible texts
 * and writes target/screens/NN-Name.png. On the screens that wait for the user it types what a
 * user would: the mobile number (-Dmobile, default 9876543210), the OTP that the stand-in's SMS
 * gateway printed, the default language; on Home it visits each of the five tabs.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class AppRunner {

    @Rule
    public final BackendRule backend = BackendRule.signedOut();
    private final File out = new File("target/screens");
    private final List<ActivityController<?>> started = new ArrayList<>();
    private int shot;
    private CharSequence lastToast;

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Request.method(AppRunner.class, "run"));
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /** Creates the manifest's content providers, as Android does when the app's process starts. */
    public static void startProviders() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        for (ProviderInfo p : context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            context.getContentResolver().acquireContentProviderClient(p.authority).close();
        }
    }

    @Test
    public void run() throws Exception {
        startProviders();
        out.mkdirs();
        String mobile = System.getProperty("mobile", "9876543210");
        Context context = RuntimeEnvironment.getApplication();
        Activity activity = start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        while (activity != null) {
            show(activity, activity.getClass().getSimpleName());
            if (activity instanceof SignUpActivity) {
                ((EditText) activity.findViewById(R.id.etMobileNumber)).setText(mobile);
                activity.findViewById(R.id.btnContinue).performClick();
            } else if (activity instanceof OTPVerificationActivity) {
                String otp = backend.sentOtp(mobile);
                System.out.println("   (OTP from the stand-in: " + otp + ")");
                ((EditText) activity.findViewById(R.id.etOtp)).setText(otp);
                activity.findViewById(R.id.btnVerify).performClick();
            } else if (activity instanceof PreferredLanguageActivity) {
                activity.findViewById(R.id.btnContinue).performClick();
            } else if (activity instanceof HomeActivity) {
                ViewPager2 pager = activity.findViewById(R.id.viewPager);
                for (int tab = 1; tab < 5; tab++) {
                    pager.setCurrentItem(tab, false);
                    settle(activity);
                    show(activity, "HomeActivity-tab" + tab);
                }
                break;
            }
            activity = next(activity);
        }
    }

    private Activity start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        settle(controller.get());
        return controller.get();
    }

    /** The activity the current one starts next, or null when it starts none within 10 s. */
    private Activity next(Activity current) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent intent = shadowOf(current).getNextStartedActivity();
            if (intent != null) {
                if (intent.getComponent() == null) {
                    // e.g. the phone-number hint picker: nothing here answers it, as if cancelled.
                    System.out.println("-> outside the app, no answer: " + intent.getAction());
                    continue;
                }
                ActivityController<?> last = started.get(started.size() - 1);
                last.pause().stop();
                return start(intent);
            }
            Thread.sleep(25);
        }
        System.out.println("-> " + current.getClass().getSimpleName() + " started no other screen");
        return null;
    }

    /** Idles the main looper while the backend answers (1.5 s, or until a new screen is started). */
    private void settle(Activity activity) throws InterruptedException {
        for (int i = 0; i < 60 && shadowOf(activity).peekNextStartedActivity() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name);
        List<String> texts = new ArrayList<>();
        collectTexts(root, texts);
        texts.forEach(t -> System.out.println("   " + t));
        CharSequence toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            System.out.println("   [toast] " + toast);
            lastToast = toast;
        }
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(out, String.format("%02d-%s.png", ++shot, name));
        try (FileOutputStream stream = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("   -> " + png.getPath());
    }

    private static void collectTexts(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add((view instanceof EditText ? "[field] " : "") + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
