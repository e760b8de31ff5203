// Compile-time stand-in for ExoPlayer's load-event types of before 2.12, nested in
// MediaSourceEventListener (MediaSourceEventListener.LoadEventInfo and .MediaLoadData), which the
// leftover load overloads of ExoPlayerAnalyticsListener (src/main/java, same package) name.
// ExoPlayer 2.19.1 has them as top-level classes and never calls those overloads, so the app never
// reaches these types; nothing can make one.
package com.welnevo.sdk.common.measurements.videotest;

import com.google.android.exoplayer2.Format;

interface MediaSourceEventListener {

    /** Stand-in for the old nested load-event info. */
    final class LoadEventInfo {
        private LoadEventInfo() {
            throw new UnsupportedOperationException("ExoPlayer internal: not reachable from the app");
        }
    }

    /** Stand-in for the old nested media load data, with the fields the overloads read. */
    final class MediaLoadData {
        public Format trackFormat;
        public int trackType;
        public long mediaStartTimeMs;
        public long mediaEndTimeMs;

        private MediaLoadData() {
            throw new UnsupportedOperationException("ExoPlayer internal: not reachable from the app");
        }
    }
}
