/*
 * Compile-time stand-in for a library internal that telephony/subscription/MultiPurposeHolder.kt names.
 * MultiPurposeHolder is a merged holder that copies these library internals into some of its
 * variants; nothing in the app constructs MultiPurposeHolder, so nothing here runs; members throw.
 * OkHttp's URL builder, whose parse is internal in OkHttp 4.
 */
package httpclient

import okhttp3.HttpUrl

/** Stand-in for OkHttp's URL builder. */
class UrlBuilder {
    fun parse(base: HttpUrl?, input: String?): UrlBuilder = okHttpInternal()

    fun build(): HttpUrl = okHttpInternal()

    private fun okHttpInternal(): Nothing =
        throw UnsupportedOperationException("OkHttp internal: not reachable from the app")
}
