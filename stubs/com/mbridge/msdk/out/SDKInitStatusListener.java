// Stand-in for the Mintegral SDK, which is not served here: initialisation.
package com.mbridge.msdk.out;

/** Told how the SDK's initialisation ended. */
public interface SDKInitStatusListener {
    void onInitSuccess();

    void onInitFail(String errorMessage);
}
