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
import checks.NullChecks
import errors.Errors
import futures.Completable
import futures.DeferredHolder
import futures.DeferredRequest
import futures.FutureResult
import http.ResponseStatus
import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.MissingBackpressureException
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.exceptions.UndeliverableException
import java.net.ProtocolException
import java.util.Collections
import java.util.Locale
import java.util.concurrent.Callable
import kotlin.reflect.KClass
import loading.SelectionCounts
import media.RtspHeaderFactory
import app.ads.mraid.Orientation
import parsing.PacketReader
import app.prefs.ConsentPrefs
import protocol.HttpVersion
import reactive.ObserverWrapper
import reactive.SchedulerInstance
import selection.SelectionSet
import source.SourceSpec

abstract class MiscUtils : Contract {
    companion object {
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

        @JvmStatic
        fun fromCode(mode: String): Orientation {
            for (p in Orientation.values()) {
                if (p.code == mode) {
                    return p
                }
            }
            return Orientation.NONE
        }

        @JvmStatic
        fun callScheduler(scheduler: Callable<SchedulerInstance>): SchedulerInstance {
            // A null result or any throwable from call() is rethrown through Errors.wrap.
            try {
                val scheduler2: Any? = scheduler.call()
                NullChecks.ensureNotNull(scheduler2, "Scheduler Callable result can't be null")
                return scheduler2 as SchedulerInstance
            } catch (ex: Throwable) {
                throw Errors.wrap(ex)
            }
        }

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

        @JvmStatic
        fun countActive(table: SelectionSet): SelectionCounts {
            // One timestamp is shared by every entry so all are judged at the same instant.
            val timeMs: Long = SystemClock.elapsedRealtime()
            val n: Int = table.length()
            var count = 0
            for (i in 0 until n)
                if (table.isActive(i, timeMs))
                    ++count

            return SelectionCounts(1, 0, n, count)
        }

        @JvmStatic
        fun qualifiedName(c: KClass<*>): String? {
            return c.qualifiedName
        }

        @JvmStatic
        fun findColumnIndex(c: Cursor, name: String): Int {
            var index: Int = c.getColumnIndex(name)
            if (index >= 0) {
                return index
            }
            // Retried with backticks for cursors that report the column name quoted.
            index = c.getColumnIndex("`$name`")
            return if (index >= 0) {
                index
            } else -1
        }

        @JvmStatic
        fun getColumnIndexOrThrow(c: Cursor, name: String): Int {
            val index = findColumnIndex(c, name)
            if (index >= 0) {
                return index
            }
            var allColumns = "unknown"
            // Failing to list the columns only weakens the message; the exception below is still
            // thrown.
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
        fun toFuture(`object`: Completable): DeferredRequest {
            val holder = DeferredHolder()
            holder.result = FutureResult()

            val request = DeferredRequest(holder)
            holder.request = request
            // The class is the default target; a non-null result from attachCompleter replaces it.
            holder.target = `object`.javaClass

            try {
                val result: Any? = `object`.attachCompleter(holder)
                if (result != null) {
                    holder.target = result
                }
            } catch (ex: Exception) {
                // A failure while attaching fails the returned request instead of propagating to
                // the caller.
                request.result.setException(ex)
            }

            return request
        }

        @JvmStatic
        fun buildRtpDataSpec(port: Int): SourceSpec {
            val headerValue = RtspHeaderFactory.value
            val locale = Locale.US
            val uri = Uri.parse("rtp://0.0.0.0:$port")
            val httpHeaders: Map<String, String> = Collections.emptyMap()

            return SourceSpec(uri, 0L, 1, null, httpHeaders, 0L, -1L, null, 0, null)
        }

        @JvmStatic
        fun getConsentPurposes(context: Context): List<Int> {
            // Holds purposes 1 through 11.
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
            // A missing or blank consent string yields an empty list.
            return emptyList()
        }

        @JvmStatic
        fun isPurposeConsented(purpose: Int, consentString: String): Boolean {
            // Purpose numbers are 1-based. Purpose 0, negatives and positions past the string's
            // end count as not consented, e.g. "1011" allows 1, 3 and 4.
            return (purpose > 0) && (consentString.length >= purpose) && (consentString[purpose - 1] == '1')
        }

        @JvmStatic
        fun allPurposesConsented(
            purposes: IntArray, mandatoryConsentString: String, flexibleConsentString: String): Boolean {
            for (purpose in purposes) {
                // Either string may grant the purpose; it fails only when neither has '1' at its
                // position.
                if (!isPurposeConsented(purpose, flexibleConsentString) && !isPurposeConsented(
                        purpose,
                        mandatoryConsentString)) {
                    return false
                }
            }

            return true
        }

        @JvmStatic
        fun identity(`object`: ObserverWrapper): ObserverWrapper {
            return `object`
        }

        @JvmStatic
        fun reportError(error: Throwable?) {
            var error = error
            if (error == null) {
                error =
                    NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.")
            }

            // These types point to a bug and pass through as they are. Anything else is wrapped as
            // undeliverable.
            if (error !is OnErrorNotImplementedException && error !is MissingBackpressureException && error !is IllegalStateException && error !is NullPointerException && error !is IllegalArgumentException && error !is CompositeException) {
                error = UndeliverableException("The exception could not be delivered to the consumer because it has already canceled/disposed the flow or the exception has nowhere to go to begin with. Further reading: https://github.com/ReactiveX/RxJava/wiki/What's-different-in-2.0#error-handling | $error",
                    error)
            }

            error.printStackTrace()

            val currentThread: Thread = Thread.currentThread()

            // Hands the error to the thread's uncaught-exception handler after printing it.
            currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, error)
        }

        @JvmStatic
        fun parseStatusLine(statusLine: String): ResponseStatus {
            val code: Int
            val message: String
            val protocol: HttpVersion
            var statusCodeStartPos: Int
            if (statusLine.startsWith("HTTP/1.")) {
                statusCodeStartPos = 9
                // Position 8 must be the space after the version, so the minor digit sits at
                // position 7.
                if (statusLine.length < 9 || statusLine[8] != ' ') {
                    throw ProtocolException("Unexpected status line: $statusLine")
                } else {
                    val httpMinorVersion = statusLine[7] - '0'
                    if (httpMinorVersion == 0) {
                        protocol = HttpVersion.HTTP_1_0
                    } else {
                        if (httpMinorVersion != 1) {
                            throw ProtocolException("Unexpected status line: $statusLine")
                        }

                        protocol = HttpVersion.HTTP_1_1
                    }
                }
            } else {
                if (!statusLine.startsWith("ICY ")) {
                    throw ProtocolException("Unexpected status line: $statusLine")
                }

                protocol = HttpVersion.HTTP_1_0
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

                if (statusLine.length <= statusCodeEndPos) {
                    message = ""
                } else {
                    // Anything after the three-digit code must start with a space.
                    if (statusLine[statusCodeEndPos] != ' ') {
                        throw ProtocolException("Unexpected status line: $statusLine")
                    }

                    message = statusLine.substring(statusCodeStartPos + 4)
                }

                return ResponseStatus(protocol, code, message, 8)
            }
        }

        @JvmStatic
        fun readPcr(buffer: PacketReader, pcrPid: Int, primaryPid: Int): Long {
            buffer.setPosition(pcrPid)
            if (buffer.bytesLeft() < 5) {
                return -9223372036854775807L
            } else {
                val pcrHeader: Int = buffer.readInt()
                // In the MPEG-TS header word, 0x800000 is the transport error flag and bits 8-20
                // hold the 13-bit PID.
                if (pcrHeader and 0x800000 != 0) {
                    return -9223372036854775807L
                } else if (pcrHeader and 0x1fff00 shr 8 != primaryPid) {
                    return -9223372036854775807L
                } else if (pcrHeader and 0x20 != 0 && buffer.readUnsignedByte() >= 7 && buffer.bytesLeft() >= 7) {
                    if (buffer.readUnsignedByte() and 16 != 16) {
                        return -9223372036854775807L
                    } else {
                        val pcrBytes = ByteArray(6)
                        buffer.readBytes(pcrBytes, 0, pcrBytes.size)
                        // Builds the 33-bit PCR base from 6 bytes: bytes 0-3 give the top 32 bits
                        // and the high bit of byte 4 gives the lowest.
                        return pcrBytes[0].toLong() and 255L shl 25 or (pcrBytes[1].toLong() and 255L shl 17) or (pcrBytes[2].toLong() and 255L shl 9) or (pcrBytes[3].toLong() and 255L shl 1) or (pcrBytes[4].toLong() and 255L shr 7)
                    }
                } else {
                    return -9223372036854775807L
                }
            }
        }

        @JvmStatic
        fun Activity.applyOrientation(unspecified: Boolean, forceOrientation: Orientation) {
            // Android orientation constants are used: 0 landscape, 1 portrait, 14 locked, -1
            // unspecified.
            if (forceOrientation == Orientation.LANDSCAPE) {
                setRequestedOrientation(0)
            }
            if (forceOrientation == Orientation.PORTRAIT) {
                setRequestedOrientation(1)
            }
            if (forceOrientation == Orientation.NONE && !unspecified) {
                setRequestedOrientation(14)
            }
            // Runs last so unspecified overrides any forced orientation.
            if (unspecified) {
                setRequestedOrientation(-1)
            }
        }

        @JvmStatic
        fun writeNullableParcelable(out: Parcel, value: Parcelable?) {
            if (value != null) {
                // The 1/0 marker comes before the value, so readers must read the int first to
                // know whether a value follows.
                out.writeInt(1)
                value.writeToParcel(out, 0)
            } else {
                out.writeInt(0)
            }
        }
    }
}
