/*
 * Launches a fire-and-forget coroutine on each start and stop of the observed lifecycle:
 * ManagerSyncJob on start and ManagerStartJob on stop, both for the same owner.
 */
package app.ads3;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.GlobalScope;


public final class LifecycleStartStopObserver implements DefaultLifecycleObserver {
    public final RadioApplication owner;

    public LifecycleStartStopObserver(RadioApplication owner) {
        this.owner = owner;
    }

    @Override
    public final void onStart(LifecycleOwner lifecycleOwner) {
        // GlobalScope means the job is not cancelled when the lifecycle owner stops or is
        // destroyed.
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ManagerSyncJob(this.owner, null));
    }

    @Override
    public final void onStop(LifecycleOwner lifecycleOwner) {
        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ManagerStartJob(this.owner, null));
    }
}
