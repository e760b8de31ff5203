// Compile-time stand-in for Media3's synchronous codec buffer enqueuer (package-private in
// media3-exoplayer), as app/rules/ServiceHelper.kt's createAdapter (its kind 3) uses it. The app
// never constructs that kind: nothing here runs.
package queueing

import android.media.MediaCodec
import codec.BufferQueue

/** Stand-in; see the top of this file. */
class SyncBufferQueue(codec: MediaCodec, flags: Int) : BufferQueue {
    init {
        throw UnsupportedOperationException("Media3 internal: not reachable from the app")
    }
}
