package videosource

/** A player without a view: the source it plays and the handler thread it runs on. */
class HeadlessVideoPlayer {
    @JvmField
    var videoSource: Any? = null

    @JvmField
    var handlerThread: Any? = null
}
