package app.resolver

import java.net.InetAddress

/**
 * Resolves a host name to its addresses for the signed API client's requests.
 */
fun interface HostResolver {
    fun resolve(hostname: String): List<InetAddress>
}
