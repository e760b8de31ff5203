/*
 * Adapts a plain Kotlin function to a lifecycle Observer, passing each value on and discarding the
 * function's result.
 */
package app.callbacks

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T> constructor(
    val variant: Int,
    private val callback: (T) -> Any?
) : Observer<T>, FunctionAdapter {

    override fun onChanged(t: T) {
        callback(t)
    }

    override fun getFunctionDelegate() = callback

    /**
     * Equal to any observer that adapts the same function.
     */
    override fun equals(other: Any?): Boolean {
        // Equality and hashCode both rest on the wrapped function, so two wrappers of one function
        // count as the same observer.
        val adapter = other as? FunctionAdapter
        return other is Observer<*>
                && adapter != null
                && callback == adapter.functionDelegate
    }

    override fun hashCode(): Int {
        return callback.hashCode()
    }

}
