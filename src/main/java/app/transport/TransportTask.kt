/*
 * Wraps an owner object and a time value, and acts differently depending on which interface method
 * is called and, for apply, on type. With type 0, apply stores timeMs as next_request_ms in the
 * transport_contexts row for the owner's backend and priority, inserting the row when none
 * matched. With another type, apply applies a 30-second limit and the owner's stopped flag before
 * passing the item on. The remaining methods forward owner and timeMs to static helpers, write
 * cache bookkeeping preferences, or copy values onto a request. Each method casts owner to the
 * type it needs and throws ClassCastException on a mismatch.
 */
package app.transport

import android.content.ContentValues
import android.content.SharedPreferences
import android.database.sqlite.SQLiteDatabase
import cache.CacheConfig
import cast.CastContextLoader
import com.applovin.impl.hc
import com.applovin.impl.r0_2
import com.applovin.impl.s0_2
import com.tordato.countryradios.R
import com.criteo.publisher.model.CdbRequest
import java.util.concurrent.TimeUnit
import p.haeg.ads.fp
import p.haeg.ads.kj
import p.haeg.ads.o7_2
import io.reactivex.Flowable
import io.reactivex.internal.operators.flowable.FlowableJust

class TransportTask(
    val owner: Any,
    val timeMs: Long,
    val type: Int,
) : F8.i_2, io.reactivex.functions.Function<Any, Any?>, hc.a_2, o7_2, s7.m {
    /**
     * This constructor fixes type at 0, which selects the database branch of apply.
     */
    constructor(timeMs: Long, owner: y8.i_2) : this(owner, timeMs, type = 0)

    // Type 0 stores the next request time of a transport context; any other type resolves the cast context wait.
    override fun apply(`object`: Any): Any? = when (type) {
        0 -> {
            val database = `object` as SQLiteDatabase
            val values = ContentValues().apply {
                put("next_request_ms", timeMs)
            }
            // The update followed by a fallback insert behaves as an upsert keyed on backend_name
            // and priority, so at most one row is added per call.
            val updatedRows = database.update(
                "transport_contexts",
                values,
                "backend_name = ? and priority = ?",
                arrayOf(
                    (owner as y8.i_2).a,
                    I8.a_2.a(owner.c).toString(),
                ),
            )
            if (updatedRows < 1) {
                values.put("backend_name", owner.a)
                values.put("priority", I8.a_2.a(owner.c))
                database.insert("transport_contexts", null, values)
            }
            null
        }
        else -> {
            val originalHandler = owner as CastContextLoader
            // ready starts as the inverse of stopped and is forced to false below when the wait
            // has run too long.
            originalHandler.ready = !originalHandler.stopped
            // Here timeMs is compared as a System.nanoTime mark. For example, a start 31 s earlier
            // gives 31 >= 30, so an error is logged, ready becomes false and nothing is emitted.
            val keyEventResult: Flowable<Any?> = if (TimeUnit.NANOSECONDS.toSeconds(System.nanoTime() - timeMs) >= 30L) {
                pf.d_2.a.c("Failed to initialize cast context")
                originalHandler.ready = false
                Flowable.empty()
            } else if (originalHandler.stopped) {
                Flowable.empty()
            } else {
                io.reactivex.internal.functions.ObjectHelper.requireNonNull(`object`, "item is null")
                // Emits the single item and then completes, so downstream receives it exactly
                // once.
                FlowableJust(`object`)
            }
            keyEventResult
        }
    }

    override fun a(param: Any?) {
        r0_2.V(owner as s0_2.a_2, timeMs, param as s0_2?)
    }

    override fun a(event: kj?) {
        fp.d(owner as fp, timeMs, event)
    }

    /**
     * Increments the stored version, stores timeMs as the expiration, and resets both counters,
     * the codes version and the force-update flag. Nothing is committed here; the caller must
     * apply the editor.
     */
    fun writePrefs(edit: SharedPreferences.Editor) {
        val callback = owner as CacheConfig
        edit.putInt(callback.getStringRes(R.string.key_cached_version), callback.getStoredVersion() + 1)
        edit.putLong(callback.getStringRes(R.string.key_cached_expiration), timeMs)
        edit.putLong(callback.getStringRes(R.string.key_pre_barker_mapped_count), 0)
        edit.putLong(callback.getStringRes(R.string.key_pre_barker_valued_count), 0)
        edit.putInt(callback.getStringRes(R.string.key_caching_codes_version), 0)
        edit.putBoolean(callback.getStringRes(R.string.key_cached_force_update), false)
    }

    /**
     * Copies two owner fields and timeMs onto the given request, overwriting any values it already
     * held.
     */
    override fun d(request: s7.j_2) {
        request.e = (owner as CdbRequest).a
        request.b = timeMs
        request.g = (owner as CdbRequest).e
    }
}
