package app.webview

import androidx.webkit.WebViewFeature

/** The WebView features the app asks about. */
object WebViewFeatures {
    /** Messages whose data may be text or an array buffer. */
    @JvmField
    val messagePayload = Feature("WEB_MESSAGE_ARRAY_BUFFER")

    /** A WebView feature known by [name]. */
    class Feature(private val name: String) {
        /** True when the device's WebView has the feature; an unknown feature is not there. */
        fun isSupported(): Boolean = runCatching { WebViewFeature.isFeatureSupported(name) }.getOrDefault(false)
    }
}
