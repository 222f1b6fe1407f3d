/*
 * Checks a payment's status by posting to a path chosen by payment mode. verifyOrder joins the
 * base URL with getCheckStatusUrl, takes headers from the "token" entry and the body from
 * buildVerifyParams. That body carries orderId, appId and transactionId, plus paymentCode only for
 * AMAZON. Logging goes through android.util.Log rather than the Logger used by the other requests.
 */
package app.payment.api;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import network.BaseApi;

public class VerifyOrderApi extends BaseApi {

    public void verifyOrder(Context context, String mode, CreateOrderApi.PaymentMode paymentMode, HashMap<String, String> inputData, SuccessCallback callback, ErrorCallback errorCallback) {
        String baseUrl = getBaseUrl(mode);
        String urlPath = getCheckStatusUrl(mode, paymentMode);
        String fullUrl = baseUrl + urlPath;

        getHttpClient().post(fullUrl, getHeaders(inputData.get("token")), buildVerifyParams(paymentMode, inputData), callback, errorCallback);
    }

    /**
     * Example: mode "TEST" with PHONE_PE gives "billpay/phonepepayment/checkstatus". UPI and GPAY
     * both fall to the default "upi/checkStatusPayRequest", and a null paymentMode throws at the
     * switch.
     */
    public final String getCheckStatusUrl(String mode, CreateOrderApi.PaymentMode paymentMode) {
        switch (paymentMode) {
            case AMAZON:
                return (mode.equals("TEST") ? "billpay/" : "") + "amazonpayment/checkstatus";
            case PHONE_PE:
                return (mode.equals("TEST") ? "billpay/" : "") + "phonepepayment/checkstatus";
            default:
                return (mode.equals("TEST") ? "billpay/" : "") + "upi/checkStatusPayRequest";
        }
    }

    /**
     * Values are read with HashMap.get, so a missing key is sent as a null value rather than "".
     */
    public final Map<String, String> buildVerifyParams(CreateOrderApi.PaymentMode paymentMode, HashMap<String, String> inputData) {
        Log.d("VerifyOrderApi", "Payment verification params");
        HashMap<String, String> params = new HashMap<>();

        String orderId = inputData.get("orderId");
        String appId = inputData.get("appId");
        String transactionId = inputData.get("transactionId");

        params.put("orderId", orderId);
        Log.d("VerifyOrderApi", "orderId" + orderId);

        params.put("appId", appId);
        Log.d("VerifyOrderApi", "appId" + appId);

        params.put("transactionId", transactionId);
        Log.d("VerifyOrderApi", "transactionId" + transactionId);

        // paymentCode is the only verification field that varies by payment mode.
        if (paymentMode == CreateOrderApi.PaymentMode.AMAZON) {
            String paymentCode = inputData.get("paymentCode");
            params.put("paymentCode", paymentCode);
            Log.d("VerifyOrderApi", "paymentCode" + paymentCode);
        }

        return params;
    }
}
