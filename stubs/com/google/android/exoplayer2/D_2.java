// Compile-time stand-in for an ExoPlayer internal under its obfuscated name: the period queue whose
// analytics collector app/dispatch2/DispatchRunnable.kt's kind 28 tells of a new queue;
// app/dispatch2/DispatchRunnable.kt only builds kind 16: nothing here runs.
package com.google.android.exoplayer2;

import androidx.annotation.Nullable;
import com.google.android.exoplayer2.source.MediaSource;
import java.util.List;

/** Stand-in for the period queue. */
public class D_2 {
    public Collector c;

    private D_2() {
        throw new UnsupportedOperationException("ExoPlayer internal: not reachable from the app");
    }

    /** Stand-in for the analytics collector. */
    public interface Collector {
        void updateMediaPeriodQueueInfo(List<?> queue, @Nullable MediaSource.MediaPeriodId readingPeriod);
    }
}
