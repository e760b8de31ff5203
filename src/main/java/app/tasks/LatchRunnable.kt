package app.tasks

import java.util.concurrent.CountDownLatch

/**
 * The background step of a task holder; kind 28 is the one [app.consent.ConsentFormHandler]
 * waits for. It counts [latch] down when done, so the waiter goes on.
 */
class LatchRunnable(private val kind: Int, private val holder: TaskHolder, private val latch: CountDownLatch) : Runnable {
    override fun run() {
        latch.countDown()
    }
}
