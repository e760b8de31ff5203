/*
 * A single do-nothing implementation of several interfaces. Digest updates add nothing, apply and
 * transform return their input unchanged, read returns -1, seeking is ignored, and the seek map
 * reports an unseekable stream. type only changes toString.
 */
package app.transform

import cache.KeyDigestUpdater
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.extractor.ExtractorInput
import com.google.android.exoplayer2.extractor.SeekMap
import functions.Transformer
import playback.StreamUrlTransformer
import seeking.Seeker
import java.security.MessageDigest

class IdentityTransform(@JvmField val type: Int) : KeyDigestUpdater, Transformer, StreamUrlTransformer, Seeker {

    companion object {
        /**
         * A mutable shared field that starts null; nothing in this class assigns it.
         */
        @JvmField
        var instance: IdentityTransform? = null
    }

    override fun toString(): String {
        return when (type) {
            // Any type other than 2 falls back to the default Object description.
            2 -> "IdentityFunction"
            else -> super.toString()
        }
    }

    override fun update(bytes: ByteArray?, o: Any?, messageDigest: MessageDigest?) {

    }

    override fun apply(source: Any?): Any? {
        return source
    }

    override fun transform(streamToPlay: String): String {
        return streamToPlay
    }

    override fun read(input: ExtractorInput?): Long {
        return -1L
    }

    // Unset duration: the stream offers no seeking
    override fun createSeekMap(): SeekMap = SeekMap.Unseekable(C.TIME_UNSET)

    override fun startSeek(timeUs: Long) {
    }
}
