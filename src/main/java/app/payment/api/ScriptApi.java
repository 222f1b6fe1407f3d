/*
 * Fetches a script with a GET request. The URL is the mode's base, "billpay/" only for "TEST",
 * then "sdk-util-js" with VERSION and appId as query parameters. Example: mode "TEST" and appId
 * "X" give base + "billpay/sdk-util-js?version=" + VERSION + "&appId=X".
 */
package app.payment.api;

import android.content.Context;

import network.BaseApi;

public class ScriptApi extends BaseApi {

    private static final String VERSION = "1.7.26";

    public void fetchScript(Context context, String mode, String appId, SuccessCallback callback, ErrorCallback fail) {

        String url = buildScriptUrl(mode, appId);
        getHttpClient().get(url, callback, fail);
    }

    public final String buildScriptUrl(String mode, String appId) {

        String base = getBaseUrl(mode);
        String modePath = mode.equals("TEST") ? "billpay/" : "";
        return String.format("%s%ssdk-util-js?version=%s&appId=%s", base, modePath, VERSION, appId);
    }

}
