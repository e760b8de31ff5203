/*
 * Supplies a new AdPolicy on every invoke, through the shared zero-argument FACTORY instance.
 */
package app.miniplayer

import app.content.AdPolicy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ProviderFactory(arity: Int) : Lambda<Any>(arity), Function0<Any> {
    override fun invoke(): Any {
        return AdPolicy()
    }

    companion object {
        @JvmField
        val FACTORY = ProviderFactory(0)
    }
}
