// Compile-time stand-in for the network-diagnostics SDK's latency target (its endpoint and
// results), under the name app/executor/TaskRunnable.java's kind 20 uses;
// app/executor/TaskRunnable.java only builds kind 0 (SequentialExecutor's worker): nothing here runs.
package app.diag;

import java.util.List;

/** Stand-in for the latency target. */
public class LatencyTarget {
    public Endpoint endpoint;
    public List<Float> results;

    private LatencyTarget() {
        throw new UnsupportedOperationException("diagnostics SDK internal: not reachable from the app");
    }

    /** Stand-in for the endpoint. */
    public static class Endpoint {
        public String url;
        public String name;
    }
}
