// Compile-time stand-ins for internals of the Criteo publisher SDK's MRAID part (not served here):
// the redirection service and its listener, the provider's get-or-create of a service, and the
// controller's attach, view-position cache and intent check, which app.ads.mraid.AdWebViewClient and
// its ready sequence (MraidReadyAction, case 2) use. The app never constructs AdWebViewClient, the
// only maker of MraidReadyAction.
package app.ads.mraid

import android.content.ComponentName
import android.content.Intent
import android.webkit.WebView
import com.criteo.publisher.w_2

/** What a redirection reports back to. */
interface RedirectionListener

/** Opens a creative's navigation outside the ad. */
interface Redirection {
    fun redirect(url: String, hostActivityName: ComponentName?, listener: Any?)
}

/** The provider's shared service of [type], made by [factory] when absent. */
internal fun w_2.c(type: Class<*>, factory: Any?): Any =
    throw UnsupportedOperationException("Criteo internal: not reachable from the app")

/** Attaches the MRAID controller to its web view. */
interface MraidAttachController {
    fun attach(view: WebView, listener: PositionListener)
}

/** The position trackers of the ad web views. */
interface MraidViewCache {
    val lock: Any
    val trackers: MutableMap<Any?, Any?>
    val metrics: Any?
    val scheduler: Any?
}

/** Whether some app can handle an intent. */
interface MraidIntentResolver {
    fun canResolve(intent: Intent): Boolean
}

internal val PositionListener.controller: MraidAttachController
    get() = throw UnsupportedOperationException("Criteo internal: not reachable from the app")

internal val PositionListener.viewCache: MraidViewCache
    get() = throw UnsupportedOperationException("Criteo internal: not reachable from the app")

internal val PositionListener.intentResolver: MraidIntentResolver
    get() = throw UnsupportedOperationException("Criteo internal: not reachable from the app")
