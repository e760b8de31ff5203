package views

/** The views of the web dialog: its close [button], [progressBar] and [webView]. */
class WebDialogViews {
    var button: Any? = null
    var progressBar: Any? = null
    var webView: Any? = null
}
