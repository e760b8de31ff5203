/*
 * Serves two roles chosen by kind. With kind 0 it is a repeatWhen handler: each completion signal
 * is delayed 5 seconds and flat-mapped through a TransportTask built from the CastPlayer target
 * and time. The publishers that task returns drive the resubscriptions. Any other kind deletes old
 * rows at the target Uri.
 */
package app.cast2

import android.content.ContentProviderClient
import android.net.Uri
import app.transport.TransportTask
import io.reactivex.Flowable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit

// kind 0: delays the items by 5 seconds and maps them to transport tasks;
// otherwise deletes the rows whose time_in_millis is below [time]
class TimedTaskFunction(val target: Any, val time: Long, val kind: Int) : (Any?) -> Any? {
    override fun invoke(from: Any?): Any? = if (kind == 0) {
        @Suppress("UNCHECKED_CAST")
        val objekt = from as Flowable<Any?>
        val unit = TimeUnit.SECONDS
        val timed: Flowable<Any?> = objekt.delay(5L, unit, Schedulers.computation())
        val task = TransportTask(target as CastPlayer, time, 1)
        val bufferSize = Flowable.bufferSize()
        @Suppress("UNCHECKED_CAST")
        val flowable = timed.flatMap(task as Function<Any?, Publisher<Any?>>, false, bufferSize, bufferSize)
        flowable
    } else {
        val client = from as ContentProviderClient?
        when (client) {
            // A null client deletes nothing and returns 0.
            null -> 0
            else -> {
                val arrayOfString = arrayOf(time.toString())
                // Returns the deleted count; with time 1000, a row at 999 is removed but a row at
                // 1000 is kept.
                client.delete(target as Uri, "time_in_millis<?", arrayOfString)
            }
        }
    }
}
