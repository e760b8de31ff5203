// Compile-time stand-in for ExoPlayer 2's MatroskaExtractor (its Track is TrackInfo.java), under
// the names and obfuscated members that app/location/ListenerAdapter.kt's Matroska callbacks
// (parseElementValue, onElementStart, readBlockData) use on the extractor's private state. The
// served exoplayer-core keeps that state private, and the app never constructs a ListenerAdapter
// over an extractor: nothing here runs.
package app.matroska

import android.util.SparseArray
import app.mediautil.ElementList
import com.google.android.exoplayer2.extractor.ExtractorInput
import com.google.android.exoplayer2.extractor.SeekMap

/** Stand-in for the extractor's private state and helpers; see the top of this file. */
class MatroskaReader private constructor() {
    var u: TrackInfo = unreachable()
    var a0: Output = unreachable()
    var C: ElementList = unreachable()
    var D: ElementList = unreachable()
    var L: IntArray = unreachable()
    val c: SparseArray<*> get() = unreachable()
    val b: VarintReader get() = unreachable()
    val g: Scratch get() = unreachable()
    val i: Scratch get() = unreachable()
    val n: Scratch get() = unreachable()
    val d: Boolean get() = unreachable()
    val t: Long get() = unreachable()
    var B = 0L
    var H = 0L
    var I = 0L
    var p = 0L
    var q = 0L
    var r = 0L
    var x = 0L
    var z = 0L
    var G = 0
    var J = 0
    var K = 0
    var M = 0
    var N = 0
    var O = 0
    var P = 0
    var w = 0
    var E = false
    var Q = false
    var v = false
    var y = false

    fun a(id: Int): Unit = unreachable()

    fun e(id: Int): Unit = unreachable()

    fun j(value: Long): Long = unreachable()

    fun h(input: ExtractorInput, length: Int): Unit = unreachable()

    fun k(input: ExtractorInput, track: TrackInfo, size: Int): Int = unreachable()

    fun f(track: TrackInfo, timeUs: Long, flags: Int, size: Int, offset: Int): Unit = unreachable()

    /** Stand-in for the extractor output. */
    class Output private constructor() {
        fun s(seekMap: SeekMap): Unit = unreachable()
    }

    /** Stand-in for ParsableByteArray under its obfuscated members. */
    class Scratch private constructor() {
        val c: ByteArray get() = unreachable()

        fun q(): Long = unreachable()

        fun w(limit: Int): Unit = unreachable()

        fun z(position: Int): Unit = unreachable()
    }

    /** Stand-in for the varint reader. */
    class VarintReader private constructor() {
        val c: Int get() = unreachable()

        fun c(input: ExtractorInput, allowEndOfInput: Boolean, removeLengthMask: Boolean, maximumAllowedLength: Int): Long =
            unreachable()
    }
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("ExoPlayer internal: not reachable from the app")
