// Compile-time stand-in for the ad SDK entry that app/executor/TaskRunnable.java's kinds 5 (posted
// to the main thread after the Ignite version lookup) and 27 (Tappx's instream ad URL callback)
// use; app/executor/TaskRunnable.java only builds kind 0 (SequentialExecutor's worker): nothing
// here runs.
package adcache;

/** Stand-in for the posted entry and its callback. */
public class AdCacheEntry implements Runnable {
    public Object callback;

    private AdCacheEntry() {
        throw new UnsupportedOperationException("ad SDK internal: not reachable from the app");
    }

    @Override
    public void run() {
        throw new UnsupportedOperationException("ad SDK internal: not reachable from the app");
    }
}
