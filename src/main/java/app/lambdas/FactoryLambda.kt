/*
 * Supplies a value on demand as a zero-argument function, where the kind code picks what is
 * produced; the companion keeps one shared instance for each of kinds 0, 1 and 2.
 */
package app.lambdas

import app.ads3.RadioApplication
import app.tops.viewmodel.ViewModelFactory
import billing.RadioRepository
import app.config.Config
import kotlin.jvm.internal.Lambda

/** Provider lambdas; [kind] selects which value is created. */
internal class FactoryLambda(arity: Int, private val kind: Int) : Lambda<Any?>(arity), Function0<Any?> {
    override fun invoke(): Any? {
        // Kind 2 and any other unlisted kind build a new ViewModelFactory on every call, so
        // TERTIARY never hands back a cached factory.
        return when (kind) {
            0 -> { val n = RadioApplication.instance; com.google.common.util.concurrent.c_2.j().c() }
            1 -> { val n = RadioApplication.instance; com.google.common.util.concurrent.c_2.j().h() }
            else -> { ViewModelFactory(RadioRepository(Config), 3) }
        }
    }

    companion object {
        @JvmField val PRIMARY = FactoryLambda(0, 0)
        @JvmField val SECONDARY = FactoryLambda(0, 1)
        @JvmField val TERTIARY = FactoryLambda(0, 2)
    }
}
