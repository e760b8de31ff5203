/*
 * Keeps one process-wide GtDatabase, opened lazily under a lock, and chooses which GeoTruthService
 * the app runs. get returns the service cached in GeoTruthManager.instance, or builds one with
 * create, which reads the config string resource and parses it. A parsed config yields a
 * GeoTruthManager; a blank or unparsable one yields this class as an inert service whose calls
 * finish at once without doing work. The class also offers Base64 helpers without line wrapping.
 */
package app.location;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.tordato.countryradios.R;
import de.geo.truth.components.room.GtDatabase;

public final class GtDatabaseProvider implements GeoTruthService {
  /**
   * Set inside database(Context) while lock is held; volatile so other threads see the reference
   * once it is set.
   */
  public static volatile GtDatabase database;

  public static final Object lock = new Object();

  public static final GtDatabaseProvider INSTANCE = new GtDatabaseProvider();

  /** The Base64 codec (no line wrapping) of the signed API client and its response check. */
  public static final GtDatabaseProvider DEFAULT = new GtDatabaseProvider();

  /** The SDK's database of the process, opened on first use. */
  public static GtDatabase database(Context context) {
    synchronized (lock) {
      if (database == null) {
        database = new GtDatabase(context.getApplicationContext());
      }
      return database;
    }
  }

  /**
   * Synchronized on this provider object; the first call stores the new service in
   * GeoTruthManager.instance, and later calls reuse it.
   */
  public synchronized GeoTruthService get(Context context) {
    GeoTruthService service = GeoTruthManager.instance;
    if (service == null) {
      service = GtDatabaseProvider.create(context);
      GeoTruthManager.instance = service;
    }
    return service;
  }

  public static GeoTruthService create(Context context) {
    // gt_config string resource
    String config = context.getString(R.string.gt_config);
    if (kotlin.text.StringsKt.isBlank(config)) {
      return new GtDatabaseProvider("gt_config was not specified");
    }
    Object result;
    // Catching Throwable turns any parsing failure, including an Error, into a Result failure that
    // the branch below handles.
    try {
      result = a.a_2.a(config);
    } catch (Throwable throwable) {
      result = kotlin.ResultKt.createFailure(throwable);
    }
    Throwable error = result instanceof kotlin.Result.Failure ? ((kotlin.Result.Failure) result).exception : null;
    if (error == null) {
      GeoTruthConfig geoTruthConfig = (GeoTruthConfig) result;
      return new GeoTruthManager(context.getApplicationContext(), geoTruthConfig);
    }
    Log.e("geo-truth", "config blob could not be created", error);
    return new GtDatabaseProvider("config blob could not be created");
  }

  @Override
  public Object onLocation(Location location, kotlin.coroutines.Continuation completion) {
    return kotlin.Unit.INSTANCE;
  }

  @Override
  public Object runWork(WorkerContinuation continuation) {
    return kotlin.Unit.INSTANCE;
  }

  @Override
  public kotlinx.coroutines.Job getJob() {
    // A fresh Job with no parent on each call, so cancelling it affects nothing else.
    return kotlinx.coroutines.JobKt.Job(null);
  }

  @Override
  public void stop() {}

  public GtDatabaseProvider(String reason) {
    System.currentTimeMillis();
  }

  @Override
  public Object refresh(kotlin.coroutines.Continuation completion) {
    return kotlin.Unit.INSTANCE;
  }

  public GtDatabaseProvider() {}

  /** Decodes Base64 text into its bytes. */
  public byte[] decode(String text) {
    return android.util.Base64.decode(text, android.util.Base64.NO_WRAP);
  }

  /** Encodes bytes as Base64 text without line breaks. */
  public String encode(byte[] bytes) {
    return android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP);
  }
}
