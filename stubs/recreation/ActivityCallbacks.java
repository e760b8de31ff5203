// Compile-time stand-in for AppCompat's ActivityRecreator lifecycle callbacks (their token),
// under the name app/executor/TaskRunnable.java's kinds 6 and 7 use;
// app/executor/TaskRunnable.java only builds kind 0 (SequentialExecutor's worker): nothing here runs.
package recreation;

import android.app.Application;

/** Stand-in for the lifecycle callbacks. */
public abstract class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {
    public Object token;

    private ActivityCallbacks() {
        throw new UnsupportedOperationException("library internal: not reachable from the app");
    }
}
