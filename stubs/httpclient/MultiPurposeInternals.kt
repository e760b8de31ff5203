/*
 * Compile-time stand-in for a library internal that telephony/subscription/MultiPurposeHolder.kt names.
 * MultiPurposeHolder is a merged holder that copies these library internals into some of its
 * variants; nothing in the app constructs MultiPurposeHolder, so nothing here runs; members throw
 * or are the served library's own.
 * OkHttp: its call factory, client and URL are the served OkHttp's own; the URL builder's parse
 * is internal in OkHttp 4.
 */
package httpclient

typealias CallFactory = okhttp3.Call.Factory
typealias HttpClient = okhttp3.OkHttpClient
typealias WebUrl = okhttp3.HttpUrl

/** Stand-in for OkHttp's URL builder. */
class UrlBuilder {
    fun parse(base: WebUrl?, input: String?): UrlBuilder = okHttpInternal()

    fun build(): WebUrl = okHttpInternal()

    private fun okHttpInternal(): Nothing =
        throw UnsupportedOperationException("OkHttp internal: not reachable from the app")
}
