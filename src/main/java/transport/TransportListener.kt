package transport

import status.CallStatus

/** Told of a transport's life: ready, in use or not, shut down, terminated. */
interface TransportListener {
    fun transportReady()

    fun transportInUse(inUse: Boolean)

    fun transportShutdown(status: CallStatus)

    fun transportTerminated()
}
