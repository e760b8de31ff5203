// Stand-in for the InMobi SDK, which is not served here: initialisation.
package com.inmobi.sdk;

/** Told how initialisation ended: [error] is null on success. */
public interface SdkInitializationListener {
    void onInitializationComplete(Error error);
}
