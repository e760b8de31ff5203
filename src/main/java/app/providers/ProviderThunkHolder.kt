package app.providers

/**
 * A provider for lazy: [invoke] returns what the producer in [target] gives. Kind 7 is the view
 * model store owner of a fragment's view model.
 */
class ProviderThunkHolder(val target: Any, val kind: Int) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = (target as () -> Any?).invoke()
}
