package lifecycle

import android.app.Activity

/**
 * Told when the app comes to the foreground (the first activity starts) and when it leaves it (the
 * last activity stops); `callbacks.ActivityLifecycleListener` does the counting. [kind] tells the
 * subclasses apart.
 */
abstract class IntMapper(val kind: Int) {
    open fun onFirstActivityStarted(firstActivity: Activity) {}
    open fun onLastActivityStopped(lastActivity: Activity) {}
}
