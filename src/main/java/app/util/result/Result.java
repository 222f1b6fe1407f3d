/*
 * Immutable outcome holding a success flag, an integer code, an optional message and an optional
 * cause. success() returns the shared SUCCESS instance, while error and errorWithCause build
 * failures with code 1. logResult writes only failures, and only when its fixed tag is loggable at
 * DEBUG.
 */
package app.util.result;

import android.util.Log;

public class Result {
  public static final Result SUCCESS = new Result(true, 3, 1, null, null);
  public final Throwable cause;

  public final boolean succeeded;
  public final int errorCode;
  public final String message;

  public Result(boolean succeeded, int errorCode, int status, String message, Throwable cause) {
    this.succeeded = succeeded;
    this.errorCode = errorCode;
    this.message = message;
    this.cause = cause;
  }

  public static Result create(int errorCode, int status, String message, Throwable cause) {
    return new Result(false, errorCode, status, message, cause);
  }

  public static Result success() {
    return SUCCESS;
  }

  public static Result successWithCode(int code) {
    return new Result(true, code, 1, null, null);
  }

  public static Result error(String message) {
    return create(1, 5, message, null);
  }

  public static Result errorWithCause(String message, Throwable cause) {
    return create(1, 5, message, cause);
  }

  public String getMessage() {
    return message;
  }

  /**
   * Reads the text through getMessage, so a subclass such as CallableResult computes it here. The
   * cause is logged only when non-null.
   */
  public final void logResult() {
    if (!succeeded && Log.isLoggable("GoogleCertificatesRslt", Log.DEBUG)) {
      if (cause != null) {
        Log.d("GoogleCertificatesRslt", getMessage(), cause);
      } else {
        Log.d("GoogleCertificatesRslt", getMessage());
      }
    }
  }

}
