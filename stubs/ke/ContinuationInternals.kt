// Compile-time stand-ins for kotlinx-coroutines' cancellable continuation that the task-await
// case (onComplete) of com/google/ads/mediation/pangle/a_2.kt copies. The app never constructs
// that case: nothing here runs.
package ke

import kotlin.coroutines.Continuation

interface l<T> : Continuation<T>

interface m<T> : l<T> {
    fun f(cause: Throwable?): Boolean
}
