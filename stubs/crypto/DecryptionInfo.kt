// Compile-time stand-in for Media3's sample crypto info that app/holder/TaggedHolder.kt's codec enqueuer case (never
// constructed by the app) hands to MediaCodec.
package crypto

import android.media.MediaCodec

class DecryptionInfo {
    val frameworkInfo: MediaCodec.CryptoInfo
        get() = throw UnsupportedOperationException("Media3 internal: not reachable from the app")
}
