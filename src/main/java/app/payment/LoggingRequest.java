/*
 * Turns a stored transaction into an upload request. fromTransaction copies the transaction's
 * identifying fields into a LoggingRequestBody, converts each stored event with LogEvent.from and
 * attaches the metadata. getBody then encodes that body for the network layer.
 */
package app.payment;

import android.util.Base64;

import base.Logger;
import base.Request;
import base.SdkRequest;

import core.ContextHolder;

import logging.LogEvent;
import logging.LoggingRequestBody;

import storage.CollectedTransaction;
import storage.StoredEvent;

import payment.PaymentSession;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoggingRequest implements Request, SdkRequest {
    public final LoggingRequestBody requestBody;

    public LoggingRequest(LoggingRequestBody requestBody) {
        this.requestBody = requestBody;
    }

    public static LoggingRequest fromTransaction(CollectedTransaction collectedTransaction, PaymentSession paymentSession,
            ContextHolder config) {
        final LoggingRequestBody requestBody =
                new LoggingRequestBody(collectedTransaction.getSessionId(), collectedTransaction.getOrderToken(),
                        collectedTransaction.getAppId(), collectedTransaction.getPlatform(),
                        collectedTransaction.getSdkVersion(), collectedTransaction.getDeviceInfo(), collectedTransaction.getAppVersion(),
                        collectedTransaction.getEnvironment(), collectedTransaction.getCreatedAt());

        List<LogEvent> eventList = new ArrayList<>();
        // The raw event list is cast to StoredEvent items; an empty list sets an empty event list
        // on the body.
        for (final StoredEvent event : (List<StoredEvent>) collectedTransaction.getEvents()) {
            final LogEvent timerEvent = LogEvent.from(event, paymentSession, config);
            eventList.add(timerEvent);
        }

        requestBody.setEvents(eventList);
        requestBody.setMetadata(collectedTransaction.getMetadata());
        return new LoggingRequest(requestBody);
    }

    public String getOrderToken() {
        return requestBody.getOrderToken();
    }

    @Override
    public Map getHeaders() {
        // Supplies no headers of its own and returns null instead of a map.
        return null;
    }

    @Override
    public JSONObject getBody() {
        final JSONObject requestPayload = new JSONObject();

        try {
            // The body's JSON text becomes bytes in the platform default charset, which is UTF-8
            // on Android, and then Base64 without line breaks. For example, a body that serialized
            // to {} would be sent as {"data":"e30="}.
            final String rawData = Base64.encodeToString(requestBody.toJson().toString().getBytes(), Base64.NO_WRAP);
            requestPayload.put("data", rawData);
        } catch (JSONException e) {
            Logger.getInstance().error("SDKLoggingRequest", e.getMessage());
        }

        return requestPayload;
    }
}
