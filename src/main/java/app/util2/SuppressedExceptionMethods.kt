/*
 * Finds Throwable.addSuppressed(Throwable) by reflection once, when the object is first
 * initialized. It stores the method, or null when the runtime's Throwable has no such public
 * method.
 */
package app.util2

import java.lang.reflect.Method

object SuppressedExceptionMethods {
    @JvmField
    val addSuppressedMethod: Method?

    init {
        var method: Method? = null
        val methods = Throwable::class.java.methods
        for (candidate in methods) {
            if (candidate.name == "addSuppressed") {
                val params = candidate.parameterTypes
                // Only the overload taking exactly one Throwable is accepted.
                if (params.size == 1 && params[0] == Throwable::class.java) {
                    method = candidate
                    break
                }
            }
        }
        addSuppressedMethod = method
        // getSuppressed is looked up as well, but the result is not kept
        for (candidate in methods) {
            if (candidate.name == "getSuppressed") {
                break
            }
        }
    }
}
