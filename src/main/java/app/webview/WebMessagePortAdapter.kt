package app.webview

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface

/** A message port of a web page, reached through the WebView's [boundaryInterface]. */
class WebMessagePortAdapter {
    @JvmField
    var boundaryInterface: WebMessagePortBoundaryInterface? = null
}
