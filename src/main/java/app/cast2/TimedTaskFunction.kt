package app.cast2

import android.content.ContentProviderClient
import android.net.Uri
import app.transport.TransportTask
import kd.r_2
import ud.s_2
import java.util.concurrent.TimeUnit

// kind 0: applies a 5-second timed operator and maps the items to transport tasks;
// otherwise deletes the rows whose time_in_millis is below [time]
class TimedTaskFunction(val target: Any, val time: Long, val kind: Int) : (Any?) -> Any? {
    override fun invoke(from: Any?): Any? = if (kind == 0) {
        val objekt = from as kd.d_2<Any?>
        val unit = TimeUnit.SECONDS
        val scheduler: r_2 = Hd.f_2.a
        qd.a_2.b(unit, "unit is null")
        qd.a_2.b(scheduler, "scheduler is null")
        // A negative delay would be clamped to zero; here the delay is always 5.
        val timed: kd.d_2<Any?> = s_2(objekt, 5L.coerceAtLeast(0L), unit, scheduler)
        val task = TransportTask(target as CastPlayer, time, 1)
        val bufferSize = kd.d_2.b
        val flowable = timed.d(task, bufferSize, bufferSize)
        flowable
    } else {
        val client = from as ContentProviderClient?
        when (client) {
            // Without a provider client nothing is deleted, so zero rows are reported.
            null -> 0
            else -> {
                // The cutoff is passed as a selection argument, not spliced into the where clause.
                val arrayOfString = arrayOf(time.toString())
                client.delete(target as Uri, "time_in_millis<?", arrayOfString)
            }
        }
    }
}
