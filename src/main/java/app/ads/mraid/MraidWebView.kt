/*
 * A WebView that keeps an MraidController in step with itself. Configuration changes are forwarded
 * to the current controller. Each call to setWebViewClient releases that controller and installs a
 * fresh one from createController, bound to the new client.
 */
package app.ads.mraid

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.webkit.WebView
import android.webkit.WebViewClient
import app.ads.base.DefaultMraidController

abstract class MraidWebView(
    context: Context,
    attrs: AttributeSet?
) : WebView(context, attrs) {

    /**
     * Until a client is set, a default controller receives configuration changes.
     */
    var mraidController: MraidController = DefaultMraidController(29)
        private set

    abstract fun createController(): MraidController

    final override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        mraidController.onConfigurationChanged(newConfig)
    }

    override fun setWebViewClient(client: WebViewClient) {
        // The old controller is released before it is replaced.
        mraidController.release()

        mraidController = createController()
        mraidController.setClient(client)

        // The controller receives the client before the WebView does.
        super.setWebViewClient(client)
    }
}
