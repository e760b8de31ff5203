package app.deferred

/**
 * Told when a [ValueProvider] has its value.
 */
fun interface ProviderListener {
    fun onValueChanged(observable: ValueProvider)
}
