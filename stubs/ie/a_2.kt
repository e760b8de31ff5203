// The name app/media3/MediaUtils.kt's encodeUtf8 uses for Kotlin's Charsets (its UTF-8).
package ie

import java.nio.charset.Charset

object a_2 {
    @JvmField
    val a: Charset = Charsets.UTF_8
}
