// Compile-time stand-in for ExoPlayer's MediaCodecList compat, under the name
// app/media3/MediaUtils.kt implements;
// the app never constructs app/media3/MediaUtils.kt, a merged holder of library internals:
// nothing here runs.
package V1

import android.media.MediaCodecInfo

interface j_2 {
    fun getCodecCount(): Int

    fun getCodecInfoAt(index: Int): MediaCodecInfo

    fun secureDecodersExplicit(): Boolean

    fun a(feature: String?, mimeType: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean

    fun b(mimeType: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean
}
