package app.cast2

import kd.r_2
import java.util.concurrent.TimeUnit

// Applies a 5-second timed operator to the throwable stream on the computation scheduler
class RetryDelayFunction : (kd.l<Throwable>) -> Any {
    override fun invoke(throwableObservable: kd.l<Throwable>): Any {
        val unit = TimeUnit.SECONDS
        val scheduler: r_2 = Hd.f_2.a
        qd.a_2.b(unit, "unit is null")
        qd.a_2.b(scheduler, "scheduler is null")
        return xd.k_2(throwableObservable, 5L, unit, scheduler)
    }

    companion object {
        /**
         * One shared instance serves all callers, since the function keeps no state.
         */
        val instance = RetryDelayFunction()
    }
}
