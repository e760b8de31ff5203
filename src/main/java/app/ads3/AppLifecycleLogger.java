package app.ads3;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Logs only create, pause and resume. The other lifecycle callbacks keep the empty defaults of
 * DefaultLifecycleObserver.
 */
public final class AppLifecycleLogger implements DefaultLifecycleObserver {
    @Override
    public final void onCreate(LifecycleOwner lifecycleOwner) {
        Ca.d_2.a().b("Lifecycle app created");
    }

    @Override
    public final void onPause(LifecycleOwner lifecycleOwner) {
        Ca.d_2.a().b("Lifecycle app paused (background)");
    }

    @Override
    public final void onResume(LifecycleOwner lifecycleOwner) {
        Ca.d_2.a().b("Lifecycle app resumed (foreground)");
    }
}
