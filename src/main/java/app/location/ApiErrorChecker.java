/*
 * Treats a throwable as retryable only when it is an ApiException whose status code is one of five
 * fixed values; anything else gives false.
 */
package app.location;

import com.google.android.gms.common.api.ApiException;

public final class ApiErrorChecker {
  public boolean isRetryable(Throwable e) {
    if (!(e instanceof ApiException)) {
      return false;
    }
    return kotlin.collections.SetsKt.setOf(new Integer[] {
      8,
      17,
      19,
      20,
      22
    }).contains(((ApiException) e).getStatusCode());
  }
}
