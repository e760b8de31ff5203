/*
 * Writes a Crashlytics breadcrumb when the observed lifecycle is created, paused or resumed, so
 * crash reports show whether the app was in the foreground; start, stop and destroy keep the
 * interface's empty defaults.
 */
package app.ads3;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

public final class AppLifecycleLogger implements DefaultLifecycleObserver {
    @Override
    public final void onCreate(LifecycleOwner lifecycleOwner) {
        FirebaseCrashlytics.getInstance().log("Lifecycle app created");
    }

    @Override
    public final void onPause(LifecycleOwner lifecycleOwner) {
        FirebaseCrashlytics.getInstance().log("Lifecycle app paused (background)");
    }

    @Override
    public final void onResume(LifecycleOwner lifecycleOwner) {
        FirebaseCrashlytics.getInstance().log("Lifecycle app resumed (foreground)");
    }
}
