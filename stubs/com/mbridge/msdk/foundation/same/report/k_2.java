// Compile-time stand-in for the Mintegral SDK's internal report request and its builder, which
// app/core2/CommonUtils.kt (a copy of bundled SDK helpers that the app never calls) builds: nothing
// here runs.
package com.mbridge.msdk.foundation.same.report;

/** Stand-in for a report request. */
public class k_2 {
    private k_2() {
    }

    /** Stand-in for the request's builder. */
    public static final class a_2 {
        public a_2(String key) {
            throw new UnsupportedOperationException("Mintegral internal: not reachable from the app");
        }

        public k_2 a() {
            throw new UnsupportedOperationException("Mintegral internal: not reachable from the app");
        }
    }
}
