package app.network

import app.resolver.HostResolver
import java.net.InetAddress
import java.net.UnknownHostException
import okhttp3.Dns

/**
 * OkHttp's DNS lookups answered by [resolver]; no address is an unknown host.
 */
class DnsAdapter(private val resolver: HostResolver) : Dns {
    override fun lookup(hostname: String): List<InetAddress> {
        val addresses = resolver.resolve(hostname)
        if (addresses.isEmpty()) throw UnknownHostException(hostname)
        return addresses
    }
}
