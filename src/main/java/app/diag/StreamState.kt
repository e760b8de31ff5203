package app.diag

/**
 * Whether the SDK's service locator has been set up; read as the consent-checked start begins.
 */
object StreamState {
    @JvmField
    var initialised: Boolean = false
}
