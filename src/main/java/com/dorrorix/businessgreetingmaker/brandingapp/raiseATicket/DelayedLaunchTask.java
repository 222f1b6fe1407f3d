/*
 * Timer task that, once its delay elapses, closes a progress dialog and then opens a screen
 * through the adapter's host activity with a prepared intent.
 */
package com.dorrorix.businessgreetingmaker.brandingapp.raiseATicket;

import android.app.Dialog;
import android.content.Intent;

import java.util.TimerTask;

public class DelayedLaunchTask extends TimerTask {
        private final Dialog dialog;
        private final Intent intent;
        private final TicketHistoryAdapter adapter;

        public DelayedLaunchTask(TicketHistoryAdapter adapter, Dialog dialog, Intent intent) {
            this.adapter=adapter;
            this.dialog = dialog;
            this.intent = intent;
        }

        @Override
        public void run() {
            // Runs on the Timer's background thread, not on the main thread.
            dialog.dismiss();
            adapter.activity.startActivity(intent);
        }
    }
