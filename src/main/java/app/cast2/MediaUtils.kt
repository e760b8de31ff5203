/*
 * Android helpers that post work to the main looper and pick a MIME type from the ending of a
 * URL's path.
 */
package app.cast2

import android.net.Uri
import android.os.Handler
import android.os.Looper
import java.util.regex.Pattern

object MediaUtils {
    fun runOnMainThread(runnable: Runnable) {
        Handler(Looper.getMainLooper()).post(
            runnable
        )
    }

    fun getMimeType(str: String?): String {
        // The query is dropped first, so "a.m3u8?x=1" still matches .m3u8.
        val cleanUrl = Uri.parse(str).buildUpon().clearQuery().toString()
        // Checks run in order, and a URL matching none of them, including one with no extension,
        // gets audio/wav.
        return when {
            cleanUrl.endsWith(".mpd") -> "application/dash+xml"
            cleanUrl.endsWith(".m3u8") -> "application/vnd.apple.mpegurl"
            // Matches paths such as "v.ism", "v.isml/manifest" or "v.ism/manifest(format=x)".
            Pattern.compile(".*\\.ism(l)?(/manifest(\\(.+\\))?)?")
                .matcher(cleanUrl)
                .matches() -> "application/vnd.ms-sstr+xml"
            cleanUrl.endsWith(".mp3") -> "audio/mp3"
            cleanUrl.endsWith(".aac") -> "audio/mp4"
            else -> "audio/wav"
        }
    }
}
