// Compile-time stand-in for OkHttp's internal holder of a handshake's peer certificates (its
// lazily cleaned certificate list) that app/wiring/ProviderThunk.kt's kind 6 reads. The app
// constructs no ProviderThunk of kind 6: nothing here runs.
package app.net

import java.security.cert.Certificate

/** Stand-in; see the top of this file. */
class CertificateHolder private constructor() {
    val certificates: Certificates? get() = unreachable()

    /** Stand-in for the certificate list. */
    class Certificates private constructor() {
        fun peerCertificates(): List<Certificate> = unreachable()
    }
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("OkHttp internal: not reachable from the app")
