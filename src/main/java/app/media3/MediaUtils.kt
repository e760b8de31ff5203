/*
 * Groups small adapters behind one class: byte-array factories from base64, hex, UTF-8 text or a
 * raw array, a remote-config lookup, a receiver factory, and many single-method callbacks for
 * tasks, codec lists, bitmaps, preferences, GIF writing and metadata retrieval. Apart from the
 * shared static instance, the only state is kind, which is read only by construct to pick between
 * two containers. selectTracks is the one multi-step routine: it sorts each group's bitrates,
 * raises groups' weights one step at a time in the order of their log-bitrate fractions, and
 * builds one adaptive or fixed selection per group.
 */
package app.media3

import A6.D_2
import H6.y_2
import H6.z_2
import L6.h_2
import N8.ExtractorOutputs as m
import com.google.android.exoplayer2.extractor.SeekMap
import com.google.android.exoplayer2.extractor.TrackOutput
import O0.n_2
import O0.o_2
import Q0.u_2
import Vb.q_2
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import android.graphics.Bitmap
import android.media.MediaCodecInfo
import android.media.MediaCodecList
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import b1.l
import app.diag.J6_2
import app.diag.L5_2
import app.diag.U2_2
import app.diag.h2_2
import app.diag.k_2
import app.diag.m7_2
import app.diag.n7_2
import app.diag.x0_2
import app.diag.y0_2
import com.welnevo.sdk.data.receiver.BatteryStateReceiver
import com.welnevo.sdk.data.receiver.CallStateReceiver
import com.welnevo.sdk.data.receiver.DeviceShutdownReceiver
import com.welnevo.sdk.data.receiver.PowerStateReceiver
import com.welnevo.sdk.data.receiver.RadioStateReceiver
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.io.File
import java.io.IOException
import java.nio.ByteBuffer
import java.util.ArrayDeque
import java.util.TreeMap
import na.I_2
import na.N_2
import com.bumptech.glide.load.Options
import x6.j_2
import com.tordato.countryradios.R

open class MediaUtils(@JvmField val kind: Int) : B6.a_2, C6.a_2, Continuation<Any?, Any?>, Ea.a_2,
    SuccessContinuation<Void?, Boolean>, z_2, j_2, m, o_2, u_2, V1.j_2, V6.c_2, q_2, x0_2, U2_2 {

    companion object {
        @JvmField
        var instance: MediaUtils? = null

        @JvmStatic
        fun decodeBase64(base64: String): We.k_2? {
            // Trailing padding and whitespace are not part of the payload.
            var limit = base64.length
            while (limit > 0) {
                val c = base64[limit - 1]
                if (c != '=' && c != '\n' && c != '\r' && c != ' ' && c != '\t') {
                    break
                }
                limit--
            }
            // Six bits per remaining character give an upper bound on the output size: four
            // characters yield 3 bytes, and "TWE" (after padding is stripped) yields 18/8 = 2; the
            // Long math keeps limit * 6 from overflowing on huge inputs.
            val outSize = (limit * 6L / 8L).toInt()
            var out = ByteArray(outSize)
            var index = 0
            var inCount = 0
            var valueBuffer = 0
            var outCount = 0
            while (index < limit) {
                val intBuffer = base64[index].code
                val bits: Int
                // Accepts both the standard and the URL-safe base64 alphabets: A–Z map to 0–25,
                // a–z to 26–51 (97 - 71), digits to 52–61 (48 + 4), '+' or '-' to 62, and '/' or
                // '_' to 63.
                if (65 <= intBuffer && intBuffer < 91) {
                    bits = intBuffer - 65
                } else if (97 <= intBuffer && intBuffer < 123) {
                    bits = intBuffer - 71
                } else if (48 <= intBuffer && intBuffer < 58) {
                    bits = intBuffer + 4
                } else if (intBuffer == 43 || intBuffer == 45) {
                    bits = 62
                } else if (intBuffer == 47 || intBuffer == 95) {
                    bits = 63
                } else if (intBuffer == 10 || intBuffer == 13 || intBuffer == 32 || intBuffer == 9) {
                    index++
                    continue
                } else {
                    return null
                }
                // Each character shifts six more bits in; after every fourth character the low 24
                // bits hold three bytes, written from high to low, and toByte discards the older
                // bits above them.
                valueBuffer = bits or (valueBuffer shl 6)
                inCount++
                if (inCount % 4 == 0) {
                    out[outCount++] = (valueBuffer shr 16).toByte()
                    out[outCount++] = (valueBuffer shr 8).toByte()
                    out[outCount++] = valueBuffer.toByte()
                }
                index++
            }
            // One leftover character is only 6 bits and cannot form a byte, so it is rejected; two
            // leftovers (12 bits) are shifted to bits 12–23 and give one byte, and three (18 bits)
            // are shifted by 6 and give two.
            when (inCount % 4) {
                1 -> return null
                2 -> out[outCount++] = (valueBuffer shl 12 shr 16).toByte()
                3 -> {
                    val shifted = valueBuffer shl 6
                    out[outCount++] = (shifted shr 16).toByte()
                    out[outCount++] = (shifted shr 8).toByte()
                }
            }
            // Skipped inner whitespace leaves the estimate too large, so the array is trimmed to
            // the bytes actually written.
            if (outCount != outSize) {
                out = out.copyOf(outCount)
            }
            return We.k_2(out)
        }

        @JvmStatic
        fun decodeHex(decodeHex2: String): We.k_2 {
            // An odd length cannot split into character pairs and throws instead of returning
            // null.
            if (decodeHex2.length % 2 != 0) {
                throw IllegalArgumentException("Unexpected hex string: ".plus(decodeHex2))
            }
            val limit = decodeHex2.length / 2
            val decodeHex3 = ByteArray(limit)
            for (index in 0 until limit) {
                val position = index * 2
                // The first character of each pair becomes the upper four bits, and the second is
                // added below it.
                val high = Xe.b_2.a(decodeHex2[position]) shl 4
                decodeHex3[index] = (Xe.b_2.a(decodeHex2[position + 1]) + high).toByte()
            }
            return We.k_2(decodeHex3)
        }

        @JvmStatic
        fun encodeUtf8(text: String): We.k_2 {
            val byteString = We.k_2(text.toByteArray(ie.a_2.a))
            byteString.d = text
            return byteString
        }

        @JvmStatic
        fun getRestartBannerMillis(): Long {
            val p = FirebaseRemoteConfig.getInstance().getValue("HUAWEI_RESTART_BANNER_SECONDS")
            val source = p.source
            // Remote-config sources 1 and 2 are defaults and fetched values; a static value falls
            // back to 120 seconds, and the result is in milliseconds, so a remote 30 becomes
            // 30000.
            return (if (source != 1 && source != 2) 120L else p.asLong()) * 1000
        }

        @JvmStatic
        fun fromByteArray(byteArray: ByteArray): We.k_2 {
            val length = byteArray.size
            w2.r_2.e(byteArray.size.toLong(), 0L, length.toLong())
            return We.k_2(Md.i_2.J(0, length, byteArray))
        }

        @JvmStatic
        fun createReceiver(type: J6_2): L5_2 {
            // The when covers every J6_2 constant, so a new constant fails to compile until it
            // gets a branch; screen state and Wi-Fi scan share y0_2 and differ only by its int
            // argument.
            return when (type) {
                J6_2.BATTERY_STATE -> BatteryStateReceiver()
                J6_2.CALL_STATE -> CallStateReceiver()
                J6_2.DEVICE_SHUTDOWN -> DeviceShutdownReceiver()
                J6_2.POWER_STATE -> PowerStateReceiver()
                J6_2.RADIO_STATE -> RadioStateReceiver()
                J6_2.SCREEN_STATE -> y0_2(0)
                J6_2.WIFI_SCAN -> y0_2(1)
            }
        }
    }

    /**
     * Builds a new map per call with fixed keys; null field values are stored as they are, and the
     * cast fails for anything but k_2.
     */
    override fun a(o: Any?): Any? {
        val input = o as k_2
        val map = HashMap<String, Any?>()
        map.put("TIME", input.f)
        map.put("APP_VRS_CODE", input.g)
        map.put("DC_VRS_CODE", input.h)
        map.put("DB_VRS_CODE", input.i)
        map.put("ANDROID_VRS", input.j)
        map.put("ANDROID_SDK", input.k)
        map.put("CLIENT_VRS_CODE", input.l)
        map.put("COHORT_ID", input.m_2)
        map.put("REPORT_CONFIG_REVISION", input.n)
        map.put("REPORT_CONFIG_ID", input.o)
        map.put("CONFIG_HASH", input.p)
        map.put("REFLECTION", input.q)
        return map
    }

    override fun then(task: Task<Any?>): Any? {
        // A failed task is only logged; null is returned either way, so the chain continues
        // without a result.
        if (!task.isSuccessful) {
            Log.e("FirebaseCrashlytics", "Error fetching settings.", task.exception)
        }
        return null
    }

    override fun then(result: Void?): Task<Boolean> {
        return Tasks.forResult(true)
    }

    /**
     * Reports true for just one case, secure playback of video/avc, while b below never reports
     * any feature.
     */
    override fun a(feature: String?, mimeType: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean {
        return "secure-playback" == feature && "video/avc" == mimeType
    }

    override fun b(mimeType: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean {
        return false
    }

    override fun c(): l {
        return n_2(O0.l.n, null)
    }

    override fun construct(): Any? {
        // Kind 18 yields an ArrayDeque; every other kind yields a TreeMap.
        return when (kind) {
            18 -> ArrayDeque<Any?>()
            else -> TreeMap<Any, Any?>()
        }
    }

    override fun d(listener: m7_2) {
    }

    override fun e(listener: n7_2) {
    }

    /**
     * This track output rejects every use, so any extractor writing to it fails at its first track
     * or seek map.
     */
    override fun endTracks() {
        throw UnsupportedOperationException()
    }

    /**
     * Each call allocates a fresh bitmap, and g recycles immediately, so nothing is reused between
     * calls.
     */
    override fun f(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun g(bitmap: Bitmap) {
        bitmap.recycle()
    }

    override fun getCodecCount(): Int {
        return MediaCodecList.getCodecCount()
    }

    override fun getCodecInfoAt(index: Int): MediaCodecInfo {
        return MediaCodecList.getCodecInfoAt(index)
    }

    override fun h(listener: m7_2) {
    }

    override fun i(listener: n7_2) {
    }

    override fun j(preference: Preference): CharSequence {
        val editTextPreference = preference as EditTextPreference
        // TextUtils.isEmpty also treats a null U as empty, which shows the not_set resource
        // instead.
        return if (TextUtils.isEmpty(editTextPreference.U)) editTextPreference.b.getString(R.string.not_set) else editTextPreference.U
    }

    override fun k(o: Any?) {
        (o as MutableList<*>).clear()
    }

    override fun l(options: Options): Int {
        return 1
    }

    override fun m(key: x6.d_2, value: E2.u_2) {
    }

    override fun n(key: x6.d_2): File? {
        return null
    }

    override fun o(value: Int) {
    }

    override fun p(o: Any?, file: File, options: Options): Boolean {
        // The casts assume the resource wraps a drawable state holding an h_2, and a different
        // type throws ClassCastException rather than returning false.
        val drawableState = (o as D_2).get() as L6.c_2
        val encoded = try {
            // asReadOnlyBuffer shares the bytes but has its own position, so writing the file
            // leaves the source buffer's position unchanged.
            U6.b_2.b((drawableState.b.b as h_2).a.d.asReadOnlyBuffer(), file)
            true
        } catch (e: IOException) {
            // An encode failure returns false instead of throwing.
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e)
            }
            false
        }
        return encoded
    }

    override fun q() {
    }

    override fun r(source: O0.l, extra: O0.i_2): l {
        return n_2(source, extra)
    }

    override fun s(seekMap: SeekMap) {
        throw UnsupportedOperationException()
    }

    override fun secureDecodersExplicit(): Boolean {
        return false
    }

    override fun t(retriever: MediaMetadataRetriever, o: Any?) {
        val buffer = o as ByteBuffer
        // The object must be a ByteBuffer; it is wrapped in y_2 so the retriever reads from
        // memory.
        retriever.setDataSource(y_2(buffer))
    }

    override fun track_2(id: Int, type: Int): TrackOutput {
        throw UnsupportedOperationException()
    }

    override fun u(listener: h2_2) {
    }

    override fun v(width: Int, height: Int, config: Bitmap.Config): Bitmap {
        return Bitmap.createBitmap(width, height, config)
    }

    override fun w(listener: h2_2) {
    }

    override fun x(bundle: Bundle?) {
        // The bundle is ignored; the call only emits a debug message when that level is enabled.
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null)
        }
    }

    fun selectTracks(resTrackGroups: Array<a1.p_2?>, transferListener: b1.c_2): Array<a1.q_2?> {
        // Only definitions with more than one track get adaptation checkpoints.
        val audioTrackGroups = ArrayList<I_2?>()
        for (i in resTrackGroups.indices) {
            val definition = resTrackGroups[i]
            // The 0, 0 checkpoint starts each multi-track group's list, and single-track or null
            // groups get null so that indices stay aligned with resTrackGroups.
            if (definition != null && definition.b.size > 1) {
                val checkpoints = N_2.n()
                checkpoints.d(a1.a_2(0L, 0L))
                audioTrackGroups.add(checkpoints)
            } else {
                audioTrackGroups.add(null)
            }
        }
        val count = resTrackGroups.size
        val trackBitrates = arrayOfNulls<LongArray>(count)
        for (i in resTrackGroups.indices) {
            val definition = resTrackGroups[i]
            if (definition == null) {
                trackBitrates[i] = LongArray(0)
            } else {
                val tracks = definition.b
                val bitrates = LongArray(tracks.size)
                trackBitrates[i] = bitrates
                for (j in tracks.indices) {
                    val bitrate = definition.a.d[tracks[j]].i.toLong()
                    // A bitrate of -1 counts as 0, and sorting makes index 0 each group's lowest
                    // bitrate, which seeds renderWeights below.
                    bitrates[j] = if (bitrate == -1L) 0L else bitrate
                }
                bitrates.sort()
            }
        }
        val requestedVideoCounts = IntArray(count)
        val renderWeights = LongArray(count)
        for (i in 0 until count) {
            val bitrates = trackBitrates[i]!!
            renderWeights[i] = if (bitrates.isEmpty()) 0L else bitrates[0]
        }
        // a1.b_2.i is called with the current weights after every change, here with each group at
        // its lowest bitrate.
        a1.b_2.i(audioTrackGroups, renderWeights)
        val orderedAudioTracks = A6.k_2.q().b().c()
        for (i in 0 until count) {
            val bitrates = trackBitrates[i]!!
            if (bitrates.size > 1) {
                val logBitRates = DoubleArray(bitrates.size)
                for (j in bitrates.indices) {
                    val trackBitrate = bitrates[j]
                    logBitRates[j] = if (trackBitrate != 0L) Math.log(trackBitrate.toDouble()) else 0.0
                }
                val last = logBitRates.size - 1
                val totalRange = logBitRates[last] - logBitRates[0]
                for (j in 0 until last) {
                    val midpoint = (logBitRates[j] + logBitRates[j + 1]) * 0.5
                    // Fractions place each gap's log midpoint within the group's log range: for
                    // 100k, 200k and 400k the two gaps give 0.25 and 0.75, and equal bitrates give
                    // 1.0.
                    orderedAudioTracks.j(if (totalRange == 0.0) 1.0 else (midpoint - logBitRates[0]) / totalRange, i)
                }
            }
        }
        // Raise the bitrate of one track at a time in order of its relative log-bitrate step.
        val orderedTrackIndices = N_2.o(orderedAudioTracks.l())
        // A group adds one entry per gap, size minus one in total, so as long as each entry is
        // returned once, nextIndex stops at the group's last bitrate.
        for (i in 0 until orderedTrackIndices.size) {
            val trackIndex = orderedTrackIndices[i] as Int
            val nextIndex = ++requestedVideoCounts[trackIndex]
            renderWeights[trackIndex] = trackBitrates[trackIndex]!![nextIndex]
            a1.b_2.i(audioTrackGroups, renderWeights)
        }
        // After all raises, the multi-track groups' weights are doubled before the final call.
        for (i in resTrackGroups.indices) {
            if (audioTrackGroups[i] != null) {
                renderWeights[i] *= 2L
            }
        }
        a1.b_2.i(audioTrackGroups, renderWeights)
        val builder = N_2.n()
        for (i in audioTrackGroups.indices) {
            val checkpoints = audioTrackGroups[i]
            // Groups without checkpoints get N_2.r() so that requestedVideoCount keeps one entry
            // per group.
            builder.d(if (checkpoints == null) N_2.r() else checkpoints.i())
        }
        val requestedVideoCount = builder.i()
        val selections = arrayOfNulls<a1.q_2>(resTrackGroups.size)
        for (i in resTrackGroups.indices) {
            val definition = resTrackGroups[i]
            if (definition != null) {
                val tracks = definition.b
                // Null or empty groups stay null in the result, a single track gets a fixed a1.r_2
                // selection, and only multi-track groups, the ones that received checkpoints,
                // reach the cast below.
                if (tracks.size != 0) {
                    val selection: a1.c_2
                    if (tracks.size == 1) {
                        selection = a1.r_2(definition.a, intArrayOf(tracks[0]))
                    } else {
                        val adaptationCheckpoints = requestedVideoCount[i] as N_2
                        val duration = 25000L
                        selection = a1.b_2(
                            definition.a,
                            tracks,
                            transferListener,
                            10000,
                            duration,
                            duration,
                            1279,
                            719,
                            0.7f,
                            0.75f,
                            adaptationCheckpoints,
                            D0.r_2.a
                        )
                    }
                    selections[i] = selection
                }
            }
        }
        return selections
    }
}
