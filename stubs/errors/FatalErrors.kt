// The name app/cues/CueTimeline.kt uses for RxJava's Exceptions.throwIfFatal.
package errors

import io.reactivex.exceptions.Exceptions

object FatalErrors {
    /** Rethrows [error] when it is one that must never be caught (VirtualMachineError and its kin). */
    @JvmStatic
    fun rethrowIfFatal(error: Throwable) = Exceptions.throwIfFatal(error)
}
