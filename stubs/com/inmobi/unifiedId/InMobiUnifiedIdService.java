// Stand-in for the InMobi SDK, which is not served here: its unified id service.
package com.inmobi.unifiedId;

/** Fetches the unified ids of the user; the stand-in fetches none. */
public final class InMobiUnifiedIdService {
    private InMobiUnifiedIdService() {}

    /** Refreshes the unified ids; nothing to fetch here. */
    public static void a() {
    }
}
