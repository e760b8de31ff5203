package app.diag

/** Turns an IP address into the form reported by the network diagnostics. */
interface PendingRequest {
    fun obfuscate(address: String?): String?
}
