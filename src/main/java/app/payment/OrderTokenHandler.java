/*
 * Sends one LoggingRequest through a RequestExecutor and reports the outcome as a Boolean to a
 * ResultCallback: true on a response, false on an error response. AnalyticsService creates one
 * handler for each stored transaction, and the callback decides whether that transaction is
 * removed.
 */
package app.payment;

import base.ResultCallback;

import callbacks.ResponseListener;

import network.RequestExecutor;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import org.json.JSONObject;

public final class OrderTokenHandler implements ResponseListener {
    /**
     * Holds the request that fetchOrderToken sends; this handler itself fills the listener role.
     */
    public final LoggingRequest listener;
    public final RequestExecutor requestExecutor;
    public final ResultCallback resultCallback;

    public OrderTokenHandler(LoggingRequest listener, ExecutorService executorService, ResultCallback resultCallbacks) {
        // Each handler builds its own RequestExecutor around the executor passed in, which
        // AnalyticsService takes from the store.
        this.requestExecutor = new RequestExecutor(executorService);
        this.listener = listener;
        this.resultCallback = resultCallbacks;
    }

    public static OrderTokenHandler create(LoggingRequest loggingRequest, ExecutorService executorService, ResultCallback eventListener) {
        return new OrderTokenHandler(loggingRequest, executorService, eventListener);
    }

    /**
     * Start and finish notifications are ignored; only the two response callbacks report a result.
     */
    @Override
    public void onRequestStarted() {

    }

    @Override
    public void onRequestFinished() {

    }

    @Override
    public void onErrorResponse(JSONObject responseJSON) {
        resultCallback.onResult(Boolean.FALSE);
    }

    public void fetchOrderToken(String orderToken, String appID) {
        Map postParam = new HashMap<>();

        postParam.put("orderToken", orderToken);
        postParam.put("appID", appID);

        // Sends the held request with this handler as listener and the two values as parameters;
        // the outcome arrives later through onResponse or onErrorResponse.
        requestExecutor.execute(listener, this, postParam);
    }

    @Override
    public void onResponse(JSONObject responseJSON) {
        resultCallback.onResult(Boolean.TRUE);
    }

}
