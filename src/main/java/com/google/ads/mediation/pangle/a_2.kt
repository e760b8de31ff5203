/*
 * Bundles many callback interfaces into one object whose methods cast target to the type they need
 * and forward to it. An instance therefore serves only the callbacks matching what it was built
 * with, and any other callback throws ClassCastException. apply is the only reader of kind.
 * Privacy calls go to an h6_2, DASH loader callbacks to a DashMediaSource, onComplete to a
 * continuation, and station callbacks to a RegionDetailFragment. parseId3Metadata uses the
 * ParsableByteArray from the no-argument constructor as its header buffer.
 */
package com.google.ads.mediation.pangle

import B9.A_2
import B9.C_2
import B9.H_2
import B9.z_2

import androidx.media3.common.util.ParsableByteArray

import E2.n_2

import analytics.AnalyticsEvents

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.datastore.core.CorruptionException
import androidx.media3.common.Metadata
import androidx.viewpager2.widget.ViewPager2

import app.diag.i7_2

import com.tordato.countryradios.screens.regions.detail.RegionDetailFragment
import com.bytedance.sdk.openadsdk.api.init.BiddingTokenCallback
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.gms.ads.mediation.rtb.SignalCallbacks
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.c_2
import com.tappx.image.h6_2
import com.tappx.sdk.android.TappxPrivacyManager

import component.AppComponent

import f1.i_2

import app.favorites.FavoritesManager

import java.io.EOFException
import java.io.IOException
import java.lang.reflect.Type

import lf.e_2
import lf.g_2
import lf.s_2

import app.hometabs.FavoritesListener

import app.media2.MediaItem
import app.media2.Radio

import q.T_2
import q.c0_2

import views.ViewListener

import vd.h_2

/**
 * Implements several callback interfaces at once; [kind] selects the behaviour where
 * it differs and [target] is the object the callbacks work on.
 */
class a_2(
    val target: Any,
    val kind: Int
) :
    BiddingTokenCallback, TappxPrivacyManager, g0.a_2, FavoritesListener,
    c0_2, e_2, z_2, T_2, od.d_2, ViewListener, OnCompleteListener<Any?>,
    p2.a_2 {

    /**
     * Kind 1 keeps options as target, and every privacy and consent override casts target to h6_2,
     * so those calls need an instance built this way.
     */
    constructor(options: h6_2) : this(kind = 1, target = options) {
        Handler(Looper.getMainLooper())
    }

    /**
     * Kind 14 stores only container as target, which c reads back; apply handles kind 14 like any
     * kind other than 10.
     */
    constructor(holder: LinearLayout, container: FrameLayout) : this(
        kind = 14,
        target = container
    )

    /** Kind 14's container: the screen's fragment host. */
    val c: FrameLayout
        get() = target as FrameLayout

    /**
     * Kind 2 holds a ParsableByteArray built with 10, matching the 10 header bytes that parseId3Metadata peeks
     * into its array.
     */
    constructor() : this(kind = 2, target = ParsableByteArray(10))

    override fun checkAndShowPrivacyDisclaimer(activity: Activity?) {
        checkAndShowPrivacyDisclaimer(activity, null)
    }

    override fun checkAndShowPrivacyDisclaimer(activity: Activity?, runnable: Runnable?) {
        (target as h6_2).a(activity, runnable)
    }

    override fun a(call: s_2): Any {
        val instance = g_2(call)
        call.g(i7_2(instance))
        return instance
    }

    /**
     * Kind 10 needs exactly two elements: arrayOf(x, y) calls target.apply(x, y), while a
     * one-element array throws "Array of size 2 expected but got 1".
     */
    override fun apply(args: Any?): Any? {
        return when (kind) {
            10 -> {
                val args = args as Array<*>
                if (args.size != 2) {
                    throw IllegalArgumentException("Array of size 2 expected but got ${args.size}")
                }
                @Suppress("UNCHECKED_CAST")
                (target as od.b_2<Any?, Any?, Any?>).apply(args[0], args[1])
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val result = ((target as h_2).d as od.d_2).apply(arrayOf(args))
                qd.a_2.b(result, "The zipper returned a null value")
                result
            }
        }
    }

    override fun onEventCode(eventCode: Int) {}
    public override fun onScaleChanged(position: Int, offset: Float) {}
    /**
     * target must be a function taking CorruptionException, and its return value is handed back
     * unchanged.
     */
    override fun recoverFromCorruption(it: CorruptionException): Any {
        @Suppress("UNCHECKED_CAST")
        return (target as (CorruptionException) -> Any).invoke(it)
    }

    override fun denyPersonalInfoConsent() {
        (target as h6_2).h()
    }

    override fun onStateCode(stateCode: Int) {}

    /**
     * loadable must really be an H_2, or the cast throws before DashMediaSource is reached.
     */
    override fun f(
        loadable: C_2,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        asynccancelled: Boolean
    ) {
        (target as DashMediaSource).onLoadCanceled(
            loadable as H_2,
            elapsedRealtimeMs,
            loadDurationMs
        )
    }

    override fun onNoOp() {}
    override fun grantPersonalInfoConsent() {
        (target as h6_2).i()
    }

    override fun h(
        loadable: C_2,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long
    ) {
        (target as DashMediaSource).onUtcTimestampLoadCompleted(
            loadable as H_2,
            elapsedRealtimeMs,
            loadDurationMs
        )
    }

    override fun i(): Type {
        return target as Type
    }

    override fun j(
        loadable: C_2,
        elapsedRealtimeMs: Long,
        loadDurationMs: Long,
        error: IOException,
        errorCount: Int
    ): A_2 {
        return (target as DashMediaSource).onUtcTimestampLoadError(
            loadable as H_2,
            elapsedRealtimeMs,
            loadDurationMs,
            error
        )
    }

    /**
     * The index is one less than the clicked ViewPager2's current item, so item 3 gives 2. It is
     * applied through c on the pager from target's f only when that pager's t is true, and true is
     * returned either way.
     */
    override fun k(v: View?): Boolean {
        val newIndex = (v as ViewPager2).currentItem - 1
        val viewPager = (target as n_2).f as ViewPager2
        if (viewPager.t) {
            viewPager.c(newIndex, true)
        }
        return true
    }

    @Throws(IOException::class)
    fun parseId3Metadata(
        extractorInput: i_2,
        id3Decoder: s1.a_2
    ): Metadata? {
        val id3Buffer = target as ParsableByteArray
        var metadata: Metadata? = null
        var totalConsumed = 0
        while (true) {
            try {
                // With allowEndOfInput false, running out of input raises EOFException, which ends
                // the scan instead of failing the call.
                extractorInput.peekFully(id3Buffer.data, 0, 10, false)
            } catch (e: EOFException) {
                break
            }
            // Rewinds so each freshly peeked header is read from its first byte rather than from
            // where the previous header's reads stopped.
            id3Buffer.setPosition(0)
            // 4801587 is the "ID3" tag header
            if (id3Buffer.readUnsignedInt24() != 4801587) {
                break
            }
            id3Buffer.skipBytes(3)
            // The ID3v2 size is synchsafe, 7 bits per byte: bytes 00 00 02 01 give 2*128+1 = 257,
            // so tagSize is 267 with the 10-byte header.
            val payloadSize = id3Buffer.readSynchSafeInt()
            val tagSize = payloadSize + 10
            // Only the first tag is decoded. Its header is copied from the buffer and its payload
            // is peeked behind it into one tagSize array, while later tags only call g with
            // payloadSize.
            if (metadata == null) {
                val id3Data = ByteArray(tagSize)
                System.arraycopy(
                    id3Buffer.data,
                    0,
                    id3Data,
                    0,
                    10
                )
                extractorInput.peekFully(
                    id3Data,
                    10,
                    payloadSize,
                    false
                )
                metadata = s1.b_2(id3Decoder).A(
                    tagSize,
                    id3Data
                )
            } else {
                extractorInput.g(payloadSize, false)
            }
            // Every tag counts, decoded or not: payloads of 100 and 40 give 110 + 50 = 160.
            totalConsumed += tagSize
        }
        // h is reset before g receives the summed size of all tags found. The result is null if no
        // ID3 header was found at the start.
        extractorInput.h = 0
        extractorInput.g(totalConsumed, false)
        return metadata
    }

    override fun onBiddingTokenCollected(result: String) {
        (target as SignalCallbacks).onSuccess(result)
    }

    /**
     * The exception is checked before cancellation. A failure resumes with the exception wrapped
     * by Result.failure, a cancelled task goes to f(null) on ke.m, and a success resumes with the
     * result.
     */
    override fun onComplete(result: Task<Any?>) {
        val exception = result.exception
        @Suppress("UNCHECKED_CAST")
        val cont = target as ke.l<Any?>
        if (exception == null) {
            if (result.isCanceled) {
                @Suppress("UNCHECKED_CAST")
                (cont as ke.m<Any?>).f(null)
            } else {
                cont.resumeWith(result.result)
            }
        } else {
            cont.resumeWith(Result.failure(exception))
        }
    }

    /**
     * Each consent setter passes its one argument to an h6_2 overload: a for the activity, flag
     * and GDPR string, b for GPP and c for US privacy.
     */
    override fun renewPrivacyConsent(activity: Activity) {
        (target as h6_2).a(activity)
    }

    override fun setAutoPrivacyDisclaimerEnabled(canShow: Boolean) {
        (target as h6_2).a(canShow)
    }

    override fun setGDPRConsent(gdpr: String) {
        (target as h6_2).a(gdpr)
    }

    override fun setGlobalPrivacyPlatform(gpp: String) {
        (target as h6_2).b(gpp)
    }

    override fun setUSPrivacy(usp: String) {
        (target as h6_2).c(usp)
    }

    override fun onStationClicked(item: MediaItem) {
        val radio = item as Radio
        val fragment = target as RegionDetailFragment
        val session = c_2.j().e()
        // The flag is set before the event is sent, so the first-click event goes out at most once
        // while the session count is 1 or less.
        if (session.getSessionCount() <= 1 && !session.isFirstClickDone()) {
            session.setFirstClickDone()
            val tracker = fragment.analyticsTracker()
            pf.d_2.a.a("firstSessionFirstClickInLegacyStations()")
            AnalyticsEvents.sendEvent(null, "FIRST_CLICK_PLAY_ITEM_LOCALS", tracker.context)
        }
        val connection = fragment.mediaBrowserConnection
        val controller = connection.mediaController as android.support.v4.media.session.MediaControllerCompat?
        if (controller != null) {
            val bundle = Bundle(1)
            // The extras carry a statistics tag: statisticsTag north becomes RADIOLIST:north under
            // the key tordato.STATISTICS.
            bundle.putString("tordato.STATISTICS", String.format("RADIOLIST:%s", *arrayOf<Any?>(fragment.statisticsTag)))
            controller.transportControls.playFromMediaId(radio.mediaID, bundle)
            AnalyticsEvents.setUserInitiatedPlay(true)
        }
    }

    override fun onStationLongPressed(item: MediaItem) {
        val radio = item as Radio
        // The favourite tracker is notified only when toggleFavorite returns true.
        if (((target as RegionDetailFragment).lazyFavorites.value as FavoritesManager).toggleFavorite(radio)) {
            AppComponent.getInstance().getFavoriteTracker().reportAddedToFavorites()
        }
    }
}
