package text

import java.nio.charset.Charset

/** The character sets text is read in. */
object TextCharsets {
    @JvmField
    val UTF_8: Charset = Charsets.UTF_8
}
