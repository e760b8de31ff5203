package views

/** The views of the web dialog: its close [button], [progressBar] and [webView]. */
class WebDialogViews {
    @JvmField var button: Any? = null
    @JvmField var progressBar: Any? = null
    @JvmField var webView: Any? = null
}
