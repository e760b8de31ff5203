// Compile-time stand-in for Media3's SNTP client state that billing/RadioRepository.kt's time-sync
// case reads. The app never constructs that case: nothing here runs.
package ntp

object NtpClient {
    @JvmField
    val lock = Any()

    val initialized: Boolean
        get() = throw UnsupportedOperationException("Media3 internal: not reachable from the app")
}
