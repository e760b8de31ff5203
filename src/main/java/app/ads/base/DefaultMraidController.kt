package app.ads.base

import android.content.res.Configuration
import android.webkit.WebViewClient
import app.ads.mraid.MraidController

/**
 * The controller an MRAID web view holds before any client is set: it has no creative to drive,
 * so it ignores every call. [sdkLevel] is the API level the view was built for.
 */
class DefaultMraidController(val sdkLevel: Int) : MraidController {
    override fun onConfigurationChanged(newConfig: Configuration?) {}

    override fun release() {}

    override fun setClient(client: WebViewClient) {}
}
