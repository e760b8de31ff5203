/*
 * Converts between data shapes and answers many callback interfaces with fixed results. Pipeline
 * tasks go to Bundles and back, upload statistics go to a map, and assistant payloads go to JSON.
 * DataConverter's kind picks which conversion or collection its methods produce. Its companion
 * builds a SHA-256 signature of a file's CRC32 together with two strings. It also keeps a shared
 * timeout queue: scheduleTimeout inserts nodes and starts the watchdog thread on first use, and
 * awaitTimeout waits on and removes the earliest node.
 */
package app.data

import app.callback.Action
import app.contract.DataSourceProvider
import app.diag.AssistantPayload
import app.diag.Listener
import app.diag.NameSource
import app.diag.PipelineTask
import app.diag.ScheduleState
import app.diag.UploadStats
import app.inject.InstanceSupplier
import app.io.WatchdogThread
import app.io.WatchedTimeout
import app.json.InstanceConstructor
import app.lifecycle.StartListener
import app.lifecycle.StartNotifier
import app.mapping.Mapper
import app.media.ErrorThrower
import app.motion.Anchor
import app.store.DefaultStore
import app.timing.PositionTransform
import app.util.Strings

import android.content.res.AssetFileDescriptor
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.os.Trace

import androidx.core.provider.FontsContractCompat.FontInfo
import androidx.media3.common.Format
import androidx.media3.extractor.text.SubtitleParser

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar

import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import java.util.zip.CRC32

import org.json.JSONArray
import org.json.JSONObject

/**
 * The keys written here must match those read by toPipelineTask, or a round trip loses fields.
 */
internal fun PipelineTask.toBundle() = Bundle().apply {
    putLong(
        "com.welnevo.sdk.data.receiver.SDK_INTENT_EXTRA_PIPELINE_ID",
        pipelineId
    )
    putString(
        "com.welnevo.sdk.data.receiver.SDK_INTENT_EXTRA_PIPELINE_TASK",
        type
    )
    with(scheduleConfig) {
        putLong(
            "key_initial_delay",
            initialDelay
        )
        putLong(
            "key_repeat_period",
            repeatPeriod
        )
        putLong(
            "key_last_successful_execution_time",
            lastSuccessfulExecutionTime
        )
        putInt(
            "key_repeat_count",
            repeatCount
        )
        putLong(
            "key_schedule_execution_time",
            scheduleExecutionTime
        )
        putInt(
            "key_current_execution_count",
            currentExecutionCount
        )
    }
}

/**
 * Only key_initial_delay decides whether a schedule exists; without it ScheduleState.DEFAULT is
 * used even if the other schedule keys are present. A missing type becomes an empty string, and a
 * missing id reads as Bundle's default 0.
 */
internal fun Bundle.toPipelineTask() = PipelineTask(
    pipelineId = getLong("com.welnevo.sdk.data.receiver.SDK_INTENT_EXTRA_PIPELINE_ID"),
    type = getString("com.welnevo.sdk.data.receiver.SDK_INTENT_EXTRA_PIPELINE_TASK")
        ?: "",
    scheduleConfig = if (containsKey("key_initial_delay")) ScheduleState(
        initialDelay = getLong("key_initial_delay"),
        repeatPeriod = getLong("key_repeat_period"),
        repeatCount = getInt("key_repeat_count"),
        lastSuccessfulExecutionTime = getLong("key_last_successful_execution_time"),
        scheduleExecutionTime = getLong("key_schedule_execution_time"),
        currentExecutionCount = getInt("key_current_execution_count")
    ) else ScheduleState.DEFAULT
)

/**
 * time, fileSizes, times and events are left out when null, so those keys are absent rather than
 * mapped to null; the other fields are put even when null.
 */
internal fun UploadStats.toMap() = HashMap<String, Any?>().apply {
    put(
        "SP_UL_TTS",
        tts
    )
    put(
        "SP_UL_SPEED",
        speed
    )
    put(
        "SP_UL_SPEED_TRIMMED",
        speedTrimmed
    )
    // this@toMap is needed because a bare size inside apply would be the HashMap's own entry
    // count.
    put(
        "SP_UL_SIZE",
        this@toMap.size
    )
    time?.let { put(
        "SP_UL_TIME",
        it
    ) }
    fileSizes?.let { put(
        "SP_UL_FILESIZES",
        it
    ) }
    times?.let { put(
        "SP_UL_TIMES",
        it
    ) }
    put(
        "SP_UL_IP",
        ip
    )
    put(
        "SP_UL_HOST",
        host
    )
    put(
        "SP_UL_THREADS",
        threads
    )
    put(
        "SP_UL_CDN",
        cdn
    )
    put(
        "SP_UL_UNRELIABLE",
        unreliable
    )
    events?.let { put(
        "SP_UL_EVENTS",
        it
    ) }
    put(
        "SP_UL_MONITOR_TYPE",
        monitorType
    )
    put(
        "SP_UL_SPEED_BUFF",
        speedBuff
    )
    put(
        "SP_UL_SPEED_TRIMMED_BUFF",
        speedTrimmedBuff
    )
}

internal fun AssistantPayload.toJson() = JSONObject().apply {

    val resultsJson = JSONArray()

    assistantResults.forEach {
        // Each result's toJson() output is turned into text and parsed into a new JSONObject
        // before it joins the array.
        resultsJson.put(JSONObject(it.toJson().toString()))
    }

    put("assistant_results", resultsJson)
    put("assistant_entity_id", assistantEntityId)
}

/**
 * kind is fixed at construction and selects the behaviour of map, supply and construct; the
 * secondary constructors set it to 24 and 14.
 */
open class DataConverter(val kind: Int) :
    Mapper,
    SubtitleParser.Factory,
    PositionTransform,
    InstanceSupplier,
    Continuation<Any?, Any?>,
    DataSourceProvider,
    Action,
    StartNotifier,
    ErrorThrower,
    InstanceConstructor,
    Listener,
    NameSource {

    override fun map(input: Any?): Any? = when (kind) {
        // Kind 25 expects a PipelineTask and kind 28 an AssistantPayload; every other kind casts
        // to UploadStats. A mismatched input throws ClassCastException.
        25 -> (input as PipelineTask).toBundle()
        28 -> (input as AssistantPayload).toJson()
        else -> (input as UploadStats).toMap()
    }

    /**
     * Ignores kind: the input must always be a Bundle.
     */
    override fun mapBack(input: Any?): Any? = (input as Bundle).toPipelineTask()

    // Reads the pricing fields without keeping them.
    constructor(json: JSONObject) : this(24) {
        json.optString("billingPeriod")
        json.optString("priceCurrencyCode")
        json.optString("formattedPrice")
        json.optLong("priceAmountMicros")
        json.optInt("recurrenceMode")
        json.optInt("billingCycleCount")
    }

    /**
     * The anchors are not stored, and the kind is fixed at 14.
     */
    constructor(start: Anchor, end: Anchor) : this(14) {
        if (!(0.0f <= 0.0f)) {
            throw IllegalArgumentException()
        }
    }

    override fun transform(position: Long): Long = position

    /**
     * Kind 1 yields a new DefaultStore; every other kind yields a new empty ArrayList.
     */
    override fun supply(): Any = when (kind) {
        1 -> DefaultStore()
        else -> ArrayList<Any?>()
    }

    companion object {

        /**
         * Reads the file in 64 KiB chunks to get its CRC32, joins that with the two strings, mixes
         * the bytes, then hashes them with SHA-256. The result is lowercase hex, or null if the
         * digest cannot be made.
         */
        @JvmStatic
        fun fileSignature(file: File?, packageName: String, deviceIdTime: String): String? {
            var checksum = "0"
            // A null file also fails inside the try, because FileInputStream throws on it, so the
            // checksum stays "0".
            try {
                val crc = CRC32()
                val buffer = ByteArray(65536)
                BufferedInputStream(FileInputStream(file), 8192).use { stream ->
                    while (true) {
                        val read = stream.read(buffer)
                        if (read == -1) {
                            break
                        }
                        crc.update(buffer, 0, read)
                    }
                    // Runs only after the whole file is read; %08x pads the checksum, so a CRC of
                    // 0x1a2b becomes "00001a2b".
                    checksum = String.format("%08x", crc.value)
                }
            } catch (e: Exception) {
                // An unreadable file keeps the "0" checksum.
            }
            val joined = Strings.concat(packageName, checksum, deviceIdTime)
            val bytes = (joined as String).toByteArray(Charsets.UTF_8)
            // Each byte is mixed with rotations of itself by its position before hashing.
            val mixed: ByteArray
            // An empty joined string is hashed as one zero byte instead of no bytes.
            if (bytes.isEmpty()) {
                mixed = ByteArray(1)
            } else {
                mixed = ByteArray(bytes.size)
                for (index in bytes.indices) {
                    val value = bytes[index].toInt()
                    // Indices are never negative, so shift is always 0 to 7; for example, index 10
                    // gives 10 % 8 = 2.
                    val shift = if (index < 8 && index > -8) index else index % 8
                    val right = Integer.rotateRight(value, shift).toByte().toInt()
                    val left = Integer.rotateLeft(value, 8 - shift).toByte().toInt()
                    // Only the low 8 bits of each rotated Int survive toByte before the two are
                    // combined and inverted.
                    mixed[index] = (left or right).inv().toByte()
                }
            }
            var hex: String? = null
            try {
                val digest = MessageDigest.getInstance("SHA-256").digest(mixed)
                val builder = StringBuilder(digest.size * 2)
                for (b in digest) {
                    // Each digest byte gives two uppercase hex digits, so 32 bytes give 64
                    // characters; they are lowercased on return.
                    builder.append(String.format("%02X", b))
                }
                hex = builder.toString()
            } catch (e: Exception) {
                // Without a digest the result stays null.
            }
            return hex?.lowercase(Locale.getDefault())
        }

        /**
         * The first call creates the head sentinel and a daemon watchdog thread; every later call
         * only inserts. A node with neither a timeout nor a deadline throws AssertionError.
         */
        @JvmStatic
        fun scheduleTimeout(node: WatchedTimeout, timeoutNanos: Long, hasDeadline: Boolean) {
            if (WatchedTimeout.head == null) {
                WatchedTimeout.head = WatchedTimeout()
                val thread = WatchdogThread("Okio Watchdog")
                thread.isDaemon = true
                thread.start()
            }
            val now = System.nanoTime()
            // With both a timeout and a deadline, the earlier one wins. For example, with
            // now=1000, timeout=500 and deadline=1200, min(500, 200) + 1000 = 1200.
            if (timeoutNanos != 0L && hasDeadline) {
                node.timeoutAt = Math.min(timeoutNanos, node.deadlineNanoTime() - now) + now
            } else if (timeoutNanos != 0L) {
                node.timeoutAt = timeoutNanos + now
            } else {
                if (!hasDeadline) {
                    throw AssertionError()
                }
                node.timeoutAt = node.deadlineNanoTime()
            }
            // Ordering compares timeoutAt - now differences rather than raw nanoTime values, so
            // the results stay consistent if the clock counter wraps.
            val remaining = node.timeoutAt - now
            // Insert into the queue, which is kept sorted by remaining time.
            var previous: WatchedTimeout = WatchedTimeout.head!!
            var next: WatchedTimeout?
            while (true) {
                next = previous.next
                // The strict < places a node after any existing nodes with the same remaining
                // time, so equal timeouts stay in insertion order.
                if (next == null || remaining < next.timeoutAt - now) {
                    break
                }
                previous = next
            }
            node.next = next
            previous.next = node
            // Only a new first node changes the earliest wake-up, so only then is the waiting
            // thread signalled.
            if (previous === WatchedTimeout.head) {
                WatchedTimeout.condition.signal()
            }
        }

        /**
         * Needs head to exist, so scheduleTimeout must have run first. Returns head after a full
         * idle period with an empty queue, null after any shorter wait, or the first node once it
         * is due.
         */
        @JvmStatic
        @Throws(InterruptedException::class)
        fun awaitTimeout(): WatchedTimeout? {
            val node = WatchedTimeout.head!!.next
            if (node == null) {
                val startNanos = System.nanoTime()
                WatchedTimeout.condition.await(WatchedTimeout.idleTimeoutMillis, TimeUnit.MILLISECONDS)
                // await can return early, so the queue must still be empty and the full idle time
                // must have passed before head is returned.
                return if (WatchedTimeout.head!!.next == null &&
                    System.nanoTime() - startNanos >= WatchedTimeout.idleTimeoutNanos
                ) WatchedTimeout.head else null
            }
            val waitNanos = node.timeoutAt - System.nanoTime()
            if (waitNanos > 0L) {
                WatchedTimeout.condition.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }
            // The due node is unlinked from the queue and marked state 2 before it is returned.
            WatchedTimeout.head!!.next = node.next
            node.next = null
            node.state = 2
            return node
        }
    }

    override fun perform() {}

    /**
     * Kind 18 yields a new LinkedHashSet; any other kind yields a ConcurrentHashMap.
     */
    override fun construct(): Any = when (kind) {
        18 -> LinkedHashSet<Any?>()
        else -> ConcurrentHashMap<Any?, Any?>()
    }

    override fun getCueReplacementBehavior(format: Format): Int = 1

    override fun name(): String? = null

    override fun removeListener(listener: StartListener) {}

    /**
     * The listener is started at once and never kept, so removeListener has nothing to undo.
     */
    override fun addListener(listener: StartListener) {
        listener.onStart()
    }

    override fun create(format: Format): SubtitleParser {
        // Matches supportsFormat returning false: no format is ever accepted.
        throw IllegalStateException("This SubtitleParser.Factory doesn't support any formats.")
    }

    override fun onEvent(id: Long, message: String?) {}

    fun getScale(x: Float, y: Float): Float = 1.0f

    override fun maybeThrowError() {}

    fun getWeight(entry: Any?): Int = (entry as FontInfo).weight

    fun isItalic(entry: Any?): Boolean = (entry as FontInfo).isItalic

    override fun supportsFormat(format: Format): Boolean = false

    /**
     * Keeps the registrar's order. Named components are rebuilt around a factory wrapped in a
     * trace section, and unnamed ones pass through unchanged.
     */
    fun wrapComponents(registrar: ComponentRegistrar): List<Component<*>> {
        val components = ArrayList<Component<*>>()
        for (registered in registrar.components) {
            var component: Component<*> = registered
            val name = component.name
            if (name != null) {
                @Suppress("UNCHECKED_CAST")
                val typed = component as Component<Any?>
                // Named components get a factory that runs inside a trace section.
                component = typed.withFactory { container ->
                    Trace.beginSection(name)
                    try {
                        typed.factory.create(container)
                    } finally {
                        Trace.endSection()
                    }
                }
            }
            components.add(component)
        }
        return components
    }

    override fun setDataSource(retriever: MediaMetadataRetriever, source: Any?) {
        val descriptor = source as AssetFileDescriptor
        // Passing the offset and length limits reading to the asset's region of the shared file
        // descriptor.
        retriever.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
    }

    /**
     * Returns null for every task, whatever its result.
     */
    override fun then(task: Task<Any?>): Any? = null
}
