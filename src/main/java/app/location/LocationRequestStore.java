/*
 * Interface for starting and stopping location updates sent to a PendingIntent, each returning a
 * Deferred, and for a suspend call that collects a location within a timeout at a given priority
 * and interval.
 */
package app.location;

import android.app.PendingIntent;

public abstract interface LocationRequestStore {
  public abstract kotlinx.coroutines.Deferred requestUpdates(LocationRequestConfig request, PendingIntent callbackIntent, boolean enabled);

  public abstract kotlinx.coroutines.Deferred removeUpdates(PendingIntent callbackIntent);

  public abstract Object collectLocationWithTimeout(long timeoutMillis, int priority, long intervalMillis, kotlin.coroutines.Continuation continuation);
}
