// Compile-time stand-in for the network-diagnostics SDK's latency tester (its state, thread
// registry, error reporter and listener), under the name app/executor/TaskRunnable.java's kind 20
// uses;
// app/executor/TaskRunnable.java only builds kind 0 (SequentialExecutor's worker): nothing here runs.
package app.diag;

import java.net.HttpURLConnection;
import java.net.URL;

/** Stand-in for the latency tester. */
public class LatencyTester {
    public boolean cancelled;
    public int runCount;
    public long pauseDuration;
    public LatencyListener listener;
    public ThreadRegistry threadRegistry;
    public ErrorReporter errorReporter;

    private LatencyTester() {
        throw new UnsupportedOperationException("diagnostics SDK internal: not reachable from the app");
    }

    public void logThreadEvent(String event, EventParam[] params) {
        throw new UnsupportedOperationException("diagnostics SDK internal: not reachable from the app");
    }

    public String describeState() {
        throw new UnsupportedOperationException("diagnostics SDK internal: not reachable from the app");
    }

    public HttpURLConnection openConnection(String address) throws java.io.IOException {
        throw new UnsupportedOperationException("diagnostics SDK internal: not reachable from the app");
    }

    public void onIterationDone() {
        throw new UnsupportedOperationException("diagnostics SDK internal: not reachable from the app");
    }

    public static int portOf(URL url) {
        throw new UnsupportedOperationException("diagnostics SDK internal: not reachable from the app");
    }

    public static void finish(LatencyTester tester) {
        throw new UnsupportedOperationException("diagnostics SDK internal: not reachable from the app");
    }

    /** Stand-in for the registry of measuring threads. */
    public interface ThreadRegistry {
        void register(Thread thread);

        void unregister(Thread thread);
    }

    /** Stand-in for the error reporter. */
    public interface ErrorReporter {
        void report(Exception error, String state);
    }
}
