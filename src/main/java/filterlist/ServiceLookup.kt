package filterlist

import app.ads3.RadioApplication
import com.google.common.util.concurrent.c_2

class ServiceLookup(private val variant: Int) : Function0<Any?> {

    /**
     * Variant 0 gives the analytics manager and every other value the billing module.
     */
    override fun invoke(): Any? = when (variant) {
        0 -> {
            val application = RadioApplication.instance
            c_2.j().analyticsManager
        }
        else -> {
            val application = RadioApplication.instance
            c_2.j().billingModule
        }
    }

    companion object {
        @JvmField val BILLING_LOOKUP = ServiceLookup(0)
        @JvmField val ACTIVE_LOOKUP = ServiceLookup(1)
    }
}
