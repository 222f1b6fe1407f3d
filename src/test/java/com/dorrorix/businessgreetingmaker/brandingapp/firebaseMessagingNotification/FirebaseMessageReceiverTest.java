/*
 * Builds RemoteMessage objects from a Bundle and passes them straight to
 * FirebaseMessageReceiver.onMessageReceived on a Robolectric service. Each push raises the
 * notificationCounter stored in SaveData by one, from 2 to 3 or from unset to 1. Only a push with
 * a notification payload posts a notification. Its content intent opens LoginActivity with the
 * OPEN action and the raw NotificationData JSON as an extra.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.firebaseMessagingNotification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;

import com.dorrorix.businessgreetingmaker.brandingapp.activity.LoginActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FirebaseMessageReceiverTest {

    /**
     * The gcm.n.* entries form the notification part with its title and body. NotificationData is
     * a data entry present in both kinds of push and holds the JSON that is forwarded to the
     * launcher.
     */
    private static RemoteMessage push(boolean withNotification) {
        Bundle bundle = new Bundle();
        if (withNotification) {
            bundle.putString("gcm.n.e", "1");
            bundle.putString("gcm.n.title", "Festival posts");
            bundle.putString("gcm.n.body", "New posts are ready");
        }
        bundle.putString("NotificationData", "{\"activityToBeOpened\":\"Template\",\"CatId\":\"7\"}");
        return new RemoteMessage(bundle);
    }

    @Test
    public void pushIsCountedAndItsNotificationOpensTheLauncherWithTheDeepLink() {
        Application app = RuntimeEnvironment.getApplication();
        // Starting from 2 shows that the counter is incremented, not reset to 1.
        SaveData.putInt(app, "notificationCounter", 2);

        Robolectric.setupService(FirebaseMessageReceiver.class).onMessageReceived(push(true));

        assertEquals(3, (int) SaveData.getInt(app, "notificationCounter", 0));
        // The receiver's notification is looked up under id 0; in the data-only test nothing is
        // posted under that id.
        Notification notification = shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0);
        assertEquals("Festival posts", notification.extras.getString(Notification.EXTRA_TITLE));
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(LoginActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("com.dorrorix.businessgreetingmaker.brandingapp.OPEN", open.getAction());
        assertEquals("{\"activityToBeOpened\":\"Template\",\"CatId\":\"7\"}", open.getStringExtra("NotificationData"));
    }

    @Test
    public void dataOnlyPushIsCountedButShowsNothing() {
        Application app = RuntimeEnvironment.getApplication();

        Robolectric.setupService(FirebaseMessageReceiver.class).onMessageReceived(push(false));

        // Nothing set the counter in this test, so it rises from the default 0 to 1 even though no
        // notification is shown.
        assertEquals(1, (int) SaveData.getInt(app, "notificationCounter", 0));
        assertNull(shadowOf(app.getSystemService(NotificationManager.class)).getNotification(0));
    }
}
