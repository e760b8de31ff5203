/*
 * Reports VPN network events into a producer scope. It registers a callback for VPN-transport
 * networks with internet access and delivers events on a Handler built from the secondary Looper.
 * A registration failure closes the scope with the error. Once the scope closes, the action built
 * with code 12 runs over the same holder.
 */
package app.location

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Handler
import android.os.Looper
import app.callbacks.SearchResultsAction
import app.config.LooperProvider
import app.core.ConnectivityService
import app.netcallback.FlowNetworkCallback
import app.netstate.NetworkCallbackHolder
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class NetworkCallbackRegistrar(
    private val connectivity: ConnectivityService,
    private val handlerHolder: LooperProvider
) {
    suspend fun run(scope: ProducerScope<*>) {
        val callbackHolder = NetworkCallbackHolder(scope)
        // Removing NET_CAPABILITY_NOT_VPN matters because a default request includes it, which
        // would exclude every VPN network from matching.
        val request = NetworkRequest.Builder()
            .addTransportType(NetworkCapabilities.TRANSPORT_VPN)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
            .build()
        runCatching {
            // The secondary Looper is forced from its Lazy here, inside runCatching, so a failed
            // cast or creation closes the scope instead of throwing.
            val looper = (handlerHolder.secondary as Lazy<*>).value as Looper
            val handler = Handler(looper)
            // A null manager skips registration without closing the scope.
            val manager = connectivity.target as ConnectivityManager?
            manager?.registerNetworkCallback(
                request,
                callbackHolder.callback as FlowNetworkCallback,
                handler
            )
            Unit
        }.exceptionOrNull()
            ?.also { scope.close(it) }

        scope.awaitClose { SearchResultsAction(12, connectivity, callbackHolder)() }
    }
}
