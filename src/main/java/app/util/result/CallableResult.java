/*
 * A failed Result whose message is computed on each getMessage call by invoking the stored
 * Callable and casting its value to String. Any exception from the call is rethrown wrapped in a
 * RuntimeException.
 */
package app.util.result;

import java.util.concurrent.Callable;

public final class CallableResult extends Result {
  public final Callable callable;

  public CallableResult(Callable callable) {
    super(false, 1, 5, null, null);
    this.callable = callable;
  }

  @Override
  public final String getMessage() {
    try {
      return (String) this.callable.call();
    } catch (Exception e) {
      throw new RuntimeException(e);
    }
  }
}
