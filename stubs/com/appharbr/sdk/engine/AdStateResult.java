// Stand-in for the AppHarbr ad-quality SDK, which is not served here: a verification result.
package com.appharbr.sdk.engine;

/** What verification decided for an ad; the stand-in verifies nothing. */
public enum AdStateResult {
    UNKNOWN,
    BLOCKED
}
