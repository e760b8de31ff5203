package app.ads.mraid

import android.content.res.Configuration
import android.webkit.WebViewClient

/**
 * Drives the MRAID side of an [MraidWebView]: follows its configuration and its web client.
 */
interface MraidController {
    fun onConfigurationChanged(newConfig: Configuration?)

    fun release()

    fun setClient(client: WebViewClient)
}
