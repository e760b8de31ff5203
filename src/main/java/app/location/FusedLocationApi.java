/*
 * Contract for a location source that returns Play services Tasks. It covers one current fix at a
 * given priority with a cancellation token, the last known fix, and updates delivered to a
 * callback on a Looper or to a PendingIntent. Updates can be removed by intent or by callback.
 */
package app.location;

import android.app.PendingIntent;
import android.os.Looper;

import app.diag.V6_2;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;

public abstract interface FusedLocationApi {
  public abstract Task getCurrentLocation(int priority, CancellationToken cancellationToken);

  public abstract Task getLastLocation();

  public abstract Task requestLocationUpdates(LocationRequestConfig request, V6_2 callback, Looper looper);

  public abstract Task requestLocationUpdates(LocationRequestConfig request, PendingIntent callbackIntent);

  public abstract Task removeLocationUpdates(PendingIntent callbackIntent);

  public abstract Task removeLocationUpdates(LocationCallback callback);
}
