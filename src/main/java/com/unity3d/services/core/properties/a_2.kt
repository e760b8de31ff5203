package com.unity3d.services.core.properties

/**
 * Runs one callback: kind 23 gives [callback] the response [value], kind 24 the failure [value].
 * [owner] is the holder that posted it.
 */
class a_2(@JvmField val owner: Any?, private val callback: lf.f_2, private val value: Any?, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            23 -> callback.c(null, value as retrofit2.Response<*>?)
            else -> callback.q(null, value as Throwable?)
        }
    }
}
