/*
 * Holds one mediation initialization callback so it can wait in FacebookInitListener's queue for
 * the initialization result.
 */
package app.facebook;

import com.google.android.gms.ads.mediation.InitializationCompleteCallback;

public final class PendingCallback {
    public final InitializationCompleteCallback callback;
    public PendingCallback(InitializationCompleteCallback callback) {
        this.callback = callback;
    }
}
