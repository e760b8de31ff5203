// Stand-in for the AppHarbr ad-quality SDK, which is not served here: blocked ads.
package com.appharbr.sdk.engine.listeners;

import com.appharbr.sdk.engine.AdBlockReason;
import com.appharbr.sdk.engine.adformat.AdFormat;

/** Told when an ad was blocked, with the reasons. */
public interface AHListener {
    void onAdBlocked(Object ad, String unitId, AdFormat adFormat, AdBlockReason[] reasons);
}
