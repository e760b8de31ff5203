package connectivity

import status.ConnectionInfo

/** Told when a service connection is made or lost. */
interface ConnectionListener {
    fun onConnected(info: ConnectionInfo)

    fun onDisconnected()
}
