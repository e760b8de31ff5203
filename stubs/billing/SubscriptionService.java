// Compile-time stand-in for a Play Billing response listener, under the name
// app/executor/TaskRunnable.java's kind 14 uses;
// app/executor/TaskRunnable.java only builds kind 0 (SequentialExecutor's worker): nothing here runs.
package billing;

/** Stand-in for the response listener. */
public interface SubscriptionService {
    void onResponse(Object result, Object details);
}
