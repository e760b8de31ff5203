/*
 * A no-argument supplier whose type selects what it returns, with one cached instance per type: 0
 * and 1 call into c_2.j(), and any other value builds a ViewModelFactory.
 */
package app.ui3

import app.tops.viewmodel.ViewModelFactory
import billing.RadioRepository
import com.google.common.util.concurrent.c_2
import app.config.Config
import kotlin.jvm.internal.Lambda

class ServiceProviderLambda(arity: Int, @JvmField val type: Int) : Lambda<Any>(arity), () -> Any {
    /**
     * Type 2 creates a fresh repository and factory on every call.
     */
    override fun invoke(): Any =
        when (type) {
            0 -> c_2.j().c()
            1 -> c_2.j().h()
            else -> ViewModelFactory(RadioRepository(Config), 2)
        }

    companion object {
        @JvmField
        val cachedInstance = ServiceProviderLambda(0, 0)
        @JvmField
        val cachedInstanceOne = ServiceProviderLambda(0, 1)
        @JvmField
        val cachedInstanceTwo = ServiceProviderLambda(0, 2)
    }
}
