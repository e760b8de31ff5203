package speedtest

/**
 * The UDP ping receiver of a latency test: while [running], a posted run sends it message 4 once a
 * second; [callback] is what it reports to. Sending belongs to its concrete channel.
 */
abstract class StreamController {
    @JvmField
    var callback: Any? = null

    @Volatile
    @JvmField
    var running = false

    abstract fun send(what: Int, payload: Any?)
}
