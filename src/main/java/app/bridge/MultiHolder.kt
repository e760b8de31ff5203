/*
 * Packs many unrelated helpers into one class made of three untyped slots and a type code. Each
 * constructor fills first, second and third for one role, and each method casts the slots to the
 * types its role expects. Roles include a trimmed line reader, media extractor sniffing, a
 * subtitle section reader that stamps samples through a timestamp adjuster, image header probing
 * over a rewindable file descriptor, reflective method and location-client calls,
 * constraint-layout measuring, stored-secret decoding with caching, an audio processor chain and a
 * cached DRM session manager. Some methods keep state in the slots between calls, and order
 * matters where one method fills a slot that another reads, such as init before consume. A method
 * called on an instance built for a different role meets slots of the wrong type and fails with a
 * cast error or a null.
 */
package app.bridge

import ads.appopen.AppOpenAdProvider
import app.ads.configuration.SimpleAdsConfiguration
import app.bridge.SolverMeasure as Measure
import android.app.KeyguardManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.location.LocationManager
import android.media.AudioAttributes
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.os.PowerManager
import android.support.v4.media.session.MediaSessionCompat
import android.util.Base64
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.exoplayer.source.UnrecognizedInputFormatException
import androidx.media3.common.audio.AudioProcessor.AudioFormat
import androidx.media3.common.audio.AudioProcessor
import androidx.media3.exoplayer.audio.SilenceSkippingAudioProcessor
import androidx.media3.common.audio.SonicAudioProcessor
import java.util.Objects
import com.bumptech.glide.load.ImageHeaderParser
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.tappx.image.D_2
import com.tappx.image.x9_2
import com.tappx.sdk.android.vastgenerator.TappxVastGeneratorRequest
import com.tappx.sdk.android.vastgenerator.TappxVastGeneratorRequestInitializer
import com.tappx.sdk.android.vastgenerator.TappxVideoPosition
import crypto.SecretsCryptor
import cues.CueList
import androidx.media3.common.DataReader
import de.geo.truth.o1_2
import dispatch.Dispatcher
import androidx.media3.exoplayer.drm.DefaultDrmSessionManager
import androidx.media3.exoplayer.drm.DrmSessionManager
import androidx.media3.exoplayer.drm.HttpMediaDrmCallback
import androidx.media3.extractor.DefaultExtractorInput
import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.TrackOutput
import com.google.common.base.Preconditions
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream
import imaging.ImageReader
import java.io.BufferedReader
import java.io.EOFException
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Modifier
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.util.ArrayDeque
import java.util.Collections
import java.util.Locale
import java.util.Queue
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.KeyGenerator
import javax.crypto.NoSuchPaddingException
import io.grpc.internal.MessageDeframer
import androidx.media3.exoplayer.upstream.DefaultLoadErrorHandlingPolicy
import location.ClientClassLoader
import app.location.FusedLocationApi
import app.location.LocationRequestConfig
import androidx.constraintlayout.core.widgets.analyzer.BasicMeasure.Measurer
import androidx.media3.common.MediaItem.DrmConfiguration
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import media.ScheduleMechanism
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.TimestampAdjuster
import androidx.media3.common.util.Util
import org.json.JSONObject
import pipeline.Pipeline
import pipeline.PipelineStage
import platform.DeviceSdk
import playback.PlaybackController
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import com.google.common.primitives.Ints
import app.wiring.ProviderThunk
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder
import rpc.RpcStatus
import sdk.ApiSecrets
import sdk.CrashReporter
import sdk.DecodedSecrets
import sdk.DeviceConnectionRepository
import sdk.DiskLogger
import app.diag.Logger2
import sdk.RepoTask
import app.diag.Schedule
import app.diag.ScheduleType
import sdk.SdkConfig
import app.diag.V6_2
import diagnostics.PhoneStateRepository
import app.ads.mraid.CacheConfig
import storage.SecurePreferences
import io.grpc.internal.AbstractStream.TransportState
import subtitles.SubtitleEntry
import tasks.IntTask
import transport.ErrorTask
import transport.FlagTask
import transport.MessageDeframerListener
import io.grpc.internal.StreamListener.MessageProducer
import transport.SharedState
import transport.TransportExecutor
import androidx.media3.extractor.ts.SectionPayloadReader
import androidx.media3.extractor.ts.TsPayloadReader.TrackIdGenerator
import androidx.constraintlayout.core.widgets.ConstraintWidget
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer

/**
 * Holds up to three values whose meaning depends on [type]; each member works on the slots
 * filled by the matching constructor.
 */
class MultiHolder : ImageReader, SectionPayloadReader, FusedLocationApi, MessageDeframerListener,
    TappxVastGeneratorRequestInitializer {

    /**
     * Role code set by every constructor; among the methods only toString reads it, and the two
     * constructors that take a code use it to decide how the slots are filled.
     */
    @JvmField
    var type: Int = 0

    /**
     * Third slot, typed per role: for example the buffered line for the line reader, the current
     * extractor input, the track output, the cached secrets, the lazy client class for location
     * calls, or a bare lock object for the DRM cache.
     */
    @JvmField
    var third: Any? = null

    /**
     * First slot, typed per role: for example the BufferedReader, the extractor factory, the
     * current Format, the buffer pool, the SecurePreferences store, or the last DRM configuration
     * seen.
     */
    @JvmField
    var first: Any? = null

    /**
     * Second slot, typed per role: for example the pending-line queue, the chosen extractor, the
     * timestamp adjuster, the header parsers, the lazy location client, the reflected method name,
     * or the cached DRM session manager.
     */
    @JvmField
    var second: Any? = null

    /** Type 12: the context the location client is made for. */
    val context: Context?
        get() = first as Context?

    /** Type 27: the networks' nicknames, in order. */
    @Suppress("UNCHECKED_CAST")
    val networks: List<String>
        get() = second as List<String>

    /**
     * Stores all three values unchanged under the given code. The Intent constructor delegates
     * here with code 9, and the video request init reads such an instance as two strings plus a
     * request context.
     */
    constructor(first: Any?, second: Any?, third: Any?, type: Int) {
        this.type = type
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * As in the other location calls, each map key is an argument and its value is the declared
     * parameter type, so the overload is chosen by type even when the intent is null.
     */
    override fun removeLocationUpdates(intent: PendingIntent?): Task<*>? =
        invokeLocationMethod(
            "removeLocationUpdates",
            mapOf<Any?, Class<*>>(intent to PendingIntent::class.java)
        )

    /**
     * The Boolean only tells this overload apart from the four-argument one and is not stored;
     * note that the third value comes first here.
     */
    constructor(third: Any?, marker: Boolean, first: Any?, second: Any?, type: Int) {
        this.type = type
        this.third = third
        this.first = first
        this.second = second
    }

    /**
     * getMechanism returns one of these by schedule type: rolling window from first, fixed window
     * from second, event based from third.
     */
    constructor(
        rollingWindowScheduleMechanism: ScheduleMechanism,
        fixedWindowScheduleMechanism: ScheduleMechanism,
        eventBasedScheduleMechanism: ScheduleMechanism
    ) {
        type = 20
        first = rollingWindowScheduleMechanism
        second = fixedWindowScheduleMechanism
        third = eventBasedScheduleMechanism
    }

    /**
     * Same lookup as the PendingIntent overload, but with LocationCallback as the parameter type.
     */
    override fun removeLocationUpdates(callback: LocationCallback?): Task<*>? =
        invokeLocationMethod(
            "removeLocationUpdates",
            mapOf<Any?, Class<*>>(callback to LocationCallback::class.java)
        )

    /**
     * Role for getSecrets: the store supplies the encrypted string, and the decoder must be a
     * holder built with the cipher-and-cryptor constructor, because getSecrets calls
     * decryptSecrets on it. Third stays null until secrets are decoded and cached.
     */
    constructor(store: SecurePreferences?, decoder: MultiHolder?) {
        type = 15
        first = store
        second = decoder
    }

    /**
     * Role for updateFeatures: first is the repository to release and start again, second holds
     * the phone state repositories to notify, and third is the logger added to or removed from the
     * logger's listeners.
     */
    constructor(repository: DeviceConnectionRepository?, repos: ArrayList<*>?, diskLogger: DiskLogger) {
        type = 16
        first = repository
        second = repos
        third = diskLogger
    }

    /**
     * Role for decryptSecrets: the cipher decrypts the single-string format, and the cryptor
     * supplies the charset and the crash reporter check.
     */
    constructor(cipher: CacheConfig?, secretsCryptor: SecretsCryptor) {
        type = 21
        first = cipher
        second = secretsCryptor
    }

    /**
     * With code 12, both the client and its class are lazy, so neither is made until the first
     * location call reaches invokeLocationMethod, and each is made at most once. Any other code
     * stores only the context plus a bare object in third, which can serve as a lock.
     */
    constructor(context: Context?, type: Int) {
        this.type = type
        when (type) {
            12 -> {
                first = context
                second = lazy<Any?>(ProviderThunk(this, 16))
                third = lazy<Any?>(ClientClassLoader)
            }
            else -> {
                first = context
                third = Any()
            }
        }
    }

    /**
     * Role for create: first holds the configurations, and both second and third hold their
     * nicknames in the same order, so networks lists them.
     */
    constructor(configuration: SimpleAdsConfiguration) {
        type = 27
        val configurations = listOf(configuration)
        val nicknames = listOf(configuration.nickname)
        first = configurations
        second = nicknames
        third = nicknames
        // Scans the configurations for each nickname; the outcome is not kept.
        for (nickname in nicknames) {
            val configs = first as List<*>
            if (configs.isEmpty()) {
                continue
            }
            val iterator = configs.iterator()
            while (iterator.hasNext() && (iterator.next() as SimpleAdsConfiguration).nickname != nickname) {
            }
        }
    }

    /**
     * Builds two lists in step with entries: position i of first is the cue list of entry i, and
     * position i of second is its built timing. An empty entries list gives two empty lists; an
     * element that is not a SubtitleEntry throws a cast error.
     */
    constructor(entries: List<*>) {
        type = 7
        third = entries
        first = ArrayList<Any?>(entries.size)
        second = ArrayList<Any?>(entries.size)
        for (i in 0 until entries.size) {
            val cueLists = first as ArrayList<Any?>
            val source = (entries[i] as SubtitleEntry).source
            cueLists.add(CueList(source.items as List<*>))
            val timing = (entries[i] as SubtitleEntry).timing
            (second as ArrayList<Any?>).add(timing.build())
        }
    }

    /**
     * Role for consumeStreams: third is the queue that collects the produced streams in arrival
     * order.
     */
    constructor(listener: MessageDeframer.Listener?, executor: TransportExecutor?) {
        type = 22
        third = ArrayDeque<InputStream>()
        second = listener
        first = executor
    }

    /**
     * Role for the section reader: the format carries only the sample MIME type, normalised when
     * one is given and null otherwise. init sends this format to the track, and consume updates
     * its subsample offset.
     */
    constructor(mimeType: String?) {
        type = 5
        val builder = Format.Builder()
        builder.setSampleMimeType(mimeType?.let(MimeTypes::normalizeMimeType))
        first = Format(builder)
    }

    /**
     * Code 14 starts with two empty immutable lists, code 19 leaves every slot null, and any other
     * code gets only a bare lock object in third, which getDrmSessionManager requires to be
     * non-null.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            14 -> {
                first = Collections.emptyList<Any?>()
                second = Collections.emptyList<Any?>()
            }
            19 -> {
            }
            else -> third = Any()
        }
    }

    /**
     * Puts the initial RPC status in first after checking that it is non-null; the given value
     * goes to third and second is cleared.
     */
    constructor(value: Any?) {
        type = 13
        val status = RpcStatus.INITIAL
        Preconditions.checkNotNull(status, "status")
        first = status
        third = value
        second = null
    }

    /**
     * Role for initExtractor: second will hold the extractor chosen by sniffing, and third holds
     * the latest input.
     */
    constructor(factory: ExtractorsFactory?) {
        type = 11
        first = factory
    }

    /**
     * Copies the intent's data, action and MIME type so that toString can print them.
     */
    constructor(intent: Intent) : this(intent.data, intent.action, intent.type, 9)

    constructor(context: Context?, locationManager: LocationManager?) {
        type = 26
        third = SharedState()
        first = context
        second = locationManager
    }

    /**
     * Role for layout measuring: first collects widgets for collectWrapContent, second is one
     * Measure reused by every measure call, and third is the root container that setChildBounds
     * lays out.
     */
    constructor(container: ConstraintWidgetContainer?) {
        type = 2
        first = ArrayList<Any?>()
        second = Measure()
        third = container
    }

    /**
     * A null pool or parser list fails at once with a NullPointerException carrying the message.
     * Wrapping the descriptor lets each header parser and decodeBitmap start reading from the
     * start of the file.
     */
    constructor(descriptor: ParcelFileDescriptor, parsers: ArrayList<*>?, pool: ArrayPool?) {
        type = 3
        Objects.requireNonNull(pool, "Argument must not be null")
        first = pool
        Objects.requireNonNull(parsers, "Argument must not be null")
        second = parsers
        third = ParcelFileDescriptorRewinder(descriptor)
    }

    /**
     * Builds the processor chain in first: the caller's processors keep their order, then come
     * silence skipping and then Sonic, which second and third also expose directly.
     */
    constructor(processors: Array<AudioProcessor>) {
        type = 4
        val silenceSkipping = SilenceSkippingAudioProcessor()
        val sonic = SonicAudioProcessor()
        // Sonic is reset to neutral speed and pitch, unset formats, empty buffers and a pending
        // output sample rate of -1 before it joins the chain.
        sonic.speed = 1.0f
        sonic.pitch = 1.0f
        val notSet = AudioFormat.NOT_SET
        sonic.pendingInputAudioFormat = notSet
        sonic.pendingOutputAudioFormat = notSet
        sonic.inputAudioFormat = notSet
        sonic.outputAudioFormat = notSet
        val emptyBuffer = AudioProcessor.EMPTY_BUFFER
        sonic.buffer = emptyBuffer
        sonic.shortBuffer = emptyBuffer.asShortBuffer()
        sonic.outputBuffer = emptyBuffer
        sonic.pendingOutputSampleRate = -1
        // Two extra places hold the added processors: with three caller processors the array has
        // five, with silence skipping at index 3 and Sonic at index 4.
        val chain = arrayOfNulls<AudioProcessor>(processors.size + 2)
        first = chain
        System.arraycopy(processors, 0, chain, 0, processors.size)
        second = silenceSkipping
        third = sonic
        chain[processors.size] = silenceSkipping
        chain[processors.size + 1] = sonic
    }

    constructor(pipeline: Pipeline?, dispatcher: Dispatcher?, stage: PipelineStage?) {
        type = 1
        third = pipeline
        second = dispatcher
        first = stage
    }

    /**
     * Role for the line reader: queued lines in second are served before the reader in first is
     * read, and third buffers the line that hasNextLine found.
     */
    constructor(pendingLines: ArrayDeque<*>?, reader: BufferedReader?) {
        type = 29
        second = pendingLines
        first = reader
    }

    /**
     * Role for routeAudioToLocal: the session may be null, and in that case that call does
     * nothing.
     */
    constructor(controller: PlaybackController?, session: MediaSessionCompat?) {
        type = 8
        third = controller
        first = session
    }

    /**
     * A line that is found stays in third, so repeated calls do not consume input and nextLine
     * returns that line. Queued lines are used as they are, while reader lines are trimmed of
     * characters up to space and blank ones are skipped; for reader lines '  ' and ' ab ' the call
     * stores 'ab'. At end of stream third is left null and the result is false.
     */
    @Throws(IOException::class)
    fun hasNextLine(): Boolean {
        if (third as String? != null) {
            return true
        }
        val pending = second as Queue<*>
        if (!pending.isEmpty()) {
            val line = pending.poll() as String
            third = line
            return true
        }
        var line: String
        do {
            val read = (first as BufferedReader).readLine()
            // Storing the raw read first means third is null when the stream ends, so a failed
            // call leaves no stale line behind.
            third = read
            if (read == null) {
                return false
            }
            line = read.trim { it <= ' ' }
            third = line
        } while (line.isEmpty())
        return true
    }

    /**
     * Makes a fresh input over the reader at the given position on every call, but picks and
     * initialises an extractor only once. A single candidate is taken without sniffing; several
     * are sniffed in order and the first to accept wins. If none accepts, including when the
     * factory returns no extractors, an UnrecognizedInputFormatException names them, e.g. 'None of
     * the available extractors (A, B) could read the stream.'
     */
    @Throws(IOException::class)
    fun initExtractor(
        dataReader: DataReader,
        uri: Uri?,
        headers: Map<*, *>,
        position: Long,
        length: Long,
        output: ExtractorOutput
    ) {
        // The input is kept in third even when an extractor already exists, so getInputPosition
        // reports this call's input.
        val input = DefaultExtractorInput(dataReader, position, length)
        third = input
        // An extractor chosen earlier was already initialised, so it is reused without sniffing or
        // a second init.
        if (second as Extractor? != null) {
            return
        }
        val extractors = (first as ExtractorsFactory).createExtractors(uri, headers)
        if (extractors.size != 1) {
            for (extractor in extractors) {
                try {
                    if (extractor.sniff(input)) {
                        second = extractor
                        break
                    }
                } catch (e: EOFException) {
                    // not enough data for this extractor; the next one is tried
                } finally {
                    // A sniff that did not accept must leave the read position at the start.
                    // Resetting the peek position lets the next extractor sniff the same bytes.
                    Assertions.checkState(second as Extractor? != null || input.position == position)
                    input.peekBufferPosition = 0
                }
            }
            if (second as Extractor? == null) {
                val names = StringBuilder()
                for (i in extractors.indices) {
                    names.append(extractors[i].javaClass.simpleName)
                    if (i < extractors.size - 1) {
                        names.append(", ")
                    }
                }
                val message = StringBuilder("None of the available extractors (")
                    .append(names.toString())
                    .append(") could read the stream.")
                    .toString()
                uri!!
                throw UnrecognizedInputFormatException(message, null, false, 1)
            }
        } else {
            second = extractors[0]
        }
        (second as Extractor).init(output)
    }

    @Throws(InvocationTargetException::class)
    fun callMethod(target: Any, vararg args: Any?): Any? {
        // The method name comes from second, the parameter types from third and the required
        // return type from first. A missing match is an AssertionError naming the method and the
        // target. Exceptions thrown by the invoked method reach the caller wrapped in
        // InvocationTargetException.
        val method = resolveMethod(target.javaClass)
            ?: throw AssertionError("Method " + (second as String?) + " not supported for object " + target)
        try {
            return method.invoke(target, *args)
        } catch (e: IllegalAccessException) {
            val error = AssertionError("Unexpectedly could not call: $method")
            error.initCause(e)
            throw error
        }
    }

    /**
     * Does nothing when the method is absent, and ignores IllegalAccessException. A
     * RuntimeException thrown by the target is rethrown unwrapped; any other exception or error
     * from it is wrapped in an AssertionError as its cause.
     */
    fun callIfPresent(target: Any, vararg args: Any?) {
        try {
            val method = resolveMethod(target.javaClass)
            if (method != null) {
                try {
                    method.invoke(target, *args)
                } catch (e: IllegalAccessException) {
                    // inaccessible methods are skipped
                }
            }
        } catch (e: InvocationTargetException) {
            val cause = e.targetException
            if (cause is RuntimeException) {
                throw cause
            }
            val error = AssertionError("Unexpected exception")
            error.initCause(cause)
            throw error
        }
    }

    /**
     * Unlike callIfPresent, a missing method still throws the AssertionError from callMethod;
     * exceptions from the target are unwrapped the same way.
     */
    fun callUnchecked(target: Any, vararg args: Any?): Any? {
        try {
            return callMethod(target, *args)
        } catch (e: InvocationTargetException) {
            val cause = e.targetException
            if (cause is RuntimeException) {
                throw cause
            }
            val error = AssertionError("Unexpected exception")
            error.initCause(cause)
            throw error
        }
    }

    /**
     * Copies the widget's behaviours and current size into the single reused Measure and passes
     * the strategy. The measurer then fills in the results, and the width, height and baseline are
     * written back to the widget. The return value says whether the measurer asked for a solver
     * pass.
     */
    fun measure(strategy: Int, widget: ConstraintWidget, measurer: Measurer): Boolean {
        val behaviors = widget.dimensionBehaviors
        val measure = second as Measure
        measure.horizontalBehavior = behaviors[0]
        measure.verticalBehavior = behaviors[1]
        measure.horizontalDimension = widget.getWidth()
        measure.verticalDimension = widget.getHeight()
        measure.measuredNeedsSolverPass = false
        measure.measureStrategy = strategy
        val horizontalMatch = measure.horizontalBehavior == 3
        val verticalMatch = measure.verticalBehavior == 3
        val horizontalUseRatio = horizontalMatch && widget.dimensionRatio > 0.0f
        val verticalUseRatio = verticalMatch && widget.dimensionRatio > 0.0f
        val resolvedDefaults = widget.resolvedMatchConstraintDefault
        // A dimension with behaviour 3, a positive ratio and resolved default 4 is sent to the
        // measurer as behaviour 1. For example, horizontal 3 with ratio 1.5 and default 4 gives
        // horizontal 1, while ratio 0 leaves it at 3.
        if (horizontalUseRatio && resolvedDefaults[0] == 4) {
            measure.horizontalBehavior = 1
        }
        if (verticalUseRatio && resolvedDefaults[1] == 4) {
            measure.verticalBehavior = 1
        }
        measurer.measure(widget, measure)
        widget.setWidth(measure.measuredWidth)
        widget.setHeight(measure.measuredHeight)
        widget.hasBaseline = measure.measuredHasBaseline
        widget.setBaselineDistance(measure.measuredBaseline)
        measure.measureStrategy = 0
        return measure.measuredNeedsSolverPass
    }

    /**
     * Clearing third after taking the line makes the next call read onward instead of returning
     * the same line again.
     */
    @Throws(IOException::class)
    fun nextLine(): String {
        if (!hasNextLine()) {
            throw NoSuchElementException()
        }
        val line = third as String
        third = null
        return line
    }

    /**
     * The minimums are zeroed before the size is set so the new width and height are not raised to
     * them. They are then restored, with a negative minimum stored as 0; e.g. minWidth -5 becomes
     * 0. Layout then runs with the given pass on the root from third, which need not be the
     * container passed in.
     */
    fun setChildBounds(container: ConstraintWidgetContainer, pass: Int, width: Int, height: Int) {
        val minWidth = container.minWidth
        val minHeight = container.minHeight
        container.minWidth = 0
        container.minHeight = 0
        container.setWidth(width)
        container.setHeight(height)
        if (minWidth < 0) {
            container.minWidth = 0
        } else {
            container.minWidth = minWidth
        }
        if (minHeight < 0) {
            container.minHeight = 0
        } else {
            container.minHeight = minHeight
        }
        val root = third as ConstraintWidgetContainer
        root.pass = pass
        root.layout()
    }

    /**
     * Rebuilds first from scratch with the direct children whose horizontal or vertical behaviour
     * is 3, in child order, then marks the dependency graph for rebuild. With no children the list
     * stays empty.
     */
    fun collectWrapContent(container: ConstraintWidgetContainer) {
        val widgets = first as ArrayList<Any?>
        widgets.clear()
        val size = container.children.size
        for (i in 0 until size) {
            val widget = container.children[i] as ConstraintWidget
            val behaviors = widget.dimensionBehaviors
            if (behaviors[0] == 3 || behaviors[1] == 3) {
                widgets.add(widget)
            }
        }
        container.dependencyGraph.needsRebuild = true
    }

    /**
     * Takes streams until the producer returns null, queuing each one in third in order.
     */
    override fun consumeStreams(producer: MessageProducer) {
        while (true) {
            val stream = producer.next() ?: return
            (third as ArrayDeque<InputStream>).add(stream)
        }
    }

    /**
     * The when is exhaustive over the three schedule types, so each type maps to exactly one slot.
     */
    fun getMechanism(schedule: Schedule): ScheduleMechanism =
        when (schedule.type) {
            ScheduleType.ROLLING_WINDOW -> first as ScheduleMechanism
            ScheduleType.FIXED_WINDOW -> second as ScheduleMechanism
            ScheduleType.EVENT_BASED -> third as ScheduleMechanism
        }

    /**
     * The status is not handled here; it is posted as a task to run on the transport thread of the
     * state in first. onError and setAudioEnabled hand off in the same way.
     */
    override fun dispatchStatus(status: Int) {
        val task = IntTask(this, status, 3)
        (first as TransportState).runOnTransportThread(task)
    }

    /**
     * Needs init to have run, because the adjuster is read from second and the track output
     * from third.
     */
    override fun consume(data: ParsableByteArray) {
        Assertions.checkStateNotNull(second as TimestampAdjuster?)
        val adjuster = second as TimestampAdjuster
        // Read under the adjuster's lock: the last unadjusted timestamp plus the offset, or the
        // first sample timestamp when nothing has been adjusted yet. For example, a last timestamp
        // of 2,000,000 and an offset of 500,000 give 2,500,000.
        val sampleTimeUs = synchronized(adjuster) {
            val lastUnadjusted = adjuster.lastUnadjustedTimestampUs
            if (lastUnadjusted != C.TIME_UNSET) {
                lastUnadjusted + adjuster.timestampOffsetUs
            } else {
                adjuster.getFirstSampleTimestampUs()
            }
        }
        // The offset is read again under the lock, and no sample is written until both values are
        // set.
        val offsetUs = synchronized(adjuster) { adjuster.timestampOffsetUs }
        if (sampleTimeUs != C.TIME_UNSET && offsetUs != C.TIME_UNSET) {
            val format = first as Format
            // A new format is sent to the track only when the offset changes, and first is
            // replaced so the next payload is compared with it.
            if (offsetUs != format.subsampleOffsetUs) {
                val builder = format.buildUpon()
                builder.subsampleOffsetUs = offsetUs
                val updated = Format(builder)
                first = updated
                (third as TrackOutput).format(updated)
            }
            // The whole remaining payload becomes one sample of that size at the computed time,
            // with no encryption data.
            val size = data.bytesLeft()
            (third as TrackOutput).sampleData(data, size, 0)
            (third as TrackOutput).sampleMetadata(sampleTimeUs, 1, size, 0, null)
        }
    }

    override fun onError(e: Throwable) {
        val task = ErrorTask(1, this, e)
        (first as TransportState).runOnTransportThread(task)
    }

    /**
     * Stores the adjuster for consume, makes a new track id and opens a track of type 5 with it,
     * then sends the initial format from first. maybeThrowUninitializedError throws unless
     * generateNewId has run first.
     */
    override fun init(adjuster: TimestampAdjuster, output: ExtractorOutput, idGenerator: TrackIdGenerator) {
        second = adjuster
        idGenerator.generateNewId()
        idGenerator.maybeThrowUninitializedError()
        val trackOutput = output.track(idGenerator.trackId, 5)
        third = trackOutput
        trackOutput.format(first as Format)
    }

    /**
     * Rewinding first makes decoding start at the start of the file, whatever an earlier header
     * probe read.
     */
    override fun decodeBitmap(options: BitmapFactory.Options): Bitmap? =
        BitmapFactory.decodeFileDescriptor((third as ParcelFileDescriptorRewinder).rewindAndGet().fileDescriptor, null, options)

    /**
     * The boxed priority is paired with the primitive int type so that the reflective lookup
     * matches an int parameter.
     */
    override fun getCurrentLocation(priority: Int, token: CancellationToken?): Task<*>? =
        invokeLocationMethod(
            "getCurrentLocation",
            mapOf<Any?, Class<*>>(
                priority to Int::class.javaPrimitiveType!!,
                token to CancellationToken::class.java
            )
        )

    /**
     * With no arguments, invokeLocationMethod looks up and calls the parameterless method.
     */
    override fun getLastLocation(): Task<*>? =
        invokeLocationMethod("getLastLocation", emptyMap())

    /**
     * The lookup uses LocationCallback as the parameter type, so the callback given must be a
     * LocationCallback at run time for invoke to accept it.
     */
    override fun requestLocationUpdates(params: LocationRequestConfig, callback: V6_2?, looper: Looper?): Task<*>? =
        invokeLocationMethod(
            "requestLocationUpdates",
            mapOf<Any?, Class<*>>(
                toLocationRequest(params) to LocationRequest::class.java,
                callback to LocationCallback::class.java,
                looper to Looper::class.java
            )
        )

    override fun requestLocationUpdates(params: LocationRequestConfig, intent: PendingIntent?): Task<*>? =
        invokeLocationMethod(
            "requestLocationUpdates",
            mapOf<Any?, Class<*>>(
                toLocationRequest(params) to LocationRequest::class.java,
                intent to PendingIntent::class.java
            )
        )

    /**
     * Reads first and second as strings and third as the request context, with no null checks, and
     * passes them together with the position and limits to the request it builds.
     */
    override fun init(position: TappxVideoPosition, maxBitrate: Int, maxDuration: Int): TappxVastGeneratorRequest {
        val testMode = first as String?
        val title = second as String?
        val requestContext = third as x9_2?
        return D_2(
            requestContext,
            testMode,
            title,
            position,
            maxBitrate,
            maxDuration
        )
    }

    /**
     * Completion needs no action in this role.
     */
    override fun onComplete() {
    }

    /**
     * The flag travels to the transport thread in a FlagTask, in the same way as the status in
     * dispatchStatus.
     */
    override fun setAudioEnabled(streamType: Boolean) {
        val task = FlagTask(0, this, streamType)
        (first as TransportState).runOnTransportThread(task)
    }

    /**
     * Returns the cached secrets from third when present. Otherwise it reads the stored string
     * from first and decodes it with the holder in second. Only a non-null result is cached, so a
     * missing or undecodable string returns null and is tried again on the next call.
     */
    fun getSecrets(): ApiSecrets? {
        val secretsResponse = third as ApiSecrets?
        if (secretsResponse != null) {
            return secretsResponse
        }
        val encryptedApiSecrets = (first as SecurePreferences).getString("sdk_secret", null)
        if (encryptedApiSecrets != null) {
            val decoded = (second as MultiHolder).decryptSecrets(encryptedApiSecrets).secrets
            if (decoded != null) {
                third = decoded
            }
        }
        return third as ApiSecrets?
    }

    /**
     * Chooses the decoding by shape: exactly eight '&'-separated parts are the legacy form, and
     * anything else is decrypted whole by the cipher in first and read as JSON. Kotlin's split
     * keeps empty fields, so seven '&' always give eight parts, while 'a&b' takes the JSON path.
     * Secrets are null when decoding fails; the string is null only after a failed re-encryption.
     */
    fun decryptSecrets(encryptedApiSecrets: String): DecodedSecrets {
        val cryptor = second as SecretsCryptor
        val parts = encryptedApiSecrets.split("&").toTypedArray()
        val legacy = parts.size == 8
        val secrets: ApiSecrets?
        if (legacy) {
            Logger2.info("Secrets", "Legacy SDK key format detected!")
            secrets = try {
                val fields = encryptedApiSecrets.split("&").toTypedArray()
                // Part 0 is the key, and parts 1 to 7 are decrypted with it into id, secret, hmac,
                // code, api endpoint, data endpoint and the last URL field, each read as UTF-8.
                val key = Base64.decode(fields[0], Base64.DEFAULT)
                val encryptedId = Base64.decode(fields[1], Base64.DEFAULT)
                val encryptedSecret = Base64.decode(fields[2], Base64.DEFAULT)
                val encryptedHmac = Base64.decode(fields[3], Base64.DEFAULT)
                val encryptedCode = Base64.decode(fields[4], Base64.DEFAULT)
                val encryptedApi = Base64.decode(fields[5], Base64.DEFAULT)
                val encryptedData = Base64.decode(fields[6], Base64.DEFAULT)
                val encryptedSentryUrl = Base64.decode(fields[7], Base64.DEFAULT)
                val id = CacheConfig.decrypt(key, encryptedId)
                val secret = CacheConfig.decrypt(key, encryptedSecret)
                val hmac = CacheConfig.decrypt(key, encryptedHmac)
                val code = CacheConfig.decrypt(key, encryptedCode)
                val api = CacheConfig.decrypt(key, encryptedApi)
                val data = CacheConfig.decrypt(key, encryptedData)
                val sentryUrl = CacheConfig.decrypt(key, encryptedSentryUrl)
                val charset = Charsets.UTF_8
                val hmacText = String(hmac, charset)
                val idText = String(id, charset)
                val secretText = String(secret, charset)
                val codeText = String(code, charset)
                val apiText = String(api, charset)
                val dataText = String(data, charset)
                val sentryUrlText = String(sentryUrl, charset)
                // The legacy form has no partner key, so an empty string takes its place in the
                // sixth position.
                ApiSecrets(hmacText, idText, secretText, codeText, sentryUrlText, "", apiText, dataText)
            } catch (e: Exception) {
                Logger2.error("SecretsCryptor", e.toString())
                // The six cipher exception types make the result null after logging. Anything
                // else, such as the IllegalArgumentException that Base64 throws on bad input, is
                // rethrown.
                if (!(e is NoSuchPaddingException || e is NoSuchAlgorithmException || e is InvalidKeyException ||
                        e is BadPaddingException || e is InvalidAlgorithmParameterException ||
                        e is IllegalBlockSizeException)
                ) {
                    throw e
                }
                null
            }
        } else {
            var decrypted: String
            try {
                // The non-legacy form is one string decrypted by the cipher instance from first.
                decrypted = (first as CacheConfig).decryptString(encryptedApiSecrets)
            } catch (e: IllegalArgumentException) {
                val message = "Secrets: Something went wrong with decoding ApiSecret: " + e.localizedMessage
                Logger2.error("Secrets", message)
                // Reporting needs the cryptor's crash reporter; without it this path throws
                // instead of returning.
                if (cryptor.crashReporter == null) {
                    throw UninitializedPropertyAccessException("lateinit property crashReporter has not been initialized")
                }
                CrashReporter.report(message)
                decrypted = ""
            } catch (e: IllegalBlockSizeException) {
                // A bad block size is only logged, not reported, and also yields empty text.
                Logger2.error("Secrets", "Secrets: Could not decode ApiSecret: " + e.localizedMessage)
                decrypted = ""
            }
            // Empty text, from either failure or an empty decryption, gives null secrets. Since
            // this is not the legacy path, the input string is returned unchanged.
            if (decrypted.length == 0) {
                secrets = null
            } else {
                // The JSON needs 'client' and 'endpoints' objects containing the keys read here,
                // and a missing required key throws JSONException. The partner key is optional and
                // becomes an empty string when absent.
                val json = JSONObject(decrypted)
                val clientData = json.getJSONObject("client")
                val endpointData = json.getJSONObject("endpoints")
                val hmac = clientData.getString("hmac")
                val id = clientData.getString("id")
                val secret = clientData.getString("secret")
                val code = clientData.getString("code")
                val sentryUrl = clientData.getString("sentryUrl")
                val partnerApiKey = clientData.optString("tutelaApiKey")
                val apiEndpoint = endpointData.getString("api")
                val dataEndpoint = endpointData.getString("data")
                secrets = ApiSecrets(hmac, id, secret, code, sentryUrl, partnerApiKey, apiEndpoint, dataEndpoint)
            }
        }
        Logger2.trace()
        // Only legacy secrets whose data endpoint lacks the expected prefix are migrated; every
        // other result returns the input string together with the decoded secrets.
        if (legacy && secrets != null) {
            val dataEndpoint = secrets.dataEndpoint
            if (!dataEndpoint.startsWith("https://data-api")) {
                Logger2.info("Secrets", "locally encrypted secret in the incorrect order detected! Fixing the urls")
                val hmac = secrets.hmac
                val id = secrets.id
                val secret = secrets.secret
                val code = secrets.code
                val sentryUrl = secrets.sentryUrl
                val partnerApiKey = secrets.partnerApiKey
                val apiEndpoint = secrets.apiEndpoint
                // the two endpoints were stored swapped
                val migrated = ApiSecrets(hmac, id, secret, code, sentryUrl, partnerApiKey, dataEndpoint, apiEndpoint)
                Logger2.info("Secrets", "api migrated decoded")
                val charset = cryptor.charset
                var reEncrypted: String?
                try {
                    // A fresh 256-bit AES key from SecureRandom encrypts every field again, and
                    // the key itself becomes part 0 of the new string.
                    val random = SecureRandom()
                    val generator = KeyGenerator.getInstance("AES")
                    generator.init(256, random)
                    val encoded = generator.generateKey().encoded
                    val encryptedId = CacheConfig.encrypt(encoded, id.toByteArray(charset))
                    val encryptedSecret = CacheConfig.encrypt(encoded, secret.toByteArray(charset))
                    val encryptedHmac = CacheConfig.encrypt(encoded, hmac.toByteArray(charset))
                    val encryptedCode = CacheConfig.encrypt(encoded, code.toByteArray(charset))
                    // The exchanged endpoints are written in the api and data positions, so
                    // decoding the new string gives the migrated order directly.
                    val encryptedApi = CacheConfig.encrypt(encoded, dataEndpoint.toByteArray(charset))
                    val encryptedData = CacheConfig.encrypt(encoded, apiEndpoint.toByteArray(charset))
                    val encryptedSentryUrl = CacheConfig.encrypt(encoded, sentryUrl.toByteArray(charset))
                    val values = arrayOf<Any?>(
                        Base64.encodeToString(encoded, Base64.NO_WRAP),
                        Base64.encodeToString(encryptedId, Base64.NO_WRAP),
                        Base64.encodeToString(encryptedSecret, Base64.NO_WRAP),
                        Base64.encodeToString(encryptedHmac, Base64.NO_WRAP),
                        Base64.encodeToString(encryptedCode, Base64.NO_WRAP),
                        Base64.encodeToString(encryptedApi, Base64.NO_WRAP),
                        Base64.encodeToString(encryptedData, Base64.NO_WRAP),
                        Base64.encodeToString(encryptedSentryUrl, Base64.NO_WRAP)
                    )
                    // Eight Base64 fields without line breaks, joined by '&', form the layout the
                    // legacy branch splits. Locale.US keeps the formatting independent of the
                    // device locale.
                    reEncrypted = String.format(Locale.US, "%s&%s&%s&%s&%s&%s&%s&%s", *values)
                } catch (e: Exception) {
                    Logger2.error("SecretsCryptor", "Error encrypting secret", e)
                    if (cryptor.crashReporter == null) {
                        throw UninitializedPropertyAccessException("lateinit property crashReporter has not been initialized")
                    }
                    CrashReporter.report("Error encrypting secret : $e")
                    // After reporting, five cipher exception types leave the new string null while
                    // the migrated secrets are still returned; any other exception is rethrown.
                    if (!(e is NoSuchPaddingException || e is NoSuchAlgorithmException || e is InvalidKeyException ||
                            e is BadPaddingException || e is IllegalBlockSizeException)
                    ) {
                        throw e
                    }
                    reEncrypted = null
                }
                Logger2.info("Secrets", "re-encrypted")
                return DecodedSecrets(reEncrypted, migrated)
            }
        }
        return DecodedSecrets(encryptedApiSecrets, secrets)
    }

    /**
     * Asks each parser in list order, each time on a new buffered stream over the rewound
     * descriptor that shares the pool, and the first answer other than -1 wins. The stream is
     * closed and the descriptor rewound after every attempt, even if the parser throws, and the
     * exception then propagates. With no parsers, or no answer from any of them, the result is -1.
     */
    @Throws(IOException::class)
    override fun getImageOrientation(): Int {
        val rewinder = third as ParcelFileDescriptorRewinder
        val pool = first as ArrayPool
        val parsers = second as List<*>
        val size = parsers.size
        for (i in 0 until size) {
            val parser = parsers[i] as ImageHeaderParser
            var stream: RecyclableBufferedInputStream? = null
            val orientation = try {
                stream = RecyclableBufferedInputStream(FileInputStream(rewinder.rewindAndGet().fileDescriptor), pool)
                parser.getOrientation(stream, pool)
            } finally {
                try {
                    stream?.close()
                } catch (e: IOException) {
                    // closing failures are ignored
                }
                rewinder.rewindAndGet()
            }
            if (orientation != -1) {
                return orientation
            }
        }
        return -1
    }

    /**
     * Probes in the same way as getImageOrientation, but the first type other than UNKNOWN wins
     * and UNKNOWN is the fallback.
     */
    @Throws(IOException::class)
    override fun getImageType(): ImageHeaderParser.ImageType {
        val rewinder = third as ParcelFileDescriptorRewinder
        val pool = first as ArrayPool
        val parsers = second as List<*>
        val size = parsers.size
        for (i in 0 until size) {
            val parser = parsers[i] as ImageHeaderParser
            var stream: RecyclableBufferedInputStream? = null
            val imageType = try {
                stream = RecyclableBufferedInputStream(FileInputStream(rewinder.rewindAndGet().fileDescriptor), pool)
                parser.getType(stream)
            } finally {
                try {
                    stream?.close()
                } catch (e: IOException) {
                    // closing failures are ignored
                }
                rewinder.rewindAndGet()
            }
            if (imageType != ImageHeaderParser.ImageType.UNKNOWN) {
                return imageType
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN
    }

    /**
     * Expiration (0 when unset) and update count are applied only when set; otherwise the request
     * keeps its defaults. Fastest interval and maximum wait time are always 0.
     */
    fun toLocationRequest(params: LocationRequestConfig): LocationRequest {
        try {
            val request = LocationRequest.create()
            request.setInterval(params.intervalMillis)
            request.setSmallestDisplacement(params.smallestDisplacement)
            request.setPriority(params.priority)
            request.setFastestInterval(0L)
            request.setMaxWaitTime(0L)
            val expirationDuration = params.expirationMillis
            if (expirationDuration != 0L) {
                request.setExpirationDuration(expirationDuration)
            }
            val numUpdates = params.numUpdates
            if (numUpdates != null) {
                request.setNumUpdates(numUpdates.toInt())
            }
            return request
        } catch (e: ClassNotFoundException) {
            // a missing class is reported through the SDK's own exception
            throw o1_2(e)
        }
    }

    /**
     * Calls a method looked up with getDeclaredMethod on the lazily made client class, so only
     * methods declared by that class itself are found. The argument types and values come from the
     * map's values and keys, which mapOf keeps in insertion order. Lookup and invoke failures are
     * thrown to the caller rather than turned into a Task, and a result that is not a Task becomes
     * null.
     */
    fun invokeLocationMethod(methodName: String, localNamesAndValues: Map<Any?, Class<*>>): Task<*>? {
        val empty = localNamesAndValues.isEmpty()
        val client = second as Lazy<*>
        val clientClass = third as Lazy<*>
        val invoked: Any? = if (empty) {
            (clientClass.value as Class<*>).getDeclaredMethod(methodName).invoke(client.value)
        } else {
            val types = localNamesAndValues.values.toTypedArray()
            val args = localNamesAndValues.keys.toTypedArray()
            (clientClass.value as Class<*>).getDeclaredMethod(methodName, *types).invoke(client.value, *args)
        }
        val result = runCatching { invoked as? Task<*> }
        val error = result.exceptionOrNull()
        return if (error != null) Tasks.forException<Any>(Exception(error)) else result.getOrNull()
    }

    /**
     * Returns null, not false, when second holds no KeyguardManager.
     */
    fun isScreenLocked(): Boolean? {
        val keyguardManager = second as KeyguardManager?
        if (keyguardManager != null) {
            return keyguardManager.isKeyguardLocked
        }
        Logger2.info("CurrentScreenStatus", "perform() keyguardManager is null. Will return null.")
        return null
    }

    /**
     * Applies the config's feature switches again. The repository in first is always released;
     * when device connection collection is on, it is then refreshed, registered with the
     * connectivity monitor and given a new telephony whose phone state repository takes it as cell
     * location and service state listener. Every phone state repository in second then gets a task
     * posted to its handler. The disk logger in third is registered or removed to match the disk
     * logging switch.
     */
    fun updateFeatures(config: SdkConfig) {
        Logger2.trace()
        val collectDeviceConnection = config.settings.core.collectDeviceConnection
        (first as DeviceConnectionRepository).release()
        if (collectDeviceConnection) {
            val repository = first as DeviceConnectionRepository
            Logger2.info("DeviceConnectionRepository", "initialise() called")
            repository.refresh()
            repository.connectivityMonitor.addNetworkListener(repository)
            repository.connectivityMonitor.addCallbackListener(repository)
            val telephony = repository.telephonyFactory.create()
            repository.telephony = telephony
            val phoneStateRepo = telephony.phoneStateRepo
            if (phoneStateRepo != null) {
                // Adding under the repository's lock, and only when absent, keeps each listener
                // registered once across repeated calls; a repeat is logged as a warning.
                synchronized(phoneStateRepo.lock) {
                    if (!phoneStateRepo.cellLocationListeners.contains(repository)) {
                        Logger2.info(
                            "TelephonyPhoneStateRepo",
                            "addListener() adding CellLocationChangedListener = $repository"
                        )
                        phoneStateRepo.cellLocationListeners.add(repository)
                    } else {
                        Logger2.warn(
                            "TelephonyPhoneStateRepo",
                            "addListener() CellLocationChangedListener already added = $repository"
                        )
                    }
                }
            }
            // Reads back the telephony just stored. Its phone state repository may be null, and
            // then no service state listener is added.
            val currentTelephony = repository.telephony
            if (currentTelephony != null) {
                val stateRepo = currentTelephony.phoneStateRepo
                if (stateRepo != null) {
                    synchronized(stateRepo.lock) {
                        if (!stateRepo.serviceStateListeners.contains(repository)) {
                            Logger2.info(
                                "TelephonyPhoneStateRepo",
                                "addListener() adding ServiceStateChangedListener = $repository"
                            )
                            stateRepo.serviceStateListeners.add(repository)
                        } else {
                            Logger2.warn(
                                "TelephonyPhoneStateRepo",
                                "addListener() serviceStateChangedListener already added = $repository"
                            )
                        }
                    }
                }
            }
        }
        // This runs whether or not collection is enabled.
        for (stateRepo in second as List<PhoneStateRepository>) {
            stateRepo.handler.post(RepoTask(stateRepo, 1))
        }
        if (config.settings.diskLogging.enabled) {
            val diskLogger = third as DiskLogger
            val listeners = Logger.listeners
            // The contains check keeps the disk logger from being added twice when logging stays
            // enabled across calls.
            if (!listeners.contains(diskLogger)) {
                listeners.add(diskLogger)
            }
        } else {
            val diskLogger = third as DiskLogger
            Logger.listeners.remove(diskLogger)
        }
    }

    /**
     * Returns null when first holds no PowerManager. From SDK level 20 on it reports
     * isInteractive, and on older levels isScreenOn.
     */
    fun isScreenInteractive(): Boolean? {
        val powerManager = first as PowerManager?
        if (powerManager == null) {
            Logger2.info("CurrentScreenStatus", "perform() powerManager is null. Will return null.")
            return null
        }
        return if ((third as DeviceSdk).sdkInt >= 20) powerManager.isInteractive else powerManager.isScreenOn
    }

    /**
     * Only code 9 has a custom form, which lists just the parts that are set: a uri and mimetype
     * 'image/png' with no action give NavDeepLinkRequest{ uri=... mimetype=image/png }. Every
     * other code uses the default Object text.
     */
    override fun toString(): String {
        when (type) {
            9 -> {
                val builder = StringBuilder("NavDeepLinkRequest{")
                val uri = first as Uri?
                if (uri != null) {
                    builder.append(" uri=")
                    builder.append(uri.toString())
                }
                val action = second as String?
                if (action != null) {
                    builder.append(" action=")
                    builder.append(action)
                }
                val mimetype = third as String?
                if (mimetype != null) {
                    builder.append(" mimetype=")
                    builder.append(mimetype)
                }
                return builder.append(" }").toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Builds audio attributes carrying the controller's stream type, switches the session to local
     * playback with them, then clears second. Without a session nothing happens.
     */
    fun routeAudioToLocal() {
        val session = first as MediaSessionCompat? ?: return
        val streamType = (third as PlaybackController).audioAttributes.streamType
        val impl = session.a
        val builder = AudioAttributes.Builder()
        builder.setLegacyStreamType(streamType)
        impl.a.setPlaybackToLocal(builder.build())
        second = null
    }

    /**
     * Returns a provider for the first configuration whose nickname equals the argument; an
     * unknown nickname throws IllegalArgumentException naming it.
     */
    fun create(nickname: String): AppOpenAdProvider {
        val configuration = (first as List<*>).firstOrNull {
            (it as SimpleAdsConfiguration).nickname == nickname
        } as SimpleAdsConfiguration?
            ?: throw IllegalArgumentException("Unknown network '$nickname'")
        return AppOpenAdProvider(configuration)
    }

    /**
     * The media item must have a local configuration, or the !! throws. With DRM data and SDK
     * level 18 or higher, one manager is cached per configuration. It is rebuilt only when the
     * configuration differs by equals from the last one, and the comparison and both slot writes
     * are guarded by the lock object in third. Otherwise DRM_UNSUPPORTED is returned.
     */
    fun getDrmSessionManager(mediaItem: MediaItem): DrmSessionManager {
        val drmConfiguration = mediaItem.localConfiguration!!.drmConfiguration
        if (drmConfiguration != null && Util.SDK_INT >= 18) {
            val manager: DefaultDrmSessionManager
            synchronized(third!!) {
                if (drmConfiguration != first as DrmConfiguration?) {
                    first = drmConfiguration
                    second = createDrmSessionManager(drmConfiguration)
                }
                manager = second as DefaultDrmSessionManager
            }
            return manager
        }
        return DrmSessionManager.DRM_UNSUPPORTED
    }

    /**
     * Returns -1 until initExtractor has stored an input, and afterwards the current read position
     * of the latest input.
     */
    fun getInputPosition(): Long {
        val input = third as DefaultExtractorInput?
        return if (input != null) input.position else -1L
    }

    /**
     * Returns null when second holds no name. A found public method is rejected when first holds a
     * required return type that cannot accept the method's return type. For example, requiring
     * CharSequence accepts a method returning String, but requiring String rejects one returning
     * Object.
     */
    fun resolveMethod(target: Class<*>?): Method? {
        var method: Method? = null
        val name = second as String?
        if (name != null) {
            val found = findPublicMethod(target, name, third as Array<Class<*>>?)
            if (found != null) {
                val returnType = first as Class<*>?
                if (returnType != null && !returnType.isAssignableFrom(found.returnType)) {
                    return method
                }
            }
            method = found
        }
        return method
    }

    companion object {
        @JvmField
        var instance: MultiHolder? = null

        /**
         * Walks up from a non-public class to the nearest public superclass and asks it for a
         * public method with the given name and parameter types, where null types mean no
         * parameters. Returns null when the walk passes the top of the hierarchy or no such method
         * exists.
         */
        @JvmStatic
        fun findPublicMethod(target: Class<*>?, name: String, parameterTypes: Array<Class<*>>?): Method? {
            if (target == null) {
                return null
            }
            val method: Method
            try {
                if ((target.modifiers and Modifier.PUBLIC) == 0) {
                    return findPublicMethod(target.superclass, name, parameterTypes)
                }
                method = target.getMethod(name, *(parameterTypes ?: emptyArray()))
            } catch (e: NoSuchMethodException) {
                return null
            }
            if ((method.modifiers and Modifier.PUBLIC) == 0) {
                return null
            }
            return method
        }

        /**
         * Builds a manager from the configuration: an HTTP license callback with the license URI
         * (null when unset) and the force flag, plus the configuration's request headers, scheme,
         * multi-session and clear-content flags and forced track types. The scheme must be set,
         * and each forced track type must be 2 or 1, or checkArgument throws
         * IllegalArgumentException.
         */
        @JvmStatic
        fun createDrmSessionManager(drmConfiguration: DrmConfiguration): DefaultDrmSessionManager {
            val dataSourceFactory = HttpDataSourceFactory(0)
            val licenseUri = drmConfiguration.licenseUri
            val callback = HttpMediaDrmCallback(
                licenseUri?.toString(),
                drmConfiguration.forceDefaultLicenseUri,
                dataSourceFactory
            )
            val iterator = drmConfiguration.licenseRequestHeaders.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                val key = entry.key as String
                val value = entry.value as String
                // The properties map belongs to the callback, so each header is put while holding
                // the map's lock.
                val properties = callback.keyRequestProperties as HashMap<String, String>
                synchronized(properties) {
                    properties.put(key, value)
                }
            }
            val keyRequestParameters = HashMap<String, String>()
            val errorPolicy = DefaultLoadErrorHandlingPolicy(-1)
            val scheme = drmConfiguration.scheme!!
            val multiSession = drmConfiguration.multiSession
            val playClearContentWithoutKey = drmConfiguration.playClearContentWithoutKey
            val trackTypes = Ints.toArray(drmConfiguration.forcedSessionTrackTypes)
            for (trackType in trackTypes) {
                Assertions.checkArgument(trackType == 2 || trackType == 1)
            }
            val manager = DefaultDrmSessionManager(
                scheme,
                callback,
                keyRequestParameters,
                multiSession,
                trackTypes.clone(),
                playClearContentWithoutKey,
                errorPolicy,
                300000L
            )
            val keySetId = drmConfiguration.keySetId
            // The key set id is copied so the manager's offline id does not follow later changes
            // to the configuration's array. A fresh manager has no sessions, which checkState
            // requires before the mode is set.
            val keySetIdCopy = keySetId?.copyOf()
            Assertions.checkState(manager.sessions.isEmpty())
            manager.mode = 0
            manager.offlineLicenseKeySetId = keySetIdCopy
            return manager
        }
    }
}
