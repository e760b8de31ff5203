/*
 * Adapts one stored delegate object to many unrelated callback and provider interfaces: each
 * method casts the shared delegate to the type it needs, then forwards to it or updates it. The
 * kind fixed at construction decides which cache, pool or buffer the one-argument constructor
 * creates, and toString and build branch on it. Every other method depends only on the delegate's
 * runtime type, so calling a method whose cast does not match throws ClassCastException. Location
 * calls turn a config into a LocationRequest before reaching the fused client. The companion reads
 * NR values by replaying a ServiceState or NetworkRegistrationInfo through a Parcel in its written
 * field order.
 */
package app.holder

import adcache.AdCache
import app.adcache.AdCacheEntry
import adloading.AdLoadListenerAlias
import adloading.AdRequest2
import android.app.Application
import android.app.PendingIntent
import android.content.SharedPreferences
import android.location.Location
import android.media.MediaCodec
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.telephony.CellIdentity
import android.telephony.NetworkRegistrationInfo
import android.telephony.ServiceState
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.media3.common.Format
import appstate.AppModule
import bindings.Binding
import app.broadcast.BroadcastHelper
import caching.KeyCache
import callbacks.TaskCallback
import androidx.media3.exoplayer.RendererCapabilities
import clock.ClockState
import com.garlano.mytuner.dataprovider.api.CountryLocation
import com.tordato.countryradios.screens.home.nearme.NearMeFragment
import com.criteo.publisher.a_2
import com.criteo.publisher.advancednative.CriteoNativeLoader
import com.criteo.publisher.model.CdbResponseSlot
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.tasks.CancellationToken
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.FutureCallback
import concurrency.CoroutineLauncher
import app.hometabs.FavoritesListener
import com.google.gson.internal.ObjectConstructor
import crypto.DecryptionInfo
import de.geo.truth.o1_2
import app.deeplink.DeeplinkViewModel
import descriptors.DescriptorKey
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.Encoder
import factories.ValueFactory
import favorites.FavoritesEvent
import favorites.FragmentState
import features.FeatureFlags
import hooks.LifecycleHooks
import loadedads.LoadedAd
import app.location.FusedLocationApi
import app.location.LocationRequestConfig
import mediacodec.GoogleConsentManager
import app.media2.Playable
import app.media2.Radio
import com.google.android.exoplayer2.util.Util
import metadata.ViewCompatHelper
import androidx.media3.common.MimeTypes
import modelloaders.NetworkFactory
import models.ChannelAdapter
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import models.LoaderFactory
import models.ModelCache
import com.bumptech.glide.load.model.ModelLoader
import nearme.NearMeItemTask
import playback.PlaybackSession
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool
import app.prefs.ConsentPrefs
import kotlin.reflect.KProperty
import reflection.Descriptors
import remote.ConnectionState
import requestpool.PoolEntry
import schema.SchemaKeys
import media.router.SdkCallback
import sessions.SessionEvent
import sessions.SessionStatus
import slots.SlotPool
import streaming.RangeHeader
import streaming.StreamingSource
import support.ParcelCompatReader
import support.SupportUtils
import telemetry.LocationUpdateCallback
import telemetry.Logger2
import telemetry.ParcelSkipper
import telemetry.ParcelWriter
import textencoding.TextEncoding
import tracing.Tracing
import transport.OutboundStream
import transport.TransportState
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.lang.ref.WeakReference
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.ArrayDeque
import java.util.concurrent.ConcurrentHashMap

class TaggedHolder : AdLoadListenerAlias, LoaderFactory, Encoder<Any>, FavoritesEvent, LifecycleHooks,
    GoogleConsentManager, SdkCallback, ObjectConstructor<Any>, FavoritesListener, FusedLocationApi,
    FutureCallback<Any?>, a_2 {

    /**
     * Fixed per instance; only the one-argument constructor, toString and build read it, and every
     * other method ignores it.
     */
    @JvmField
    val kind: Int

    /**
     * The single object every method casts to its own expected type; it is mutable, and setValue
     * replaces it after construction.
     */
    @JvmField
    var delegate: Any? = null

    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    constructor(kind: Int) {
        this.kind = kind
        // Only kinds 2, 4, 6, 10, 13 and 14 create a delegate here; any other kind leaves it null
        // until setValue assigns one.
        when (kind) {
            2 -> delegate = ConcurrentHashMap<Any, Any>(1)
            4 -> delegate = ModelCache(7)
            6 -> delegate = KeyCache(5)
            10 -> delegate = ArrayDeque<PoolEntry>(0)
            13 -> delegate = LinkedHashSet<Any?>()
            14 -> delegate = SlotPool(23)
        }
    }

    /**
     * Always tagged kind 7; ByteBuffer.wrap shares the array rather than copying it, and a limit
     * above bytes.size throws IllegalArgumentException.
     */
    constructor(bytes: ByteArray, limit: Int) {
        this.kind = 7
        this.delegate = ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN).limit(limit) as ByteBuffer
    }

    override fun removeLocationUpdates(pendingIntent: PendingIntent): Task<Void> {
        return (delegate as FusedLocationProviderClient).removeLocationUpdates(pendingIntent)
    }

    override fun removeLocationUpdates(locationCallback: LocationCallback): Task<Void> {
        return (delegate as FusedLocationProviderClient).removeLocationUpdates(locationCallback)
    }

    fun onSeekingUnsupported() {
        val source = delegate as StreamingSource
        source.seekable = false
        source.refreshSourceInfo()
    }

    /**
     * A stop time equal to TIME_UNSET flips the source to live and not seekable, and placeholder
     * is cleared before the refresh. With start 1000 ms and stop 6000 ms, durationUs becomes
     * 5,000,000 and seeking is allowed.
     */
    fun onSourceInfoRefreshed(rangeHeader: RangeHeader) {
        val startTimeMs = rangeHeader.startTimeMs
        val stopTimeMs = rangeHeader.stopTimeMs
        val durationUs = Util.msToUs(stopTimeMs - startTimeMs)
        val source = delegate as StreamingSource
        source.durationUs = durationUs
        // An unset stop time marks a live stream.
        source.seekable = stopTimeMs != TIME_UNSET
        source.live = stopTimeMs == TIME_UNSET
        source.placeholder = false
        source.refreshSourceInfo()
    }

    /**
     * Synchronized so concurrent recycles do not interleave on the deque, which only kind 10
     * creates.
     */
    @Synchronized
    fun recycle(entry: PoolEntry) {
        // Clearing both fields first means a pooled entry keeps no key or value reachable while it
        // waits for reuse.
        entry.key = null
        entry.value = null
        @Suppress("UNCHECKED_CAST")
        (delegate as ArrayDeque<PoolEntry>).offer(entry)
    }

    /**
     * Property-delegate setter for a Fragment binding; thisRef and property are unused, and the
     * value simply becomes the delegate that getValue later returns.
     */
    fun setValue(thisRef: Fragment, property: KProperty<*>, value: Binding) {
        delegate = value
    }

    /**
     * Non-image formats score 0, images whose type is not listed score 1, and listed types score
     * 4.
     */
    fun supportsFormat(format: Format): Int {
        val mimeType = format.sampleMimeType
        if (mimeType != null && MimeTypes.isImage(mimeType)) {
            when (format.sampleMimeType) {
                "image/heif" -> if (Util.SDK_INT >= 26) {
                    return RendererCapabilities.create(4, 0, 0, 0)
                }
                "image/jpeg", "image/webp", "image/bmp", "image/png" -> return RendererCapabilities.create(4, 0, 0, 0)
            }
            return RendererCapabilities.create(1, 0, 0, 0)
        }
        return RendererCapabilities.create(0, 0, 0, 0)
    }

    fun writeHeaders(headers: ViewCompatHelper, payload: ByteArray?) {
        Tracing.startTask()
        try {
            val stream = delegate as OutboundStream
            // For a method whose fullName is svc/Call, the path is /svc/Call; a payload adds ? and
            // its encoded form and switches the stream to GET.
            var path = "/" + stream.method.fullName
            if (payload != null) {
                stream.useGet = true
                path = path + "?" + TextEncoding.defaultEncoding.encode(payload)
            }
            // The transport start runs while holding the stream state's lock.
            synchronized(stream.state.lock) {
                TransportState.start(stream.state, headers, path)
            }
        } catch (e: Throwable) {
            // If reaching the tracing implementation also fails, that error is attached as
            // suppressed, so the rethrown exception stays the header failure.
            try {
                Tracing.impl.javaClass
            } catch (e2: Throwable) {
                e.addSuppressed(e2)
            }
            throw e
        }
        Tracing.impl.javaClass
    }

    override fun setParameters(bundle: Bundle) {
        (delegate as MediaCodec).setParameters(bundle)
    }

    /**
     * Arguments are reordered for MediaCodec, which takes flags last, and the offset passed is
     * always 0.
     */
    override fun queueInputBuffer(index: Int, size: Int, flags: Int, presentationTimeUs: Long) {
        (delegate as MediaCodec).queueInputBuffer(index, 0, size, presentationTimeUs, flags)
    }

    /**
     * Input is handed to the codec at once in the queue methods, so there is nothing to wait for;
     * flush and maybeThrowException are no-ops in the same way.
     */
    override fun waitUntilQueueingComplete() {
    }

    /**
     * Gson object constructor that always calls the no-argument constructor held as delegate.
     */
    override fun construct(): Any {
        val constructor = delegate as Constructor<*>
        try {
            return constructor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException("Failed to invoke constructor '" + Descriptors.describe(constructor) + "' with no args", e)
        } catch (e: InvocationTargetException) {
            // The target's own exception is passed as the cause rather than the reflection
            // wrapper, so callers see what the constructor threw.
            throw RuntimeException(
                "Failed to invoke constructor '" + Descriptors.describe(constructor) + "' with no args",
                e.cause
            )
        } catch (e: IllegalAccessException) {
            throw RuntimeException(
                "Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                e
            )
        }
    }

    /**
     * The interval doubles as the builder's base interval, the max update delay is always 0, and a
     * null duration or max update count leaves the builder's default in place.
     */
    fun toLocationRequest(config: LocationRequestConfig): LocationRequest {
        val intervalMillis = config.intervalMillis
        try {
            val builder = LocationRequest.Builder(intervalMillis).setIntervalMillis(intervalMillis)
                .setMinUpdateIntervalMillis(config.minIntervalMillis)
                .setMinUpdateDistanceMeters(config.minDistanceMeters)
                .setPriority(config.priority)
                .setMaxUpdateDelayMillis(0L)
            val durationMillis: Number? = config.durationMillis
            if (durationMillis != null) {
                builder.setDurationMillis(durationMillis.toLong())
            }
            val maxUpdates: Number? = config.maxUpdates
            if (maxUpdates != null) {
                builder.setMaxUpdates(maxUpdates.toInt())
            }
            return builder.build()
        } catch (e: ClassNotFoundException) {
            // A missing class is rethrown wrapped rather than returned as a partial request.
            throw o1_2(e)
        }
    }

    override fun queueSecureInputBuffer(index: Int, info: DecryptionInfo, presentationTimeUs: Long, flags: Int) {
        // The framework crypto info is taken from the decryption info, and the offset is again
        // fixed at 0.
        val cryptoInfo: MediaCodec.CryptoInfo = info.frameworkInfo
        (delegate as MediaCodec).queueSecureInputBuffer(index, 0, cryptoInfo, presentationTimeUs, flags)
    }

    override fun flush() {
    }

    override fun maybeThrowException() {
    }

    override fun getCurrentLocation(priority: Int, token: CancellationToken): Task<Location> {
        return (delegate as FusedLocationProviderClient).getCurrentLocation(priority, token)
    }

    override fun getLastLocation(): Task<Location> {
        return (delegate as FusedLocationProviderClient).lastLocation
    }

    override fun requestLocationUpdates(
        config: LocationRequestConfig,
        callback: LocationUpdateCallback,
        looper: Looper
    ): Task<Void> {
        // The callback is registered together with the request built from the config and the
        // looper it should be called on.
        return (delegate as FusedLocationProviderClient).requestLocationUpdates(toLocationRequest(config), callback, looper)
    }

    override fun requestLocationUpdates(config: LocationRequestConfig, pendingIntent: PendingIntent): Task<Void> {
        return (delegate as FusedLocationProviderClient).requestLocationUpdates(toLocationRequest(config), pendingIntent)
    }

    override fun k(slot: CdbResponseSlot) {
        (delegate as CriteoNativeLoader).handleNativeAssets(slot.i)
    }

    /**
     * Passes null to the loader's handleNativeAssets, whereas k passes a value taken from the
     * slot.
     */
    override fun m() {
        (delegate as CriteoNativeLoader).handleNativeAssets(null)
    }

    /**
     * A null service state returns null without logging; a state with no matching entry logs and
     * returns null.
     */
    fun getNrState(serviceState: ServiceState?): Int? {
        var nrState: Int? = null
        if (serviceState == null) {
            return null
        }
        for (info in serviceState.networkRegistrationInfoList) {
            // Only entries whose transport type is 1 and whose domain has bit 2 set are
            // considered; others are skipped.
            if (info.transportType != 1 || (info.domain and 2) == 0) {
                continue
            }
            try {
                // Reads with the shorter layout first; any exception falls back to the longer
                // layout, but only when the delegate's feature flag is enabled.
                nrState = readNrState(info, false)
            } catch (e: Exception) {
                Logger2.logWarning(
                    "ServiceStateParcelMapper",
                    "First method of getting NR STATE failed, but this can happen on some APIs. Trying the second method."
                )
                if ((delegate as FeatureFlags).isEnabled()) {
                    try {
                        nrState = readNrState(info, true)
                    } catch (e2: Exception) {
                        Logger2.logFailure("ServiceStateParcelMapper", "Second method of getting NR STATE failed!", e2)
                    }
                }
            }
            // Only the first matching entry is read; the loop ends there whether or not a value
            // was obtained.
            break
        }
        Logger2.logInfo("ServiceStateParcelMapper", "getNrState() with nrState = [$nrState]")
        return nrState
    }

    override fun onAdLoaded() {
        val entry = delegate as AdCacheEntry
        // The ad is stored under its request id in the cache's concurrent map, so a second load
        // for the same id replaces the earlier ad.
        @Suppress("UNCHECKED_CAST")
        ((entry.cache as AdCache).loadedAds as ConcurrentHashMap<Any, Any>)[(entry.request as AdRequest2).id] =
            entry.ad as LoadedAd
    }

    override fun onDisconnected() {
        // The connection state is held weakly; once it has been collected, the disconnect is
        // ignored.
        val value = (delegate as WeakReference<*>).get()
        if (value != null) {
            val state = value as ConnectionState
            state.connected = false
            state.connectionInfo = null
            state.listener?.onConnectionChanged(false, null)
        }
    }

    /**
     * Only the updating flag is cleared; the stored country location is left unchanged.
     */
    override fun onFailure(t: Throwable) {
        AppModule.updating = false
    }

    override fun onSuccess(result: Any?) {
        // A null result is still assigned, so the stored country location is cleared in that case.
        val location = result as CountryLocation?
        AppModule.countryLocation = location
        // The updating flag is cleared whether or not a location arrives.
        // The broadcast below is sent either way.
        if (location != null) {
            val application = delegate as Application
            // The location is written into a preferences editor through a callback built with the
            // application; apply then saves it asynchronously without blocking this thread.
            val callback = TaskCallback(18, application, location)
            val editor: SharedPreferences.Editor = ConsentPrefs.getPreferences(application).edit()
            callback.writeTo(editor)
            editor.apply()
        }
        AppModule.updating = false
        BroadcastHelper.send(delegate as Application, "com.garlano.mytuner.location.LOCATION_UPDATED")
    }

    /**
     * Copies the input stream into the file through a 65536-byte array borrowed from the pool. It
     * returns true only if every read was written and the stream closed without error; an
     * IOException is logged only at debug level and yields false.
     */
    override fun encode(data: Any, file: File, options: Options): Boolean {
        val input = data as InputStream
        val pool = delegate as ArrayPool
        val buffer = pool.get(65536, ByteArray::class.java) as ByteArray
        var success = false
        var output: OutputStream? = null
        try {
            output = FileOutputStream(file)
            while (true) {
                val read = input.read(buffer)
                if (read == -1) {
                    break
                }
                output.write(buffer, 0, read)
            }
            // success is set only after close succeeds, since a close that fails to flush also
            // counts as a failure.
            output.close()
            success = true
        } catch (e: IOException) {
            if (Log.isLoggable("StreamEncoder", Log.DEBUG)) {
                Log.d("StreamEncoder", "Failed to encode data onto the OutputStream", e)
            }
        } finally {
            if (output != null) {
                try {
                    output.close()
                } catch (ignored: IOException) {
                }
            }
            // The borrowed array goes back to the pool on every path, including failure.
            pool.put(buffer)
        }
        return success
    }

    /**
     * The cache is two levels deep, descriptor then schema key; an unknown descriptor returns null
     * without creating anything.
     */
    fun get(descriptor: DescriptorKey): Any? {
        val key = SchemaKeys.defaultKey
        val map = (delegate as ConcurrentHashMap<*, *>)[descriptor] as Map<*, *>?
        return map?.get(key)
    }

    /**
     * Reads big-endian at an absolute index without moving the position. With limit 10 and
     * position 0, offset 8 reads bytes 8 and 9, so 0x01 0x02 gives 258, while offset 9 returns -1.
     */
    fun readShort(offset: Int): Short {
        val buffer = delegate as ByteBuffer
        return if (buffer.remaining() - offset >= 2) buffer.getShort(offset) else (-1).toShort()
    }

    /**
     * The factory runs only on a miss; a cached value is returned without calling it.
     */
    fun getOrPut(descriptor: DescriptorKey, factory: ValueFactory): Any {
        val key = SchemaKeys.defaultKey
        val cached = get(descriptor)
        if (cached != null) {
            return cached
        }
        val value: Any = factory.invoke()
        @Suppress("UNCHECKED_CAST")
        val cache = delegate as ConcurrentHashMap<Any, Any>
        // The inner map for a descriptor is created on first use and then shared by later keys.
        var forDescriptor = cache[descriptor]
        if (forDescriptor == null) {
            forDescriptor = ConcurrentHashMap<Any, Any>(1)
            cache[descriptor] = forDescriptor
        }
        @Suppress("UNCHECKED_CAST")
        (forDescriptor as MutableMap<Any, Any>)[key] = value
        return value
    }

    override fun shutdown() {
    }

    override fun start() {
    }

    /**
     * Opens the radio through the fragment's deeplink view model, tagging the source as
     * HOMETAB:NEAR_ME.
     */
    override fun onItemClick(item: Playable) {
        val radio = item as Radio
        val source = String.format("HOMETAB:%s", "NEAR_ME")
        ((delegate as NearMeFragment).deeplinkViewModel.value as DeeplinkViewModel).open(radio, source)
    }

    override fun toString(): String {
        return when (kind) {
            // Only kind 12 adds the fragment state; all other kinds print the default object text.
            12 -> super.toString() + "{fragment=" + (delegate as FragmentState?) + "}"
            else -> super.toString()
        }
    }

    override fun onItemAction(item: Playable) {
        val radio = item as Radio
        val viewModel = (delegate as NearMeFragment).viewModel
        // Runs the item task in the view model's scope, so it is cancelled together with that view
        // model.
        CoroutineLauncher.launch(viewModel.viewModelScope, null, null, NearMeItemTask(viewModel, radio, null), 3)
    }

    /**
     * Kind 4 wraps its ModelCache; every other kind casts the delegate to KeyCache, which only
     * kind 6 creates.
     */
    override fun build(registry: MultiModelLoaderFactory): ModelLoader<*, *> {
        return when (kind) {
            4 -> ChannelAdapter(delegate as ModelCache, 1)
            else -> NetworkFactory(delegate as KeyCache)
        }
    }

    /**
     * A stored value of another type raises ClassCastException, which is reported as non-fatal,
     * and the default is returned instead.
     */
    fun getString(key: String, defaultValue: String?): String? {
        var value = defaultValue
        try {
            value = (delegate as SharedPreferences).getString(key, defaultValue)
        } catch (e: ClassCastException) {
            SupportUtils.reportNonFatal(IllegalStateException("Expected a String type when reading: $key", e))
        }
        return value
    }

    override fun onConnected(event: SessionEvent) {
        val value = (delegate as WeakReference<*>).get()
        if (value != null) {
            val state = value as ConnectionState
            // Connected state and info come from the event, and the listener is told the same pair
            // that was just stored.
            state.connected = SessionStatus.isConnected(event.status())
            val info = SupportUtils.toConnectionInfo(event.info())
            state.connectionInfo = info
            state.listener?.onConnectionChanged(state.connected, info)
        }
    }

    /**
     * Throws IllegalStateException while no binding is held; a non-null delegate of another type
     * fails its cast instead.
     */
    fun getValue(thisRef: Fragment, property: KProperty<*>): Binding {
        return delegate as Binding?
            ?: throw IllegalStateException(
                TaggedHolder::class.java.simpleName + " must only be used while the view isn't destroyed"
            )
    }

    fun applyClockTime() {
        val session = delegate as PlaybackSession
        // hasTime and timeMs are read under one lock so they belong to the same update; with no
        // time set, TIME_UNSET is stored.
        val startTimeMs = synchronized(ClockState.lock) {
            if (ClockState.hasTime) ClockState.timeMs else TIME_UNSET
        }
        session.startTimeMs = startTimeMs
        // The session is updated only after its start time has been set.
        session.update(true)
    }

    companion object {
        /**
         * Equals Long.MIN_VALUE + 1; it stands for an absent time in stop-time checks and clock
         * reads.
         */
        private const val TIME_UNSET = -9223372036854775807L

        // Skips the fields written ahead of the NR state and reads it.
        @JvmStatic
        fun readNrStateCompat(info: NetworkRegistrationInfo): Int? {
            val parcel = Parcel.obtain()
            try {
            // The info is written into a fresh parcel and read back from position 0, so every read
            // must match the written order exactly, and each skipped value only advances the
            // position.
            ParcelWriter.write(info, parcel)
            parcel.setDataPosition(0)
            // Seven ints are skipped here, matching readNrState with the extra field.
            parcel.readInt()
            parcel.readInt()
            parcel.readInt()
            parcel.readInt()
            parcel.readInt()
            parcel.readInt()
            parcel.readInt()
            // Unlike readNrState, this goes through the compat reader and stops after the state,
            // without reading the trailing string.
            ParcelSkipper.skip(parcel)
            ParcelCompatReader.readList(parcel, ArrayList<Any?>(), Int::class.javaObjectType.classLoader)
            ParcelCompatReader.readTypedParcelable(parcel, CellIdentity::class.java.classLoader, CellIdentity::class.java)
            ParcelCompatReader.readParcelable(parcel, Any::class.java.classLoader)
            ParcelCompatReader.readParcelable(parcel, Any::class.java.classLoader)
            return parcel.readInt()
            } finally {
                // The parcel is recycled even when a read throws, so a failed read does not lose
                // it.
                parcel.recycle()
            }
        }

        // Some platform versions write one more int ahead of the NR state.
        @JvmStatic
        fun readNrState(info: NetworkRegistrationInfo, hasExtraField: Boolean): Int? {
            // A wrong layout either throws, which getNrState catches, or shifts every later read.
            val parcel = Parcel.obtain()
            try {
            ParcelWriter.write(info, parcel)
            parcel.setDataPosition(0)
            parcel.readInt()
            parcel.readInt()
            parcel.readInt()
            if (hasExtraField) {
                parcel.readInt()
            }
            parcel.readInt()
            parcel.readInt()
            parcel.readInt()
            ParcelSkipper.skip(parcel)
            // The list, cell identity and two further parcelables are read only to move past them.
            parcel.readList(ArrayList<Any?>(), Int::class.javaObjectType.classLoader)
            parcel.readParcelable<CellIdentity>(CellIdentity::class.java.classLoader)
            parcel.readParcelable<android.os.Parcelable>(Any::class.java.classLoader)
            parcel.readParcelable<android.os.Parcelable>(Any::class.java.classLoader)
            val nrState: Int? = parcel.readInt()
            // The trailing string is read and discarded; the state was already captured.
            parcel.readString()
            return nrState
            } finally {
                parcel.recycle()
            }
        }

        @JvmStatic
        fun getNrFrequencyRange(serviceState: ServiceState?): Int? {
            // Stays null if the parcel reads throw before the range is reached.
            var nrFrequencyRange: Int? = null
            if (serviceState == null) {
                return null
            }
            val parcel = Parcel.obtain()
            try {
                // Writes with flags 1, then rewinds so the fields can be read back in order.
                serviceState.writeToParcel(parcel, 1)
                parcel.setDataPosition(0)
                // Two ints, three strings and ten ints are skipped before the registration list.
                parcel.readInt()
                parcel.readInt()
                parcel.readString()
                parcel.readString()
                parcel.readString()
                parcel.readInt()
                parcel.readInt()
                parcel.readInt()
                parcel.readInt()
                parcel.readInt()
                parcel.readInt()
                parcel.readInt()
                parcel.readInt()
                parcel.readInt()
                parcel.readInt()
                val networkRegistrationInfoList = serviceState.networkRegistrationInfoList
                // The list is filled while holding its monitor.
                synchronized(networkRegistrationInfoList) {
                    parcel.readList(networkRegistrationInfoList, NetworkRegistrationInfo::class.java.classLoader)
                }
                parcel.readInt()
                parcel.createIntArray()
                // Assigned before the trailing reads, so an exception thrown after this line still
                // leaves the value to be returned.
                nrFrequencyRange = parcel.readInt()
                parcel.readString()
                parcel.readString()
                ParcelSkipper.skip(parcel)
                ParcelSkipper.skip(parcel)
            } catch (e: Exception) {
                // Errors are logged and not rethrown; the method still logs and returns whatever
                // value was read.
                Logger2.logError("ServiceStateParcelMapper", e)
            } finally {
                parcel.recycle()
            }
            Logger2.logInfo(
                "ServiceStateParcelMapper",
                "getNrFrequencyRange() with nrFrequencyRange = [$nrFrequencyRange]"
            )
            return nrFrequencyRange
        }
    }
}
