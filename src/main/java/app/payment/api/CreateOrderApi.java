/*
 * Posts an order-creation request whose path depends on the payment mode. createOrder joins the
 * base URL with getOrderUrl, builds headers from the "tokenData" entry and sends the map from
 * buildOrderParams. getParamOrEmpty turns absent keys into "", so the fixed fields appear in every
 * request body. PhonePe orders gain extra fields. The nested PaymentMode enum is also used by the
 * cancel and verify requests.
 */
package app.payment.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import logging.Logger;
import network.BaseApi;

public class CreateOrderApi extends BaseApi {

    /**
     * Headers come from the "tokenData" entry here, while the cancel and verify requests read
     * "token".
     */
    public void createOrder(Context context, String mode, PaymentMode paymentMode, HashMap<String, String> inputData, SuccessCallback callback, ErrorCallback errorCallback) {

        String base = getBaseUrl(mode);
        String fullUrl = base + getOrderUrl(mode, paymentMode);


        getHttpClient().post(fullUrl, getHeaders(inputData.get("tokenData")), buildOrderParams(paymentMode, inputData), callback, errorCallback);
    }


    /**
     * Returns "" only when the key is absent, and a key present with a null value still yields
     * null.
     */
    public final String getParamOrEmpty(HashMap<String, String> inputData, String key) {
        return inputData.containsKey(key) ? inputData.get(key) : "";
    }


    /**
     * Fixed keys always appear in the body, with "" for absent input. "paymentMode" is added only
     * when non-empty, and the PhonePe fields only for PaymentMode.PHONE_PE. Example: input holding
     * only orderId "A1" with PaymentMode.UPI gives "orderId"->"A1", the other fixed keys mapped to
     * "", and no "paymentMode" key.
     */
    public final Map buildOrderParams(PaymentMode paymentMode, HashMap<String, String> inputData) {

        String TAG = "CreateOrderApi";

        Logger.debug(TAG, "Order Creation params ");
        String paymentMode1 = getParamOrEmpty(inputData, "paymentMode");
        String orderId = getParamOrEmpty(inputData, "orderId");
        String orderCurrency = getParamOrEmpty(inputData, "orderCurrency");
        String paymentModes = getParamOrEmpty(inputData, "paymentModes");
        String source = getParamOrEmpty(inputData, "source");
        String orderNote = getParamOrEmpty(inputData, "orderNote");
        String appId = getParamOrEmpty(inputData, "appId");
        String customerName = getParamOrEmpty(inputData, "customerName");
        String customerEmail = getParamOrEmpty(inputData, "customerEmail");
        String customerPhone = getParamOrEmpty(inputData, "customerPhone");
        String tokenData = getParamOrEmpty(inputData, "tokenData");
        String orderAmount = getParamOrEmpty(inputData, "orderAmount");
        String vendorSplit = getParamOrEmpty(inputData, "vendorSplit");
        String notifyUrl = getParamOrEmpty(inputData, "notifyUrl");
        String accountNumber = getParamOrEmpty(inputData, "accountNumber");
        String invoiceData = getParamOrEmpty(inputData, "");
        String paymentSplits = getParamOrEmpty(inputData, "paymentSplits");



        HashMap<String, String> params = new HashMap<>();

        // This key depends on the input map's "paymentMode" string, not on the paymentMode enum
        // argument.
        if (!paymentMode1.isEmpty()) {
            params.put("paymentMode", paymentMode1);
            Logger.debug("paymentMode", paymentMode1);
        }

        // phonePeVersionCode is always sent for PhonePe, as "" when absent. tags is sent only when
        // present and non-empty.
        if (paymentMode == PaymentMode.PHONE_PE) {
            params.put("phonePeVersionCode", getParamOrEmpty(inputData, "phonePeVersionCode"));
            Logger.debug("phonePeVersionCode", getParamOrEmpty(inputData, "phonePeVersionCode"));

            if (inputData.containsKey("tags") && !getParamOrEmpty(inputData, "tags").isEmpty()) {
                String tags = getParamOrEmpty(inputData, "tags");

                params.put("tags", tags);
                Logger.debug("CreateOrderApi", String.format("phonepe tags :%s", tags));
            }
        }

        params.put("orderId", orderId);
        params.put("orderCurrency", orderCurrency);
        params.put("source", source);
        params.put("paymentModes", paymentModes);
        params.put("orderNote", orderNote);
        params.put("appId", appId);
        params.put("tokenData", tokenData);
        params.put("customerName", customerName);
        params.put("customerEmail", customerEmail);
        params.put("customerPhone", customerPhone);
        params.put("orderAmount", orderAmount);
        params.put("vendorSplit", vendorSplit);
        params.put("notifyUrl", notifyUrl);
        params.put("paymentSplits", paymentSplits);
        params.put("accountNumber", accountNumber);
        params.put("", invoiceData);

        return params;
    }

    /**
     * The AMAZON and PHONE_PE paths begin with "/", unlike the default path. UPI and GPAY both
     * take the default "checkout/post/upi-submit", with "billpay/" in front only for mode "TEST".
     */
    public final String getOrderUrl(String mode, PaymentMode paymentMode) {
        switch (paymentMode) {
            case AMAZON:
                return (mode.equals("TEST") ? "billpay/" : "") + "/amazonpayment/processpayment";
            case PHONE_PE:
                return (mode.equals("TEST") ? "billpay/" : "") + "/phonepepayment/processpayment";
            default:
                return (mode.equals("TEST") ? "billpay/" : "") + "checkout/post/upi-submit";
        }
    }

    /**
     * Only AMAZON and PHONE_PE get their own URL cases. PHONE_PE alone adds fields at creation,
     * and AMAZON alone adds paymentCode at verification.
     */
    public enum PaymentMode {UPI, GPAY, PHONE_PE, AMAZON}

}
