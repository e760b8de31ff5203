package qd

import io.reactivex.internal.functions.ObjectHelper

/** RxJava's argument checks, under the names the decompiled code uses. */
object a_2 {
    /** [value], or a NullPointerException with [message] when it is null. */
    @JvmStatic
    fun <T> b(value: T, message: String): T = ObjectHelper.requireNonNull(value, message)
}
