/*
 * Process-wide holder for payment session values kept in EncodedPreferences. getInstance returns
 * null until init runs, and each init call replaces the instance with a new one over the same
 * preferences file. Getters and setters pass plain key names and leave the encoding to the store.
 */
package payment;

import android.content.Context;

public final class PaymentSession {
    public final String keyAppId = "app_id";
    public final String keyEnvironment = "environment";
    public final String keyOrderId = "order_id";
    public final String keyPaymentInitiated = "payment_initiated";
    public final String keyPaymentMode = "payment_mode";
    public final String keyRequestId = "request_id";
    public final String keyToken = "token";
    public final String keyUserId = "user_id";
    public final EncodedPreferences store;

    public static PaymentSession instance;

    public PaymentSession(Context context) {
        store = new EncodedPreferences(context);
    }

    public static synchronized void init(Context context) {
        instance = new PaymentSession(context);
    }

    /**
     * Not synchronized; it returns whatever instance init last stored.
     */
    public static PaymentSession getInstance() {
        return instance;
    }

    public void clear() {
        // user_id is not in this list, so the user id survives clear().
        store.removeKeys(new String[]{
                "token",
                "order_id",
                "environment",
                "payment_initiated",
                "request_id",
        });
    }

    public String getToken() {
        return store.getString("token");
    }

    public String getUserId() {
        return store.getString("user_id");
    }

    public void setEnvironment(String input) {
        store.putString("environment", input);
    }

    public void setOrderId(String input) {
        store.putString("order_id", input);
    }

    public void setRequestId(String input) {
        store.putString("request_id", input);
    }

    public void setToken(String input) {
        store.putString("token", input);
    }

    public void setUserId(String input) {
        store.putString("user_id", input);
    }
}
