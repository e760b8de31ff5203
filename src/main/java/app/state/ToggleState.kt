package app.state

/**
 * An on/off state that a consumer sets.
 */
class ToggleState {
    @JvmField
    var enabled: Boolean = false
}
