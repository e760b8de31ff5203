/*
 * Routes many unrelated callback and listener interfaces through one object whose single target
 * field holds the real receiver. Most overrides cast target to the type they need and forward the
 * call, so the constructor argument decides which methods can work on a given instance. Queue
 * calls expect a LinkedList, Retrofit callbacks a CompletableFuture, transport events a
 * ChannelImpl, and reactive callbacks an ObserverWrapper. Media-controller events expect a
 * WeakReference to a RegionDetailFragment. The companion object holds stateless helpers that
 * evaluate recipe conditions against JSON text and build a codec string from configuration bytes,
 * returning that string wrapped in a new instance.
 */
package app.diag

import accessibility.ViewCommand
import ads.NativeAdEvents
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.util.Log
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager2.widget.ViewPager2
import backends.RegistryFactory
import com.google.android.exoplayer2.util.ParsableByteArray
import callbacks.DisplayCallback
import catalog.CatalogItem
import checks.Conditions
import com.tordato.countryradios.screens.regions.detail.RegionDetailFragment
import com.criteo.publisher.advancednative.CriteoNativeAdListener
import com.criteo.publisher.advancednative.a_2
import com.criteo.publisher.advancednative.d_2
import com.google.android.exoplayer2.g_2
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.tappx.image.b1
import com.tappx.image.m4_2
import connection.BrowserConnectionCallback
import content.ResourceCompat
import core.ItemQueue
import core.Logging
import delegate.ToolbarBarAdapter
import delegate.WindowDelegate
import enums.Ordinals
import handles.SubscriptionHandle
import helpers.HandleHelper
import inject.CachedProvider
import inject.ValueFactory
import insets.InsetsListener
import insets.RootInsets
import insets.ViewInsets
import insets.WindowInsetsWrapper
import lifecycle.StateListener
import listing.ItemActionListener
import listing.ListingFragment
import app.view.support.AppUtils
import androidx.appcompat.view.menu.MenuBuilder
import messaging.ImpressionTimerHolder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import observers.ResultObserver
import operators.ObserverWrapper
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import playback.ErrorSource
import recipes.EvaluationResult
import retrofit2.HttpException
import runtime.ExecutorFactory
import runtime.RuntimeComponent
import scheduling.CompositeFactory
import scheduling.ConfigFactory
import scheduling.SchedulerFactory
import state.DefaultState
import status.CallStatus
import storage.ContextBoundFactory
import support.PagerAccessibility
import android.support.v4.media.session.MediaControllerCompat
import app.json.FragmentNavigator
import text.FloatParser
import text.LongParser
import text.StringSplitter
import timer.TimerListener
import component.AppComponent
import transport.ChannelImpl
import transport.TransportListener
import upload.UploaderFactory
import web.SchemeNames
import web.UrlSpec
import widget.FitWindowsApi29
import widget.FitWindowsHelper
import java.lang.ref.WeakReference
import app.content.Clock
import app.favorites.FavoritesManager
import com.google.common.util.concurrent.c_2
import java.util.LinkedList
import java.util.concurrent.CompletableFuture
import com.tordato.countryradios.R

class HolderAdapter : ItemQueue, TransportListener, NativeAdEvents, b1.a, ErrorSource, InsetsListener,
    ItemActionListener, Callback<Any?>, BrowserConnectionCallback, MenuBuilder.Callback, TimerListener, ViewCommand,
    StateListener, ResultObserver {

    /**
     * Receiver for every forwarded call; an override whose expected type differs from what target
     * holds fails at its cast, so an instance should only be registered for the interfaces that
     * match its target.
     */
    @JvmField
    var target: Any? = null

    constructor(target: Any?) {
        this.target = target
    }

    /**
     * Kind 22 builds an empty LinkedList, the only target that the add, peek, remove and size
     * methods accept; every other kind builds DefaultState(5, 1).
     */
    constructor(kind: Int) {
        target = when (kind) {
            22 -> LinkedList<Any?>()
            else -> DefaultState(5, 1)
        }
    }

    /**
     * Leaves target null; buildComponent then throws IllegalStateException, and the casting
     * overrides cannot be used until target is assigned.
     */
    constructor()

    companion object {
        private const val TAG = "RecipeEvaluator"

        // Looks up an attribute of a registered, typed entry in a JSON array: groups[2] is the
        // wanted type, groups[3] the attribute name, and exitValue's string form is parsed as the
        // array. The first object with registered true and a matching type yields a condition
        // renamed to the attribute, keeping operator and value, plus that object's attribute as
        // the value. For example, groups[2] "a", groups[3] "n" and
        // [{"registered":true,"type":"a","n":7}] give a condition named n with value 7; with no
        // match, too few groups or bad JSON, the inputs come back unchanged.
        @JvmStatic
        fun evaluateJsonField(
            groups: List<String?>,
            exitValue: Any?,
            entryCondition: RecipeCondition
        ): EvaluationResult {
            // Kept as vars so that every catch path returns whatever was resolved before the
            // failure.
            var condition: RecipeCondition = entryCondition
            var value: Any? = exitValue
            return try {
                val type = groups[2]
                val attributeName = groups[3]
                val jsonArray = JSONArray(exitValue.toString())
                val numberArrays = jsonArray.length()
                if (numberArrays > 0) for (i in 0 until numberArrays) {
                    val jsonObject = JSONObject(jsonArray.get(i).toString())
                    // getBoolean throws JSONException when registered is absent or not boolean,
                    // which the outer catch turns into an unchanged result, ending the scan at
                    // that element.
                    if (jsonObject.getBoolean("registered")) {
                        if (jsonObject.getString("type") == type) {
                            // The condition is renamed before the lookup, so a missing attribute
                            // still returns the renamed condition paired with the whole exitValue.
                            condition = RecipeCondition(attributeName!!, entryCondition.operator, entryCondition.value)
                            try {
                                value = jsonObject[attributeName]
                            } catch (e: IndexOutOfBoundsException) {
                                Logger3.error(TAG, e)
                            } catch (e: JSONException) {
                                Logger3.error(TAG, e)
                            }
                            return EvaluationResult(condition = condition, value = value)
                        }
                    }
                }
                // Reached on an empty array or when no registered entry has the wanted type.
                EvaluationResult(condition = condition, value = value)
            } catch (e: IndexOutOfBoundsException) {
                Logger3.error(TAG, e)
                EvaluationResult(condition = condition, value = value)
            } catch (e: JSONException) {
                Logger3.error(TAG, e)
                EvaluationResult(condition = condition, value = value)
            }
        }

        @JvmStatic
        fun evaluateComparison(entryCondition: RecipeCondition, value: Any?): Boolean {
            if (value == null) {
                Logger3.debug(TAG, "value is null. Returning false")
                return false
            }
            val operator = entryCondition.operator
            val operatorValue = entryCondition.value
            var matching = false
            when (operator) {
                "contained" -> matching = StringSplitter.containsText(value.toString(), operatorValue.toString(), false)
                "=" -> matching = value.toString() == operatorValue.toString()
                "!=" -> matching = value.toString() != operatorValue.toString()
                ">", "<" -> run compare@{
                    // Each side is parsed as an Int first and as a Float only if that fails, so
                    // both sides must land in the same kind: "10" against "9" compares 10 > 9 as
                    // Ints, while "3" against "2.5" gives an Int and a Float and falls to the
                    // different-types branch, leaving matching false.
                    var val1: Int? = null
                    var val1Float: Float? = null
                    var val2: Int? = null
                    var val2Float: Float? = null
                    if (LongParser.parseIntOrNull(value.toString()) != null) {
                        val1 = LongParser.parseIntOrNull(value.toString())
                    } else if (FloatParser.parseFloatOrNull(value.toString()) != null) {
                        val1Float = FloatParser.parseFloatOrNull(value.toString())
                    } else {
                        Logger3.debug(TAG, "$value is not a number, can't compare")
                        // return@compare leaves only the run block; the method still logs and
                        // returns the false matching value below.
                        return@compare
                    }
                    if (operatorValue?.toString()?.let { LongParser.parseIntOrNull(it) } != null) {
                        val2 = LongParser.parseIntOrNull(operatorValue.toString())
                    } else if (operatorValue?.toString()?.let { FloatParser.parseFloatOrNull(it) } != null) {
                        val2Float = FloatParser.parseFloatOrNull(operatorValue.toString())
                    } else {
                        // Execution continues here, and with val2 and val2Float both null the
                        // different-types branch below leaves matching false.
                        Logger3.debug(TAG, "$operatorValue is not a number, can't compare")
                    }
                    if (val1 != null && val2 != null) {
                        if (operator == ">") matching = val1 > val2
                        else if (operator == "<") matching = val1 < val2
                        else {
                            Logger3.debug(TAG, "$operator can't be used to compare $val1 and $val2")
                            return@compare
                        }
                    } else if (val1Float != null && val2Float != null) {
                        if (operator == ">") matching = val1Float > val2Float
                        else if (operator == "<") matching = val1Float < val2Float
                        else {
                            Logger3.debug(TAG, "$operator can't be used to compare $val1 and $val2")
                            return@compare
                        }
                    } else {
                        Logger3.debug(TAG, "$operatorValue and $value have different types. Comparison not implemented.")
                        return@compare
                    }
                    Logger3.debug(TAG, "Is $value $operator $operatorValue = $matching")
                }
                "in" -> matching = StringSplitter.containsText(operatorValue.toString(), value.toString(), false)
            }
            // For > and < this repeats the log already written inside the block when a comparison
            // ran.
            Logger3.debug(TAG, "Is $value $operator $operatorValue = $matching")
            return matching
        }

        // Finds the element of a JSON array whose endpoint_type equals groups[2] parsed as an
        // integer, and returns the condition renamed to groups[3] with that element's groups[3]
        // attribute as the value. Elements must be JSONObjects and endpoint_type an Int for the
        // casts to pass. A non-numeric or missing groups[2], too few groups, bad JSON or no match
        // all return entryCondition and exitValue unchanged.
        @JvmStatic
        fun evaluateEndpointType(
            groups: List<String?>,
            exitValue: Any?,
            entryCondition: RecipeCondition
        ): EvaluationResult {
            return try {
                val endpointType = Integer.parseInt(groups[2])
                val attribute = groups[3]
                val jsonArray = JSONArray(exitValue.toString())
                val numberEndpoints = jsonArray.length()
                if (numberEndpoints > 0) for (i in 0 until numberEndpoints) {
                    val endpoint = jsonArray.get(i) as JSONObject
                    if (endpoint["endpoint_type"] as Int == endpointType) {
                        // Unlike evaluateJsonField, a missing attribute throws here before any
                        // renaming, so the caught JSONException returns the original condition and
                        // value.
                        val value = endpoint[attribute]
                        return EvaluationResult(condition = RecipeCondition(attribute!!, entryCondition.operator, entryCondition.value),
                            value = value)
                    }
                }
                EvaluationResult(condition = entryCondition, value = exitValue)
            } catch (e: IndexOutOfBoundsException) {
                Logger3.error(TAG, e)
                EvaluationResult(condition = entryCondition, value = exitValue)
            } catch (e: JSONException) {
                Logger3.error(TAG, e)
                EvaluationResult(condition = entryCondition, value = exitValue)
            } catch (e: NumberFormatException) {
                Logger3.error(TAG, e)
                EvaluationResult(condition = entryCondition, value = exitValue)
            }
        }

        // Builds a codec string such as "dvhe.05.06" from the profile and level bits of the config record.
        @JvmStatic
        fun fromCodecConfig(codecString: ParsableByteArray): HolderAdapter? {
            // Two bytes are skipped before the fields are read; the first read byte holds the
            // value used for the prefix in its upper seven bits and the top bit of level in its
            // lowest bit, and the next byte supplies level's low five bits in its upper five. For
            // bytes 0x0A and 0x30, 0x0A shr 1 is 5 and level is (0 shl 5) or (0x30 shr 3 and 31) =
            // 6.
            codecString.skipBytes(2)
            val firstByte: Int = codecString.readUnsignedByte()
            val codecConfigurationVersion = firstByte shr 1
            val codecConfigurationLevel: Int = codecString.readUnsignedByte()
            val secondByte: Int = codecConfigurationLevel shr 3 and 31
            // Infix calls associate left, so this is ((firstByte and 1) shl 5) or secondByte, a
            // six-bit level from 0 to 63.
            val level = firstByte and 1 shl 5 or secondByte
            // Values other than 4, 5, 7, 8 and 9 return null instead of a codec string.
            val mediaMimeType: String = when (codecConfigurationVersion) {
                4, 5, 7 -> "dvhe"
                8 -> "hev1"
                9 -> "avc3"
                else -> return null
            }
            // Pads level to two digits, so level 6 becomes ".06" and level 12 ".12"; the first
            // field is always padded with ".0", giving ".05" for 5.
            val levelPrefix = if (level >= 10) "." else ".0"
            val sb = StringBuilder()
            sb.append(mediaMimeType).append(".0").append(codecConfigurationVersion).append(levelPrefix).append(level)
            val codecs = sb.toString()
            // The built string becomes the target of a fresh instance.
            return HolderAdapter(target = codecs)
        }
    }

    override fun a() {
        m4_2.a(target as m4_2, true)
    }

    /**
     * Links the subscription handle to the ObserverWrapper target, the same object whose
     * downstream receives onSuccess, onError and onComplete.
     */
    override fun onSubscribed(handle: SubscriptionHandle) {
        HandleHelper.attach(target as ObserverWrapper, handle)
    }

    /**
     * add, peek, remove and size all act on the LinkedList target from the kind-22 constructor;
     * add appends at the tail and peek and remove work at the head, so items leave in insertion
     * order.
     */
    override fun add(o: Any?) {
        (target as LinkedList<Any?>).add(o)
    }

    /**
     * Passes the position and item to the selection of the ListingFragment target's view model.
     */
    override fun onItemUpdated(position: Int, item: CatalogItem) {
        (target as ListingFragment).viewModel.selectItem(position, item)
    }

    /**
     * Settles the CompletableFuture target: a 2xx response completes it with the body, which may
     * be null, and any other status fails it with an HttpException carrying the response;
     * onFailure covers calls that produce no response. A future settles only once, so later
     * completions are ignored.
     */
    override fun onResponse(call: Call<Any?>, response: Response<Any?>) {
        val successful = response.isSuccessful()
        val future = target as CompletableFuture<Any?>
        if (successful) {
            future.complete(response.body())
        } else {
            future.completeExceptionally(HttpException(response))
        }
    }

    /**
     * Positions the action mode view below the system insets and keeps a status guard view at the
     * top whose height follows the top margin, returning insets with the top removed when the
     * guard covers it. The delegate target owns the scratch rects, the guard and subDecor, so this
     * state persists across inset passes.
     */
    override fun onApplyInsets(view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        val originalTop = insets.top()
        val delegate = target as WindowDelegate
        var newTop = insets.top()
        val actionModeView = delegate.actionModeView
        var showStatusGuard = false
        if (actionModeView != null && actionModeView.layoutParams is ViewGroup.MarginLayoutParams) {
            val layoutParams = actionModeView.layoutParams as ViewGroup.MarginLayoutParams
            var applyLayoutParams = true
            if (actionModeView.isShown) {
                // Scratch rects are allocated once on the delegate and reused by every later pass.
                if (delegate.tempRect1 == null) {
                    delegate.tempRect1 = Rect()
                    delegate.tempRect2 = Rect()
                }
                val insetsRect = delegate.tempRect1!!
                val localInsetsRect = delegate.tempRect2!!
                // insetsRect starts as the raw insets and is then adjusted by subDecor's
                // fit-system-windows computation; if that computation is unavailable, the raw
                // values become the margins.
                insetsRect.set(insets.left(), insets.top(), insets.right(), insets.bottom())
                val subDecor = delegate.subDecor
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    FitWindowsApi29.computeFitSystemWindows(subDecor, insetsRect, localInsetsRect)
                } else {
                    // Older platforms only expose computeFitSystemWindows through reflection.
                    if (!FitWindowsHelper.initialized) {
                        // The flag is set before the lookup, so a missing method is not looked up
                        // again and the step is skipped from then on.
                        FitWindowsHelper.initialized = true
                        try {
                            val method = View::class.java.getDeclaredMethod(
                                "computeFitSystemWindows", Rect::class.java, Rect::class.java
                            )
                            FitWindowsHelper.computeFitSystemWindowsMethod = method
                            if (!method.isAccessible) {
                                method.isAccessible = true
                            }
                        } catch (e: NoSuchMethodException) {
                            Log.d("ViewUtils", "Could not find method computeFitSystemWindows. Oh well.")
                        }
                    }
                    val method = FitWindowsHelper.computeFitSystemWindowsMethod
                    if (method != null) {
                        try {
                            method.invoke(subDecor, insetsRect, localInsetsRect)
                        } catch (e: Exception) {
                            Log.d("ViewUtils", "Could not invoke computeFitSystemWindows", e)
                        }
                    }
                }
                val top = insetsRect.top
                val left = insetsRect.left
                val right = insetsRect.right
                val rootInsets = RootInsets.get(delegate.subDecor)
                // Without root insets the guard gets no side margins.
                val rootLeft = rootInsets?.left() ?: 0
                val rootRight = rootInsets?.right() ?: 0
                val marginsChanged: Boolean
                // Margins are written only when they differ, and marginsChanged later decides
                // whether layoutParams are reassigned to request a new layout.
                if (layoutParams.topMargin == top && layoutParams.leftMargin == left
                    && layoutParams.rightMargin == right
                ) {
                    marginsChanged = false
                } else {
                    layoutParams.topMargin = top
                    layoutParams.leftMargin = left
                    layoutParams.rightMargin = right
                    marginsChanged = true
                }
                val context = delegate.context
                // The guard is created the first time the top inset is positive, appended to
                // subDecor's children with the new top margin as height and the root side insets
                // as margins, and stays GONE until the visibility step at the end.
                if (top > 0 && delegate.statusGuard == null) {
                    val guard = View(context)
                    delegate.statusGuard = guard
                    guard.visibility = View.GONE
                    val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutParams.topMargin, Gravity.TOP or Gravity.LEFT)
                    params.leftMargin = rootLeft
                    params.rightMargin = rootRight
                    delegate.subDecor.addView(guard, -1, params)
                } else {
                    // Also runs when top is 0 and a guard exists, shrinking it to zero height.
                    val guard = delegate.statusGuard
                    if (guard != null) {
                        val guardParams = guard.layoutParams as ViewGroup.MarginLayoutParams
                        val topMargin = layoutParams.topMargin
                        if (guardParams.height != topMargin || guardParams.leftMargin != rootLeft
                            || guardParams.rightMargin != rootRight
                        ) {
                            guardParams.height = topMargin
                            guardParams.leftMargin = rootLeft
                            guardParams.rightMargin = rootRight
                            guard.layoutParams = guardParams
                        }
                    }
                }
                val guard = delegate.statusGuard
                showStatusGuard = guard != null
                // The color is chosen only while the guard is not yet visible: the light color
                // when the window requests a light status bar, otherwise the dark one.
                if (guard != null && guard.visibility != View.VISIBLE) {
                    guard.setBackgroundColor(
                        if ((guard.windowSystemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0)
                            ResourceCompat.getColor(context, R.color.status_guard_light)
                        else ResourceCompat.getColor(context, R.color.status_guard_dark)
                    )
                }
                // When the guard covers the top and the action mode does not overlay content, the
                // top inset is consumed; for a top of 63 the returned insets have top 0.
                if (!delegate.overlayActionMode && showStatusGuard) {
                    newTop = 0
                }
                applyLayoutParams = marginsChanged
            } else if (layoutParams.topMargin != 0) {
                layoutParams.topMargin = 0
            } else {
                applyLayoutParams = false
            }
            if (applyLayoutParams) {
                actionModeView.layoutParams = layoutParams
            }
        }
        // showStatusGuard stays false when there is no action mode view or it is hidden, so any
        // existing guard is hidden then.
        val guard = delegate.statusGuard
        if (guard != null) {
            guard.visibility = if (showStatusGuard) View.VISIBLE else View.GONE
        }
        // A new insets object is built only when the top changed; otherwise the originals are
        // applied.
        return ViewInsets.applyInsets(
            view,
            if (originalTop != newTop) insets.withInsets(insets.left(), newTop, insets.right(), insets.bottom()) else insets
        )
    }

    override fun onItemClicked(item: CatalogItem) {
        // Builds a new FavoritesManager for each click and reports to the favorite tracker only
        // when toggleFavorite returns true.
        if (FavoritesManager(Clock(), c_2.j().analyticsManager).toggleFavorite(item)) {
            AppComponent.getInstance().getFavoriteTracker().reportAddedToFavorites()
        }
    }

    /**
     * Nothing is dispatched when the listener obtained is null; otherwise a d_2 built from it with
     * the argument 2 goes to the dispatcher, where onImpression passes 1.
     */
    override fun onClicked() {
        val helper = target as a_2
        val dispatcher = helper.d
        val listener = helper.c.get() as CriteoNativeAdListener?
        if (listener != null) {
            val event = d_2(listener, 2)
            dispatcher.a.a(event)
        }
    }

    override fun transportReady() {}

    /**
     * Returns true only when the first handler reached through the toolbar accepts the item or,
     * failing that, the ToolbarBarAdapter's window callback does, called with 0 as first argument;
     * the window callback is skipped when absent, and a target with no listener returns false.
     */
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        val listener = (target as ActionMenuView).C
        var handled = false
        if (listener != null) {
            val toolbar = (listener as g_2).b as Toolbar
            val selected: Boolean = if (toolbar.I.onMenuItemSelected(item)) {
                true
            } else {
                val toolbarListener = toolbar.K
                if (toolbarListener != null) {
                    ((toolbarListener as CallbackHolder).target as ToolbarBarAdapter).windowCallback
                        .onMenuItemSelected(0, item)
                } else {
                    false
                }
            }
            if (selected) {
                handled = true
            }
        }
        return handled
    }

    /**
     * Reports to the channel's in-use aggregator whether its delayed transport is in use.
     */
    override fun transportInUse(inUse: Boolean) {
        val channel = target as ChannelImpl
        channel.inUseAggregator.updateObjectInUse(channel.delayedTransport, inUse)
    }

    /**
     * Only checks that the channel's shutdown flag is already set; the teardown steps happen in
     * transportTerminated.
     */
    override fun transportShutdown(status: CallStatus) {
        Conditions.checkState("Channel must have been shut down", (target as ChannelImpl).shutdown.get())
    }

    /**
     * The next page index comes from the view passed in, but the scroll is applied with smooth
     * scrolling to the pager held by the target; the action reports true even when user input is
     * disabled and nothing moves.
     */
    override fun perform(view: View): Boolean {
        val nextItem = (view as ViewPager2).currentItem + 1
        val pager = (target as PagerAccessibility).pager as ViewPager2
        if (pager.isUserInputEnabled) {
            pager.setCurrentItem(nextItem, true)
        }
        return true
    }

    override fun onImpression() {
        val helper = target as a_2
        val dispatcher = helper.d
        val listener = helper.c.get() as CriteoNativeAdListener?
        if (listener != null) {
            val event = d_2(listener, 1)
            dispatcher.a.a(event)
        }
    }

    /**
     * Forwards only when the target view holds a callback.
     */
    override fun onMenuModeChange(menu: MenuBuilder) {
        val callback = (target as ActionMenuView).x
        if (callback != null) {
            callback.onMenuModeChange(menu)
        }
    }

    override fun maybeThrowError() {
        (target as DashMediaSource).maybeThrowSourceInfoRefreshError()
    }

    override fun onIdle() {}

    /**
     * onComplete, onError and onSuccess pass straight to the downstream of the ObserverWrapper
     * target, which must be a ResultObserver.
     */
    override fun onComplete() {
        ((target as ObserverWrapper).downstream as ResultObserver).onComplete()
    }

    /**
     * Does nothing once the fragment has been collected; otherwise clears the playing flag and
     * item and tells the list adapter, if present, that nothing plays.
     */
    override fun onDisconnected() {
        val o = (target as WeakReference<*>).get()
        if (o != null) {
            val fragment = o as RegionDetailFragment
            fragment.isPlaying = false
            fragment.playingItem = null
            val adapter = fragment.listAdapter
            if (adapter != null) {
                adapter.updatePlayback(false, null)
            }
        }
    }

    override fun onError(e: Throwable) {
        ((target as ObserverWrapper).downstream as ResultObserver).onError(e)
    }

    /**
     * Reports an impression only when the display still has a current message and callbacks;
     * otherwise the finished timer is ignored.
     */
    override fun onFinish() {
        val timer = target as ImpressionTimerHolder
        val display = timer.display
        if (display.currentMessage != null && display.callbacks != null) {
            Logging.debug("Impression timer onFinish for: " + timer.display.currentMessage!!.metadata.name)
            (timer.display.callbacks as DisplayCallback).onImpression()
        }
    }

    override fun onSuccess(value: Any?) {
        ((target as ObserverWrapper).downstream as ResultObserver).onSuccess(value)
    }

    /**
     * Returns null on an empty queue, whereas remove throws NoSuchElementException there.
     */
    override fun peek(): Any? {
        return (target as LinkedList<Any?>).peek()
    }

    override fun onFailure(call: Call<Any?>, error: Throwable) {
        (target as CompletableFuture<Any?>).completeExceptionally(error)
    }

    /**
     * Same shutdown check as transportShutdown, then marks the channel terminating and calls
     * shutdownResolver(false) before maybeTerminate, in that order.
     */
    override fun transportTerminated() {
        val channel = target as ChannelImpl
        Conditions.checkState("Channel must have been shut down", channel.shutdown.get())
        channel.terminating = true
        channel.shutdownResolver(false)
        ChannelImpl.maybeTerminate(channel)
    }

    override fun remove() {
        (target as LinkedList<Any?>).remove()
    }

    override fun size(): Int {
        return (target as LinkedList<Any?>).size
    }

    // Wires the providers of the runtime component around the given context.
    fun buildComponent(): RuntimeComponent {
        // A missing context fails fast with an IllegalStateException naming
        // android.content.Context; a target of another type fails at the cast.
        val context = target as Context?
        if (context == null) {
            throw IllegalStateException(Context::class.java.canonicalName + " must be set")
        }
        val component = RuntimeComponent()
        // Providers are assigned in dependency order, since each factory receives providers
        // already stored on the component.
        component.executorProvider = CachedProvider.of(ExecutorFactory.instance)
        val contextFactory = ValueFactory(context, 0)
        component.contextProvider = contextFactory
        // The bound factory built here with 7 feeds only the backend registry; the schema manager
        // gets its own ContextBoundFactory built with 0.
        val boundFactory = ContextBoundFactory(contextFactory, 7)
        component.backendRegistryProvider = CachedProvider.of(RegistryFactory(contextFactory, boundFactory, 1))
        val contextProvider = component.contextProvider
        component.schemaManagerProvider = ContextBoundFactory(contextProvider, 0)
        val configProvider = CachedProvider.of(ConfigFactory(contextProvider, 1))
        val schemaManagerProvider = component.schemaManagerProvider
        // This one event store provider instance is passed into several slots below, so the
        // scheduler, uploader and initializer share it.
        val eventStoreProvider = CachedProvider.of(CompositeFactory(schemaManagerProvider, configProvider))
        component.eventStoreProvider = eventStoreProvider
        // A separate argument-free ConfigFactory goes to the scheduler instead of configProvider.
        val configFactory = ConfigFactory()
        val componentContext = component.contextProvider
        val scheduler = SchedulerFactory(componentContext, eventStoreProvider, configFactory)
        val executorProvider = component.executorProvider
        val backendRegistryProvider = component.backendRegistryProvider
        val schedulingFactory = CompositeFactory(
            executorProvider, backendRegistryProvider, scheduler, eventStoreProvider, eventStoreProvider
        )
        val uploaderFactory = UploaderFactory(
            componentContext, backendRegistryProvider, eventStoreProvider, scheduler, executorProvider,
            eventStoreProvider, eventStoreProvider
        )
        val initializerFactory = SchedulerFactory(executorProvider, eventStoreProvider, scheduler, eventStoreProvider)
        // The runtime provider is composed last, from the scheduling, uploader and initializer
        // factories.
        component.runtimeProvider = CachedProvider.of(CompositeFactory(schedulingFactory, uploaderFactory, initializerFactory))
        return component
    }

    fun defaultPort(): Int {
        val scheme = (target as UrlSpec).scheme
        // Index 0 maps to 443 and index 1 to 80; any other scheme throws an AssertionError naming
        // it.
        val index = Ordinals.indexOf(scheme)
        val port: Int
        if (index != 0) {
            if (index != 1) {
                throw AssertionError(SchemeNames.nameOf(scheme) + " not handled")
            }
            port = 80
        } else {
            port = 443
        }
        return port
    }

    /**
     * Mirrors onDisconnected: the playing flag comes from the controller's playback state and the
     * item from its metadata, both stored on the fragment and pushed to the adapter if present.
     */
    override fun onConnected(controller: MediaControllerCompat) {
        val o = (target as WeakReference<*>).get()
        if (o != null) {
            val fragment = o as RegionDetailFragment
            fragment.isPlaying = FragmentNavigator.isPlaying(controller.playbackState)
            val item = AppUtils.toPlayableMediaId(controller.metadata)
            fragment.playingItem = item
            val adapter = fragment.listAdapter
            if (adapter != null) {
                adapter.updatePlayback(fragment.isPlaying, item)
            }
        }
    }
}
