// Stand-in for the Criteo publisher SDK, which is not served here: its dependency provider.
package com.criteo.publisher

import java.util.concurrent.ConcurrentHashMap

/**
 * The SDK's one dependency provider: the services made so far, by their class ([a]), so that
 * every caller shares one of each.
 */
class w_2 private constructor() {
    /** The shared services by class; a caller that finds none makes one and puts it if absent. */
    @JvmField
    val a = ConcurrentHashMap<Class<*>, Any>()

    /** The provider that the SDK's checks read its services from: the one provider there is. */
    fun g(): w_2 = this

    companion object {
        private val instance = w_2()

        /** The shared provider. */
        @JvmStatic
        fun b(): w_2 = instance
    }
}
