// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: its session clock.
package p.haeg.ads;

import android.os.SystemClock;

/** How long the SDK's session has run. */
public final class SessionTracker {
    public static final SessionTracker INSTANCE = new SessionTracker();
    private final long start = SystemClock.elapsedRealtime();

    public long getDurationSeconds() {
        return (SystemClock.elapsedRealtime() - start) / 1000;
    }
}
