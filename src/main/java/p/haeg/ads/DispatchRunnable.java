/*
 * Packs one target object and a kind code into a Runnable so that any of seventeen actions can be
 * posted to a thread or handler and performed later. run() casts the target to the type its kind
 * expects and calls one action on it. A mismatched pair is not caught at construction; it fails
 * with ClassCastException only when run() executes.
 */
package p.haeg.ads;

import android.app.Activity;

import com.ironsource.sdk.controller.ControllerActivity;

import java.lang.ref.WeakReference;

public final class DispatchRunnable implements Runnable {
    // Selects which action run() performs on the target.
    public final int kind;
    public final Object target;

    public DispatchRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Used by kind 0, which requires the target to be the ironSource ControllerActivity
     * specifically.
     */
    private final void finishActivity() {
        ((ControllerActivity) this.target).finish();
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                finishActivity();
                return;
            case 1:
                // For this kind the target is the WeakReference itself, not the object it points
                // to.
                ThreadUtils.releaseReference((WeakReference) this.target);
                return;
            case 2:
                AdManagerInterstitialHandler.handleRelease((AdManagerInterstitialHandler) this.target);
                return;
            case 3:
                AdManagerCallbacks.dispatchEvent((AdManagerCallbacks) this.target);
                return;
            case 4:
                DismissAction.notifyDismissed((AdMobRewardedInterstitialHandler) this.target);
                return;
            case 5:
                RewardedCallbacks.dispatchEvent((RewardedCallbacks) this.target);
                return;
            case 6:
                TaskExecutor.runInitBackgroundLooper((TaskExecutor) this.target);
                return;
            case 7:
                OnLoadAction.invokeAction((OnLoadAction) this.target);
                return;
            case 8:
                RewardedShowCallbacks.dispatchEvent((RewardedShowCallbacks) this.target);
                return;
            // Unlike kind 0, this accepts any Activity as the target.
            case 9:
                ((Activity) this.target).finish();
                return;
            case 10:
                ConfigLoader.loadConfig((ConfigLoader) this.target);
                return;
            case 11:
                ControllerHelper.handleUpdate((ControllerHelper) this.target);
                return;
            case 12:
                ControllerHelperAction.runAction((ControllerHelperAction) this.target);
                return;
            case 13:
                BannerDismissAction.notifyDismissed((BannerHandler) this.target);
                return;
            case 14:
                InterstitialDispatcher.dispatchPending((InterstitialDispatcher) this.target);
                return;
            case 15:
                InterstitialCallbacks.dispatchEvent((InterstitialCallbacks) this.target);
                return;
            // Every kind above 15, and any negative kind, reaches this branch and cleans views.
            default:
                ViewCleaner.cleanViews((ViewCleaner) this.target);
                return;
        }
    }
}
