package platform

import app.dispatch4.RoleHandler
import java.net.HttpURLConnection
import java.net.URL

/** Fetches a URL's status and headers; [trafficStatTagger] tags the thread's traffic meanwhile. */
class ConnectionDetailsFetcher(@JvmField val trafficStatTagger: RoleHandler) {
    companion object {
        /** A connected GET connection to [url], with 60-second timeouts. */
        @JvmStatic
        fun openConnection(url: String): HttpURLConnection {
            val connection = URL(url).openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            connection.connectTimeout = 60000
            connection.readTimeout = 60000
            connection.connect()
            return connection
        }
    }
}
