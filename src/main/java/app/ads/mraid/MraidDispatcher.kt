package app.ads.mraid

import android.webkit.WebView
import org.json.JSONArray
import org.json.JSONObject

/**
 * Calls the MRAID side of the creative in [webView]: `window.mraid.<name>(args...)`, each argument
 * written as JSON (maps as objects).
 */
class MraidDispatcher(private val webView: WebView) {

    fun callJs(name: String, vararg args: Any?) {
        val arguments = args.joinToString(",") { arg ->
            when (arg) {
                null -> "null"
                is Map<*, *> -> JSONObject(arg).toString()
                is String -> JSONArray().put(arg).toString().let { it.substring(1, it.length - 1) }
                else -> arg.toString()
            }
        }
        webView.post { webView.evaluateJavascript("window.mraid.$name($arguments);", null) }
    }

    /** Tells the creative that [action] failed with [message]. */
    fun dispatchEvent(message: String?, action: String) = callJs("notifyError", message, action)
}
