// Compile-time stand-in for WorkManager's constraint listening, under the name
// app/executor/TaskRunnable.java's kind 1 uses;
// app/executor/TaskRunnable.java only builds kind 0 (SequentialExecutor's worker): nothing here runs.
package constraints;

import app.json.RegistryEntry;
import foreground.ServiceRegistryHolder;
import jobs.ServiceProxy;

/** Stand-in for the constraint listening. */
public final class ServiceFactory {
    private ServiceFactory() {
    }

    public static ServiceProxy create(Object tracker, RegistryEntry spec, Object dispatcher, ServiceRegistryHolder listener) {
        throw new UnsupportedOperationException("library internal: not reachable from the app");
    }
}
