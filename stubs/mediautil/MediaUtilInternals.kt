// Compile-time stand-ins for Media3's Util.SDK_INT and TraceUtil under the names that
// app/rules/ServiceHelper.kt's createAdapter (its kind 3) uses. The app never constructs that kind:
// nothing here runs.
package mediautil

/** Stand-in for the device's SDK level. */
object DeviceInfo {
    @JvmStatic
    val sdkInt: Int get() = unreachable()
}

/** Stand-in for the trace sections. */
object Tracing {
    @JvmStatic
    fun beginSection(name: String): Unit = unreachable()

    @JvmStatic
    fun endSection(): Unit = unreachable()
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("Media3 internal: not reachable from the app")
