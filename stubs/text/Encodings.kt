// The charset name app/rules/RuleCacheLoader.kt reads model headers with (the Kotlin default, UTF-8).
package text

import java.nio.charset.Charset

object Encodings {
    @JvmField
    val DEFAULT: Charset = Charsets.UTF_8
}
