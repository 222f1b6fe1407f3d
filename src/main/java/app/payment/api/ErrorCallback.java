/*
 * Callback handed to the HTTP client for a failed request, which receives the error as one string.
 */
package app.payment.api;

public interface ErrorCallback {

    void onError(String error);

}
