/*
 * A single class plays many unrelated callback and helper roles, chosen by the integer kind and
 * the object held in value. Each role method casts value to the type that role expects, so calling
 * a method on an instance built for another role makes the cast fail. Constructors set kind and
 * value together: kind 8 gets a four-byte buffer for cache-key hashing, kind 12 a ten-byte scratch
 * array for ID3 header peeks, kind 1 a list of WorkManager constraint controllers paired with
 * their trackers, and other roles wrap an object the caller supplies. The cache-file helpers build
 * names with buildCacheFileName, resolve the directory through getNetworkCacheDir, and then write
 * or look up files there. The companion's shared instance gates event dispatch on whether its
 * value is set.
 */
package app.dispatch4

import app.adcache.AdCache
import app.adcache.AdCacheEntry
import app.adload.AdLoadListener
import app.adload.AdRequest2
import app.ads.mraid.CacheConfig
import app.callbacks.ConsentWaiter
import app.connection.ConnectionCallback
import com.criteo.publisher.privacy.gdpr.TcfGdprStrategy
import app.db.NoBackupOpenHelperFactory
import app.diag.DataCollector
import app.diag.Logger2
import app.diag.PingJob
import app.diag.PingListener
import app.diag.PingProgress
import app.diag.PingSession
import app.diag.ProgressListener
import app.diag.TaskTriggerType
import app.events.EventSink
import errors.ErrorCategory
import app.holder.TaggedHolder
import app.hometabs.FavoritesListener
import android.support.v4.media.session.MediaControllerCompat
import app.list.ListFragment
import app.list.LoadItemBlock
import app.listeners.ListenerProvider
import app.loader.DefaultTaskItems
import app.logging.LogBuilderHelper
import app.logging.Logger3
import A0.HashUtils
import androidx.work.Logger
import androidx.work.impl.constraints.controllers.BatteryChargingController
import androidx.work.impl.constraints.controllers.BatteryNotLowController
import androidx.work.impl.constraints.controllers.ConstraintController
import androidx.work.impl.constraints.controllers.NetworkConnectedController
import androidx.work.impl.constraints.controllers.NetworkMeteredController
import androidx.work.impl.constraints.controllers.NetworkNotRoamingController
import androidx.work.impl.constraints.controllers.NetworkUnmeteredController
import androidx.work.impl.constraints.controllers.StorageNotLowController
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.constraints.trackers.Trackers
import androidx.work.impl.model.WorkSpec
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResult
import com.bumptech.glide.load.Option
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.data.StreamLocalUriFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.load.model.UriLoader
import com.google.android.exoplayer2.extractor.ExtractorInput
import com.google.android.exoplayer2.metadata.id3.Id3Decoder
import com.google.android.exoplayer2.util.ParsableByteArray
import com.google.gson.internal.ObjectConstructor
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import org.jsoup.internal.StringUtil
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode
import org.jsoup.parser.Tag
import org.jsoup.select.NodeVisitor
import java.io.InputStream
import app.media2.MediaItem
import app.nativead.AdNativeAd
import app.ping.PingCallback
import app.storage.StorageAdapter
import app.triggers.TriggerRegistry
import app.ui.ViewStateCallback
import app.view.InstallResultListener
import com.tordato.countryradios.screens.main.MainActivity
import com.fyber.inneractive.sdk.util.IAlog
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.gson.JsonIOException
import com.tappx.image.e2_2
import java.io.EOFException
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.nio.ByteBuffer
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.Collections
import java.util.concurrent.Callable
import java.util.concurrent.ConcurrentHashMap
import media.router.SdkCallback
import android.content.ClipData
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.ContentInfo
import android.view.View
import android.view.accessibility.AccessibilityNodeInfo
import androidx.lifecycle.viewModelScope
import androidx.profileinstaller.ProfileInstallReceiver

// Shared implementation of many callbacks: [kind] tells which role an instance plays, [value] holds its target.
class TaggedWrapper : PingCallback, AdLoadListener, ModelLoaderFactory<Uri, InputStream>, DefaultTaskItems, Continuation<Any?, Any?>, Option.CacheKeyUpdater<Any>, TcfGdprStrategy, InstallResultListener, ListenerProvider, FavoritesListener, SdkCallback, PingListener, ProgressListener, ConnectionCallback, UriLoader.LocalUriFetcherFactory<InputStream>, e2_2, TriggerRegistry, OnSuccessListener<Any?>, NodeVisitor, ObjectConstructor<Any?> {
    /**
     * Only kinds 8 and 12 get a preallocated scratch buffer here; every other kind passed to this
     * constructor starts with an empty HashMap as value.
     */
    constructor(type: Int) {
        kind = type
        when (type) {
            8 -> {
                // Four bytes hold exactly one Int, which update rewrites at position 0 on every
                // call before digesting the array.
                value = ByteBuffer.allocate(4)
            }
            12 -> {
                // Ten bytes match the ID3 header that parseMetadata peeks into on each loop pass.
                value = ParsableByteArray(10)
            }
            else -> {
                value = HashMap<Any, Any>()
            }
        }
    }
    /**
     * Leaves value null. The companion's INSTANCE is built this way, so dispatchEvent does nothing
     * until its value is assigned.
     */
    constructor(type: Int, flag: Boolean) {
        kind = type
    }
    @JvmField
    val kind: Int
    @JvmField
    var value: Any? = null
    /**
     * General form: wraps any object under the given kind, as ofCollectionInfo does with kind 19.
     */
    constructor(wrapped: Any?, type: Int) {
        kind = type
        value = wrapped
    }
    /**
     * Kind 23 holds the collector whose trigger dispatcher run uses.
     */
    constructor(serviceLocator: DataCollector) {
        kind = 23
        value = serviceLocator
    }
    /**
     * Kind 3 builds its CacheConfig from the context at once, not lazily.
     */
    constructor(context: Context) {
        kind = 3
        value = CacheConfig(context)
    }
    /**
     * Kind 17 wraps a ContentInfo; toString and the flags, source and clip getters all read it.
     */
    constructor(info: ContentInfo) {
        kind = 17
        value = info
    }
    override fun onPingStarted() {
        Logger2.debug("PingReceiverListener", "onPingStarted() called")
    }
    /**
     * Ignores result and always passes false on to the held object's method of the same name.
     */
    override fun a(result: Any?) {
        val bool = false
        (value as com.tappx.a.h1.c).a(bool)
    }
    /**
     * Reverses the list in place, so when two entries name the same cell, the one earlier in the
     * original order is written last and wins. Releasing the session's latch only after the loop
     * lets a waiting thread read fully filled results.
     */
    override fun onPingResult(list: MutableList<Any?>) {
        Logger2.debug("PingReceiverListener", StringBuilder("onPingResult() called with: result size = [").append(list.size).append("]").toString())
        list.toString()
        Logger2.trace()
        Collections.reverse(list)
        val iterator = list.iterator()
        val session = value as PingSession
        while (true) {
            if (!iterator.hasNext()) {
                session.latch.countDown()
                return
            }
            val progress = iterator.next() as PingProgress
            val offset = progress.column
            // Row-major index. For example, row 2, column 1 with 4 columns gives 4 * 2 + 1 = 9.
            val index = session.config.columnCount * progress.row + offset
            session.results[index] = progress.result
        }
    }
    /**
     * A null option hashes nothing, not even keyBytes. Otherwise keyBytes and then the option's
     * four big-endian bytes feed the digest; for example, 1 adds 00 00 00 01.
     */
    override fun update(keyBytes: ByteArray, option: Any, digest: MessageDigest) {
        val integer = option as Int?
        if (integer != null) {
            digest.update(keyBytes)
            // Locking the shared buffer keeps concurrent callers from interleaving position and
            // putInt. The reset to position 0 is needed because putInt advances the position, and
            // a second call at position 4 would overflow the four-byte buffer.
            synchronized(value as ByteBuffer) {
                (value as ByteBuffer).position(0)
                val `object` = (value as ByteBuffer).putInt(integer).array()
                digest.update(`object`)
            }
        }
    }
    /**
     * Kind 1 pairs seven controllers with the tracker whose state each one checks; all four
     * network controllers share the single network state tracker.
     */
    constructor(trackers: Trackers) {
        kind = 1
        val legacy = trackers.networkStateTracker
        val list = listOf<Pair<ConstraintController<*>, ConstraintTracker<*>>>(BatteryChargingController(trackers.batteryChargingTracker) to trackers.batteryChargingTracker, BatteryNotLowController(trackers.batteryNotLowTracker) to trackers.batteryNotLowTracker, StorageNotLowController(trackers.storageNotLowTracker) to trackers.storageNotLowTracker, NetworkConnectedController(legacy) to legacy, NetworkUnmeteredController(legacy) to legacy, NetworkNotRoamingController(legacy) to legacy, NetworkMeteredController(legacy) to legacy)
        value = list
    }
    /**
     * Hands the exception, together with a snapshot of the session, to the session's error
     * listener.
     */
    override fun onPingError(exception: Exception) {
        Logger2.debug("PingReceiverListener", "onPingError() called with: exception = [" + exception + "]")
        val session = value as PingSession
        session.errorListener.onError(exception, session.snapshot())
    }
    override fun onProfileIsCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }
    override fun getFlags2(): Int {
        return (value as ContentInfo).flags
    }
    /**
     * Maps each code to a label for logging; code 9 and unknown codes log an empty string. Every
     * code is then stored as the receiver's result code.
     */
    override fun reportResult(code: Int, serializable: Serializable?) {
        val string: String
        when (code) {
            1 -> {
                string = "RESULT_INSTALL_SUCCESS"
            }
            2 -> {
                string = "RESULT_ALREADY_INSTALLED"
            }
            3 -> {
                string = "RESULT_UNSUPPORTED_ART_VERSION"
            }
            4 -> {
                string = "RESULT_NOT_WRITABLE"
            }
            5 -> {
                string = "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            }
            6 -> {
                string = "RESULT_BASELINE_PROFILE_NOT_FOUND"
            }
            7 -> {
                string = "RESULT_IO_EXCEPTION"
            }
            8 -> {
                string = "RESULT_PARSE_EXCEPTION"
            }
            10 -> {
                string = "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            }
            11 -> {
                string = "RESULT_DELETE_SKIP_FILE_SUCCESS"
            }
            else -> {
                string = ""
            }
        }
        // Codes 6, 7 and 8 log at error level with serializable cast to Throwable, so for them it
        // must be a Throwable or null. All other codes log at debug level.
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", string)
        }
        else {
            Log.e("ProfileInstaller", string, serializable as Throwable?)
        }
        (value as ProfileInstallReceiver).setResultCode(code)
    }
    /**
     * Never builds an object: every call throws a JsonIOException carrying the held message.
     */
    override fun construct(): Any? {
        throw JsonIOException(value as String)
    }
    override fun isSubjectToGdpr(): String {
        return (value as TaggedHolder).getString("IABConsent_SubjectToGDPR", "") as String
    }
    /**
     * After a block element whose next sibling is text, adds one space unless the builder already
     * ends with one, so the block's text does not run into the following words.
     */
    override fun tail(node: Node, depth: Int) {
        if (node is Element && node.tag().isBlock && node.nextSibling() is TextNode) {
            val builder = value as StringBuilder
            if (!builder.endsWith(" ")) { builder.append(' ')
            }
        }
    }
    override fun onDone() {}
    override fun onCancel() {}
    override fun getConsentString(): String {
        return (value as TaggedHolder).getString("IABConsent_ConsentString", "") as String
    }
    override fun getVersion(): Int {
        return 1
    }
    /**
     * INSTANCE uses the (kind, flag) constructor, so its value starts null.
     */
    companion object {
        @JvmField
        val INSTANCE = TaggedWrapper(9, false)
        /**
         * Wraps the exception with ConsentWaiter.wrap and sends the result as the only vararg.
         */
        @JvmStatic
        fun reportError(eventType: ErrorCategory, exception: Exception) {
            dispatchEvent(eventType, ConsentWaiter.wrap(exception, null))
        }
        /**
         * Does nothing while INSTANCE.value is null. Otherwise it looks up a report error for the
         * category and sends args through it, or logs when the category has no mapping.
         */
        @JvmStatic
        fun dispatchEvent(eventType: ErrorCategory, vararg args: Any?) {
            StorageAdapter.logDebug("%s : dispatching event", "IgniteEventDispatcher")
            if ((INSTANCE.value as EventSink?) != null) {
                val reportError = com.fyber.inneractive.sdk.network.q_2.a(eventType)
                if (reportError == null) {
                    IAlog.f("%s : One DT Error: %s is missing in IAReportError map", "IgniteEventDispatcherWrapper", eventType)
                }
                else {
                    com.fyber.inneractive.sdk.network.s_2.a_2(reportError).a(*args).a(null as String?)
                }
            }
        }
        /**
         * Strips every non-word character, then keeps the name only if it fits within 242 minus
         * the suffix length. Temp names first wrap the suffix with buildPath, so the limit counts
         * that longer suffix. For example, a 300-character name with a 5-character suffix exceeds
         * 237 and is hashed; if MD5 is unavailable, it is cut to 237 characters instead.
         */
        @JvmStatic
        fun buildCacheFileName(name: String, extension: FileExtension, isTemp: Boolean): String {
            var file_name = extension.suffix
            if (isTemp) {
                file_name = HashUtils.buildPath(".temp", file_name)
            }
            val alphanumericName = name.replace(Regex("\\W+"), "")
            val maxHashedLength = 242 - file_name.length
            if (alphanumericName.length > maxHashedLength) {
                val safeName = try {
                    val digester = MessageDigest.getInstance("MD5")
                    val hash = digester.digest(alphanumericName.toByteArray())
                    val hexString = StringBuilder()
                    for (index in hash.indices) {
                        // The %02x format prints two hex digits per byte, negative bytes included,
                        // so the 16-byte digest gives a 32-character name.
                        hexString.append(String.format("%02x", hash[index]))
                    }
                    hexString.toString()
                }
                catch (e: NoSuchAlgorithmException) {
                    alphanumericName.substring(0, maxHashedLength)
                }
                return LogBuilderHelper.join("lottie_cache_", safeName, file_name)
            }
            else {
                return LogBuilderHelper.join("lottie_cache_", alphanumericName, file_name)
            }
        }
        /**
         * Wraps a non-hierarchical CollectionInfo (hierarchical false) under kind 19.
         */
        @JvmStatic
        fun ofCollectionInfo(rowCount: Int, columnCount: Int, selectionMode: Int): TaggedWrapper {
            return TaggedWrapper(AccessibilityNodeInfo.CollectionInfo.obtain(rowCount, columnCount, false, selectionMode), 19)
        }
    }
    override fun getContentInfo(): ContentInfo {
        return value as ContentInfo
    }
    /**
     * Text nodes are appended with whitespace collapsed, and the call is told whether the builder
     * already ends in a space, so no double space appears. Block elements and br add one
     * separating space, but only once the builder has content, so markup alone never adds a
     * leading space.
     */
    override fun head(node: Node, depth: Int) {
        val isText = node is TextNode
        val builder = value as StringBuilder
        if (isText) {
            StringUtil.appendNormalisedWhitespace(builder, (node as TextNode).wholeText, builder.endsWith(" "))
        }
        else if (node is Element) {
            val tag: Tag = node.tag()
            if (builder.length > 0) {
                if (tag.isBlock || tag.name == "br") {
                    if (!builder.endsWith(" ")) { builder.append(' ')
                    }
                }
            }
        }
    }
    /**
     * Opens each local URI as an InputStream fetcher through the held ContentResolver.
     */
    override fun build(uri: Uri): DataFetcher<InputStream> {
        return StreamLocalUriFetcher(value as ContentResolver, uri)
    }
    override fun getSource2(): Int {
        return (value as ContentInfo).source
    }
    override fun sendEvent() {
        (value as com.criteo.publisher.g_2).b(4)
    }
    override fun getClip2(): ClipData {
        return (value as ContentInfo).clip
    }
    override fun maybeThrowError() {
        (value as K0.f_2).C.maybeThrowError()
        val staleError = (value as K0.f_2).E
        if (staleError != null) { throw staleError
        }
    }
    override fun teardown() {}
    /**
     * Stores the loaded native ad in the cache's concurrent map keyed by request id, replacing any
     * earlier ad with the same id.
     */
    override fun onAdLoaded() {
        val entry = value as AdCacheEntry
        val adCache = entry.cache as AdCache
        (adCache.entries as ConcurrentHashMap<Any?, Any?>).put((entry.request as AdRequest2).id, entry.nativeAd as AdNativeAd)
    }
    override fun onDisconnected() {
        Logger3.instance.log("onDisconnected()")
    }
    /**
     * Forwards the task result to the held function and drops its return value.
     */
    override fun onSuccess(result: Any?) {
        (value as (Any?) -> Any?).invoke(result)
    }
    /**
     * A null payload only logs a warning. Otherwise progress reaches the job's listener only while
     * the job is running and a listener is set.
     */
    override fun onPingProgress2(pingDetail: PingProgress?) {
        Logger2.debug("PingReceiverListener", "onPingProgress() with payload: " + pingDetail)
        val dispatcher = (value as PingSession).resultHolder
        if (pingDetail == null) {
            Logger2.warn("UdpJob", "Receive progress payload is null")
        }
        else {
            val job = dispatcher.target as PingJob
            if (job.running) {
                val packet = PingJob.createProgress(job, false, pingDetail)
                val listener = job.listener
                if (listener != null) {
                    listener.onProgress(job.task, packet)
                }
            }
        }
    }
    /**
     * Collects every controller that applies to the work spec and whose tracker's current state
     * blocks it. For example, work that needs charging while the device is unplugged adds
     * BatteryChargingController and the call returns false; the return is true only when nothing
     * blocks the work.
     */
    fun isConstrained(workItem: WorkSpec): Boolean {
        val items = value as List<Pair<ConstraintController<Any?>, ConstraintTracker<Any?>>>
        val list = ArrayList<ConstraintController<Any?>>()
        for ((constraint, tracker) in items) {
            if (constraint.hasConstraint(workItem)) { if (constraint.isConstrained(tracker.state)) { list.add(constraint)
            }
        }
        }
        if (!list.isEmpty()) {
            Logger.get().debug(Logger.tagWithPrefix("WorkConstraintsTracker"), "Work " + workItem.id + " constrained by " + list.joinToString { it.javaClass.simpleName })
        }
        return list.isEmpty()
    }
    /**
     * Dispatches the reschedule trigger through the held collector.
     */
    override fun run() {
        (value as DataCollector).triggerDispatcher().dispatch(TaskTriggerType.RESCHEDULE_TASK_COMMAND_TRIGGER)
    }
    /**
     * The tag formats to HOMETAB:RECENTS and goes with the item to the detail view model's
     * selection.
     */
    override fun onStationClicked(item: MediaItem) {
        val tag = String.format("HOMETAB:%s", *Arrays.copyOf(arrayOf<Any?>("RECENTS"), 1))
        (value as ListFragment).detailViewModel.selectItem(item, tag)
    }
    /**
     * Ignores the finished task and returns the held Callable's result, so any exception it throws
     * surfaces from the continuation.
     */
    override fun then(task: Task<Any?>): Any? {
        return (value as Callable<*>).call()
    }
    /**
     * Only kind 17 gets a content-describing string; other kinds use the default object form.
     */
    override fun toString(): String {
        return when (kind) {
            17 -> {
                "ContentInfoCompat{" + (value as ContentInfo) + "}"
            }
            else -> super.toString()
        }
    }
    /**
     * Launches the item load in viewModelScope, so it is cancelled when that view model is
     * cleared.
     */
    override fun onStationLongPressed(item: MediaItem) {
        val viewModel = (value as ListFragment).viewModel
        viewModel.viewModelScope.launch(block = LoadItemBlock(viewModel, item, null))
    }
    /**
     * Uses this instance as the loader's fetcher factory, so the same object must also hold the
     * ContentResolver that build(uri) casts.
     */
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<Uri, InputStream> {
        return UriLoader(this)
    }
    /**
     * Checks the non-temp JSON, ZIP and GZIP names in that order and returns the first that
     * exists, or null. A file that writeToCache left under a temp name is not returned. Each check
     * also makes sure the cache directory exists.
     */
    fun findCachedFile(name: String): File? {
        val jsonFile = File(getNetworkCacheDir(), buildCacheFileName(name, FileExtension.JSON, false))
        if (jsonFile.exists()) return jsonFile
        val zipFile = File(getNetworkCacheDir(), buildCacheFileName(name, FileExtension.ZIP, false))
        if (zipFile.exists()) return zipFile
        val gzipFile = File(getNetworkCacheDir(), buildCacheFileName(name, FileExtension.GZIP, false))
        return if (gzipFile.exists()) gzipFile else null
    }
    /**
     * Logs the connection, then sends the main activity's pending statistics.
     */
    override fun onConnected2(dataSource: MediaControllerCompat) {
        Logger3.instance.log("onConnected()")
        MainActivity.sendPendingStatistics(value as MainActivity)
    }
    /**
     * Hides the view only when it has a parent, but reports state 0 to the callback either way.
     */
    fun hideView(view: View) {
        if (view.parent != null) { view.visibility = View.GONE
        }
        (value as ViewStateCallback).onStateChanged(0)
    }
    /**
     * Wraps the result and list in a ProductDetailsResult. Completing a deferred that is already
     * complete returns false and changes nothing, so only the first answer counts.
     */
    fun completeDeferred(billingResult: BillingResult, purchases: ArrayList<ProductDetails>?) {
        val deferred = value as CompletableDeferred<Any?>
        val productDetails = ProductDetailsResult(billingResult, purchases)
        deferred.complete(productDetails)
    }
    /** The product details listener's answer, under the name the billing client's timeout calls: [completeDeferred]. */
    @Suppress("UNCHECKED_CAST")
    fun onListResponse(billingResult: Any?, productDetails: List<*>?) =
        completeDeferred(billingResult as BillingResult, productDetails as ArrayList<ProductDetails>?)

    /**
     * Stand-in for AppCompat's font request holder's callback, which app/executor/TaskRunnable.java's
     * kind 9 reads; the app never builds that kind, so it holds none.
     */
    @JvmField
    val callback: Any? = null
    /**
     * Deletes a plain file that holds the directory's name so that mkdirs can create the directory
     * in its place.
     */
    fun getNetworkCacheDir(): File {
        val factory = value as NoBackupOpenHelperFactory
        val cacheDir = File(factory.appContext.cacheDir, "lottie_network_cache")
        if (cacheDir.isFile) { cacheDir.delete()
        }
        if (!cacheDir.exists()) { cacheDir.mkdirs()
        }
        return cacheDir
    }
    @Throws(IOException::class)
    fun parseMetadata(reader: ExtractorInput, loader: Id3Decoder.FramePredicate?): Metadata? {
        val scratch = value as ParsableByteArray
        var metadata: Metadata? = null
        var consumed = 0
        while (true) {
            try {
                reader.peekFully(scratch.data, 0, 10)
            }
            catch (endOfInput: EOFException) {
                break
            }
            scratch.setPosition(0)
            // 4801587 is 0x494433, the bytes "ID3"
            if (scratch.readUnsignedInt24() != 4801587) { break
            }
            // Skips the two version bytes and the one flags byte to reach the four-byte synchsafe
            // size.
            scratch.skipBytes(3)
            // Synchsafe bytes carry seven bits each, so bytes 00 00 02 01 give 2 * 128 + 1 = 257.
            val size = scratch.readSynchSafeInt()
            val totalSize = size + 10
            if (metadata == null) {
                val tagBytes = ByteArray(totalSize)
                System.arraycopy(scratch.data, 0, tagBytes, 0, 10)
                reader.peekFully(tagBytes, 10, size)
                metadata = Id3Decoder(loader).decode(tagBytes, totalSize)
            }
            else {
                reader.advancePeekPosition(size)
            }
            // Counts header plus body. For example, tags with sizes 100 and 50 give 110 + 60 =
            // 170.
            consumed += totalSize
        }
        // Resets and then advances exactly past every tag found, so the caller's next peek starts
        // right after the ID3 data whether or not it was decoded.
        reader.resetPeekPosition()
        reader.advancePeekPosition(consumed)
        return metadata
    }
    @Throws(IOException::class)
    fun writeToCache(name: String, stream: java.io.InputStream, extension: FileExtension): File {
        val fileName = buildCacheFileName(name, extension, true)
        val file = File(getNetworkCacheDir(), fileName)
        try {
            val output: java.io.OutputStream = java.io.FileOutputStream(file)
            try {
                var read: Int
                val buffer = ByteArray(1024)
                while (stream.read(buffer).also { read = it } != -1) {
                    output.write(buffer, 0, read)
                }
                output.flush()
            }
            finally {
                output.close()
            }
        }
        finally {
            stream.close()
        }
        return file
    }
}
