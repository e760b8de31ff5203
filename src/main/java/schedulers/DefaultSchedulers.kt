package schedulers

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/** The scheduler that timed stream operators run on. */
object DefaultSchedulers {
    @JvmStatic
    val background: Scheduler
        get() = Schedulers.computation()
}
