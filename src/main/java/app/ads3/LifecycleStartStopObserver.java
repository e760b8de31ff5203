package app.ads3;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import ke.G_2;
import ke.d0;

/**
 * Forwards app start and stop to one owner. Each transition builds a new job with a null
 * completion, so no job instance is shared between events.
 */
public final class LifecycleStartStopObserver implements DefaultLifecycleObserver {
    public final RadioApplication owner;

    public LifecycleStartStopObserver(RadioApplication taskBuilder) {
        this.owner = taskBuilder;
    }

    @Override
    public final void onStart(LifecycleOwner lifecycleOwner) {
        G_2.B(d0.b, null, null, new ManagerSyncJob(this.owner, null), 3);
    }

    @Override
    public final void onStop(LifecycleOwner lifecycleOwner) {
        G_2.B(d0.b, null, null, new ManagerStartJob(this.owner, null), 3);
    }
}
