/*
 * Stateless helpers sit in the companion as JVM statics: string appending, enum lookup, RxJava
 * scheduler and error handling, TCF consent checks over SharedPreferences, and cursor column
 * lookup. It also holds media3 track fallback counts and RTP data specs, HTTP/ICY status-line
 * parsing, a packet clock reader, activity orientation and nullable Parcelable writing. The
 * consent helpers build on each other: hasConsent and getConsentPurposes read the stored strings,
 * while isPurposeConsented and allPurposesConsented test single characters.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.os.SystemClock
import android.util.Log
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.C
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.datasource.DataSpec
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.upstream.LoadErrorHandlingPolicy
import com.google.common.util.concurrent.ListenableFuture
import io.reactivex.Observer
import io.reactivex.Scheduler
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.util.ExceptionHelper
import okhttp3.Protocol
import okhttp3.internal.http.StatusLine
import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.MissingBackpressureException
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.exceptions.UndeliverableException
import java.net.ProtocolException
import java.util.Collections
import java.util.Locale
import java.util.concurrent.Callable
import kotlin.reflect.KClass
import app.ads.mraid.Orientation
import app.prefs.ConsentPrefs

abstract class MiscUtils {
    companion object {
        /**
         * A transform, when given, decides the text for every element, null included. Otherwise a
         * null appends "null", CharSequences and Chars go in directly, and anything else uses
         * toString, so 5 appends "5".
         */
        @JvmStatic
        fun appendValue(builder: StringBuilder, element: Any?, transform: ((Any?) -> CharSequence)?) {
            if (transform != null) {
                builder.append(transform(element))
            } else if (element == null || element is CharSequence) {
                builder.append(element as CharSequence?)
            } else if (element is Char) {
                builder.append(element)
            } else {
                builder.append(element.toString())
            }
        }

        /**
         * The first Orientation whose code matches wins; an unknown code gives NONE rather than an
         * error.
         */
        @JvmStatic
        fun fromCode(mode: String): Orientation {
            for (p in Orientation.values()) {
                if (p.code == mode) {
                    return p
                }
            }
            return Orientation.NONE
        }

        /**
         * A null result makes requireNonNull throw. That throwable, or any other, goes through
         * ExceptionHelper.wrapOrThrow, so checked exceptions surface wrapped as unchecked ones.
         */
        @JvmStatic
        fun callScheduler(scheduler: Callable<Scheduler>): Scheduler {
            try {
                val scheduler2: Any? = scheduler.call()
                ObjectHelper.requireNonNull(scheduler2, "Scheduler Callable result can't be null")
                return scheduler2 as Scheduler
            } catch (ex: Throwable) {
                throw ExceptionHelper.wrapOrThrow(ex)
            }
        }

        /**
         * Both strings must be present and non-blank, else false. Purposes 1, 3 and 4 need '1' in
         * the consent string; purposes 2, 7, 9 and 10 pass with '1' in either string. With consent
         * "1011", the result is true only if the legitimate-interest string has '1' at positions
         * 2, 7, 9 and 10.
         */
        @JvmStatic
        fun hasConsent(context: Context): Boolean {
            val prefsName: String = ConsentPrefs.getPreferencesName(context)
            val defaultPrefs: SharedPreferences = context.getSharedPreferences(prefsName, 0)
            val purposeConsents: String? = defaultPrefs.getString("IABTCF_PurposeConsents", null)
            if ((purposeConsents != null) && !purposeConsents.isBlank()) {
                val purposeLegitimateInterests: String? =
                    defaultPrefs.getString("IABTCF_PurposeLegitimateInterests", null)
                if ((purposeLegitimateInterests != null) && !purposeLegitimateInterests.isBlank()) {
                    val requiredPurposes = intArrayOf(1, 3, 4)

                    for (purpose in requiredPurposes) {
                        if (!isPurposeConsented(purpose, purposeConsents)) {
                            return false
                        }
                    }

                    val flexiblePurposes = intArrayOf(2, 7, 9, 10)

                    return allPurposesConsented(flexiblePurposes,
                        purposeConsents,
                        purposeLegitimateInterests)
                }
            }
            return false
        }

        @JvmStatic
        fun checkNotNull(obj: Any?, message: String) {
            if (obj == null) {
                throw NullPointerException(message)
            }
        }

        /**
         * Reports one location with none excluded, plus the track count and how many tracks are
         * excluded. Four tracks with one excluded give FallbackOptions(1, 0, 4, 1).
         */
        @JvmStatic
        fun countActive(table: ExoTrackSelection): LoadErrorHandlingPolicy.FallbackOptions {
            // One timestamp serves the whole loop, so every track is judged at the same instant.
            val timeMs: Long = SystemClock.elapsedRealtime()
            val n: Int = table.length()
            var count = 0
            for (i in 0 until n)
                if (table.isTrackExcluded(i, timeMs))
                    ++count

            return LoadErrorHandlingPolicy.FallbackOptions(1, 0, n, count)
        }

        @JvmStatic
        fun qualifiedName(c: KClass<*>): String? {
            return c.qualifiedName
        }

        /**
         * Tries the plain name, then the backtick-quoted form, so a column reported as `id` is
         * found for "id". Returns -1 if neither exists.
         */
        @JvmStatic
        fun findColumnIndex(c: Cursor, name: String): Int {
            var index: Int = c.getColumnIndex(name)
            if (index >= 0) {
                return index
            }
            index = c.getColumnIndex("`$name`")
            return if (index >= 0) {
                index
            } else -1
        }

        /**
         * A miss throws with every column name in the message. If reading the names fails, the
         * message says unknown and the failure is only logged.
         */
        @JvmStatic
        fun getColumnIndexOrThrow(c: Cursor, name: String): Int {
            val index = findColumnIndex(c, name)
            if (index >= 0) {
                return index
            }
            var allColumns = "unknown"
            try {
                val columns = c.columnNames
                allColumns = columns.joinToString()
            } catch (e: Exception) {
                Log.d("RoomCursorUtil",
                    "Cannot collect column names for debug purposes",
                    e
                )
            }

            throw IllegalArgumentException("column '$name' does not exist. Available columns: $allColumns")
        }

        @JvmStatic
        fun <T> toFuture(`object`: CallbackToFutureAdapter.Resolver<T>): ListenableFuture<T> {
            // The resolver's completer completes the returned future; a throw while attaching fails it.
            return CallbackToFutureAdapter.getFuture(`object`)
        }

        @JvmStatic
        fun buildRtpDataSpec(port: Int): DataSpec {
            val locale = Locale.US
            val uri = Uri.parse("rtp://0.0.0.0:$port")
            val httpHeaders: Map<String, String> = Collections.emptyMap()

            return DataSpec.Builder().setUri(uri).setHttpRequestHeaders(httpHeaders).build()
        }

        /**
         * Returns, in ascending order, the purposes from 1 to 11 that have '1' at their position;
         * "1101" gives [1, 2, 4]. A missing or blank string gives an empty list, and legitimate
         * interests are not consulted.
         */
        @JvmStatic
        fun getConsentPurposes(context: Context): List<Int> {
            val allPurposes = IntArray(11)
            for (i in allPurposes.indices) {
                allPurposes[i] = i + 1
            }
            val prefs: SharedPreferences =
                context.getSharedPreferences(ConsentPrefs.getPreferencesName(context), 0)
            val purposeConsents: String? = prefs.getString("IABTCF_PurposeConsents", null)

            if ((purposeConsents != null) && !purposeConsents.isBlank()) {
                val consented: MutableList<Int> = ArrayList()

                for (purpose in allPurposes) {
                    if (isPurposeConsented(purpose, purposeConsents)) {
                        consented.add(purpose)
                    }
                }
                return consented
            }
            return emptyList()
        }

        /**
         * Positions are 1-based, so purpose 3 checks index 2. Against "1101", purpose 3 is false
         * and purpose 4 is true. Zero, negative or past-the-end purposes count as not consented.
         */
        @JvmStatic
        fun isPurposeConsented(purpose: Int, consentString: String): Boolean {
            return (purpose > 0) && (consentString.length >= purpose) && (consentString[purpose - 1] == '1')
        }

        /**
         * The first purpose with '1' in neither string returns false; an empty array gives true.
         */
        @JvmStatic
        fun allPurposesConsented(
            purposes: IntArray, mandatoryConsentString: String, flexibleConsentString: String): Boolean {
            for (purpose in purposes) {
                if (!isPurposeConsented(purpose, flexibleConsentString) && !isPurposeConsented(
                        purpose,
                        mandatoryConsentString)) {
                    return false
                }
            }

            return true
        }

        @JvmStatic
        fun identity(`object`: Observer<*>): Observer<*> {
            return `object`
        }

        /**
         * Null becomes a NullPointerException. The stack trace is printed, then the error goes to
         * the current thread's uncaught-exception handler.
         */
        @JvmStatic
        fun reportError(error: Throwable?) {
            var error = error
            if (error == null) {
                error =
                    NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.")
            }

            // The listed types pass through unwrapped; an IOException, for example, arrives as an
            // UndeliverableException whose cause is that IOException.
            if (error !is OnErrorNotImplementedException && error !is MissingBackpressureException && error !is IllegalStateException && error !is NullPointerException && error !is IllegalArgumentException && error !is CompositeException) {
                error = UndeliverableException(error)
            }

            error.printStackTrace()

            val currentThread: Thread = Thread.currentThread()

            currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, error)
        }

        /**
         * "HTTP/1.1 200 OK" yields HTTP_1_1, code 200 from indices 9 to 11, and message "OK" from
         * index 13. "ICY 200 OK" reads the code from index 4 and counts as HTTP_1_0. Any other
         * prefix, a minor version digit other than 0 or 1, or a code that toInt rejects throws
         * ProtocolException.
         */
        @JvmStatic
        fun parseStatusLine(statusLine: String): StatusLine {
            val code: Int
            val message: String
            val protocol: Protocol
            var statusCodeStartPos: Int
            if (statusLine.startsWith("HTTP/1.")) {
                statusCodeStartPos = 9
                // A bare "HTTP/1.1" of length 8 fails here, because index 8 must be the space
                // before the code.
                if (statusLine.length < 9 || statusLine[8] != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLine")
                } else {
                    val httpMinorVersion = statusLine[7] - '0'
                    if (httpMinorVersion == 0) {
                        protocol = Protocol.HTTP_1_0
                    } else {
                        if (httpMinorVersion != 1) {
                            throw ProtocolException("Unexpected status line: $statusLine")
                        }

                        protocol = Protocol.HTTP_1_1
                    }
                }
            } else {
                if (!statusLine.startsWith("ICY ")) {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }

                protocol = Protocol.HTTP_1_0
                statusCodeStartPos = 4
            }

            if (statusLine.length < statusCodeStartPos + 3) {
                throw ProtocolException("Unexpected status line: $statusLine")
            } else {
                val statusCodeEndPos = statusCodeStartPos + 3

                try {
                    code = statusLine.substring(statusCodeStartPos, statusCodeEndPos).toInt()
                } catch (e: NumberFormatException) {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }

                // A line ending right after the code, such as "HTTP/1.1 200", gets an empty
                // message. Otherwise a space must follow the code.
                if (statusLine.length <= statusCodeEndPos) {
                    message = ""
                } else {
                    if (statusLine[statusCodeEndPos] != ' ') {
                        throw ProtocolException("Unexpected status line: $statusLine")
                    }

                    message = statusLine.substring(statusCodeStartPos + 4)
                }

                return StatusLine(protocol, code, message)
            }
        }

        /**
         * Reads a 4-byte header at offset pcrPid and returns C.TIME_UNSET unless all of these
         * hold: bit 0x800000 is clear, bits 8 to 20 equal primaryPid, bit 0x20 is set, the next
         * byte is at least 7 with 7 bytes still left, and the byte after that has bit 16 set.
         */
        @JvmStatic
        fun readPcr(buffer: ParsableByteArray, pcrPid: Int, primaryPid: Int): Long {
            buffer.setPosition(pcrPid)
            if (buffer.bytesLeft() < 5) {
                return C.TIME_UNSET
            } else {
                val pcrHeader: Int = buffer.readInt()
                if (pcrHeader and 0x800000 != 0) {
                    return C.TIME_UNSET
                } else if (pcrHeader and 0x1fff00 shr 8 != primaryPid) {
                    return C.TIME_UNSET
                } else if (pcrHeader and 0x20 != 0 && buffer.readUnsignedByte() >= 7 && buffer.bytesLeft() >= 7) {
                    if (buffer.readUnsignedByte() and 16 != 16) {
                        return C.TIME_UNSET
                    } else {
                        val pcrBytes = ByteArray(6)
                        buffer.readBytes(pcrBytes, 0, pcrBytes.size)
                        // Bytes 0 to 3 fill bits 32 down to 1 and the top bit of byte 4 becomes
                        // bit 0, giving a 33-bit value. Byte 5 is read but not used.
                        return pcrBytes[0].toLong() and 255L shl 25 or (pcrBytes[1].toLong() and 255L shl 17) or (pcrBytes[2].toLong() and 255L shl 9) or (pcrBytes[3].toLong() and 255L shl 1) or (pcrBytes[4].toLong() and 255L shr 7)
                    }
                } else {
                    return C.TIME_UNSET
                }
            }
        }

        /**
         * The checks run in order and later calls override earlier ones. 0 and 1 are the
         * platform's landscape and portrait values; NONE requests 14, the locked value, only when
         * unspecified is false. unspecified then forces -1, the unspecified value, so LANDSCAPE
         * with unspecified true ends at -1.
         */
        @JvmStatic
        fun Activity.applyOrientation(unspecified: Boolean, forceOrientation: Orientation) {
            if (forceOrientation == Orientation.LANDSCAPE) {
                setRequestedOrientation(0)
            }
            if (forceOrientation == Orientation.PORTRAIT) {
                setRequestedOrientation(1)
            }
            if (forceOrientation == Orientation.NONE && !unspecified) {
                setRequestedOrientation(14)
            }
            if (unspecified) {
                setRequestedOrientation(-1)
            }
        }

        /**
         * Writes 1 before the value, or only 0 for null, so a reader must read the int first and
         * unparcel only after a 1.
         */
        @JvmStatic
        fun writeNullableParcelable(out: Parcel, value: Parcelable?) {
            if (value != null) {
                out.writeInt(1)
                value.writeToParcel(out, 0)
            } else {
                out.writeInt(0)
            }
        }
    }
}
