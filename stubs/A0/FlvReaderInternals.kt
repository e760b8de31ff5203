// Compile-time stand-ins for Media3 internals that app/dispatch7/VideoTagPayloadReader.java (a copy
// of Media3's FLV video tag reader, which the app never constructs) uses: the tag payload reader it
// extends (A0.j_2) and its unsupported-format exception (package-private in Media3), the format
// builder (A0.BitStream) and the MIME type normaliser (A0.MimeTypeHelper). Nothing here runs.
package A0

import androidx.media3.common.Format
import androidx.media3.common.ParserException
import androidx.media3.common.util.ParsableByteArray
import f1.PodcastRepositoryHolder

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("Media3 internal: not reachable from the app")

/** Stand-in for the FLV tag payload reader. */
abstract class j_2(output: PodcastRepositoryHolder, kind: Int) {
    @JvmField val c: Any? = null

    init {
        unreachable()
    }

    @Throws(ParserException::class)
    abstract fun Y(data: ParsableByteArray): Boolean

    @Throws(ParserException::class)
    abstract fun Z(timeUs: Long, data: ParsableByteArray): Boolean
}

/** Stand-in for the holder of the tag reader's exception. */
class TagPayloadReader private constructor() {
    /** Stand-in for the exception of an unsupported tag format. */
    class UnsupportedFormatException(message: String) : ParserException(message, null, false, 1) {
        init {
            unreachable()
        }
    }
}

/** Stand-in for a format builder. */
class BitStream {
    @JvmField var sampleMimeType: String? = null
    @JvmField var codecs: String? = null
    @JvmField var width: Int = 0
    @JvmField var height: Int = 0
    @JvmField var pixelWidthHeightRatio: Float = 0f
    @JvmField var initializationData: List<ByteArray>? = null

    init {
        unreachable()
    }

    fun build(): Format = unreachable()
}

/** Stand-in for the MIME type helpers. */
object MimeTypeHelper {
    @JvmStatic
    fun toMimeType(mimeType: String): String = unreachable()
}
