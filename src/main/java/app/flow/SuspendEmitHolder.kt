/*
 * Publishes the shared emit reference typed as a plain Function3.
 */
package app.flow

import kotlin.coroutines.Continuation

object SuspendEmitHolder {
    @JvmField val emitReference: Function3<Any?, Any?, Continuation<Unit>, Any?> = EmitFunctionReference.instance
}
