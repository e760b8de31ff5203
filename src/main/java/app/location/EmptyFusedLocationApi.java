/*
 * A do-nothing FusedLocationApi: every method ignores its arguments and returns a Task that has
 * already completed successfully with a null result. Callers that await getCurrentLocation or
 * getLastLocation therefore get null as the location rather than an error, and request and removal
 * calls succeed without any effect.
 */
package app.location;

import android.app.PendingIntent;
import android.os.Looper;

import app.diag.V6_2;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class EmptyFusedLocationApi implements FusedLocationApi {
  @Override
  public final Task removeLocationUpdates(PendingIntent callbackIntent) {
    return Tasks.forResult(null);
  }

  @Override
  public final Task removeLocationUpdates(LocationCallback callback) {
    return Tasks.forResult(null);
  }

  @Override
  public final Task getCurrentLocation(int priority, CancellationToken cancellationToken) {
    return Tasks.forResult(null);
  }

  @Override
  public final Task getLastLocation() {
    return Tasks.forResult(null);
  }

  @Override
  public final Task requestLocationUpdates(LocationRequestConfig request, V6_2 nonNullCallback, Looper looper) {
    // The callback and looper are never used, so no location update is ever delivered through this
    // object.
    return Tasks.forResult(null);
  }

  @Override
  public final Task requestLocationUpdates(LocationRequestConfig request, PendingIntent callbackIntent) {
    return Tasks.forResult(null);
  }
}
