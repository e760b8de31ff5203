package app.location;

import android.app.PendingIntent;

/**
 * Time arguments are in milliseconds; the continuation makes collection a suspending call.
 */
public abstract interface LocationRequestStore {
  public abstract ke.J_2 requestUpdates(LocationRequestConfig request, PendingIntent callbackIntent, boolean enabled);

  public abstract ke.J_2 removeUpdates(PendingIntent callbackIntent);

  public abstract Object collectLocationWithTimeout(long timeoutMillis, int priority, long intervalMillis, kotlin.coroutines.jvm.internal.ContinuationImpl continuation);
}
