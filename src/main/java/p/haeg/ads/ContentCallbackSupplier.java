/*
 * Wraps a full-screen content callback with a kind code so that invoke() can fetch a value from
 * the matching callback class without the caller knowing its type. The callback must be an
 * instance of the class its kind selects, or the cast fails when invoke() runs.
 */
package p.haeg.ads;

import com.google.android.gms.ads.FullScreenContentCallback;

public final class ContentCallbackSupplier implements Functions.NoArgFunction {
    // Selects which callback type provides the value.
    public final int kind;
    public final FullScreenContentCallback callback;

    public ContentCallbackSupplier(FullScreenContentCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return AdManagerCallbacks.provideValue((AdManagerCallbacks) this.callback);
            case 1:
                return RewardedCallbacks.provideValue((RewardedCallbacks) this.callback);
            case 2:
                return RewardedShowCallbacks.provideValue((RewardedShowCallbacks) this.callback);
            // Kinds other than 0 to 2 fall through to the interstitial callbacks.
            default:
                return InterstitialCallbacks.provideValue((InterstitialCallbacks) this.callback);
        }
    }
}
