package Ia

import android.webkit.URLUtil
import java.io.Closeable
import java.io.IOException

/**
 * URL checks and quiet closing for the feed readers.
 */
object AdUrlBuilder {
    /**
     * True for a well-formed http, https, file, content, data or javascript URL.
     */
    @JvmStatic
    fun isValidUrl(url: String?): Boolean = URLUtil.isValidUrl(url)

    /**
     * Closes the stream if there is one; a failure to close is ignored.
     */
    @JvmStatic
    fun closeStream(stream: Closeable?) = closeQuietly(stream)

    /**
     * Closes the reader if there is one; a failure to close is ignored.
     */
    @JvmStatic
    fun closeReader(reader: Closeable?) = closeQuietly(reader)

    private fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (ignored: IOException) {
        }
    }
}
