/*
 * Packs many unrelated single-method callbacks into one class, choosing most of their behavior by
 * the kind value given at construction. Each switching override branches on kind: change
 * notifications pick a listener method, and Condition and Mapper pick a test or a stream
 * transform. The runnable and rule hooks pick a static call. Overrides without a switch behave the
 * same for every kind. A kind not listed in a switch falls to its else branch, so one instance
 * answers every interface, not only the one its kind is meant for.
 */
package app.dispatch7

import mappers.StreamMapper

import schedulers.DefaultSchedulers

import com.appharbr.sdk.engine.AdBlockReason
import com.appharbr.sdk.engine.adformat.AdFormat
import com.appharbr.sdk.engine.listeners.AHListener
import com.google.firebase.installations.FirebaseInstallationsRegistrar

import androidx.media3.extractor.Extractor
import androidx.media3.extractor.ExtractorsFactory
import androidx.media3.extractor.flv.FlvExtractor

import java.util.concurrent.TimeUnit

import io.reactivex.Flowable
import reactive.StreamDefaults

import transitions.Change
import transitions.ChangeListener
import transitions.ChangeNotification

import net.pubnative.lite.sdk.HyBid
import net.pubnative.lite.sdk.api.SDKConfigAPiClient

import p.haeg.ads.ai
import p.haeg.ads.fp
import p.haeg.ads.i8_2
import p.haeg.ads.j8_2
import p.haeg.ads.k_2
import p.haeg.ads.n2_2
import p.haeg.ads.qm
import p.haeg.ads.s_2
import p.haeg.ads.u_2
import p.haeg.ads.v_2
import p.haeg.ads.w7_2
import p.haeg.ads.y3_2

import operators.CombinedStream
import operators.RangeStream
import operators.TimedOperator

import validation.Checks

import transforms.ValueFunction
import functions.BiMapper
import functions.Condition
import functions.Mapper
import components.ComponentCreator
import bindings.ItemFavoriteBinding
import playback.TrackState
import logging.Logger

// kind selects which callback body an instance runs.
class DispatchHandler(
    val kind: Int,
) : ExtractorsFactory, ValueFunction, ChangeNotification, AHListener, Runnable,
    SDKConfigAPiClient.AtomConfigListener, i8_2, y3_2.a_2,
    Mapper, Condition, BiMapper, u_2.b_2, u_2.a_2, u_2.c_2, ComponentCreator {

    override fun a(l1: Long): Long = u_2.a(l1)

    override fun a(e: InterruptedException) = u_2.a(e)

    /**
     * Kinds 2 to 5 map to start, end, cancel and pause; any other kind resumes, and z is ignored.
     */
    override fun dispatch(s_: ChangeListener, u_: Change, z: Boolean) = when (kind) {
        2 -> s_.onStart(u_)
        3 -> s_.onEnd(u_)
        4 -> s_.onCancel(u_)
        5 -> s_.onPause()
        else -> s_.onResume()
    }

    /**
     * Kind 9 accepts non-null, non-empty strings, and kind 11 accepts a TrackState whose track is
     * null or not available. Other kinds accept only Boolean true.
     */
    override fun test(o: Any?): Boolean = when (kind) {
        9 -> (o as String?).let { it != null && it.isNotEmpty() }
        11 -> (o as TrackState).track?.isAvailable() != true
        else -> o == true
    }

    override fun apply(o: Any?): Any = when (kind) {
        1 -> o as ByteArray
        10 -> {
            val l1 = o as Flowable<Any?>
            val unit = TimeUnit.SECONDS
            val a = DefaultSchedulers.background
            Checks.requireNonNull(unit, "unit is null")
            Checks.requireNonNull(a, "scheduler is null")
            // Kind 10 wraps the stream in a 15 second timed operator on the background scheduler.
            TimedOperator(l1, 15L, unit, a)
        }
        else -> {
            val l1 = o as Flowable<Any?>
            // Range bound check.
            if (0L + 1 > 2147483647L) {
                throw IllegalArgumentException("Integer overflow")
            }
            // The default branch combines the input with a RangeStream. The DispatchHandler(13)
            // passed in supplies the two-argument apply, which returns its second argument as an
            // Int.
            val l2 = RangeStream()
            val b_ = DispatchHandler(13)
            val a_ = com.google.ads.mediation.pangle.a_2(b_, 10)
            val b1 = StreamDefaults.bufferSize
            val ls = arrayOf<Flowable<Any?>>(l1, l2)
            Checks.requirePositive(b1, "bufferSize")
            CombinedStream(ls, a_, b1).transform(StreamMapper())
        }
    }

    /**
     * Ignores o and casts o1, so a non-Int second argument throws ClassCastException.
     */
    override fun apply(o: Any?, o1: Any?): Any = o1 as Int

    /**
     * Every kind offers only the FLV extractor.
     */
    override fun createExtractors(): Array<Extractor> = arrayOf(FlvExtractor())

    override fun onAdBlocked(
        o: Any?,
        s: String,
        format: AdFormat,
        reasons: Array<out AdBlockReason>?,
    ) {
        when (kind) {
            7 -> Logger.log.debug(
                "AppSolmevel - onAdBlocked for: $s, reason: ${reasons?.joinToString()}"
            )
            else -> Logger.log.debug(
                "AppSolmevel - onAdBlocked for: $s, reason: ${reasons?.joinToString()}"
            )
        }
    }

    override fun onAtomValueFetched(b1: Boolean?) {
        HyBid.a(b1)
    }

    /**
     * Kinds 14, 15 and 20 cast p2 to k_2 first; other kinds pass it on uncast.
     */
    override fun a(p0: j8_2, p1: String, p2: Any?) = when (kind) {
        14 -> ai.b(p0, p1, p2 as k_2)
        15 -> fp.a(p0, p1, p2 as k_2)
        20 -> qm.a(p0, p1, p2 as k_2)
        else -> w7_2.a(p0, p1, p2)
    }

    /**
     * Kind 21 goes to u_2.a; every other kind goes to v_2.a.
     */
    override fun a(rule: s_2) = when (kind) {
        21 -> u_2.a(rule)
        else -> v_2.a(rule)
    }

    /**
     * Kinds 16 to 18 run fp.h, fp.i and fp.j; every other kind runs n2_2.t.
     */
    override fun run() = when (kind) {
        16 -> { fp.h(); Unit }
        17 -> { fp.i(); Unit }
        18 -> { fp.j(); Unit }
        else -> { n2_2.t(); Unit }
    }

    override fun createComponent(b_: ItemFavoriteBinding): Any =
        FirebaseInstallationsRegistrar.a(b_)

}
