package app.diag

import android.net.Uri
import android.os.AsyncTask
import java.lang.ref.WeakReference
import java.net.InetAddress

/**
 * Finds the host of a video's URL and the IP address it resolves to, in the background, and hands
 * both to its [callback] (held weakly). An unresolvable host gives a null address.
 */
@Suppress("DEPRECATION")
class IpHostResolverTask : AsyncTask<String, Void, Array<String?>>() {
    @JvmField
    var callback: WeakReference<IpHostCallback>? = null

    override fun doInBackground(vararg urls: String): Array<String?> {
        val host = Uri.parse(urls[0]).host
        val ip = if (host == null) null else try {
            InetAddress.getByName(host).hostAddress
        } catch (e: Exception) {
            Logger2.error("IpHostResolverTask", e)
            null
        }
        return arrayOf(host, ip)
    }

    override fun onPostExecute(result: Array<String?>) {
        callback?.get()?.onResolved(result[0], result[1])
    }
}
