/*
 * Gathers unrelated helpers around an abstract font factory: subclasses supply the two abstract
 * Typeface builders, and createFromFontFamily and findBestFont are shared fallbacks they may
 * override. The companion object keeps no fields, so its helpers share nothing beyond their own
 * call chains. Alarm scheduling runs from scheduleWeeklyAlarms into scheduleAlarm, which builds
 * PendingIntents through createAlarmIntent and registers or cancels them with AlarmManager.
 * parseHttpDate tokenises with skipToDelimiter, parseJson wraps parseReader with a whole-document
 * check, and mapType looks a serializer up in SerializerCaches before building one. gcd,
 * divideAndRound and saturatedMultiply are self-contained long arithmetic.
 */
package com.google.common.util.concurrent

import app.callbacks.SearchResultsAction
import kotlinx.serialization.modules.SerializersModule
import tracking.ConsentMonitor
import J.AlarmClockHelper
import J.StreamController
import Je.CookiePatterns
import Ke.HttpUtil
import Ld.ResultFailure
import Ld.Results
import androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry
import androidx.core.provider.FontsContractCompat.FontInfo
import app.ads3.RadioApplication
import Wb.JsonAdapters
import Xc.EmptyValue
import android.app.AlarmManager
import android.app.PendingIntent
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Typeface
import com.garlano.ituner.application.activities.EditAlarmPlaceholderActivity
import com.garlano.ituner.utils.AlarmScheduler
import com.facebook.internal.x_2
import com.google.gson.JsonElement
import com.google.gson.JsonIOException
import com.google.gson.JsonNull
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.MalformedJsonException
import app.data.DataConverter
import kotlin.reflect.KType
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import app.screens.menu.makeNullable
import java.io.EOFException
import java.io.IOException
import java.io.StringReader
import java.math.RoundingMode
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.TypeReference
import kotlin.math.abs
import kotlin.coroutines.CoroutineContext
import pf.Logger
import kotlinx.serialization.KSerializer
import ve.SerializerCaches
import x7.ContextSwitcher
import ze.TypeErasure

abstract class c_2 {
    constructor() {
        ConcurrentHashMap<Any, Any>()
    }

    constructor(unused: Int)

    abstract fun createFromFontFamilyEntry(
        context: Context,
        entry: FontFamilyFilesResourceEntry,
        resources: Resources,
        style: Int
    ): Typeface?

    abstract fun createFromFontInfo(
        context: Context,
        fontFiles: Array<FontInfo?>?,
        style: Int
    ): android.graphics.Typeface?

    open fun createFromFontFamily(
        context: Context,
        resources: Resources,
        id: Int,
        path: String,
        style: Int
    ): Typeface? {
        // Returns null when no file comes back, when the copy reports failure, or when
        // Typeface.createFromFile throws a RuntimeException; once a file exists, the finally block
        // deletes it on every one of these paths and after a Typeface is returned.
        val file = d_2.createTempFile(context) ?: return null

        try {
            return if (d_2.copyToFile(file, resources, id)) {
                Typeface.createFromFile(file.path)
            } else null
        } catch (exception: RuntimeException) {
            return null
        } finally {
            file.delete()
        }
    }

    /**
     * The 1 bit of style asks for weight 700 instead of 400 and the 2 bit asks for italic. Each
     * font scores twice its weight distance plus 1 for a slant mismatch, so any weight gap
     * outranks slant; for style 3 a 700 upright font scores 1 and a 600 italic one scores 200.
     * Only a strictly lower score replaces the best, so ties keep the earlier entry, and an empty
     * array returns null.
     */
    open fun findBestFont(style: Int, fontInfos: Array<FontInfo?>): FontInfo? {
        val converter = DataConverter(10)
        val targetWeight = if ((style and 1) == 0) 400 else 700
        val targetItalic = (style and 2) != 0

        var bestMatch: FontInfo? = null
        var bestScore = Int.MAX_VALUE

        for (fontInfo in fontInfos) {
            val weightDiff = abs(converter.getWeight(fontInfo) - targetWeight)
            val italicPenalty = if (converter.isItalic(fontInfo) == targetItalic) 0 else 1
            val score = weightDiff * 2 + italicPenalty
            if (bestMatch == null || bestScore > score) {
                bestMatch = fontInfo
                bestScore = score
            }
        }

        return bestMatch
    }

    companion object {
        @JvmStatic
        fun getInstance(): RadioApplication {
            return RadioApplication.sInstance
        }

        /** The application, as [getInstance] gives it. */
        @JvmStatic
        fun j(): RadioApplication = getInstance()

        @JvmStatic
        suspend fun executeWithContext(context: CoroutineContext, block: Function0<Unit>) {
            ContextSwitcher.withContext(context, SearchResultsAction(15, block, EmptyValue.INSTANCE))
        }

        @JvmStatic
        fun about(context: Context): Boolean {
            val uiModeManager = context.getSystemService("uimode") as UiModeManager
            // A currentModeType of 3 is the platform's car mode type
            // (Configuration.UI_MODE_TYPE_CAR), so only car mode returns true; every call logs
            // which branch it took.
            return if (uiModeManager.currentModeType == 3) {
                Logger.instance.debug("Running in Car mode")
                true
            } else {
                Logger.instance.debug("Running in a non-Car mode")
                false
            }
        }

        @JvmStatic
        fun createAlarmIntent(context: Context, action: String, requestCode: Int, dayOfWeek: Int, calendar: Calendar, isEnabled: Boolean): PendingIntent {
            val intent = Intent(context, AlarmScheduler::class.java)
            intent.action = action
            intent.putExtra("AlarmScheduler.EXTRA_WEEK_DAY", dayOfWeek)
            intent.putExtra("AlarmScheduler.EXTRA_CALENDAR", calendar)
            intent.putExtra("AlarmScheduler.EXTRA_CANCEL", isEnabled)
            // FLAG_CANCEL_CURRENT drops an earlier PendingIntent with the same request code and
            // matching intent, so the new extras take effect. Because intent matching ignores
            // extras, scheduleAlarm can rebuild the same action and request code to let
            // AlarmManager.cancel find the alarm it set before.
            return PendingIntent.getBroadcast(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        }

        /**
         * Binary greatest common divisor of two non-negative values.
         */
        @JvmStatic
        fun gcd(first: Long, second: Long): Long {
            var a = first
            var b = second
            d_2.checkNonNegative(a, "a")
            d_2.checkNonNegative(b, "b")
            // Zero acts as the identity, so gcd(0, b) is b and gcd(a, 0) is a.
            if (a == 0L) {
                return b
            }
            if (b == 0L) {
                return a
            }
            // Strips the powers of two so both values are odd; the common power, min(aTwos,
            // bTwos), comes back through the final shift.
            val aTwos = java.lang.Long.numberOfTrailingZeros(a)
            a = a shr aTwos
            val bTwos = java.lang.Long.numberOfTrailingZeros(b)
            b = b shr bTwos
            while (a != b) {
                // Each pass turns the pair into min(a, b) and |a - b| with its trailing zeros
                // removed, without branching: mask is all ones only when a < b, so bigger is min(a
                // - b, 0) and smaller is |a - b|. For gcd(12, 18): a=3, b=9; one pass gives b=3
                // and a=6 shr 1=3, the loop stops, and 3 shl 1 returns 6.
                val minusAbs = a - b
                val mask = minusAbs shr 63
                val bigger = minusAbs and mask
                val smaller = minusAbs - bigger - bigger
                b += bigger
                a = smaller shr java.lang.Long.numberOfTrailingZeros(smaller)
            }
            return a shl Math.min(aTwos, bTwos)
        }

        @JvmStatic
        fun parseJson(value: String): JsonElement {
            return try {
                val reader = JsonReader(StringReader(value))
                val element = parseReader(reader)
                if (!(element is JsonNull) && reader.peek() != JsonToken.END_DOCUMENT) {
                    throw JsonSyntaxException("Did not consume the entire document.")
                } else {
                    element
                }
            } catch (exception: MalformedJsonException) {
                throw JsonSyntaxException(exception)
            } catch (exception: IOException) {
                throw JsonIOException(exception)
            } catch (exception: NumberFormatException) {
                throw JsonSyntaxException(exception)
            }
        }

        @JvmStatic
        fun divideAndRound(a: Long, b: Long, roundingMode: RoundingMode): Long {
            // a / b throws ArithmeticException when b is zero. Kotlin truncates toward zero, so
            // quotient is already the DOWN answer and only inexact results need adjusting.
            val quotient = a / b
            val remainder = a - b * quotient
            if (remainder == 0L) {
                return quotient
            }
            // Infix xor and shr bind left to right, so (a xor b) shr 63 is 0 or -1, making sign 1
            // when a and b share a sign and -1 otherwise; adding it moves away from zero. For -7 /
            // 2: quotient -3, remainder -1, sign -1, so FLOOR gives -4 and CEILING -3.
            val sign = 1 or (a xor b shr 63).toInt()
            when (roundingMode) {
                RoundingMode.UNNECESSARY -> {
                    if (remainder != 0L) {
                        throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
                    }
                    return quotient
                }
                RoundingMode.UP -> return quotient + sign
                RoundingMode.DOWN -> return quotient
                RoundingMode.CEILING -> return if (sign >= 0) quotient + sign else quotient
                RoundingMode.FLOOR -> return if (sign <= 0) quotient + sign else quotient
                RoundingMode.HALF_UP, RoundingMode.HALF_EVEN, RoundingMode.HALF_DOWN -> {
                    val absoluteRemainder = Math.abs(remainder)
                    // cmpResult is zero at an exact half and positive past it. For 7 / 2 it is 1 -
                    // (2 - 1) = 0, so HALF_UP, and HALF_EVEN because quotient 3 is odd, return 4
                    // while HALF_DOWN keeps 3.
                    val cmpResult = absoluteRemainder - (Math.abs(b) - absoluteRemainder)
                    val increment = if (cmpResult == 0L) {
                        roundingMode == RoundingMode.HALF_UP || roundingMode == RoundingMode.HALF_EVEN && ((quotient and 1L) != 0L)
                    } else {
                        cmpResult > 0
                    }
                    return if (increment) quotient + sign else quotient
                }
            }
            throw AssertionError()
        }

        @JvmStatic
        fun saturatedMultiply(first: Long, second: Long): Long {
            // The names hold a running total: the final sum counts the leading zeros of first,
            // ~first, second and ~second. Above 65 the product fits and is returned directly,
            // below 64 it overflows, and 64 or 65 are settled by dividing back.
            val leadingZerosFirst = java.lang.Long.numberOfLeadingZeros(first)
            val nonzeroBitsFirst =
                leadingZerosFirst + java.lang.Long.numberOfLeadingZeros(first.inv())
            val nonzeroBitsSecond = nonzeroBitsFirst + java.lang.Long.numberOfLeadingZeros(second)
            val nonzeroBitsInResult =
                nonzeroBitsSecond + java.lang.Long.numberOfLeadingZeros(second.inv())
            val overflow: Long
            return if (nonzeroBitsInResult > 65) {
                first * second
            } else {
                // The unsigned shift yields the product's sign bit as 0 or 1, so overflow is
                // Long.MAX_VALUE for matching signs and wraps to Long.MIN_VALUE otherwise. For
                // 2^32 * 2^32 the total is 31 + 0 + 31 + 0 = 62, so the result saturates to
                // Long.MAX_VALUE.
                overflow = ((first xor second) ushr 63) + Long.MAX_VALUE
                // -1 * Long.MIN_VALUE wraps back to Long.MIN_VALUE and would pass the division
                // check below, so a Long.MIN_VALUE second with a negative first is settled here.
                if (nonzeroBitsInResult < 64 || second == Long.MIN_VALUE && first < 0) {
                    overflow
                } else {
                    val result = first * second
                    // Testing first == 0 first avoids dividing by zero; an exact product divides
                    // back to second.
                    if (first == 0L || result / first == second) result else overflow
                }
            }
        }

        @JvmStatic
        fun parseHttpDate(end: Int, value: String): Long {
            // end is an exclusive bound; limit sits on a token's first date character, and each
            // pass reads up to the next delimiter, then skips to the following date character.
            var limit = skipToDelimiter(value, 0, end, false)
            val timeMatcher = CookiePatterns.TIME_PATTERN.matcher(value)
            var dayOfMonth = -1
            var month = -1
            var year = -1
            var hour = -1
            var minute = -1
            var second = -1
            while (limit < end) {
                val tokenEnd = skipToDelimiter(value, limit + 1, end, true)
                timeMatcher.region(limit, tokenEnd)
                // Tokens are tried as time, day of month, month and year in that order, and each
                // field takes only the first token matching its pattern; later matches and tokens
                // matching nothing are ignored.
                if (hour == -1 && timeMatcher.usePattern(CookiePatterns.TIME_PATTERN).matches()) {
                    hour = timeMatcher.group(1).toInt()
                    minute = timeMatcher.group(2).toInt()
                    second = timeMatcher.group(3).toInt()
                } else if (dayOfMonth == -1 && timeMatcher.usePattern(CookiePatterns.DAY_OF_MONTH_PATTERN)
                        .matches()
                ) {
                    dayOfMonth = timeMatcher.group(1).toInt()
                } else if (month == -1 && timeMatcher.usePattern(CookiePatterns.MONTH_PATTERN)
                        .matches()
                ) {
                    val monthString = timeMatcher.group(1)
                    val locale = Locale.US
                    // The month number is where the lowercase name sits in MONTH_PATTERN's own
                    // source text divided by 4, so that pattern's layout decides the result.
                    val monthInt =
                        CookiePatterns.MONTH_PATTERN.pattern().indexOf(monthString.lowercase(locale))
                    month = monthInt / 4
                } else if (year == -1 && timeMatcher.usePattern(CookiePatterns.YEAR_PATTERN)
                        .matches()
                ) {
                    year = timeMatcher.group(1).toInt()
                }
                limit = skipToDelimiter(value, tokenEnd + 1, end, false)
            }

            // Two-digit years widen: 70 to 99 become 1970 to 1999 and 0 to 69 become 2000 to 2069,
            // so "94" gives 1994 and "05" gives 2005.
            if (year in 70..99) {
                year += 1900
            } else if (year in 0..69) {
                year += 2000
            }

            // Each require throws IllegalArgumentException for a field still at -1 or out of
            // range, so a date lacking any one part fails as a whole.
            require(year >= 1601)
            require(month != -1)
            require(dayOfMonth in 1..31)
            require(hour in 0..23)
            require(minute in 0..59)
            require(second in 0..59)

            // Leniency is off, so an impossible date such as 31 February throws when timeInMillis
            // is computed instead of rolling over; Calendar.MONTH counts from zero, hence month -
            // 1.
            return GregorianCalendar(HttpUtil.UTC).apply {
                isLenient = false
                set(Calendar.YEAR, year)
                set(Calendar.MONTH, month - 1)
                set(Calendar.DAY_OF_MONTH, dayOfMonth)
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, minute)
                set(Calendar.SECOND, second)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis
        }

        /**
         * Returns the index of the first date character (or, with [nonDelimiter], the first
         * delimiter) in the given range, or [limit] if there is none.
         */
        @JvmStatic
        fun skipToDelimiter(string: String, startIndex: Int, limit: Int, nonDelimiter: Boolean): Int {
            var index = startIndex
            while (index < limit) {
                val c = string[index]
                // Date characters are digits, ASCII letters, ':', control characters other than
                // tab, and codes from 127 up; tab, space and other printable punctuation are
                // delimiters. Comparing with !nonDelimiter chooses which class stops the scan.
                if (((c.code < 32 && c.code != 9) || c.code >= 127 || c in '0'..'9' || c in 'a'..'z' ||
                        c in 'A'..'Z' || c == ':')
                    == !nonDelimiter
                ) {
                    return index
                }
                index++
            }

            return limit
        }

        @JvmStatic
        fun parseReader(reader: JsonReader): JsonElement {
            // Leniency is forced on for the read, and finally puts back the caller's setting even
            // when an exception escapes.
            val lenient = reader.isLenient
            var isEmpty = true
            reader.isLenient = true

            try {
                return try {
                    reader.peek()
                    // isEmpty turns false once peek finds a first token, so an EOFException after
                    // that means a truncated document and becomes a syntax error.
                    isEmpty = false
                    JsonAdapters.jsonElement.read(reader) as JsonElement
                } catch (exception: EOFException) {
                    // An empty document is read as JSON null.
                    if (!isEmpty) {
                        throw JsonSyntaxException(exception)
                    }
                    JsonNull.INSTANCE
                } catch (exception: MalformedJsonException) {
                    throw JsonSyntaxException(exception)
                } catch (exception: IOException) {
                    throw JsonIOException(exception)
                } catch (exception: NumberFormatException) {
                    throw JsonSyntaxException(exception)
                }
            } catch (error: StackOverflowError) {
                // Deep nesting or a very large document can exhaust the stack or heap while
                // reading; both errors are rethrown as JsonParseException naming the reader.
                throw JsonParseException(
                    "Failed parsing JSON source: " + reader + " to Json",
                    error
                )
            } catch (error: OutOfMemoryError) {
                throw JsonParseException(
                    "Failed parsing JSON source: " + reader + " to Json",
                    error
                )
            } finally {
                reader.isLenient = lenient
            }
        }

        @JvmStatic
        fun invariantProjection(kt: TypeReference): KTypeProjection {
            return KTypeProjection(KVariance.INVARIANT, kt)
        }

        @JvmStatic
        fun logEvent(monitor: ConsentMonitor, event: String) {
            // Passes null as the parameters, so only the event name is logged.
            monitor.analytics.logEvent(event, null)
        }

        /** Logs [event] to [monitor], as [logEvent] does. */
        @JvmStatic
        fun m(monitor: ConsentMonitor, event: String) = logEvent(monitor, event)

        @JvmStatic
        fun scheduleAlarm(context: Context, dayOfWeek: Int, calendar: Calendar, addWeek: Boolean, isEnabled: Boolean) {
            // Works on clones so the caller's Calendar stays unchanged; scheduleWeeklyAlarms
            // relies on this because it reuses one Calendar for every day.
            val startCal = calendar.clone() as Calendar
            val nowCal = Calendar.getInstance()
            // dayOfWeek -1 or 0 is a one-off alarm moved to tomorrow once today's time has passed;
            // days 1 to 7 repeat weekly and move a week ahead when addWeek is set or the time has
            // passed.
            if (dayOfWeek == -1 || dayOfWeek == 0) {
                if (startCal.before(nowCal)) {
                    startCal.add(Calendar.DAY_OF_YEAR, 1)
                }
            } else if (addWeek || startCal.before(nowCal)) {
                startCal.add(Calendar.WEEK_OF_YEAR, 1)
            }
            val alarmCalendar = startCal.clone() as Calendar
            // The notification alarm goes an hour before the start; if that has passed it goes
            // nine minutes before, and for day 0 it falls back to now. At 10:00, a 10:30 start
            // gives 10:21 and a 10:05 start on day 0 gives the current time.
            alarmCalendar.add(Calendar.HOUR_OF_DAY, -1)
            if (alarmCalendar.before(nowCal)) {
                alarmCalendar.add(Calendar.HOUR_OF_DAY, 1)
                alarmCalendar.add(Calendar.MINUTE, -9)
            }
            if (dayOfWeek == 0 && alarmCalendar.before(nowCal)) {
                alarmCalendar.timeInMillis = Calendar.getInstance().timeInMillis
            }
            // Request codes 4096 + dayOfWeek and 8192 + dayOfWeek keep each day's start and
            // notification intents apart, such as 4099 and 8195 for day 3; both carry startCal as
            // the calendar extra.
            val startIntent = createAlarmIntent(context, "AlarmScheduler.ACTION_ALARM_START", 4096 + dayOfWeek, dayOfWeek, startCal, isEnabled)
            val alarmIntent = createAlarmIntent(context, "AlarmScheduler.ACTION_ALARM_NOTIF_SHOW", 8192 + dayOfWeek, dayOfWeek, startCal, isEnabled)
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            // A true isEnabled cancels both alarms and notification id 1; false registers both
            // through setAlarmClock, each showing EditAlarmPlaceholderActivity.
            if (isEnabled) {
                alarmManager.cancel(startIntent)
                alarmManager.cancel(alarmIntent)
                StreamController(context).notificationManager.cancel(null, 1)
            } else {
                val startMillis = startCal.timeInMillis
                val showIntent = PendingIntent.getActivity(context, 2457, Intent(context, EditAlarmPlaceholderActivity::class.java), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                AlarmClockHelper.setAlarmClock(alarmManager, AlarmClockHelper.createInfo(startMillis, showIntent), startIntent)
                val alarmMillis = alarmCalendar.timeInMillis
                val showIntentAlarm = PendingIntent.getActivity(context, 2457, Intent(context, EditAlarmPlaceholderActivity::class.java), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                AlarmClockHelper.setAlarmClock(alarmManager, AlarmClockHelper.createInfo(alarmMillis, showIntentAlarm), alarmIntent)
            }
        }

        @JvmStatic
        fun scheduleWeeklyAlarms(context: Context, days: Set<String?>, selectedHour: Int, selectedMinute: Int, cancelAlarm: Boolean) {
            val calendar = Calendar.getInstance()
            calendar[Calendar.HOUR_OF_DAY] = selectedHour
            calendar[Calendar.MINUTE] = selectedMinute
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MILLISECOND] = 0
            // A true fifth argument makes scheduleAlarm cancel, so the one-off day 0 alarm is
            // cancelled unless days is empty and cancelAlarm is true.
            scheduleAlarm(context, 0, calendar, false, days.isEmpty().not() || cancelAlarm.not())
            var day = 1
            while (day <= 7) {
                // Days run 1 (Sunday) to 7, and days holds them as strings; setting DAY_OF_WEEK
                // may land in the past, which scheduleAlarm corrects by adding a week. A day is
                // scheduled only when it is in days and cancelAlarm is true.
                calendar[Calendar.DAY_OF_WEEK] = day
                scheduleAlarm(context, day, calendar, false, days.contains(day.toString()).not() || cancelAlarm.not())
                day++
            }
        }

        @JvmStatic
        fun mapType(
            serializersModule: SerializersModule,
            type: KType,
            failOnMissingTypeArgSerializer: Boolean
        ): KSerializer<*>? {
            // Nullable and non-null types use separate caches, keyed by the erased class alone
            // without type arguments and by class plus arguments otherwise; a star projection
            // throws IllegalArgumentException through requireNotNull.
            val kClass = TypeErasure.classifierOf(type)
            val nullable = (type as TypeReference).isMarkedNullable

            val typeArguments = type.arguments.map { projection ->
                requireNotNull(projection.type) {
                    "Star projections in type arguments are not allowed, but had $type"
                }
            }
            val cached: KSerializer<*>? = if (typeArguments.isEmpty()) {
                (if (nullable) SerializerCaches.nullableSerializers else SerializerCaches.serializers).get(kClass)
            } else {
                val result = (if (nullable) SerializerCaches.nullableParametrizedSerializers else SerializerCaches.parametrizedSerializers)
                    .get(kClass, typeArguments)
                // With failOnMissingTypeArgSerializer a failed cached result counts as a miss and
                // building is tried below; without it the failure returns null at once.
                if (failOnMissingTypeArgSerializer) {
                    (if (result is ResultFailure) null else result) as KSerializer<*>?
                } else {
                    if (Results.exceptionOrNull(result) != null) {
                        return null
                    }
                    result as KSerializer<*>?
                }
            }
            if (cached != null) {
                return cached
            }
            // On a miss, a class without type arguments returns null after validateSerializerArgs;
            // a parametrized one returns null when x_2.serializersForArguments or
            // x_2.parametrizedSerializer returns null.
            val x = if (typeArguments.isEmpty()) {
                serializersModule.validateSerializerArgs(kClass, emptyList())
                null
            } else {
                val serializers = x_2.serializersForArguments(
                    serializersModule,
                    typeArguments,
                    failOnMissingTypeArgSerializer
                ) ?: return null
                x_2.parametrizedSerializer(kClass, typeArguments, serializers) ?: run {
                    serializersModule.validateSerializerArgs(kClass, serializers)
                    null
                }
            } ?: return null
            // A built serializer becomes nullable here only when the type is marked nullable.
            return if (nullable) x.makeNullable() else x
        }
    }
}
