package app.webview

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface

/** Answers a web page that posted a message, through the WebView's [boundaryInterface]. */
class ReplyProxy(@JvmField val boundaryInterface: JsReplyProxyBoundaryInterface)
