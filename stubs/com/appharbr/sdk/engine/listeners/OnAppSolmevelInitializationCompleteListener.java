// Stand-in for the AppHarbr ad-quality SDK, which is not served here: initialisation.
package com.appharbr.sdk.engine.listeners;

import com.appharbr.sdk.engine.InitializationFailureReason;

/** Told how the SDK's initialisation ended. */
public interface OnAppSolmevelInitializationCompleteListener {
    void onSuccess();

    void onFailure(InitializationFailureReason reason);
}
