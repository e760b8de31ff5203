/*
 * Listens for consent state changes and, depending on kind, starts follow-up coroutines in
 * GlobalScope. With kind 0, owner is a ConsentManager and source is a MainActivity: the first
 * source change unregisters this listener and launches MarkTopsMenuDialogShown for the activity,
 * and onReady does nothing. Any other kind expects owner to be the application and source an
 * AtomicBoolean. There, onReady launches AppPermissionTask unless the flag was set, and a source
 * change launches AppStartupTask. Because owner and source are plain Objects, pairing a kind with
 * the wrong objects fails only at the cast, with ClassCastException.
 */
package app.deeplink;

import java.util.concurrent.atomic.AtomicBoolean;

import app.consent.ConsentManager;
import app.json.ConsentSnapshot;
import app.playback.callbacks.StateListener;
import app.session.AppPermissionTask;
import app.session.AppStartupTask;
import com.tordato.countryradios.CountryRadiosApplication;
import com.tordato.countryradios.screens.main.MainActivity;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.GlobalScope;

public final class ClickHandler implements StateListener {
    public final int kind;
    public final Object owner;
    public final Object source;

    private final void handleDenied(boolean flag) {
    }

    private final void handleGranted(boolean flag) {
    }

    private final void handleSkipped(boolean flag) {
    }

    @Override
    public final void onLoading(boolean flag) {
        int kind = this.kind;
    }

    @Override
    public final void onReady(boolean flag) {
        switch (this.kind) {
            case 0:
                break;
            default:
                // getAndSet both reads and clears the flag, so a true flag skips exactly one
                // permission task and later ready calls launch it.
                if (((AtomicBoolean) this.source).getAndSet(false)) {
                    break;
                }
                BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AppPermissionTask((CountryRadiosApplication) this.owner, flag, null));
                break;
        }
    }

    @Override
    public final void onSourceChanged(boolean flag, ConsentSnapshot consentSnapshot) {
        Object owner = this.owner;
        GlobalScope scope = GlobalScope.INSTANCE;
        switch (this.kind) {
            case 0: {
                ConsentManager consentManager = (ConsentManager) owner;
                // Removing itself makes this a one-shot listener for that manager.
                consentManager.getConsentListeners().remove(this);
                MainActivity.Companion instanceState = MainActivity.Companion;
                MainActivity mainActivity = (MainActivity) this.source;
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MarkTopsMenuDialogShown(true, mainActivity, null));
                return;
            }
            default:
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AppStartupTask((CountryRadiosApplication) owner, null));
                return;
        }
    }

    public ClickHandler(int kind, Object owner, Object source) {
        this.kind = kind;
        this.owner = owner;
        this.source = source;
    }
}
