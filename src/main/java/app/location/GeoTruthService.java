package app.location;

import android.location.Location;

/**
 * The geo-truth service: it takes positions, runs its scheduled work and refreshes its settings.
 * GtDatabaseProvider stands for it, doing nothing, when the config is missing or unparsable.
 */
public interface GeoTruthService {
  Object onLocation(Location location, kotlin.coroutines.Continuation completion);

  Object runWork(WorkerContinuation continuation);

  kotlinx.coroutines.Job getJob();

  void stop();

  Object refresh(kotlin.coroutines.Continuation completion);
}
