/*
 * Compile-time stand-in for a library internal that telemetry/TelemetryMapper.kt implements:
 * ExoPlayer's Ogg seeker (com.google.android.exoplayer2.extractor.ogg.OggSeeker), which the
 * served ExoPlayer keeps private to its package. TelemetryMapper is a merged holder that copies
 * these library internals; nothing in the app constructs it, and nothing calls these members.
 */
package seeking;

import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.SeekMap;
import java.io.IOException;

public interface Seeker {
    /** Reads from the input; the position to read from next, or -1 when seeking is done. */
    long read(ExtractorInput input) throws IOException;

    /** The seek map of the stream. */
    SeekMap createSeekMap();

    /** Starts a seek to the target granule. */
    void startSeek(long targetGranule);
}
