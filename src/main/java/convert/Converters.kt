package convert

/** Turns a service answer into what the client keeps. */
object Converters {
    /** The connection state is the answer's payload itself. */
    @JvmStatic
    fun toConnectionState(payload: Any?): Any? = payload
}
