// Compile-time stand-ins for Media3's RTSP internals (the data channel, its load callback, the
// message sender and the track's load info), under the names app/dispatch2/DispatchRunnable.kt's
// kinds 13 and 14 use;
// the app never constructs app/dispatch2/DispatchRunnable.kt with this kind (it builds kind 16
// only): nothing here runs.
package stream

import java.io.OutputStream

/** Stand-in for an RTP data channel. */
class DataChannel private constructor() {
    fun binaryDataListener(): Any? = unreachable()

    fun localPort(): Int = unreachable()
}

/** Stand-in for the callback of a loadable, by its [loadable]. */
class LoadCallback private constructor() {
    val loadable: Loadable get() = unreachable()

    /** Stand-in for the loadable and its owner. */
    class Loadable private constructor() {
        val owner: Any get() = unreachable()
    }
}

/** Stand-in for the message sender. */
class MessageSender private constructor() {
    val outputStream: OutputStream get() = unreachable()
    val channel: Channel get() = unreachable()

    /** Stand-in for the message channel. */
    class Channel private constructor() {
        val closed: Boolean get() = unreachable()
        val messageListener: Any get() = unreachable()
        val binaryListeners: MutableMap<Int, Any?> get() = unreachable()
    }
}

/** Stand-in for the load info of a track. */
class TrackLoadInfo private constructor() {
    var transport: String?
        get() = unreachable()
        set(value) = unreachable()
    val period: Period get() = unreachable()

    /** Stand-in for the RTSP media period. */
    class Period private constructor() {
        val client: Client get() = unreachable()
        var usingTcp: Boolean
            get() = unreachable()
            set(value) = unreachable()

        fun onChannelReady(): Unit = unreachable()
    }

    /** Stand-in for the RTSP client. */
    class Client private constructor() {
        val messageChannel: MessageSender.Channel get() = unreachable()
    }
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("Media3 internal: not reachable from the app")
