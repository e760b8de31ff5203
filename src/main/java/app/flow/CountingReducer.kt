/*
 * A two-argument fold step that ignores the context element and adds one, so folding a context
 * from 0 counts its elements.
 */
package app.flow

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Lambda

class CountingReducer(arity: Int) : Lambda<Int>(arity), (Int, CoroutineContext.Element) -> Int {
    override fun invoke(sum: Int, element: CoroutineContext.Element): Int = sum + 1

    companion object {
        @JvmField
        val instance = CountingReducer(2)
    }
}
