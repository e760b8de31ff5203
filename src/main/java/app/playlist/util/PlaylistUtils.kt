/*
 * Collects static helpers for playlist parsing, FLAC frame header checks on Media3 types,
 * sleep-timer cancellation, media-type parsing, view fade-outs, and calls that branch on API
 * level. parsePlaylistStream leaves at least one entry in the sink unless it throws, using
 * addUriEntry as its fallback. isValidFrameHeader reads the buffer in header order and calls
 * getFrameSize part-way through. Each read moves the buffer position that the next read and the
 * final CRC depend on. The only shared state is the layout-suppression flag.
 */
package app.playlist.util

import androidx.media3.common.util.ParsableByteArray
import androidx.media3.common.util.Util
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType as parseMediaType
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.FlacFrameReader.SampleNumberHolder
import com.garlano.ituner.utils.SleepTimerFinishedReceiver
import com.garlano.player.exception.JPlaylistParserException
import com.criteo.publisher.logging.LogMessage
import playlist.PlaylistSink
import playlist.TrackProperties
import logging.Logger3
import x7.a_2
import x7.c_2
import x7.d_2
import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EdgeEffect
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Method
import java.util.Locale
import java.util.regex.Matcher
import com.tordato.countryradios.R

abstract class PlaylistUtils {
    abstract fun resolveUrls(urls: List<String?>, tag: String?): List<String?>

    companion object {
        // Shared across the process; setLayoutSuppressed clears it on the first NoSuchMethodError,
        // after which calls below API 29 do nothing.
        @JvmField
        var sFmtFallbackChecked = true

        @JvmStatic
        fun isNullOrEmpty(text: CharSequence?): Boolean {
            return text == null || text.length == 0
        }

        /**
         * Suppresses or resumes layout of the group. Below API 29 the call is attempted until it
         * turns out to be missing, after which it is no longer tried.
         */
        @JvmStatic
        fun setLayoutSuppressed(layout: ViewGroup, suppress: Boolean) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                layout.suppressLayout(suppress)
            } else if (sFmtFallbackChecked) {
                try {
                    layout.suppressLayout(suppress)
                } catch (e: NoSuchMethodError) {
                    sFmtFallbackChecked = false
                }
            }
        }

        @JvmStatic
        fun addUriEntry(sink: PlaylistSink, url: String?) {
            // A single track that marks the raw URI itself as playable track 1.
            val trackProps = TrackProperties()
            trackProps.put("uri", url)
            trackProps.put("track", "1")
            trackProps.put("playable", "1")
            sink.add(trackProps)
        }

        @JvmStatic
        fun buildNullApplicationLog(): LogMessage {
            // Stays null when no enclosing method is found, giving "Calling null with a null
            // application".
            var callerName: String? = null
            val kClass: Method? = c_2::class.java.enclosingMethod
            if (kClass != null) {
                callerName = if (kClass.isAnnotationPresent(a_2::class.java)) {
                    val caller = java.lang.Exception().stackTrace.iterator().asSequence()
                        .dropWhile { it.methodName == "buildNullApplicationLog" }.firstOrNull()
                    if (caller == null) {
                        null
                    } else {
                        val className = caller.className.removePrefix("com.criteo.publisher.")
                        val methodName = caller.methodName
                        val lineNumber = caller.lineNumber
                        "$className#$methodName:$lineNumber"
                    }
                } else {
                    d_2.a(kClass)
                }
            }

            val logMessage = "Calling $callerName with a null application"
            return LogMessage(
                Log.WARN,
                logMessage,
                null,
                "onMethodCalledWithNullApplication"
            )
        }

        @JvmStatic
        fun isValidFrameHeader(
            frame: ParsableByteArray,
            header: FlacStreamMetadata,
            syncWord: Int,
            outputData: SampleNumberHolder
        ): Boolean {
            // Kept so the CRC covers the header from its first byte.
            val frame0Position = frame.position
            val frameHeader = frame.readUnsignedInt()
            // The top 16 bits hold the sync code plus, in their lowest bit, the blocking strategy,
            // so syncWord must also fix that bit.
            val frameSync = frameHeader ushr 16
            if (frameSync != syncWord.toLong()) {
                // Frame Sync Invalid.
                return false
            }

            val isBlockSizeVariable = (frameSync and 1L) == 1L
            val sampleRateKey = ((frameHeader shr 8) and 0x0FL).toInt()
            val channelKey = ((frameHeader shr 4) and 0x0FL).toInt()
            val blockSizeKey = ((frameHeader shr 12) and 0x0FL).toInt()
            val bitsPerSampleKey = ((frameHeader shr 1) and 7L).toInt()
            val reservedBit = (frameHeader and 1L) == 1L

            // Keys 0 to 7 give channels minus one; keys 8 to 10 need a two-channel stream; higher
            // keys fail.
            val channelsValid = if (channelKey <= 7) {
                channelKey == header.channels - 1
            } else {
                channelKey <= 10 && header.channels == 2
            }
            if (!channelsValid ||
                !(bitsPerSampleKey == 0 || bitsPerSampleKey == header.bitsPerSampleLookupKey) ||
                reservedBit
            ) {
                return false
            }

            val sampleNumber: Long
            try {
                sampleNumber = frame.readUtf8EncodedLong()
            } catch (e: NumberFormatException) {
                return false
            }
            // A fixed block size codes a frame number, so frame 3 with a 4096-sample maximum gives
            // 12288. This is written before the remaining checks, so outputData can change even
            // when false is returned.
            outputData.sampleNumber =
                if (isBlockSizeVariable) sampleNumber else sampleNumber * header.maxBlockSizeSamples

            // Keys 6 and 7 consume extra bytes, which precede any sample-rate bytes in the header.
            val blockSize = getFrameSize(blockSizeKey, frame)
            if (blockSize == -1 || blockSize > header.maxBlockSizeSamples) {
                return false
            }

            // Validate the sample rate against the stream metadata
            if (sampleRateKey != 0) {
                // Key 0 skips the check; 12 reads kHz (44 gives 44000), 13 reads Hz, 14 reads tens
                // of Hz (4410 gives 44100); 15 fails.
                if (sampleRateKey <= 11) {
                    if (sampleRateKey != header.sampleRateLookupKey) {
                        return false
                    }
                } else {
                    val sampleRate = header.sampleRate
                    if (sampleRateKey == 12) {
                        if (frame.readUnsignedByte() * 1000 != sampleRate) {
                            return false
                        }
                    } else {
                        if (sampleRateKey > 14) {
                            return false
                        }
                        val value = frame.readUnsignedShort()
                        if ((if (sampleRateKey == 14) value * 10 else value) != sampleRate) {
                            return false
                        }
                    }
                }
            }

            // CRC-8 over the header bytes, excluding the CRC byte itself
            val expectedCrc = frame.readUnsignedByte()
            val data = frame.data
            // The sum runs from frame0Position up to the CRC byte's position.
            val end = frame.position - 1
            val crc = Util.crc8(data, frame0Position, end, 0)
            return expectedCrc == crc
        }

        @JvmStatic
        fun getFrameSize(
            id: Int,
            frame: ParsableByteArray,
        ): Int {
            // Keys 2 to 5 give 576 to 4608, keys 8 to 15 give 256 to 32768, and 6 and 7 read a
            // value stored minus one (4095 gives 4096); key 0 gives -1.
            return when (id) {
                1 -> 192
                2, 3, 4, 5 -> 576 shl (id - 2)
                6 -> frame.readUnsignedByte() + 1
                7 -> frame.readUnsignedShort() + 1
                8, 9, 10, 11, 12, 13, 14, 15 -> 256 shl (id - 8)
                else -> -1
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun parsePlaylistStream(
            entry: String?,
            stream: InputStream?,
            sink: PlaylistSink
        ) {
            require (entry != null) { "URI cannot be NULL" }
            require (stream != null) { "stream cannot be NULL" }

            val parser = TimeFormatter.parserFor(0, entry)
            // Here the stream is never read and the entry itself becomes the only track.
            if (parser == null || entry.endsWith("m3u8")) {
                Log.e(PlaylistUtils::class.java.name, "(parser == null || url.endsWith(\"m3u8\")); adding url to list")
                addUriEntry(sink, entry)
            } else {
                Log.e(PlaylistUtils::class.java.name, "parser class: " + parser.javaClass.name)

                try {
                    // An IOException propagates; on a parser error the entry is appended after
                    // whatever the parser already added.
                    parser.parse(stream, sink)
                } catch (e: JPlaylistParserException) {
                    Log.e(PlaylistUtils::class.java.name, e.message.toString())

                    addUriEntry(sink, entry)
                }
            }

            // Covers a parser that succeeds but finds no tracks; the fallbacks above never reach
            // this with an empty sink.
            if (sink.sinkEntries.isEmpty()) {
                addUriEntry(sink, entry)
            }
        }

        @JvmStatic
        fun cancelSleepTimer(context: Context, prefs: SharedPreferences) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val requestCode = SleepTimerFinishedReceiver.NO_WEEK_DAY
            val stopIntent =
                Intent(context, SleepTimerFinishedReceiver::class.java)
            stopIntent.action = "com.tordato.action.ACTION_STOP_TIMER"
            val endIntent = PendingIntent.getBroadcast(
                context, 29509, stopIntent,
                PendingIntent.FLAG_CANCEL_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
            val manager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // AlarmManager.cancel matches alarms by an equal intent, so changing the receiver or
            // action above would leave the alarm set.
            alarmManager.cancel(endIntent)
            endIntent.cancel()
            manager.cancel(3)

            Logger3.instance.log("Cancel sleep timer")

            val editor = prefs.edit()
            editor.putLong(context.getString(R.string.pref_key_sleep_timer_start), 0)
            editor.apply()
        }

        @JvmStatic
        fun String.toMediaType(): MediaType {
            // OkHttp's parser: a type, a subtype and parameters; malformed input throws
            // IllegalArgumentException.
            return parseMediaType()
        }

        @JvmStatic
        fun String.toMediaTypeOrNull(): MediaType? {
            // Malformed input such as "text" with no subtype yields null instead of throwing.
            return try {
                toMediaType()
            } catch (e: IllegalArgumentException) {
                null
            }
        }

        @JvmStatic
        fun Group.fadeOut(constraintLayout: ConstraintLayout, startDelay: Long = 0L) {
            // An id with no view in constraintLayout yields null, and the !! below then throws
            // NullPointerException.
            val views = referencedIds.map { constraintLayout.getViewById(it) }
            views.forEachIndexed { _, view ->
                val fadingView = view!!
                views.lastIndex
                // Each view starts at full alpha and fades over 300 ms after the same startDelay;
                // it becomes GONE only when its own animation ends.
                fadingView.alpha = 1.0f
                fadingView.animate()
                    .alpha(0.0f)
                    .setDuration(300L)
                    .setStartDelay(startDelay)
                    .withEndAction { fadingView.visibility = View.GONE }
            }
        }

        @JvmStatic
        fun getDistance(effect: EdgeEffect): Float {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return effect.distance
            }
            return 0.0f
        }

        @JvmStatic
        fun onPullDistance(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                return effect.onPullDistance(deltaDistance, displacement)
            }
            // Older APIs cannot report consumption, so the whole delta counts as consumed.
            effect.onPull(deltaDistance, displacement)
            return deltaDistance
        }

        @JvmStatic
        fun getInflater(parent: ViewGroup): LayoutInflater {
            return LayoutInflater.from(parent.context)
        }

        @JvmStatic
        fun getTriggerName(tableName: String, triggerType: String): String {
            // Table "song" with type "INSERT" gives `room_table_modification_trigger_song_INSERT`;
            // the backticks quote it for SQL.
            return "`room_table_modification_trigger_" + tableName + "_" + triggerType + "`"
        }
    }
}
