package filterlist

import app.ads3.RadioApplication
import com.google.common.util.concurrent.c_2

class ServiceLookup(private val variant: Int) : Function0<Any?> {

    /**
     * Variant 0 calls c() and every other value calls f() on c_2.j().
     */
    override fun invoke(): Any? = when (variant) {
        0 -> {
            val application = RadioApplication.instance
            c_2.j().c()
        }
        else -> {
            val application = RadioApplication.instance
            c_2.j().f()
        }
    }

    companion object {
        @JvmField val BILLING_LOOKUP = ServiceLookup(0)
        @JvmField val ACTIVE_LOOKUP = ServiceLookup(1)
    }
}
