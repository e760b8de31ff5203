/*
 * Gathers standalone top-level helpers that share no state, so they can be called in any order.
 * The color helpers convert sRGB channels to linear light and back so that blending happens in
 * linear space. The atomic helpers treat Long.MAX_VALUE as an unbounded amount that additions and
 * subtractions leave unchanged. The preference helpers resolve each key from a string resource and
 * read or write the store returned by ConsentPrefs. The rest parse Vorbis header bytes and tooltip
 * JSON, map TLS names and size an adaptive banner.
 */
@file:JvmName("CommonUtils")

package app.screens.menu

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.util.DisplayMetrics
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.preferencesDataStore
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import app.consent.GoogleConsentManager
import app.location.ListenerAdapter
import app.logging.LogBuilderHelper
import app.prefs.ConsentPrefs
import app.tooltip.UriParamReader
import app.tooltip2.Favorites
import app.tooltip2.NoScreen
import app.tooltip2.HighlightHomeTab
import app.tooltip2.Podcasts
import app.tooltip2.Preferences
import app.tooltip2.TooltipData
import app.tooltip2.ScreenType
import app.util.HashUtils
import com.google.android.exoplayer2.ParserException
import com.google.android.exoplayer2.util.ParsableByteArray
import com.google.android.gms.ads.AdSize
import com.google.android.gms.internal.play_billing.zzb
import io.reactivex.plugins.RxJavaPlugins
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.TlsVersion
import org.json.JSONObject
import java.util.concurrent.atomic.AtomicLong
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/**
 * Applies the sRGB decoding curve to a channel in 0..1, for example 0.04 becomes 0.04 / 12.92 ≈
 * 0.0031, and 0.5 becomes (0.555 / 1.055)^2.4 ≈ 0.214.
 */
fun toLinear(channel: Float): Float =
    if (channel <= 0.04045f) channel / 12.92f else Math.pow(((channel + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()

/**
 * A serializer whose descriptor is already nullable is returned as is, so it is never wrapped
 * twice; the cast exists only so the nullable extension can be applied.
 */
@Suppress("UNCHECKED_CAST")
fun KSerializer<*>.makeNullable(): KSerializer<*> = if (descriptor.isNullable) this else (this as KSerializer<Any>).nullable

/**
 * Builds a serializer for maps with String keys whose values use the given serializer.
 */
fun createSerializer(serializer: KSerializer<*>): KSerializer<*> = MapSerializer(String.serializer(), serializer)

/**
 * Inverts toLinear with exponent 1/2.4, so 0.214 comes back to about 0.5, and values up to
 * 0.0031308 are only multiplied by 12.92.
 */
fun toSrgb(channel: Float): Float =
    if (channel <= 0.0031308f) channel * 12.92f else (Math.pow(channel.toDouble(), 0.4166666567325592) * 1.0549999475479126 - 0.054999999701976776).toFloat()

// Adds delta to the counter, capped at Long.MAX_VALUE, and returns the previous value.
fun getAndAddCapped(counter: AtomicLong, delta: Long): Long {
    // Retries the compare-and-set until no other thread changed the value in between; once the
    // counter reaches Long.MAX_VALUE it stays there.
    while (true) {
        val current = counter.get()
        if (current == Long.MAX_VALUE) {
            return Long.MAX_VALUE
        }
        val updated = saturatedAdd(current, delta)
        if (counter.compareAndSet(current, updated)) {
            return current
        }
    }
}

// Returns Long.MAX_VALUE when the sum overflows.
fun saturatedAdd(current: Long, delta: Long): Long {
    // Overflow is detected by the sum wrapping negative, so this relies on both operands being
    // non-negative; for example, Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE and yields
    // Long.MAX_VALUE.
    val sum = current + delta
    return if (sum < 0) Long.MAX_VALUE else sum
}

fun getAdaptiveBannerSize(activity: Activity): AdSize {
    // The window width is converted from pixels to density-independent units and truncated; for
    // example, 1080 px at density 2.75 gives 392.
    val metrics = DisplayMetrics()
    @Suppress("DEPRECATION")
    activity.windowManager.defaultDisplay.getMetrics(metrics)
    return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, (metrics.widthPixels / metrics.density).toInt())
}

// Interpolates two ARGB colors, blending the RGB channels in linear space.
fun blendArgb(
    fraction: Float,
    startColor: Int,
    endColor: Int
): Int {
    // Equal colors and fractions outside the open range 0..1 return an endpoint unchanged, so the
    // blend is clamped and skips all conversion work.
    if (startColor == endColor) return startColor
    if (fraction <= 0f) return startColor
    if (fraction >= 1f) return endColor

    // ushr keeps the alpha byte positive even when its top bit sets the sign of the Int, and alpha
    // is only scaled to 0..1 rather than put through toLinear.
    val startA = (startColor ushr 24) / 255f
    val startR = toLinear(((startColor ushr 16) and 0xFF) / 255f)
    val startG = toLinear(((startColor ushr 8) and 0xFF) / 255f)
    val startB = toLinear((startColor and 0xFF) / 255f)

    val endA = (endColor ushr 24) / 255f
    val endR = toLinear(((endColor ushr 16) and 0xFF) / 255f)
    val endG = toLinear(((endColor ushr 8) and 0xFF) / 255f)
    val endB = toLinear((endColor and 0xFF) / 255f)

    val outA = HashUtils.d(endA, startA, fraction, startA)
    val outR = HashUtils.d(endR, startR, fraction, startR)
    val outG = HashUtils.d(endG, startG, fraction, startG)
    val outB = HashUtils.d(endB, startB, fraction, startB)

    // The RGB results are encoded back to sRGB and scaled to 0..255, then each channel is rounded
    // and shifted into its ARGB byte position.
    val finalR = toSrgb(outR) * 255f
    val finalG = toSrgb(outG) * 255f
    val finalB = toSrgb(outB) * 255f
    return (Math.round(outA * 255f) shl 24) or (Math.round(finalR) shl 16) or (Math.round(finalG) shl 8) or Math.round(finalB)
}

/**
 * Maps JSSE protocol names to okhttp TlsVersion values, and any other name throws
 * IllegalArgumentException.
 */
fun parseTlsVersion(javaName: String): TlsVersion =
    when (javaName) {
        "SSLv3" -> TlsVersion.SSL_3_0
        "TLSv1" -> TlsVersion.TLS_1_0
        "TLSv1.1" -> TlsVersion.TLS_1_1
        "TLSv1.2" -> TlsVersion.TLS_1_2
        "TLSv1.3" -> TlsVersion.TLS_1_3
        else -> throw IllegalArgumentException("Unexpected TLS version: $javaName")
    }

/**
 * Each getter resolves keyId to its string through resources and returns defaultValue when that
 * key is absent.
 */
fun Context.getBooleanPreference(keyId: Int, defaultValue: Boolean): Boolean {
    val prefs = ConsentPrefs.getPreferences(this)
    return prefs.getBoolean(this.resources.getString(keyId), defaultValue)
}

fun Context.getLongPreference(keyId: Int, defaultValue: Long): Long {
    val prefs = ConsentPrefs.getPreferences(this)
    return prefs.getLong(this.resources.getString(keyId), defaultValue)
}

fun Context.getStringPreference(keyId: Int, defaultValue: String?): String? {
    val prefs = ConsentPrefs.getPreferences(this)
    return prefs.getString(this.resources.getString(keyId), defaultValue)
}

// Folds the high and low 32 bits into an int hash.
fun hashLong(value: Long): Int =
    (value xor (value ushr 32)).toInt()

/**
 * The put helpers save with apply(), which returns before the write reaches disk.
 */
fun Context.putBooleanPreference(keyId: Int, value: Boolean) {
    val editor = ConsentPrefs.getPreferences(this).edit()
    val key = this.resources.getString(keyId)
    editor.putBoolean(key, value)
    editor.apply()
}

fun Context.putIntPreference(keyId: Int, value: Int) {
    val editor = ConsentPrefs.getPreferences(this).edit()
    val key = this.resources.getString(keyId)
    editor.putInt(key, value)
    editor.apply()
}

// Number of bits needed to represent a positive value; 0 for zero or negative input.
fun bitLength(value: Int): Int {
    // Counts how many unsigned right shifts it takes to reach zero; for example, 5 (binary 101)
    // gives 3.
    var bits = 0
    var n = value
    while (n > 0) {
        bits++
        n = n ushr 1
    }
    return bits
}

fun maxOfLongs(vararg values: Long): Long {
    // An empty argument list throws IllegalArgumentException, because the first element seeds the
    // maximum.
    require(values.isNotEmpty())
    var result = values[0]
    for (i in 1 until values.size) {
        val v = values[i]
        if (v > result) result = v
    }
    return result
}

fun Context.putLongPreference(keyId: Int, value: Long) {
    val editor = ConsentPrefs.getPreferences(this).edit()
    val key = this.resources.getString(keyId)
    editor.putLong(key, value)
    editor.apply()
}

fun Context.putStringPreference(keyId: Int, value: String?) {
    // A null value leaves any stored value in place instead of removing it.
    if (value == null) return
    val editor = ConsentPrefs.getPreferences(this).edit()
    val key = this.resources.getString(keyId)
    editor.putString(key, value)
    editor.apply()
}

// Checks the header type byte and the "vorbis" signature; throws unless quiet is set.
@Throws(ParserException::class)
fun checkVorbisHeader(headerType: Int, data: ParsableByteArray, quiet: Boolean): Boolean {
    // Seven bytes are the type byte plus the six signature letters. In quiet mode every failure
    // returns false instead of throwing, and any bytes already read stay consumed.
    if (data.bytesLeft() < 7) {
        if (!quiet) throw ParserException.createForMalformedContainer("too short header: ${data.bytesLeft()}", null)
        return false
    }
    if (data.readUnsignedByte() != headerType) {
        if (!quiet) throw ParserException.createForMalformedContainer(LogBuilderHelper.h(headerType, StringBuilder("expected header type ")), null)
        return false
    }
    if (data.readUnsignedByte() != 'v'.code ||
        data.readUnsignedByte() != 'o'.code ||
        data.readUnsignedByte() != 'r'.code ||
        data.readUnsignedByte() != 'b'.code ||
        data.readUnsignedByte() != 'i'.code ||
        data.readUnsignedByte() != 's'.code
    ) {
        if (!quiet) throw ParserException.createForMalformedContainer("expected characters 'vorbis'", null)
        return false
    }
    return true
}

/**
 * Malformed JSON, a root without enabled=true or a missing tooltips array each give an empty list.
 * Entries that are not objects, are not enabled, have a blank message or have a missing or
 * negative sessionNumber are skipped.
 */
fun parseTooltips(jsonString: String): List<TooltipData> {
    val root = runCatching { JSONObject(jsonString) }.getOrElse { return emptyList() }
    if (!root.optBoolean("enabled", false)) {
        return emptyList()
    }
    val array = root.optJSONArray("tooltips") ?: return emptyList()
    val result = mutableListOf<TooltipData>()

    for (i in 0 until array.length()) {
        val obj = array.optJSONObject(i) ?: continue
        if (!obj.optBoolean("enabled", false)) continue

        val message = obj.optString("message", "")
        if (message.isBlank()) continue

        val sessionNumber = obj.optInt("sessionNumber", -1)
        if (sessionNumber < 0) continue
        val screenTypeRaw = obj.optString("screenType", "")
        // Only the lowercased copy is used for matching, while the raw text is what gets parsed as
        // a Uri, so query values keep their case. An unrecognized screen type gives NoScreen.
        val screenType = screenTypeRaw.lowercase()

        val highlight: ScreenType = when {
            screenType == "podcasts" -> Podcasts
            screenType == "favorites" -> Favorites
            screenType == "preferences" -> Preferences
            screenType.startsWith("home", false) -> {
                val uri = Uri.parse(screenTypeRaw)

                val tabKey = lazy(UriParamReader(uri, 1))
                val tabName = lazy(UriParamReader(uri, 2))
                val tabPosition = lazy(UriParamReader(uri, 3))

                // The first non-null value wins in the order key, name, position, so an entry
                // carrying both a key and a position highlights by key only.
                when {
                    (tabKey.value as String?) != null -> HighlightHomeTab(tabKey.value as String, null, null)
                    (tabName.value as String?) != null -> HighlightHomeTab(null, tabName.value as String, null)
                    (tabPosition.value as Int?) != null -> HighlightHomeTab(null, null, tabPosition.value as Int)
                    else -> NoScreen
                }
            }
            else -> NoScreen
        }

        result.add(
            TooltipData(
                message,
                sessionNumber,
                highlight
            )
        )
    }

    // Returns a read-only copy of the collected list.
    return result.toList()
}

/**
 * Returns a preferencesDataStore delegate for the file named placementId, using the given
 * corruption handler. Its scope runs on Dispatchers.IO with a SupervisorJob, so one failing child
 * does not cancel the others.
 */
fun createPangleAdapter(placementId: String, callbacks: ReplaceFileCorruptionHandler<androidx.datastore.preferences.core.Preferences>?) =
    preferencesDataStore(placementId, callbacks, scope = CoroutineScope(Dispatchers.IO + SupervisorJob()))

// Subtracts n from the requested amount unless it is unbounded; reports and clamps to 0 on underflow.
fun decrementRequested(requested: AtomicLong, n: Long) {
    // Long.MAX_VALUE marks an unbounded request and is never decremented. For example, r = 3 and n
    // = 5 give u = -2, which is reported through RxJavaPlugins.onError and stored as 0.
    while (true) {
        val r = requested.get()
        if (r == Long.MAX_VALUE) return
        var u = r - n
        if (u < 0L) {
            RxJavaPlugins.onError(IllegalStateException(HashUtils.j(u,
                "More produced than requested: ")))
            u = 0L
        }
        if (requested.compareAndSet(r, u)) {
            return
        }
    }
}

@Throws(ParserException::class)
fun readVorbisComments(
    data: ParsableByteArray,
    isFirst: Boolean,
    isFinal: Boolean
): ListenerAdapter {
    // The comment header is type 3, and its signature is checked only on the first call, in
    // throwing mode.
    if (isFirst) checkVorbisHeader(3, data, false)
    // The vendor string is read and skipped.
    data.readString(data.readLittleEndianUnsignedInt().toInt(), Charsets.UTF_8)
    // Each length and the count are 32-bit little-endian unsigned values narrowed to Int, and each
    // comment is read as UTF-8 of exactly that length.
    val commentCount = data.readLittleEndianUnsignedInt()
    val comments = Array(commentCount.toInt()) { "" }
    for (i in 0 until commentCount.toInt()) {
        comments[i] = data.readString(data.readLittleEndianUnsignedInt().toInt(), Charsets.UTF_8)
    }
    // On the final call, the low bit of the next byte is the framing bit and must be set.
    if (isFinal && (data.readUnsignedByte() and 1) == 0) throw ParserException.createForMalformedContainer("framing bit expected to be set", null)
    return ListenerAdapter(comments, 11)
}

// Runs the product details query (Play Billing's own suspending call) and suspends until its result.
suspend fun queryProductDetails(
    client: BillingClient,
    repository: QueryProductDetailsParams
): Any? = client.queryProductDetails(repository)
