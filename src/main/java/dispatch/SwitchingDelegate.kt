/*
 * Adapts one object to many unrelated callback interfaces, forwarding each callback to the target
 * object cast to the type that callback needs. Where one interface method serves several targets,
 * the type code picks the branch, and an unmatched code falls to the else branch. Callers must
 * pair each target with a matching type, or the cast throws ClassCastException. The only state is
 * the two constructor fields; each method reads or updates its target and keeps nothing itself.
 */
package dispatch

import radiolist.isThereAGridLayout
import androidx.navigation.NavController
import app.dispatch6.ContextualTriggerManager
import app.dispatch6.DeviceFlagTracker
import app.sessions.SessionEvent
import app.sessions.SessionEventCodec
import app.broadcast.BroadcastHelper
import callbacks.MessageCallbacks
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo
import codecs.DecoderScorer
import com.google.common.base.Preconditions
import com.google.common.collect.ImmutableList
import app.screens.menu.putBooleanPreference
import kotlinx.coroutines.CompletableDeferred
import extractor.TimeConverter
import com.google.android.exoplayer2.extractor.FlacStreamMetadata
import functions.Mapper
import app.analytics.events.AppHelpers
import helpers.Logging
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.exoplayer2.util.ListenerSet
import logging.Logger3
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import com.google.android.exoplayer2.util.Util
import menus.MenuItemHandler
import messaging.PodcastRepositoryHolder
import model.TriggeredMessage
import io.reactivex.functions.Consumer
import responses.CampaignsResponse
import toggles.GridToggleListener
import androidx.media3.common.TrackGroup
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import trackselection.TrackInfo
import trackselection.TrackInfoFactory
import transform.PayloadTransformer
import video.FrameReleaseHelper

import android.os.Bundle
import android.text.TextUtils
import app.ui.tabs.HomeFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import android.util.Log
import android.view.Display
import android.view.MenuItem
import android.view.View

import com.amazon.aps.ads.Aps
import com.amazon.aps.ads.activity.ApsInterstitialActivity
import com.amazon.aps.ads.listeners.ApsInitializationListener
import com.amazon.aps.ads.util.ApsMraidHandler
import com.amazon.aps.shared.util.ApsAsyncUtil
import com.amazon.aps.shared.util.ApsResult
import com.amazon.device.ads.AdRegistration
import com.amazon.device.ads.DTBMRAIDCloseButtonListener
import com.applovin.impl.tl
import com.tordato.countryradios.R
import com.tordato.countryradios.screens.regions.detail.RegionDetailFragment
import com.google.ads.mediation.unity.UnityMediationAdapter
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.M_2
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil.DecoderQueryException
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import com.google.android.gms.appset.AppSetIdInfo
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.firebase.inappmessaging.FirebaseInAppMessagingRegistrar
import com.google.firebase.inappmessaging.display.FirebaseInAppMessagingDisplayRegistrar
import com.unity3d.ads.IUnityAdsTokenListener
import com.vungle.ads.Q0_2
import com.vungle.ads.c0_2
import com.vungle.ads.internal.U_2

import java.util.Arrays
import java.util.HashSet

class SwitchingDelegate(val target: Any, val type: Int) : CodecScorer, PayloadTransformer,
                                                          GridToggleListener, OnCompleteListener<Any?>,
                                                          DTBMRAIDCloseButtonListener,
                                                          DecoderScorer,
                                                          Consumer<Any>,
                                                          ComponentFactory<Any>,
                                                          TrackInfoFactory,
                                                          ApsAsyncUtil.ApsExecutionListener,
                                                          Mapper,
                                                          IUnityAdsTokenListener,
                                                          ListenerSet.IterationFinishedEvent<Any>,
                                                          U_2,
                                                          OnSuccessListener<Any?>,
                                                          MenuItemHandler,
                                                          TimeConverter,
                                                          TabLayoutMediator.TabConfigurationStrategy {

    /** Type 4: the home screen's tab at [position] shows its home tab's name. */
    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = (target as HomeFragment).tabsAdapter!!.tabs!![position].name
    }

    /**
     * Type 10 builds the in-app messaging instance from the container; every other type builds the
     * in-app messaging display UI.
     */
    override fun create(container: ComponentContainer): Any {
        return when (type) {
            10 -> (target as FirebaseInAppMessagingRegistrar).providesFirebaseInAppMessaging(container)
            else -> (target as FirebaseInAppMessagingDisplayRegistrar).buildFirebaseInAppMessagingUI(
                container
            )
        }
    }

    /**
     * Wraps the raw flag set into Player.Events and hands it, with the player target, to the
     * listener, so the listener sees one iteration's events together.
     */
    override fun invoke(listener: Any, flags: FlagSet) {
        (listener as M_2).onEvents(
            target as Player,
            Player.Events(flags)
        )
    }

    override fun onImpression(view: View?) {
        // Types 20 and 21 have their own helpers; any other type goes to the Q0_2 helper with the
        // same view.
        when (type) {
            20 -> com.vungle.ads.z_2.a(target as com.vungle.ads.z_2, view)
            21 -> c0_2.d(target as c0_2, view)
            else -> Q0_2.a(target as Q0_2, view)
        }
    }

    /**
     * Runs four steps in order: set the adapter's layout flag, store the choice as a preference,
     * broadcast the change, then log the analytics event for the new mode.
     */
    override fun onGridToggled(isGrid: Boolean) {
        val fragment = target as RegionDetailFragment

        // A null adapter skips only this step; the preference, broadcast and event still happen.
        fragment.adapter?.isThereAGridLayout = isGrid

        val application = fragment.requireActivity().application

        val regionTracker = fragment.regionTracker

        application.putBooleanPreference(
            R.string.preference_list_presentation_grid,
            isGrid
        )

        // Broadcasts the change so receivers elsewhere in the app can react to the new list
        // layout.
        BroadcastHelper.sendAction(
            application,
            "com.garlano.mytuner.events.LIST_PRESENTATION_TYPE_CHANGED"
        )

        // Every analytics destination held by the region tracker receives the same event.
        val destinations = regionTracker.analytics

        if (isGrid) {
            Logger3.instance.log("clickedListingGrid()")
            AppHelpers.logEventForAll(Bundle(), "V2_CLICKED_LISTING_GRID", destinations)
        } else {
            Logger3.instance.log("clickedListingList()")
            AppHelpers.logEventForAll(Bundle(), "V2_CLICKED_LISTING_LIST", destinations)
        }
    }

    /**
     * Derives the vsync period from the display's refresh rate and sets the offset to 80% of it.
     * At 60 Hz the duration is 1e9 / 60 = 16,666,666 ns and the offset 16,666,666 * 80 / 100 =
     * 13,333,332 ns.
     */
    fun onDisplayChanged(display: Display?) {
        val helper = target as FrameReleaseHelper

        if (display != null) {
            helper.vsyncDurationNs = (1E09 / display.refreshRate).toLong()
            helper.vsyncOffsetNs = helper.vsyncDurationNs * 80L / 100L
        } else {
            com.google.android.exoplayer2.util.Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            // Without a display, both values are marked unset rather than left at stale numbers.
            helper.vsyncDurationNs = C.TIME_UNSET
            helper.vsyncOffsetNs = C.TIME_UNSET
        }
    }

    /**
     * Returns whatever the helper reports for navigating the controller to the item's destination.
     */
    override fun onItemSelected(item: MenuItem): Boolean {
        return AppHelpers.selectMenuDestination(item, target as NavController)
    }

    override fun accept(item: Any) {
        when (type) {
            // Type 9 shows the triggered message only while a display is attached; with no display
            // the message is dropped.
            9 -> {
                val triggered = item as TriggeredMessage

                val podcastRepositoryHolder = target as PodcastRepositoryHolder

                val display = podcastRepositoryHolder.display

                if (display != null) {
                    val message = triggered.message
                    val factory = podcastRepositoryHolder.callbacksFactory

                    display.displayMessage(
                        message,
                        MessageCallbacks(
                            factory.impressionStore,
                            factory.clock,
                            factory.schedulers,
                            factory.rateLimiterClient,
                            factory.rateLimit,
                            factory.metricsLogger,
                            factory.dataCollection,
                            message,
                            triggered.trigger
                        )
                    )
                }
            }
            // Type 28 gathers the distinct, non-empty event names used by any campaign's trigger
            // conditions; the HashSet drops duplicates across campaigns.
            28 -> {
                val response = item as CampaignsResponse

                val manager = target as ContextualTriggerManager

                val hashSet = HashSet<String>()

                for (campaign in response.campaigns()) {
                    for (condition in campaign.triggerConditions()) {
                        if (!TextUtils.isEmpty(condition.event().name)) {
                            hashSet.add(condition.event().name)
                        }
                    }
                }

                // This size check only logs; the set handed to updateTriggers below is unchanged.
                if (hashSet.size > 50) {
                    Logging.logInfo("Too many contextual triggers defined - limiting to 50")
                }

                Logging.logDebug("Updating contextual triggers for the following analytics events: $hashSet")

                manager.triggerSink.updateTriggers(hashSet)
            }
            else -> {
                // Any other type updates device flags from fetched campaigns, and once the device
                // is a test device nothing further runs here.
                val response = item as CampaignsResponse

                val tracker = target as DeviceFlagTracker

                if (!tracker.isTestDevice) {
                    val flagStore = tracker.flagStore
                    // The && short-circuits, so fetchCount only increases while the install is
                    // still fresh. When the incremented count reaches 5, for example going from 4
                    // to 5, the flag is cleared in memory and in the store.
                    if (tracker.isFreshInstall && ++tracker.fetchCount >= 5) {
                        tracker.isFreshInstall = false
                        flagStore.setBoolean("fresh_install", false)
                    }
                    // The first test campaign marks and persists the device as a test device;
                    // break stops the scan, since one is enough.
                    for (campaign in response.campaigns()) {
                        if (campaign.isTestCampaign()) {
                            tracker.isTestDevice = true
                            flagStore.setBoolean("test_device", true)
                            Logging.logInfo("Setting this device as a test device")
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * Type 0 returns 1 only when the codec's MIME type equals the format's sample MIME type or its
     * alternative and the codec functionally supports the format, otherwise 0.
     */
    override fun score(item: Any): Int {
        return when (type) {
            0 -> {
                val codecInfo = item as androidx.media3.exoplayer.mediacodec.MediaCodecInfo
                val format = target as androidx.media3.common.Format
                val mimeType = codecInfo.mimeType
                val matchesMimeType = mimeType == format.sampleMimeType ||
                    mimeType == MediaCodecUtil.getAlternativeCodecMimeType(format)

                if (!matchesMimeType || !codecInfo.isFormatFunctionallySupported(format)) 0 else 1
            }
            else -> {
                // Other types score 1 or 0 by format support, and -1 when the decoder query
                // throws.
                val z: Boolean

                try {
                    z = (item as MediaCodecInfo).isFormatSupported(target as Format)

                    return if (z) {
                        1
                    } else {
                        0
                    }
                } catch (unused: DecoderQueryException) {
                    return -1
                }
            }
        }
    }

    /**
     * Type 1 encodes the session event to a string, logs it and returns its UTF-8 bytes; other
     * types forward to the helper.
     */
    override fun apply(item: Any): Any {
        when (type) {
            1 -> {
                val new = SessionEventCodec.ENCODER.encode(item as SessionEvent)
                Log.d("EventGDTLogger", "Session Event: $new")
                return new.toByteArray(Charsets.UTF_8)
            }
            else -> return com.applovin.impl.sdk.ad.b_2.V(target as com.applovin.impl.sdk.ad.e_2, item as tl)
        }
    }

    /**
     * Forwards the execution result and the registration to the Aps helper for the initialization
     * listener.
     */
    override fun onExecutionCompleted(
        result: ApsResult,
        data: Any
    ) {
        Aps.a(target as ApsInitializationListener, result, data as AdRegistration)
    }

    /**
     * Builds one TrackInfo per track in the group, pairing track index i with support[i]. The
     * support array needs at least group.length entries, or indexing throws.
     */
    override fun createTrackInfos(
        rendererIndex: Int,
        group: TrackGroup,
        support: IntArray
    ): ImmutableList<*> {
        val defaultItems = ImmutableList.of<Any>()

        // The buffer starts with room for 4 and grows by half plus one when full. The
        // returned list holds exactly count items, so unused slots are ignored.
        Preconditions.checkArgument(4 >= 0, "initialCapacity")

        var items = arrayOfNulls<Any?>(4)

        var i = 0

        var count = 0

        while (i < group.length) {
            val trackSupport = support[i]
            val parameters = target as DefaultTrackSelector.Parameters
            val trackInfo = TrackInfo(
                rendererIndex,
                group,
                i,
                parameters,
                trackSupport
            )

            val required = count + 1
            if (items.size < required) {
                // From 4 slots, the fifth track grows the buffer to 4 + 2 + 1 = 7, and the eighth
                // to 7 + 3 + 1 = 11.
                items = Arrays.copyOf(items, maxOf(items.size + (items.size shr 1) + 1, required))
            } else if (false) {
                items = items.clone()
            }

            items[count] = trackInfo
            i++
            count++
        }

        // Copies only the filled slots, so an empty group gives an empty list.
        return ImmutableList.copyOf(
            Arrays.copyOf(items, count)
        )
    }

    override fun useCustomButtonUpdated() {
        // Type 7 notifies the MRAID handler; every other type notifies the interstitial activity.
        when (type) {
            7 -> ApsMraidHandler.e(target as ApsMraidHandler)
            else -> ApsInterstitialActivity.a(target as ApsInterstitialActivity)
        }
    }

    /**
     * Forwards the app set ID info to the helper along with its target.
     */
    override fun onSuccess(result: Any?) {
        com.vungle.ads.internal.platform.b_2.b(
            target as com.vungle.ads.internal.platform.b_2,
            result as AppSetIdInfo
        )
    }

    /**
     * Passes the token, which may be null, to the helper with the signal callbacks.
     */
    override fun onUnityAdsTokenReady(token: String?) {
        UnityMediationAdapter.a(target as SignalCallbacks, token)
    }

    /**
     * Converts a time in microseconds to a sample index and clamps it to the last sample. For
     * example, 2,000,000 µs at 44,100 Hz gives 88,200, which becomes 49,999 if the stream has
     * 50,000 samples.
     */
    override fun toTargetTime(timeUs: Long): Long {
        val streamInfo = target as FlacStreamMetadata

        return Util.constrainValue(
            timeUs * streamInfo.sampleRate / 1000000L,
            0L,
            streamInfo.totalSamples - 1L
        )
    }

    /**
     * Bridges a finished Task into the deferred. A failure completes it exceptionally, a
     * cancellation cancels it, and anything else completes it with the result.
     */
    override fun onComplete(task: Task<Any?>) {
        val deferred = target as CompletableDeferred<Any?>
        // The exception is checked first, so a failed task's result is never read.
        task.exception.let { it ->
            if (it == null) {
                if (task.isCanceled) {
                    deferred.cancel(null)
                } else {
                    deferred.complete(
                        task.result
                    )
                }
            } else {
                deferred.completeExceptionally(it)
            }
        }
    }
}
