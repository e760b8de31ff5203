// Stand-in for the AppHarbr ad-quality SDK, which is not served here: whether to wait for verification.
package com.appharbr.sdk.adapter;

/** Whether an ad's display waits for its verification. */
public enum VerificationStatus {
    DO_NOT_WAIT
}
