/*
 * Bridges a playback-state callback to app startup. When a change reports ready, it launches
 * StartupCoroutine in the main activity's lifecycle scope with both flags, the consent manager,
 * the captured time and the remote config. Changes that are not ready, and onStop, do nothing.
 */
package app.deeplink;

import androidx.lifecycle.LifecycleOwnerKt;

import app.consent.ConsentManager;
import app.playback.callbacks.PlaybackCallback;
import com.tordato.countryradios.screens.main.MainActivity;
import config.RemoteConfig;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class ConsentCallback implements PlaybackCallback {
    public final MainActivity activity;
    public final ConsentManager consentManager;
    /**
     * Fixed at construction, so startup measures from when this callback was built, not from when
     * the ready change arrives.
     */
    public final long currentTime;
    public final RemoteConfig source;

    public ConsentCallback(MainActivity mainActivity, ConsentManager consentManager, long currentTime, RemoteConfig remoteConfig) {
        this.activity = mainActivity;
        this.consentManager = consentManager;
        this.currentTime = currentTime;
        this.source = remoteConfig;
    }

    @Override
    public final void onStateChanged(boolean ready, boolean firstFlag, boolean secondFlag) {
        if (ready) {
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new StartupCoroutine(firstFlag, this.activity, secondFlag, this.consentManager, this.currentTime, this.source, null));
        }
    }

    @Override
    public final void onStop() {
    }
}
