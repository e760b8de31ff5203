package app.diag

/**
 * The diagnostics SDK's own version, as its logs report it.
 */
object SdkInfo {
    const val VERSION = "1.0.0"
}
