/*
 * Posts a simulated UPI intent outcome. markOrderSuccess always uses the "TEST" base URL with
 * "billpay/sim/sim-upi-intent", whatever mode the rest of the flow uses. Headers come from the
 * "tokenData" entry and the body from buildMarkSuccessParams. That body copies the order, customer
 * and transaction fields and adds the caller's status code.
 */
package app.payment.api;

import java.util.HashMap;
import java.util.Map;

import logging.Logger;
import network.BaseApi;

public class MarkOrderSuccessApi extends BaseApi {

    /**
     * status is sent as its decimal string, so 2 becomes "status"->"2".
     */
    public void markOrderSuccess(HashMap<String, String> inputData, int status, SuccessCallback callback, ErrorCallback errorCallback) {

        String url = getBaseUrl("TEST");
        String fullUrl = url + "billpay/sim/sim-upi-intent";

        getHttpClient().post(fullUrl, getHeaders(inputData.get("tokenData")), buildMarkSuccessParams(status,inputData) , callback, errorCallback);
    }

    /**
     * Gives "" only for absent keys, while a key mapped to null still returns null.
     */
    public final String getParamOrEmpty(HashMap<String, String> inputData, String key) {
        return inputData.containsKey(key) ? inputData.get(key) : "";
    }


    /**
     * All ten keys are always present, with absent inputs sent as "". Example: value 0 with an
     * empty map gives nine entries of "" plus "status"->"0".
     */
    public final Map buildMarkSuccessParams(int value, HashMap<String, String> inputData) {

        String TAG = "MarkOrderSuccessAPI";

        Logger.debug(TAG, "Order Creation params ");

        String appId = getParamOrEmpty(inputData, "appId");
        String customerName = getParamOrEmpty(inputData, "customerName");
        String customerEmail = getParamOrEmpty(inputData, "customerEmail");
        String customerPhone = getParamOrEmpty(inputData, "customerPhone");
        String tokenData = getParamOrEmpty(inputData, "tokenData");
        String orderId = getParamOrEmpty(inputData, "orderId");
        String orderCurrency = getParamOrEmpty(inputData, "orderCurrency");
        String orderAmount = getParamOrEmpty(inputData, "orderAmount");
        String transactionId = getParamOrEmpty(inputData, "transactionId");


        HashMap<String, String> params = new HashMap<>();

        params.put("orderId", orderId);
        params.put("orderCurrency", orderCurrency);
        params.put("appId", appId);
        params.put("tokenData", tokenData);
        params.put("customerName", customerName);
        params.put("customerEmail", customerEmail);
        params.put("customerPhone", customerPhone);
        params.put("orderAmount", orderAmount);
        params.put("transactionId", transactionId);
        params.put("status", String.valueOf(value));


        return params;
    }
}
