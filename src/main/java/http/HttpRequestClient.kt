package http

import app.diag.Logger2
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/** The diagnostics SDK's plain HTTP requests: a page's text, or a post's answer; null on failure. */
class HttpRequestClient {
    fun get(url: String, headers: Map<String, String> = emptyMap()): String? = request(url, "GET", null, null, headers)

    fun post(url: String, body: String, contentType: String, headers: Map<String, String> = emptyMap()): String? =
        request(url, "POST", body, contentType, headers)

    private fun request(url: String, method: String, body: String?, contentType: String?, headers: Map<String, String>): String? {
        var connection: HttpURLConnection? = null
        return try {
            connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = method
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            headers.forEach { (key, value) -> connection.setRequestProperty(key, value) }
            if (body != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", contentType)
                connection.outputStream.use { it.write(body.toByteArray()) }
            }
            if (connection.responseCode !in 200..299) null
            else connection.inputStream.bufferedReader().use { it.readText() }
        } catch (e: IOException) {
            Logger2.error("HttpRequestClient", e)
            null
        } finally {
            connection?.disconnect()
        }
    }
}
