/*
 * Gates analytics recording on a manifest flag and uploads stored transactions. init() builds the
 * shared instance; tracking calls then pass straight to the EventStore when reporting is enabled.
 * flush() runs loadPendingEvents on a one-off thread. Each loaded transaction becomes a
 * LoggingRequest sent through an OrderTokenHandler, and that handler's true or false result
 * reaches handleResult.
 */
package app.payment;

import android.content.pm.PackageManager;
import android.os.Bundle;

import base.Logger;
import base.ResultCallback;

import core.ContextHolder;

import events.AnalyticsEvent;

import logging.LoggingRequestBody;

import storage.CollectedTransaction;
import storage.EventStore;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import payment.PaymentSession;

public final class AnalyticsService {
    /**
     * Null until init() runs; each init() call replaces it.
     */
    public static AnalyticsService instance;
    public final EventCallback eventListener;
    public final boolean enabled;
    public final ContextHolder config;
    public final PaymentSession networkClient;
    public final EventStore sdk;

    public AnalyticsService(EventStore sdk, PaymentSession networkClient, ContextHolder config) {
        this.sdk = sdk;
        this.networkClient = networkClient;
        this.config = config;
        // Bound once to the store's removeTransaction, so a delivered transaction is removed from
        // that same store.
        eventListener = sdk::removeTransaction;
        boolean enabled = true;
        try {
            // Reads the app's own manifest meta-data. A missing bundle or a missing key keeps
            // reporting on, and only an explicit false turns it off. A NameNotFoundException
            // leaves the default of true.
            final Bundle metaData = config.getContext().getPackageManager().getApplicationInfo(config.getContext().getPackageName(), PackageManager.GET_META_DATA)
                    .metaData;
            enabled = metaData == null || metaData.getBoolean("cashfree_pg_core_reporting_enabled", true);
        } catch (PackageManager.NameNotFoundException e) {
            // ignore
        }
        this.enabled = enabled;
    }

    public static AnalyticsService getInstance() {
        return instance;
    }

    public static synchronized void init(EventStore sdk, PaymentSession paymentSession,
            ContextHolder config) {
        instance = new AnalyticsService(sdk, paymentSession, config);
    }

    public void trackAsync(AnalyticsEvent event, Runnable onCreated) {
        if (enabled) {
            sdk.addEvent(event, onCreated);
        }
    }

    public void trackEvent(LoggingRequestBody event) {
        if (enabled) {
            sdk.addTransaction(CollectedTransaction.from(event));
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void trackSession(ResultCallback session) {
        if (enabled) {
            sdk.startSession(session);
        }
    }

    /**
     * Called from each send's callback. A false result only logs a warning and does not call
     * removeTransaction.
     */
    public final void handleResult(CollectedTransaction collectedTransaction, Boolean isCompleted) {
        if (isCompleted) {
            eventListener.deliver(collectedTransaction);
        } else {
            Logger.getInstance().warn("CFAnalyticsService", "Sending Event Failed");
        }
    }

    public final void sendEvents(List events) {
        if (events.size() > 0) {
            // The raw list must hold CollectedTransaction items, or the cast fails during
            // iteration. Each item gets its own callback that captures it, so each result maps
            // back to its own transaction.
            for (final CollectedTransaction collectedTransaction : (List<CollectedTransaction>) events) {
                final ResultCallback callback = isCompleted -> {
                    handleResult(collectedTransaction, (Boolean) isCompleted);
                };
                final LoggingRequest loggingRequest =
                        LoggingRequest.fromTransaction(collectedTransaction, networkClient, config);
                OrderTokenHandler.create(loggingRequest, sdk.getExecutor(), callback)
                        .fetchOrderToken(collectedTransaction.getOrderToken(), collectedTransaction.getAppId());
            }
        }
    }

    public final void loadPendingEvents() {
        sdk.loadTransactions(events -> sendEvents((List) events));
    }

    public void flush() {
        if (enabled) {
            // Each flush makes a new single-thread executor. shutdown() lets the queued task
            // finish and then ends the thread. loadPendingEvents and sendEvents do not check
            // enabled themselves.
            final ExecutorService executor = Executors.newSingleThreadExecutor();
            executor.execute(this::loadPendingEvents);
            executor.shutdown();
        }
    }

    public interface EventCallback {
        void deliver(CollectedTransaction transaction);
    }
}
