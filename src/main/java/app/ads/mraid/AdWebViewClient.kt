/*
 * Routes WebView traffic for an ad into the MRAID bridge and the redirection service. Resource
 * requests go to bridge.interceptRequest, and while no bridge is set they return null, so the
 * WebView loads them itself. When a page finishes, the full ready sequence runs if the bridge asks
 * for it. Every URL navigation is handed to redirection and reported as handled.
 */
package app.ads.mraid

import android.content.ComponentName
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.criteo.publisher.s_2
import com.criteo.publisher.w_2
import com.tappx.image.A0_2

class AdWebViewClient(
    val adUnit: RedirectionListener?,
    val componentName: ComponentName?,
) : WebViewClient() {
    /**
     * Resolved once per client instance and cast to Redirection.
     */
    val redirection: Redirection = w_2.b().let { provider ->
        provider.c(Redirection::class.java, s_2(provider, 12)) as Redirection
    }

    /**
     * Stays null until assigned from outside, and until then interception and the ready
     * notification do nothing.
     */
    var bridge: PositionListener? = null

    override fun shouldInterceptRequest(view: WebView, url: String?): WebResourceResponse? {
        // A null URL is passed on as an empty string, the same as in the request overload.
        return bridge?.interceptRequest(url.orEmpty())
    }

    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest?): WebResourceResponse? {
        val url = request?.url?.toString().orEmpty()
        return bridge?.interceptRequest(url)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        bridge?.run {
            // Kind 2 selects the full ready sequence in MraidReadyAction.
            val readyAction = MraidReadyAction(this, 2)
            if (shouldNotifyReady) {
                readyAction.invoke()
            }
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        redirection.redirect(url.orEmpty(), componentName, A0_2(this))
        // Returning true stops the WebView from loading the URL itself.
        return true
    }
}
