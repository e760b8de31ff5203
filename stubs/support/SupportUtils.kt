// Compile-time stand-ins for the support helpers and parcel readers that app/holder/TaggedHolder.kt's connected,
// preference and NR-state cases (never constructed by the app) call.
package support

import android.os.Parcel

object SupportUtils {
    fun toConnectionInfo(info: Any?): Any? =
        throw UnsupportedOperationException("SDK internal: not reachable from the app")

    fun reportNonFatal(error: Throwable) {
        throw UnsupportedOperationException("SDK internal: not reachable from the app")
    }
}

object ParcelCompatReader {
    fun readList(parcel: Parcel, list: MutableList<Any?>, loader: ClassLoader?) {
        throw UnsupportedOperationException("SDK internal: not reachable from the app")
    }

    fun <T> readTypedParcelable(parcel: Parcel, loader: ClassLoader?, type: Class<T>): T? =
        throw UnsupportedOperationException("SDK internal: not reachable from the app")

    fun readParcelable(parcel: Parcel, loader: ClassLoader?): Any? =
        throw UnsupportedOperationException("SDK internal: not reachable from the app")
}
