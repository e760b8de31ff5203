package mediabrowser

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import connectivity.ConnectivityObserver

/**
 * Watches the device's network for the screens' observers: while any is added, each is told when a
 * network becomes available.
 */
class MediaBrowserConnector(context: Context) {

    private val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
    private val observers = LinkedHashSet<ConnectivityObserver>()

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            for (observer in synchronized(observers) { observers.toList() }) observer.onNetworkAvailable()
        }
    }

    fun addObserver(observer: ConnectivityObserver) {
        val first = synchronized(observers) { observers.add(observer) && observers.size == 1 }
        if (first) connectivityManager?.registerDefaultNetworkCallback(networkCallback)
    }

    fun removeObserver(observer: ConnectivityObserver) {
        val last = synchronized(observers) { observers.remove(observer) && observers.isEmpty() }
        if (last) connectivityManager?.unregisterNetworkCallback(networkCallback)
    }
}
