package X0

import java.util.concurrent.atomic.AtomicLong

/** A load's event information; [b] hands out the ids of loads. */
class q_2 {
    companion object {
        @JvmField
        val b = AtomicLong()
    }
}
