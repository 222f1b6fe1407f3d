/*
 * Robolectric tests for the offline handling of a screen. setOnline swaps the shadow
 * ConnectivityManager's active network. A connectivity broadcast is then sent, and the main looper
 * is drained so the activity's receiver runs. The first test follows a going-offline broadcast to
 * the started DialogActivity, builds that activity from the captured intent and checks that its
 * dialog only closes once online again. The second checks that starts are absent both for an
 * online broadcast and after the screen stops. The third shows DialogExit directly and counts
 * retry callbacks. getNextStartedActivity consumes one entry of the application's started-activity
 * queue on each call.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.DialogExit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A screen built on BaseActivity blocks with the no-internet dialog when connectivity drops,
 * and DialogExit retries the caller's request.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineHandlingTest {

    /**
     * Online installs a connected Wi-Fi NetworkInfo. Offline installs null, which is how
     * ConnectivityManager reports that there is no active network, so any getActiveNetworkInfo
     * call sees one or the other.
     */
    private static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = online
                ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : null;
        shadowOf(cm).setActiveNetworkInfo(info);
    }

    @Test
    public void lostConnectionOpensBlockingDialogThatClosesOnlyWhenOnlineAgain() {
        // Confirms Robolectric loaded the app's own Application class rather than a default one,
        // so the test runs with the real application set up.
        assertTrue(RuntimeEnvironment.getApplication() instanceof DorroRixApplication);
        setOnline(true);
        // The screen is built while online so it opens normally. setup() takes it to resumed, the
        // state in which it is expected to receive the broadcast.
        ActivityController<PaymentProcessActivity> screen = Robolectric.buildActivity(PaymentProcessActivity.class).setup();

        setOnline(false);
        // The broadcast is only queued. Idling the main looper delivers it, and without that the
        // start of DialogActivity would not yet be recorded.
        screen.get().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(DialogActivity.class.getName(), started.getComponent().getClassName());

        // DialogActivity is built from the captured intent, so it sees whatever extras the screen
        // put on it.
        DialogActivity dialogActivity = Robolectric.buildActivity(DialogActivity.class, started).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());

        // While still offline, the close icon leaves the non-cancelable dialog up and the activity
        // running.
        dialog.findViewById(R.id.ivClose).performClick();
        assertTrue(dialog.isShowing());
        assertFalse(dialogActivity.isFinishing());

        setOnline(true);
        // With connectivity back, the same close tap dismisses the dialog and finishes its
        // activity.
        dialog.findViewById(R.id.ivClose).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(dialogActivity.isFinishing());
    }

    @Test
    public void screenStaysWhenConnectivityChangesWhileOnline() {
        setOnline(true);
        ActivityController<PaymentProcessActivity> screen = Robolectric.buildActivity(PaymentProcessActivity.class).setup();
        screen.get().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // A null result means the online broadcast started no activity at all.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Stopped screens no longer listen.
        screen.pause().stop();
        setOnline(false);
        // This time the broadcast goes out from the application, not from the stopped activity, so
        // any receiver still registered would get it.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void dialogExitRetriesTheRequestOnOk() {
        PaymentProcessActivity activity = Robolectric.buildActivity(PaymentProcessActivity.class).setup().get();
        AtomicInteger retries = new AtomicInteger();
        // The retry callback is a method reference on the counter, so the count shows how many
        // times the dialog invoked it. An empty tag is enough for the fragment transaction.
        new DialogExit(activity, retries::incrementAndGet).show(activity.getSupportFragmentManager(), "");
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        // The OK button id comes from the R class of a different package than the rest of this
        // file.
        dialog.findViewById(com.dorrorix.businessgreetingmaker.R.id.btnOk).performClick();
        // Idling lets the click's dismissal and callback complete before the count and the showing
        // state are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, retries.get());
        assertFalse(dialog.isShowing());
    }
}
