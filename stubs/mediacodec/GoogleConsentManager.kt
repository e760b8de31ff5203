// Compile-time stand-in for Media3's MediaCodec buffer enqueuer (package-private there) that
// app/holder/TaggedHolder.kt's synchronous enqueuer case (never constructed by the app) implements.
package mediacodec

import android.os.Bundle
import crypto.DecryptionInfo

interface GoogleConsentManager {
    fun setParameters(bundle: Bundle)
    fun queueInputBuffer(index: Int, size: Int, flags: Int, presentationTimeUs: Long)
    fun waitUntilQueueingComplete()
    fun queueSecureInputBuffer(index: Int, info: DecryptionInfo, presentationTimeUs: Long, flags: Int)
    fun flush()
    fun maybeThrowException()
    fun shutdown()
    fun start()
}
