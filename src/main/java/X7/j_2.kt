package X7

import com.android.volley.Header
import com.android.volley.NetworkResponse
import com.android.volley.Request
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.util.TreeSet

/** Helpers of Volley's network: the 304 response and the reading of a body. */
object j_2 {
    /**
     * The response to a 304: the cached body of [request] with the cached headers that
     * [responseHeaders] does not give anew; with no cache entry, no body.
     */
    @JvmStatic
    fun o(request: Request<*>, elapsedMs: Long, responseHeaders: List<Header>): NetworkResponse {
        val entry = request.cacheEntry
            ?: return NetworkResponse(304, null, true, elapsedMs, responseHeaders)
        val names = TreeSet(String.CASE_INSENSITIVE_ORDER)
        responseHeaders.forEach { names.add(it.name) }
        val headers = ArrayList(responseHeaders)
        entry.allResponseHeaders?.forEach { if (!names.contains(it.name)) headers.add(it) }
            ?: entry.responseHeaders?.forEach { (name, value) -> if (!names.contains(name)) headers.add(Header(name, value)) }
        return NetworkResponse(304, entry.data, true, elapsedMs, headers)
    }

    /** The whole of [content] ([contentLength] bytes, or -1 when unknown); closes it. */
    @JvmStatic
    fun r(content: InputStream, contentLength: Int, pool: com.android.volley.toolbox.a_2): ByteArray {
        val out = ByteArrayOutputStream(if (contentLength > 0) contentLength else 1024)
        content.use { it.copyTo(out) }
        return out.toByteArray()
    }
}
