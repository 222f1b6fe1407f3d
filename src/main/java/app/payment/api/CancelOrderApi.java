/*
 * Sends an order-cancellation request. cancelOrder joins the base URL for the mode with a
 * dropped-user path, builds headers from the input's "token" entry and posts the parameters from
 * buildCancelParams. The outcome reaches the caller through the success or error callback handed
 * to the HTTP client.
 */
package app.payment.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import logging.Logger;
import network.BaseApi;

public class CancelOrderApi extends BaseApi {

    private final String TAG = "CancelOrderApi";

    public void cancelOrder(Context context, String mode, CreateOrderApi.PaymentMode paymentMode, HashMap<String, String> inputData, SuccessCallback callback, ErrorCallback errorCallback) {

        String base = getBaseUrl(mode);
        String fullUrl = base + getDroppedUserUrl(mode, paymentMode);

        Logger.debug(TAG, "Verify Request Header : ");

        getHttpClient().post(fullUrl, getHeaders(inputData.get("token")), buildCancelParams(inputData), callback, errorCallback);
    }

    /**
     * mode must be non-null because equals is called on it, and a null paymentMode throws at the
     * switch. Example: mode "TEST" gives "billpay/upi/droppedUserStatus", and any other mode gives
     * "upi/droppedUserStatus".
     */
    public final String getDroppedUserUrl(String mode, CreateOrderApi.PaymentMode paymentMode) {
        // The dropped-user status endpoint is the same for every payment mode
        switch (paymentMode) {
            default:
                return (mode.equals("TEST") ? "billpay/" : "") + "upi/droppedUserStatus";
        }
    }

    /**
     * Values are read with HashMap.get, so a missing key is put as a null value rather than "".
     * Each of the three values is also written to the debug log.
     */
    public final Map<String, String> buildCancelParams(HashMap<String, String> inputData) {

        Logger.debug(TAG, "Order Cancellation API params");

        HashMap<String, String> params = new HashMap<>();

        String orderId = inputData.get("orderId");
        String appId = inputData.get("appId");
        String transactionId = inputData.get("transactionId");


        params.put("orderId", orderId);
        Logger.debug(TAG, "orderId" + orderId);

        params.put("appId", appId);
        Logger.debug(TAG, "appId" + appId);

        params.put("transactionId",transactionId);
        Logger.debug(TAG, "transactionId" + transactionId);

        return params;
    }
}
