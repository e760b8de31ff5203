package pf

import logging.LogTree

/**
 * The app log under the short names its callers use: a is debug, k warn, c error, d an error
 * with its throwable, and m tags the next call.
 */
open class b_2 : LogTree() {
    fun a(message: String?, vararg args: Any?) = debug(message, *args)

    fun k(message: String?, vararg args: Any?) = warn(message, *args)

    fun c(message: String?, vararg args: Any?) = error(message, *args)

    fun d(t: Throwable?, message: String?, vararg args: Any?) = error(t, message, *args)

    fun m(tag: String): LogTree = tag(tag)
}
