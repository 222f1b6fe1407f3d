/*
 * Each broadcast it receives triggers a connectivity check through AppUtil.isOnline. Only when
 * that returns false does it open DialogActivity. When online it does nothing, and it keeps no
 * state between broadcasts.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dorrorix.businessgreetingmaker.brandingapp.activity.DialogActivity;
import com.dorrorix.businessgreetingmaker.brandingapp.appUtils.AppUtil;

public class NetworkChangeReceiver extends BroadcastReceiver {

    /**
     * The intent's action is never checked, so every broadcast routed to this receiver runs the
     * connectivity check.
     */
    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    @Override
    public void onReceive(final Context context, final Intent intent) {

        if (!AppUtil.isOnline(context)) {
            Intent dialogIntent = new Intent(context, DialogActivity.class);
            dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            // A receiver's context is not an Activity, so starting an activity from it requires
            // FLAG_ACTIVITY_NEW_TASK; without it startActivity throws.
            dialogIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(dialogIntent);
        }
    }
}
