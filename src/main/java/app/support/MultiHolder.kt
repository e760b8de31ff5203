/*
 * Dispatches many unrelated callback and helper roles through one class, using the fixed `type`
 * code and the runtime class of `target`. The multimap methods collect values per key into a
 * `BuilderMap` target and freeze it into a `FrozenListMultimap`. The loader methods treat `target`
 * as an array of `SequenceableLoader` and combine their positions. The network, menu, SDK-init and
 * web-message callbacks forward to a continuation, handler, action-bar wrapper, init callback or
 * `PostMessageListener`. Each method assumes the constructor stored the matching kind of target.
 */
package app.support

import android.content.Context
import android.net.Uri
import android.util.Log
import android.view.MenuItem
import android.webkit.WebView
import android.widget.Button
import androidx.appcompat.view.menu.MenuBuilder
import androidx.constraintlayout.widget.ConstraintLayout
import app.actionbar.ActionBarWrapper
import app.actionbar.isMenuShowing
import app.boundary.BoundaryReflection
import app.bridge.ResponseHandler
import app.collect.BuilderMap
import app.collect.EmptyListMultimap
import app.collect.EntryChecks
import app.collect.FrozenList
import app.collect.FrozenListMultimap
import app.compat.ContextHelper
import app.coroutines.launch
import app.extractor.ExtractorFactory
import app.http.ResponseCallback
import app.mapping.MapBuilder
import app.menu.MenuCallback
import app.playback.AdsStartContinuation
import app.playback.CoroutineContexts
import app.playback.RadioPresenter
import app.tasks.TaggedCallable
import app.webmessage.PostMessageListener
import app.webmessage.WebMessageData
import app.webview.ReplyProxy
import app.webview.WebMessagePortAdapter
import app.webview.WebViewFeatures
import com.google.ads.mediation.mintegral.MintegralConstants
import com.google.ads.mediation.mintegral.MintegralMediationAdapter
import com.google.android.exoplayer2.source.SequenceableLoader
import com.google.android.gms.ads.mediation.InitializationCompleteCallback
import com.mbridge.msdk.out.SDKInitStatusListener
import java.io.File
import java.io.IOException
import java.lang.reflect.InvocationHandler
import java.util.ArrayList
import kotlin.math.min
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Response
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface

/**
 * One holder plays many roles chosen by type. The runtime class target must have depends on which
 * methods are called: BuilderMap, Array<SequenceableLoader>, a continuation, a listener or a callback.
 */
class MultiHolder : SequenceableLoader, MenuCallback, ResponseCallback, SDKInitStatusListener, WebMessageListenerBoundaryInterface,
    ExtractorFactory  {
    /**
     * Set once by a constructor. The constructors store 9 and 11 directly, and the network
     * callbacks send only 3 to the continuation branch.
     */
    @JvmField
    val type: Int
    /**
     * Cast at each use to whatever the called method needs. A target of the wrong runtime class
     * fails with `ClassCastException` at that call.
     */
    @JvmField
    var target: Any? = null

    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        return false
    }

    /**
     * If the toolbar menu is showing, the panel is closed with feature id 108. Otherwise it opens
     * only when `onPreparePanel` with feature 0 returns true.
     */
    override fun togglePanel(menu: MenuBuilder) {
        val cb = target as ActionBarWrapper
        if (cb.decorToolbar.toolbar.isMenuShowing()) {
            cb.windowCallback.onPanelClosed(
                108,
                menu
            )
        } else if (cb.windowCallback.onPreparePanel(0, null, menu)) {
            cb.windowCallback.onMenuOpened(108, menu)
        }
    }

    /**
     * Type 3 resumes a suspended coroutine with the response. Any other type hands it to a
     * `ResponseHandler`.
     */
    override fun onResponse(call: Call, result: Response) {
        when (type) {
            3 -> {
                @Suppress("UNCHECKED_CAST")
                (target as CancellableContinuation<Response>).resumeWith(Result.success(result))
            }
            else -> (target as ResponseHandler).handleResponse(result)
        }
    }

    /**
     * Mirrors `onResponse`: for type 3, the waiting coroutine resumes by throwing `throwable`.
     */
    override fun onCallFailed(call: Call, throwable: Throwable) {
        when (type) {
            3 -> {
                val failure = Result.failure<Response>(throwable)
                @Suppress("UNCHECKED_CAST")
                (target as CancellableContinuation<Response>).resumeWith(failure)
            }
            else -> (target as ResponseHandler).handleFailure(throwable)
        }
    }

    /**
     * Stores the preferences as `target` under type 9, then uses a marker file in the no-backup
     * directory to decide whether the stored state should be wiped.
     */
    constructor(context: Context) {
        type = 9
        val sp = context.getSharedPreferences(
            "com.google.android.gms.appid",
            Context.MODE_PRIVATE
        )
        target = sp
        val parent = ContextHelper.getNoBackupFilesDir(context)
        val check = File(parent, "com.google.android.gms.appid-no-backup")
        // The check runs only while the marker is absent. If `createNewFile` returns false because
        // the file appeared in the meantime, nothing is cleared.
        if (!check.exists()) {
            try {
                if (check.createNewFile()) {
                    // A fresh marker file next to non-empty prefs means the prefs were restored from a backup.
                    val empty = synchronized(this) {
                        sp.all.isEmpty()
                    }
                    if (!empty) {
                        Log.i("FirebaseMessaging", "App restored, clearing state")
                        synchronized(this) {
                            // `commit` writes synchronously, so the preferences are empty before
                            // the constructor returns.
                            sp.edit().clear().commit()
                        }
                    }
                }
            } catch (e: IOException) {
                // The failure is only logged, at debug level when that is enabled. The marker is
                // still missing, so the next construction checks again.
                if (Log.isLoggable("FirebaseMessaging", Log.DEBUG)) {
                    Log.d(
                        "FirebaseMessaging",
                        "Error creating file in no backup dir: " + e.message
                    )
                }
            }
        }
    }

    /**
     * Type 8 leaves `target` null. Every other type starts with an empty `BuilderMap`, which the
     * multimap methods below cast to.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            8 -> Unit
            else -> target = BuilderMap.create()
        }
    }

    constructor(target: Any?, type: Int) {
        this.type = type
        this.target = target
    }

    constructor(layout: ConstraintLayout, button: Button) {
        type = 11
        target = button
    }

    /**
     * Same as `putAllInto`; returning `this` lets calls be chained.
     */
    fun putAllChained(values: Iterable<*>, key: Any?): MultiHolder {
        putAllInto(values, key)
        return this
    }

    /**
     * Gives each new key an `ArrayList`, so values keep insertion order and duplicates are kept.
     */
    fun createCollection(): MutableCollection<Any?> {
        return ArrayList()
    }

    /**
     * Freezes each key's values through `FrozenList.copyOf` and drops keys whose list is empty, so
     * `totalSize` counts only kept values. For example, a→[1,2] and b→[] give one key and a size
     * of 2. With no entries at all, the shared empty instance is returned.
     */
    fun toImmutableMultimap(): FrozenListMultimap {
        val entries = (target as BuilderMap).entries
        if (entries.isEmpty()) {
            return EmptyListMultimap.INSTANCE
        }
        val builder = MapBuilder(entries.size)
        var totalSize = 0
        for (entry in entries) {
            val key = entry.key
            val value = FrozenList.copyOf(entry.value as Collection<*>)
            if (!value.isEmpty()) {
                builder.put(key, value)
                totalSize += value.size
            }
        }
        return FrozenListMultimap(builder.build(), totalSize)
    }

    fun putVarargs(key: String, vararg values: Any?) {
        putAllInto(values.asList(), key)
    }

    /**
     * An existing key has its values appended. A new key gets a collection only if `values` yields
     * at least one element, so an empty iterable never adds an empty entry. Every value passes
     * `checkEntryNotNull` before it is added. For an existing key, values before a rejected one
     * have already been added.
     */
    fun putAllInto(values: Iterable<*>, key: Any?): MultiHolder {
        val map = target as BuilderMap
        @Suppress("UNCHECKED_CAST")
        val collection = map.get(key) as MutableCollection<Any?>?
        if (collection != null) {
            for (value in values) {
                EntryChecks.checkEntryNotNull(key, value)
                collection.add(value)
            }
        } else {
            val iterator = values.iterator()
            if (iterator.hasNext()) {
                val newCollection = createCollection()
                while (iterator.hasNext()) {
                    val value = iterator.next()
                    EntryChecks.checkEntryNotNull(key, value)
                    newCollection.add(value)
                }
                map.put(key, newCollection)
            }
        }
        return this
    }

    /**
     * Forwards the position to every loader in the array.
     */
    override fun reevaluateBuffer(positionUs: Long) {
        for (loader in target as Array<SequenceableLoader>) {
            loader.reevaluateBuffer(positionUs)
        }
    }

    /**
     * Repeats passes while any loader makes progress, because one loader's load can move the
     * overall minimum. In each pass a loader loads if it sits at the minimum or its next position
     * is at or before `positionUs`. For example, with loaders at 5, 8 and MIN and `positionUs` 6,
     * only the first loads, the second waits and the third has finished. The loop ends when every
     * loader reports MIN or a pass makes no progress.
     */
    override fun continueLoading(positionUs: Long): Boolean {
        var madeProgress = false
        while (true) {
            val nextLoadPositionUs = getNextLoadPositionUs()
            if (nextLoadPositionUs == Long.MIN_VALUE) {
                return madeProgress
            }
            var madeProgressThisIteration = false
            for (loader in (target as Array<SequenceableLoader>)) {
                val loaderNextLoadPositionUs = loader.nextLoadPositionUs
                if (loaderNextLoadPositionUs == nextLoadPositionUs || (loaderNextLoadPositionUs != Long.MIN_VALUE && loaderNextLoadPositionUs <= positionUs)) {
                    madeProgressThisIteration =
                        madeProgressThisIteration or loader.continueLoading(positionUs)
                }
            }
            madeProgress = madeProgress or madeProgressThisIteration
            if (!madeProgressThisIteration) {
                return madeProgress
            }
        }
    }

    /**
     * Starts `AdsStartContinuation` for the presenter on the IO context and returns without
     * waiting for it.
     */
    fun updateFlags(firstFlag: Boolean, secondFlag: Boolean) {
        val ioContext = CoroutineContexts.ioContext
        val presenter = target as RadioPresenter
        presenter.launch(
            ioContext,
            block = AdsStartContinuation(presenter, firstFlag, secondFlag, null)
        )
    }

    /**
     * A loader reporting `Long.MIN_VALUE` is skipped. For 3000, MIN and 1000 the result is 1000.
     * If every loader reports MIN, or the array is empty, the result is `Long.MIN_VALUE`.
     */
    override fun getBufferedPositionUs(): Long {
        var bufferedPositionUs = Long.MAX_VALUE
        for (loader in target as Array<SequenceableLoader>) {
            val loaderBufferedPositionUs = loader.bufferedPositionUs
            if (loaderBufferedPositionUs != Long.MIN_VALUE) {
                bufferedPositionUs = min(bufferedPositionUs, loaderBufferedPositionUs)
            }
        }
        return if (bufferedPositionUs == Long.MAX_VALUE) Long.MIN_VALUE else bufferedPositionUs
    }

    /**
     * Uses the same minimum-with-MIN-skipped rule as `getBufferedPositionUs`, applied to next load
     * positions.
     */
    override fun getNextLoadPositionUs(): Long {
        var nextLoadPositionUs = Long.MAX_VALUE
        for (loader in target as Array<SequenceableLoader>) {
            val loaderNextLoadPositionUs = loader.nextLoadPositionUs
            if (loaderNextLoadPositionUs != Long.MIN_VALUE) {
                nextLoadPositionUs = min(nextLoadPositionUs, loaderNextLoadPositionUs)
            }
        }
        return if (nextLoadPositionUs == Long.MAX_VALUE) Long.MIN_VALUE else nextLoadPositionUs
    }

    override fun isLoading(): Boolean {
        return (target as Array<SequenceableLoader>).any { it.isLoading }
    }

    /**
     * Wraps the message with code 105, passes the error's message to the mediation callback, then
     * logs the full error as a warning.
     */
    override fun onInitFail(errorMessage: String) {
        val error = MintegralConstants.createSdkError(105, errorMessage)
        (target as InitializationCompleteCallback).onInitializationFailed(error.message)
        Log.w(MintegralMediationAdapter.TAG, error.toString())
    }

    override fun onInitSuccess() {
        (target as InitializationCompleteCallback).onInitializationSucceeded()
    }

    /**
     * Lists the features this listener reports as supported to the boundary side.
     */
    override fun getSupportedFeatures(): Array<String> {
        return arrayOf(
            "WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER"
        )
    }

    /**
     * Turns the boundary objects into local adapters (message, ports, reply proxy) and passes them
     * to the `PostMessageListener` held in `target`.
     */
    override fun onPostMessage(
        view: WebView,
        messageObject: InvocationHandler,
        sourceOrigin: Uri,
        isMainFrame: Boolean,
        replyProxy: InvocationHandler
    ) {
        val message = BoundaryReflection.castTo(
            WebMessageBoundaryInterface::class.java, messageObject
        ) as WebMessageBoundaryInterface
        val ports = message.ports
        val internalPorts: Array<WebMessagePortAdapter?> =
            arrayOfNulls(ports.size)
        // Each raw port is cast to the port boundary interface and placed in its own
        // `WebMessagePortAdapter` at the same index.
        for (i in ports.indices) {
            internalPorts[i] = WebMessagePortAdapter().also {
                it.boundaryInterface = BoundaryReflection.castTo(
                    WebMessagePortBoundaryInterface::class.java,
                    ports[i]
                ) as WebMessagePortBoundaryInterface
            }
        }
        // With payload support, type 0 becomes a string message and type 1 an array-buffer
        // message. Any other type yields null, so the listener is never called. Without payload
        // support, `message.data` is used.
        val webMessage: WebMessageData? = if (WebViewFeatures.messagePayload.isSupported()) {
            val webMessagePayloadBoundaryInterface = BoundaryReflection.castTo(
                WebMessagePayloadBoundaryInterface::class.java, message.messagePayload
            ) as WebMessagePayloadBoundaryInterface
            when (webMessagePayloadBoundaryInterface.type) {
                0 -> WebMessageData(
                    webMessagePayloadBoundaryInterface.asString,
                    internalPorts
                )
                1 -> WebMessageData(webMessagePayloadBoundaryInterface.asArrayBuffer, internalPorts)
                else -> null
            }
        } else {
            WebMessageData(
                message.data,
                internalPorts
            )
        }
        if (webMessage == null) {
            return
        }
        val replyProxyBoundaryInterface = BoundaryReflection.castTo(
            JsReplyProxyBoundaryInterface::class.java, replyProxy
        ) as JsReplyProxyBoundaryInterface
        // The reply proxy's peer is fetched or created from the boundary proxy, given a
        // `TaggedCallable` tagged 6, and cast to `ReplyProxy`.
        val replyProxyAdapter =
            (replyProxyBoundaryInterface.getOrCreatePeer(TaggedCallable(
                replyProxyBoundaryInterface, 6
            )) as ReplyProxy)
        (target as PostMessageListener).onPostMessage(
            view,
            webMessage,
            sourceOrigin,
            isMainFrame,
            replyProxyAdapter
        )
    }
}
