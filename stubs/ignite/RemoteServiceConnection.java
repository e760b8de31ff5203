// Compile-time stand-in for the diagnostics SDK's remote (Ignite) service connection, under the
// name app/executor/TaskRunnable.java's kind 5 uses;
// app/executor/TaskRunnable.java only builds kind 0 (SequentialExecutor's worker): nothing here runs.
package ignite;

import versions.IgniteVersionInfo;

/** Stand-in for the service connection. */
public class RemoteServiceConnection {
    public Service service;
    public IgniteVersionInfo versionInfo;

    private RemoteServiceConnection() {
        throw new UnsupportedOperationException("library internal: not reachable from the app");
    }

    public boolean isBound() {
        throw new UnsupportedOperationException("library internal: not reachable from the app");
    }

    /** Stand-in for the bound service. */
    public interface Service {
        String version() throws Exception;
    }
}
