package network

import android.content.Context
import android.net.ConnectivityManager

/** The device's connection as the diagnostics SDK sees it. */
class NetworkStateRepository(private val context: Context) {
    @Suppress("DEPRECATION")
    private fun activeNetwork() =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo

    @Suppress("DEPRECATION")
    fun isConnected(): Boolean = activeNetwork()?.isConnected == true

    /** The connection's type (e.g. WIFI, MOBILE), null when there is none. */
    @Suppress("DEPRECATION")
    fun connectionType(): String? = activeNetwork()?.typeName
}
