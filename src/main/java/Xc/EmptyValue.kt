package Xc

/**
 * The error callback that adds nothing: it throws the failure on, as if the block had not been
 * wrapped.
 */
class EmptyValue private constructor() : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        throw error
    }

    companion object {
        @JvmField
        val INSTANCE = EmptyValue()
    }
}
