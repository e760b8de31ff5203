// Stand-in for Google Cast (not served here): a session with a cast receiver.
package com.google.android.gms.cast.framework

import com.google.android.gms.cast.Cast
import com.google.android.gms.cast.framework.media.RemoteMediaClient

/** A session with a cast receiver, whose media channel is [remoteMediaClient]. */
class CastSession(sessionId: String) : Session(sessionId) {
    val remoteMediaClient: RemoteMediaClient? = RemoteMediaClient()

    private val messageCallbacks = HashMap<String, Cast.MessageReceivedCallback>()

    /** Messages from the receiver on [namespace] go to [callback]. */
    fun setMessageReceivedCallbacks(namespace: String, callback: Cast.MessageReceivedCallback) {
        messageCallbacks[namespace] = callback
    }
}
