package app.diag

import android.os.SystemClock

/**
 * Makes the base params that most events of a video test start with, e.g. ("THREAD_NAME", "main").
 */
object EventListFactory {
    /** The thread the event is heard on and the time since [player]'s test started. */
    @JvmStatic
    fun create(player: Player): ArrayList<EventParam> = arrayListOf(
        EventParam("THREAD_NAME", Thread.currentThread().name),
        EventParam("ELAPSED_MS", SystemClock.uptimeMillis() - player.startTime),
    )
}
