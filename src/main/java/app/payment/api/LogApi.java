/*
 * Posts the caller's map unchanged as the request parameters to "sdk-util-log?", with "billpay/"
 * inserted only in "TEST" mode. It sends an empty header map instead of token headers, and the
 * full URL is debug-logged before sending.
 */
package app.payment.api;

import android.content.Context;

import java.util.HashMap;

import logging.Logger;
import network.BaseApi;

public class LogApi extends BaseApi {

    public void sendLog(Context context, String mode, HashMap<String, String> inputData, SuccessCallback callback, ErrorCallback errorCallback) {
        String base = getBaseUrl(mode);

        String fullUrl = base + (mode.equals("TEST") ? "billpay/" : "") + "sdk-util-log?";
        Logger.debug("CFAnalyticsApi", fullUrl);

        getHttpClient().post(fullUrl, new HashMap(), inputData, callback, errorCallback);
    }

}
