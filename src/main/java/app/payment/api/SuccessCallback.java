/*
 * Callback handed to the HTTP client for a successful request, which receives the reply as one
 * string.
 */
package app.payment.api;

public interface SuccessCallback {

    void onSuccess(String appScript);

}
