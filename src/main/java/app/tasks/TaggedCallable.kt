package app.tasks

import app.webview.ReplyProxy
import java.util.concurrent.Callable
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface

/** Makes a value on call. Type 6, the only form, makes the reply proxy of the boundary interface [target]. */
class TaggedCallable(@JvmField val target: Any?, @JvmField val type: Int) : Callable<Any> {
    override fun call(): Any = ReplyProxy(target as JsReplyProxyBoundaryInterface)
}
