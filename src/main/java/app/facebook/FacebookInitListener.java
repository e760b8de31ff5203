/*
 * Receives the Audience Network initialization result and replays it to every queued
 * PendingCallback, then empties the queue. Success calls onInitializationSucceeded; failure wraps
 * the result message in an AdError with code 104 under the Facebook mediation domain and passes
 * only that message on. The succeeded flag keeps the outcome, and initialized is reset to false
 * when the result arrives.
 */
package app.facebook;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdError;

import java.util.ArrayList;

public final class FacebookInitListener implements AudienceNetworkAds.InitListener {
    public final ArrayList pending;
    public static FacebookInitListener instance;
    public boolean succeeded;
    public boolean initialized;

    public FacebookInitListener() {
        this.initialized = false;
        this.succeeded = false;
        this.pending = new ArrayList();
    }

    @Override
    public final void onInitialized(AudienceNetworkAds.InitResult initResult) {
        this.initialized = false;
        this.succeeded = initResult.isSuccess();

        for (PendingCallback pendingCall : (ArrayList<PendingCallback>) this.pending) {
            if (initResult.isSuccess()) {
                pendingCall.callback.onInitializationSucceeded();
            } else {
                AdError error = new AdError(104, initResult.getMessage(), "com.google.ads.mediation.facebook");
                pendingCall.callback.onInitializationFailed(error.getMessage());
            }
        }
        // Clearing after the loop means each queued callback is told once per result; callbacks
        // added afterwards are not notified by this call.
        this.pending.clear();
    }
}
