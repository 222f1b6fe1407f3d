package com.dorrorix.businessgreetingmaker.brandingapp.firebaseMessagingNotification;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The "DISMISS" action of FirebaseMessageReceiver's ongoing notifications: removes the
 * notification, which FirebaseMessageReceiver always posts under id 0.
 */
public class NotificationDismissReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            notificationManager.cancel(0);
        }
    }
}
