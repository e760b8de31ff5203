/*
 * Groups one-line helpers that build strings for log calls, compute encoded sizes by adding a
 * library size value to extra byte counts, and wrap small Android and JSON operations. None of
 * them keeps state between calls, so they can be called in any order. Several take a caller's
 * StringBuilder and append to it in place rather than copying it.
 */
package app.core2

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import android.widget.RelativeLayout
import com.applovin.impl.pc_2
import com.applovin.impl.sdk.n_2
import com.applovin.impl.sj
import com.applovin.mediation.MaxAdListener
import com.bytedance.sdk.component.adexpress.dynamic.eQG.SY
import com.google.android.gms.ads.internal.zzv
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.internal.ads.zzdt
import com.google.android.gms.internal.ads.zzgyc
import com.google.android.gms.internal.cast.zztc
import com.google.android.gms.internal.play_billing.zzby
import com.google.protobuf.CodedOutputStream
import com.mbridge.msdk.c.g_2
import com.mbridge.msdk.c.h_2
import com.mbridge.msdk.foundation.controller.c_2
import com.mbridge.msdk.foundation.same.report.k_2
import com.mbridge.msdk.foundation.tools.af
import org.json.JSONObject
import java.util.HashMap
import java.util.concurrent.TimeUnit

object CommonUtils {
    fun logDebug(prefix: String, suffix: String, tag: String) {
        af.a(tag, StringBuilder(prefix).append(suffix).toString())
    }

    /**
     * Maps 1 to TLS and 2 to PLAINTEXT. Any other value, including 0, returns the text "null"
     * rather than a null reference.
     */
    fun protocolName(value: Int): String = if (value != 1) {
        if (value != 2) "null" else "PLAINTEXT"
    } else {
        "TLS"
    }

    /**
     * Follows the same pattern as protocolName: 1 gives INBOUND, 2 gives OUTBOUND, and anything
     * else gives "null".
     */
    fun directionName(value: Int): String = if (value != 1) {
        if (value != 2) "null" else "OUTBOUND"
    } else {
        "INBOUND"
    }

    fun computeVarintFieldSize(value: Int, b: Int, c: Int): Int = zzgyc.zzD(value) + b + c

    /**
     * computeUInt32SizeNoTag counts varint bytes with value read as unsigned, so 300 adds 2 and
     * any negative value adds 5 before b, c and d are summed.
     */
    fun computeUInt32FieldSize(value: Int, b: Int, c: Int, d: Int): Int =
        CodedOutputStream.computeUInt32SizeNoTag(value) + b + c + d

    /**
     * The rule is added before the params are returned, so callers get them ready to set on a
     * child of a RelativeLayout.
     */
    fun createLayoutParams(width: Int, height: Int, rule: Int): RelativeLayout.LayoutParams =
        RelativeLayout.LayoutParams(width, height).apply { addRule(rule) }

    /**
     * Converts duration to milliseconds first; for example, 2 with SECONDS passes 2000 to sj.a.
     */
    fun newTimedValue(key: String, duration: Long, unit: TimeUnit): sj =
        sj.a(key, unit.toMillis(duration))

    /**
     * The parcel is recycled right after its binder is read, so the caller must not touch it
     * afterwards.
     */
    fun readBinderWrapper(parcel: Parcel): IObjectWrapper = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder()).also { parcel.recycle() }

    fun getMbConfig(handler: h_2): g_2 = handler.b(c_2.m().k())

    fun createReportRequest(s: String): k_2 = k_2.a_2(s).a()

    /**
     * i only sets the builder's starting capacity, so it never appears in the returned text.
     */
    fun concatWithCheck(i: Int, prefix: String, message: String): String =
        StringBuilder(i).append(prefix).toString()

    /**
     * Appends to the caller's builder in place, so builder still holds the added text after
     * return. The bundle is added through its toString.
     */
    fun appendMediationInfo(info: com.applovin.impl.mediation.g_2, builder: StringBuilder, s: String, bundle: Bundle): String {
        builder.append(com.applovin.impl.mediation.g_2.c(info))
        builder.append(s)
        builder.append(bundle)
        return builder.toString()
    }

    /**
     * The builder is changed in place as well as returned as a string; a null message is appended
     * as the text "null".
     */
    fun appendExceptionMessage(e: Exception, builder: StringBuilder): String =
        builder.apply { append(e.message) }.toString()

    fun concatChar(s: String, c: Char): String = StringBuilder(s).append(c).toString()

    fun singletonMap(key: String, value: String): HashMap<String, String> =
        HashMap<String, String>().apply { put(key, value) }

    fun logWithCode(code: Int, prefix: String, tag: String) {
        pc_2.d(tag, StringBuilder(prefix).append(code).toString())
    }

    fun putCurrentTime(bundle: Bundle, key: String) {
        bundle.putLong(key, zzv.zzC().currentTimeMillis())
    }

    /**
     * Throws ClassCastException for any non-null argument and returns quietly only on null.
     */
    fun assertNullParcelable(parcelable: Parcelable?) {
        if (parcelable != null) throw ClassCastException()
    }

    /**
     * The message is appended to the caller's builder, so that builder keeps it after logging.
     */
    fun logException(e: Exception, builder: StringBuilder, tag: String) {
        builder.append(e.message)
        af.b(tag, builder.toString())
    }

    fun logToSink(prefix: String, suffix: String, sink: n_2, tag: String) {
        sink.a(tag, StringBuilder(prefix).append(suffix).toString())
    }

    fun logVerbose(prefix: String, suffix: String, tag: String) {
        pc_2.d(tag, StringBuilder(prefix).append(suffix).toString())
    }

    fun logListener(builder: StringBuilder, listener: MaxAdListener, sink: n_2, tag: String) {
        builder.append(listener)
        sink.a(tag, builder.toString())
    }

    /**
     * TextUtils.equals compares by content, and a null rMN never matches the non-null s.
     */
    fun isSameRmn(sy: SY, s: String): Boolean = TextUtils.equals(sy.NV().rMN(), s)

    /**
     * optBoolean gives false for a missing key, so passing b = false also returns true when key is
     * absent.
     */
    fun optBooleanEquals(json: JSONObject, key: String, b: Boolean): Boolean =
        b == json.optBoolean(key)

    fun computeTaggedSize(value: Int, b: Int, c: Int): Int = zztc.zzx(value) + b + c

    fun logDebugSink(code: Int, prefix: String, tag: String) {
        zzdt.zzf(tag, StringBuilder(prefix).append(code).toString())
    }

    /**
     * s1 comes first in the logged text and s is appended after it.
     */
    fun logConcat(s: String, s1: String, tag: String) {
        zzdt.zzf(tag, s1 + s)
    }

    fun computeAltSize(value: Int, b: Int, c: Int): Int = zzby.zzw(value) + b + c

    fun logWarning(prefix: String, suffix: String, tag: String) {
        af.b(tag, StringBuilder(prefix).append(suffix).toString())
    }
}
