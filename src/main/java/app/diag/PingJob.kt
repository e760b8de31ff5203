package app.diag

/**
 * A ping measurement of the network-diagnostics SDK for [task]: while [running], each progress of
 * its pings reaches [listener] as a [Packet].
 */
class PingJob(@JvmField val task: Any?) {
    @Volatile
    @JvmField
    var running = false

    @JvmField
    var listener: Listener? = null

    /** Hears the progress of the job's pings. */
    fun interface Listener {
        fun onProgress(task: Any?, packet: Packet)
    }

    /** One progress of a ping, [sending] or receiving. */
    data class Packet(val sending: Boolean, val progress: PingProgress)

    /** [running], under the short name some listeners use. */
    val i: Boolean get() = running

    /** [listener], under the short name some listeners use. */
    val k: Listener? get() = listener

    /** [task], under the short name some listeners use. */
    val t: Any? get() = task

    companion object {
        /** The packet of [progress] for [job]. */
        @JvmStatic
        fun createProgress(job: PingJob, sending: Boolean, progress: PingProgress): Packet = Packet(sending, progress)

        /** [createProgress], under the short name some listeners use. */
        @JvmStatic
        fun k(job: PingJob, sending: Boolean, progress: PingProgress): Packet = createProgress(job, sending, progress)
    }
}
