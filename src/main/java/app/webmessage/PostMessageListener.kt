package app.webmessage

import android.net.Uri
import android.webkit.WebView
import app.webview.ReplyProxy

/** Hears the messages that a web page posts to the app. */
interface PostMessageListener {
    fun onPostMessage(view: WebView, message: WebMessageData, sourceOrigin: Uri, isMainFrame: Boolean, replyProxy: ReplyProxy)
}
