/*
 * Turns incoming Firebase Cloud Messaging pushes into a single system notification that opens
 * LoginActivity with the payload's NotificationData string. onMessageReceived first increments a
 * persisted counter and copies it into DorroRixApplication. It then passes the notification part
 * and data map to sendNotification. sendNotification builds the open and, in some cases, dismiss
 * PendingIntents, downloads the image through getBitmapFromURL for the large icon and big-picture
 * style, creates the "default" channel on Android O and later, and posts the result. The instance
 * field notificationCount, separate from the persisted counter, picks which variant is built and
 * supplies its badge number, while new FCM tokens are kept in DorroRixApplication.fcmToken.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.firebaseMessagingNotification;

import androidx.core.app.NotificationCompat;

import androidx.core.content.ContextCompat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.dorrorix.businessgreetingmaker.brandingapp.DorroRixApplication;
import com.dorrorix.businessgreetingmaker.brandingapp.R;
import com.dorrorix.businessgreetingmaker.brandingapp.activity.LoginActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.SaveData;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Objects;

public class FirebaseMessageReceiver extends FirebaseMessagingService {
    public static final String TAG = "FirebaseMessageReceiver";
    /**
     * Count of notifications built by this receiver object. It is not persisted, so a new receiver
     * object starts again at 0. It is pre-incremented inside setNumber, so the first notification
     * shows 1.
     */
    public int notificationCount = 0;

    public FirebaseMessageReceiver() {
    }

    /**
     * Downloads and decodes an image, returning null on any IOException. That includes the
     * MalformedURLException thrown for the text "null" that String.valueOf produces when the
     * notification has no image URL. Null is also returned when BitmapFactory cannot decode the
     * stream.
     */
    public static Bitmap getBitmapFromURL(String link) {
        HttpURLConnection connection = null;
        try {
            URL url = new URL(link);
            connection = (HttpURLConnection) url.openConnection();
            connection.setDoInput(true);
            connection.connect();
            // try-with-resources closes the stream before the finally block disconnects the
            // connection.
            try (InputStream input = connection.getInputStream()) {
                return BitmapFactory.decodeStream(input);
            }

        } catch (IOException e) {
            Log.e(TAG, "IOException getBitmapFromURL: " + e.getLocalizedMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        Map<String, String> dataMap = remoteMessage.getData();

        // The persisted counter is incremented for every received message, including ones that
        // fail below. It is then mirrored into the app-wide static field.
        int count = SaveData.getInt(FirebaseMessageReceiver.this, "notificationCounter", 0);
        count++;
        DorroRixApplication.notificationCounter = count;
        SaveData.putInt(FirebaseMessageReceiver.this, "notificationCounter", count);

        try {
            // Data-only messages have no notification part, so requireNonNull throws. The catch
            // logs it and nothing is shown, though the counter above has already been incremented.
            // Any exception from sendNotification is handled the same way.
            Objects.requireNonNull(notification);
            sendNotification(notification, dataMap);
        } catch (Exception e) {
            Log.e(TAG, "Exception onMessageReceived: " + e.getLocalizedMessage());
        }
    }

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // The token is held only in the static field and is not saved to storage here.
        DorroRixApplication.fcmToken = token;
    }

    public final void sendNotification(RemoteMessage.Notification notification, Map<String, String> dataMap) {

        Bundle bundle = new Bundle();
        // Only the NotificationData entry of the data map is forwarded to the activity. A missing
        // key puts null into the bundle.
        bundle.putString("NotificationData", dataMap.get("NotificationData"));
        Log.e(TAG, "sendNotification: " + dataMap.get("NotificationData"));
        Intent openIntent = new Intent(this, LoginActivity.class);
        // NEW_TASK is required when starting an activity from a service. CLEAR_TOP with SINGLE_TOP
        // reuses an existing LoginActivity at the top instead of stacking a new one.
        openIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        openIntent.putExtras(bundle);
        openIntent.setAction("com.dorrorix.businessgreetingmaker.brandingapp.OPEN");
        PendingIntent pendingIntent;
        // Android 12 (S) and later require an explicit mutability flag. Request code 0 with
        // FLAG_UPDATE_CURRENT makes every notification share one PendingIntent, and its extras are
        // overwritten by the newest payload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, 0, openIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, 0, openIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        NotificationCompat.Builder branded;
        // Every second notification also carries Open and Dismiss actions
        if (notificationCount != 0 && notificationCount % 2 == 0) {
            // Tapping DISMISS sends a broadcast to NotificationDismissReceiver rather than opening
            // an activity.
            Intent dismissIntent = new Intent(this, NotificationDismissReceiver.class);
            dismissIntent.setAction("com.dorrorix.businessgreetingmaker.brandingapp.DISMISS");
            PendingIntent pendingDismissIntent;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                pendingDismissIntent = PendingIntent.getBroadcast(this, 0, dismissIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            } else {
                pendingDismissIntent = PendingIntent.getBroadcast(this, 0, dismissIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            }
            // This variant is also ongoing, so the user cannot swipe it away. onlyAlertOnce stops
            // a repost under the same id from alerting again while it is still shown.
            branded = new NotificationCompat.Builder(this, "default")
                    .setContentTitle(notification.getTitle())
                    .setContentText(notification.getBody())
                    .setAutoCancel(true)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setContentIntent(pendingIntent)
                    .addAction(0, "OPEN", pendingIntent)
                    .addAction(0, "DISMISS", pendingDismissIntent)
                    .setLargeIcon(getBitmapFromURL(String.valueOf(notification.getImageUrl())))
                    .setColor(ContextCompat.getColor(getApplicationContext(), R.color.color_606bbb))
                    .setLights(Color.RED, 1000, 300)
                    .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                    .setNumber(++notificationCount)
                    .setSmallIcon(R.drawable.ic_notifiy_icon)
                    .setOngoing(true)
                    .setOnlyAlertOnce(true);


        } else {
            branded = new NotificationCompat.Builder(this, "default")
                    .setContentTitle(notification.getTitle())
                    .setContentText(notification.getBody())
                    .setAutoCancel(true)
                    .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                    .setContentIntent(pendingIntent)
                    .setLargeIcon(getBitmapFromURL(String.valueOf(notification.getImageUrl())))
                    .setColor(ContextCompat.getColor(getApplicationContext(), R.color.color_606bbb))
                    .setLights(Color.RED, 1000, 300)
                    .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                    .setNumber(++notificationCount)
                    .setSmallIcon(R.drawable.ic_notifiy_icon);
        }

        // The style is applied to both variants after the branch, and getBitmapFromURL downloads
        // the image a second time here.
        branded.setStyle(new NotificationCompat.BigPictureStyle()
                .bigPicture(getBitmapFromURL(String.valueOf(notification.getImageUrl())))
                .setSummaryText(notification.getBody()));


        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);


        // On O and later a notification is not shown if its channel does not exist, so the channel
        // is created before notify. On those versions the channel's importance, lights and
        // vibration settings override the builder's sound, lights and defaults.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("default", "DorroRix", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("Poster Maker");
            notificationChannel.setShowBadge(true);
            notificationChannel.canShowBadge();
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // The fixed id 0 makes each new notification replace the one currently shown instead of
        // adding another.
        notificationManager.notify(0, branded.build());
    }
}
