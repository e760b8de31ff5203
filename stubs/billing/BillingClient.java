// Compile-time stand-in for Play Billing's BillingClientImpl (its failure log and broadcast
// manager), under the name app/executor/TaskRunnable.java's kinds 12 to 17 use;
// app/executor/TaskRunnable.java only builds kind 0 (SequentialExecutor's worker): nothing here runs.
package billing;

/** Stand-in for the billing client. */
public class BillingClient {
    public BroadcastManager broadcastManager;

    private BillingClient() {
        throw new UnsupportedOperationException("library internal: not reachable from the app");
    }

    public void logFailure(Object failure) {
        throw new UnsupportedOperationException("library internal: not reachable from the app");
    }

    /** Stand-in for the broadcast manager and its purchases listener. */
    public static class BroadcastManager {
        public Listener listener;
    }

    /** Stand-in for the purchases listener. */
    public interface Listener {
        void onUpdate(Object result, Object purchases);
    }
}
