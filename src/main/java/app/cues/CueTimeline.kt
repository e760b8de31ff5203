/*
 * Serves several roles from one object, chosen by the constructor used and by what the two untyped
 * fields hold: a lock-guarded map from WorkGenerationalId to StartStopToken, a provider lookup
 * backed by ProviderMap, a cue timeline over parallel lists of sorted event times and cue lists,
 * and a single-result observer that forwards to a downstream observer. Each method casts primary
 * and secondary to the type its own role needs, so calling a method from another role throws. The
 * Int constructor leaves both fields null, and the caller must assign them before use.
 */
package app.cues

import errors.FatalErrors
import io.reactivex.exceptions.CompositeException
import java.util.Collections
import androidx.work.impl.model.WorkGenerationalId
import kotlin.reflect.KClass
import io.reactivex.disposables.Disposable
import mediautil.Checks
import mediautil.SearchUtils
import operators.SingleResultObserver as ResultObserver
import operators.ErrorSink
import providers.ProviderEntry
import providers.ProviderMap
import providers.TimelineSource
import androidx.work.impl.StartStopToken
import render.CueRenderer
import suppliers.Provider

/**
 * Generic casts are unchecked at runtime, so a wrong element type only fails later, when an
 * element is read.
 */
@Suppress("UNCHECKED_CAST")
class CueTimeline : CueRenderer, ResultObserver<Any?>, TimelineSource {
    // Depending on the use: the lock, the provider factory, the downstream observer or the cue lists
    @JvmField
    var primary: Any? = null

    // Depending on the use: the id map, the provider cache, the event times or the error sink
    @JvmField
    var secondary: Any? = null

    /**
     * The fresh Any serves only as the lock. LinkedHashMap keeps insertion order, which is the
     * order removeAllByWorkSpecId returns tokens in.
     */
    constructor() {
        primary = Any()
        secondary = LinkedHashMap<Any?, Any?>()
    }

    constructor(factory: Function1<*, *>) {
        primary = factory
        secondary = ProviderMap(this)
    }

    /**
     * Both fields stay null, so the token methods fail on primary!! until the fields are set.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(marker: Int)

    override fun onSubscribe(disposable: Disposable) {
        (primary as ResultObserver<Any?>).onSubscribe(disposable)
    }

    override fun providerFor(key: KClass<*>): Provider? {
        val type = key.java
        // If get yields null, the non-null cast throws, so a null result can only come from the
        // entry's own provider.
        return ((secondary as ProviderMap).get(type) as ProviderEntry).provider
    }

    /**
     * The check and insert share one lock, so concurrent calls with an equal key get the same
     * token.
     */
    fun getOrCreate(key: WorkGenerationalId): StartStopToken? {
        synchronized(primary!!) {
            val data = secondary as LinkedHashMap<WorkGenerationalId, StartStopToken>
            var data1 = data[key]
            if (data1 == null) {
                data1 = StartStopToken(key)
                data[key] = data1
            }
            return data1
        }
    }

    fun removeById(key: WorkGenerationalId): StartStopToken? {
        synchronized(primary!!) {
            return (secondary as LinkedHashMap<WorkGenerationalId, StartStopToken>).remove(key)
        }
    }

    fun removeAllByWorkSpecId(workSpecId: String): List<StartStopToken> {
        synchronized(primary!!) {
            val data = secondary as LinkedHashMap<WorkGenerationalId, StartStopToken>
            // filter builds a separate map, so removing from data while looping over its keys is
            // allowed. For example, with (a,0), (a,1) and (b,0) stored, "a" returns two tokens and
            // leaves (b,0).
            val filtered = data.filter { it.key.workSpecId == workSpecId }
            for (key in filtered.keys) {
                data.remove(key)
            }
            return filtered.values.toList()
        }
    }

    fun containsId(key: WorkGenerationalId): Boolean {
        synchronized(primary!!) {
            return (secondary as LinkedHashMap<WorkGenerationalId, StartStopToken>).containsKey(key)
        }
    }

    /**
     * The index SearchUtils.floorIndex returns into the times in secondary selects the cue list at
     * the same index in primary. A result of -1 yields an empty list.
     */
    override fun getCues(timeUs: Long): List<Any?> {
        val index = SearchUtils.floorIndex(secondary as List<Long>, timeUs, false)
        if (index == -1) {
            return Collections.emptyList()
        }
        return (primary as List<Any?>)[index] as List<Any?>
    }

    override fun getEventTime(index: Int): Long {
        Checks.checkArgument(index >= 0)
        val times = secondary as List<*>
        Checks.checkArgument(index < times.size)
        return times[index] as Long
    }

    override fun getEventTimeCount(): Int {
        return (secondary as List<*>).size
    }

    /**
     * Collections.binarySearch needs times sorted ascending. A miss returns -(insertion point)-1,
     * and inv() recovers the first later time. For example, with [0,10,10,20], timeUs 10 skips
     * both 10s and returns 3, while timeUs 25 gives insertion point 4, which is past the end, so
     * the result is -1.
     */
    override fun getNextEventTimeIndex(timeUs: Long): Int {
        val time: Long = timeUs
        val times = secondary as List<Long>
        var index = Collections.binarySearch(times, time)
        if (index < 0) {
            index = index.inv()
        } else {
            // skip past all entries equal to the searched time
            val size = times.size
            while (++index < size && times[index].compareTo(time) == 0) {
            }
        }
        return if (index >= times.size) -1 else index
    }

    /**
     * The sink's handler sees the error first. If the handler throws a non-fatal error, both
     * errors go downstream together in a CompositeException. Fatal errors are rethrown, and
     * downstream gets nothing.
     */
    override fun onError(error: Throwable) {
        var failure = error
        try {
            (secondary as ErrorSink).errorHandler.accept(error)
        } catch (inner: Throwable) {
            FatalErrors.rethrowIfFatal(inner)
            failure = CompositeException(error, inner)
        }
        (primary as ResultObserver<Any?>).onError(failure)
    }

    override fun onSuccess(value: Any?) {
        (primary as ResultObserver<Any?>).onSuccess(value)
    }
}
