/*
 * Implements many callback interfaces in one class; each callback casts the stored target to the
 * type it expects and forwards the call to it. Callbacks that serve more than one target type pick
 * a branch by kind, and any kind not listed falls to the else branch. The target must match the
 * callback that actually fires, or the cast throws ClassCastException. The only state is target
 * and kind, and both are fixed at construction.
 */
package app.dispatch6

import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.util.Log
import app.adevents.AdEvent
import app.adlisteners.AdEventListener
import app.ads3.RadioApplication
import app.analytics2.WorldByCountry
import app.analytics2.WorldByGenre
import analytics.EventLogger
import app.bufferpool.BufferPool
import app.broadcast.BroadcastHelper
import app.buffers.DecoderBuffer
import app.callbacks.SwitchingCallback
import app.catalog.CatalogItem
import app.consumer.ValueConsumer
import app.decoder.BufferDecoder
import app.deferred.ProviderListener
import app.deferred.ValueProvider
import app.logging.Logger3
import app.messaging.PendingRequest
import app.json.FragmentNavigator
import app.pooledbuffers.PooledBuffer
import app.screens.menu.putBooleanPreference
import app.presentation.PresentationTypeListener
import app.state.ToggleState
import app.transport.EventPriority
import app.transport.TransportEvent
import app.transportimpl.DefaultEventTransport
import com.tordato.countryradios.screens.world.bycountry.WorldPlayablesByCountryFragment
import com.tordato.countryradios.screens.world.bygenre.WorldPlayablesByGenreFragment
import com.tordato.countryradios.screens.world.filterlist.WorldPlayablesFilterListFragment
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.c_2
import com.tappx.image.L2_2
import net.pubnative.lite.sdk.DeviceInfo
import net.pubnative.lite.sdk.HyBid
import net.pubnative.lite.sdk.TopicManager
import net.pubnative.lite.sdk.api.RequestManager
import net.pubnative.lite.sdk.contentinfo.AdFeedbackActivity
import net.pubnative.lite.sdk.contentinfo.AdFeedbackView
import net.pubnative.lite.sdk.db.DBManager
import net.pubnative.lite.sdk.db.OnDatabaseResetListener
import net.pubnative.lite.sdk.models.AdRequest
import net.pubnative.lite.sdk.models.AdRequestFactory
import net.pubnative.lite.sdk.mraid.MRAIDView
import net.pubnative.lite.sdk.provider.TopicProvider
import net.pubnative.lite.sdk.utils.HyBidAdvertisingId
import androidx.legacy.content.WakefulBroadcastReceiver
import java.io.IOException
import java.util.concurrent.ScheduledFuture
import com.tordato.countryradios.R

/**
 * Shared listener whose behaviour is selected by [kind]; [target] is the object the chosen callback acts on.
 */
class SwitchingListener(val target: Any, val kind: Int): ProviderListener, AdEventListener,
    HyBidAdvertisingId.Listener, OnDatabaseResetListener, TopicProvider.Callback, AdRequestFactory.Callback, MRAIDView.OnExpandCreativeFailListener,
    ValueConsumer, PresentationTypeListener, Continuation<Any?, Any?>, OnCompleteListener<Any?> {
    /**
     * Turns a response bundle into a string or an IOException; getResult with the IOException
     * class rethrows a failed task's IOException unchanged.
     */
    override fun then(task: Task<Any?>): Any? {
        val result = task.getResult(IOException::class.java) as Bundle?
        if (result == null) {
            // A null bundle is reported the same way as a bundle carrying none of the expected
            // keys.
            throw IOException("SERVICE_NOT_AVAILABLE")
        }
        val string = result.getString("registration_id")
        // Precedence is registration_id, then unregistered, then error, so a bundle holding both
        // registration_id and error still returns the registration_id.
        return if (string == null) {
            val string2 = result.getString("unregistered")
            if (string2 != null) {
                string2
            } else {
                val string3 = result.getString("error")
                // The RST error code is mapped to its own message, and any other error text
                // becomes the exception message as it is.
                if ("RST" == string3) {
                    throw IOException("INSTANCE_ID_RESET")
                }
                if (string3 != null) {
                    throw IOException(string3)
                }
                // The stack trace is logged only here, where the bundle matched none of the three
                // keys.
                Log.w("FirebaseMessaging", "Unexpected response: $result", Throwable())
                throw IOException("SERVICE_NOT_AVAILABLE")
            }
        } else {
            string
        }
    }

    /**
     * The value must be a non-null Boolean; a null value fails the cast.
     */
    override fun accept(value: Any?) {
        (target as ToggleState).enabled = value as Boolean
    }

    /**
     * The target's b field must hold an AdEventHandler.
     */
    override fun onEvent(event: AdEvent) {
        ((target as L2_2).b as AdEventHandler).onEvent(event)
    }

    /**
     * Clears a buffer's flags and data before returning it, so no old contents reach the next
     * user.
     */
    fun recycle(h: DecoderBuffer) {
        when (kind) {
            14 -> {
                val decoder = target as BufferDecoder
                // Under the decoder lock the buffer fills the next free slot and the count goes
                // up. The array must have room, or the write goes past its end.
                synchronized(decoder.lock) {
                    h.flags = 0
                    h.data = null
                    (decoder.availableBuffers as Array<DecoderBuffer?>)[decoder.availableCount++] = h
                    // Only one waiter is woken, and only when queued buffers are waiting for a
                    // free one.
                    if (!decoder.queuedBuffers.isEmpty() && decoder.availableCount > 0) {
                        (decoder.lock as Object).notify()
                    }
                }
            }
            else -> {
                // For any other kind, the buffer must be a PooledBuffer and is appended to the
                // pool's free list.
                val pooled = h as PooledBuffer
                val pool = target as BufferPool
                pooled.flags = 0
                pooled.data = null
                pool.freeBuffers.add(pooled)
            }
        }
    }

    /**
     * Applies the new layout to the adapter if one is set, saves it as a preference, broadcasts
     * the change and logs analytics. requireActivity throws if the fragment is not attached.
     */
    override fun onPresentationTypeChanged(isGridPresentation: Boolean) {
        val fragment = target as WorldPlayablesFilterListFragment
        fragment.adapter?.gridMode = isGridPresentation
        val app: Application = fragment.requireActivity().application
        val tracker = fragment.stats
        // The preference is written before the broadcast is sent.
        app.putBooleanPreference(R.string.pref_key_grid_listing, isGridPresentation)
        BroadcastHelper.sendAction(app, "com.garlano.mytuner.events.LIST_PRESENTATION_TYPE_CHANGED")
        val trackers = tracker.analyticsClient
        // True logs the grid event and false logs the list event; exactly one event is logged for
        // each call.
        if (isGridPresentation) {
            Logger3.instance.debug("clickedListingGrid()")
            EventLogger.logEvent(null, "V2_CLICKED_LISTING_GRID", trackers)
        } else {
            Logger3.instance.debug("clickedListingList()")
            EventLogger.logEvent(null, "V2_CLICKED_LISTING_LIST", trackers)
        }
    }

    /**
     * Copies the provider's current value into the target each time it reports a change.
     */
    override fun onValueChanged(observable: ValueProvider) {
        (target as DeferredValue).value = observable.get()
    }

    /**
     * The task's result and success are ignored; only kind decides the action.
     */
    override fun onComplete(task: Task<Any?>) {
        when (kind) {
            18 -> {
                // Kind 18 releases the wake lock held for the target intent.
                WakefulBroadcastReceiver.completeWakefulIntent(target as Intent)
            }
            // Kind 19 completes the pending request with a null result.
            19 -> {
                (target as PendingRequest).completion.trySetResult(null)
            }
            else -> {
                (target as ScheduledFuture<*>).cancel(false)
            }
        }
    }

    override fun onDatabaseReset() {
        when (kind) {
            5 -> {
                HyBid.c(target as Application)
            }
            else -> {
                (target as DBManager).nukeTable()
            }
        }
    }

    /**
     * Kind 8 forwards to the activity helper; any other kind treats the target as an
     * AdFeedbackView.
     */
    override fun onExpandFailed() {
        when (kind) {
            8 -> {
                AdFeedbackActivity.a(target as AdFeedbackActivity)
            }
            else -> {
                AdFeedbackView.a(target as AdFeedbackView)
            }
        }
    }

    /**
     * This and the next two callbacks pass their arguments unchanged to a static helper on the
     * target's class, with the target first.
     */
    override fun onHyBidAdvertisingIdFinish(bundleId: String?, trackingEnabled: Boolean?) {
        DeviceInfo.a(target as DeviceInfo, bundleId, trackingEnabled)
    }

    override fun onRequestCreated(adRequest: AdRequest) {
        RequestManager.a(target as RequestManager, adRequest)
    }

    override fun onResult(result: List<String>?) {
        TopicManager.a(target as TopicManager, result)
    }

    /**
     * Wraps the bytes in an event with default priority and schedules it on the target transport.
     */
    fun send(bs: ByteArray) {
        (target as DefaultEventTransport).schedule(TransportEvent(null, bs, EventPriority.DEFAULT, null), SwitchingCallback(15))
    }

    /**
     * Kind 11 opens the filter list for a country, and any other kind opens it for a genre. Both
     * put the same three keys and set the unused id to null. For example, a genre item with id 42
     * and name "Jazz" gives argGenreId "42", argCountryId null and argName "Jazz".
     */
    fun navigateToItem(item: CatalogItem) {
        when (kind) {
            11 -> {
                val fragment = target as WorldPlayablesByCountryFragment
                val controller = FragmentNavigator.findNavController(fragment)
                val c = RadioApplication.instance
                val radioApp = c_2.j()
                // Only reported while the app has been used at most once
                if (radioApp.e().b() <= 1)
                    fragment.stats.logFirstSessionClick(WorldByCountry)
                // The numeric id is passed as a string.
                val s = item.id.toString()
                val string = item.name
                val args = Bundle()
                args.putString("argGenreId", null)
                args.putString("argCountryId", s)
                args.putString("argName", string)
                controller.navigate(R.id.action_by_country_to_filter_list, args, null);
            } else -> {
                // The genre branch mirrors the country one, with the two id keys swapped.
                val fragment = target as WorldPlayablesByGenreFragment
                val controller = FragmentNavigator.findNavController(fragment)
                val c = RadioApplication.instance
                val radioApp = c_2.j()
                // Only reported while the app has been used at most once
                if (radioApp.e().b() <= 1)
                    fragment.stats.logFirstSessionClick(WorldByGenre)
                val s = item.id.toString()
                val string = item.name
                val args = Bundle()
                args.putString("argGenreId", s)
                args.putString("argCountryId", null)
                args.putString("argName", string)
                controller.navigate(R.id.action_by_genre_to_filter_list, args, null);
            }
        }
    }
}
