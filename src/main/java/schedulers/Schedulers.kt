package schedulers

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers as RxSchedulers

/** RxJava's shared schedulers. */
object Schedulers {
    /** For blocking work (network, disk). */
    val io: Scheduler get() = RxSchedulers.io()
}
