/*
 * Packs many unrelated roles into one object that holds a single `value` and an int `index`; the
 * constructor and `kind` decide what both mean. Examples: a char buffer whose `index` is the text
 * length, variable-length integer readers whose `index` adds up the bytes consumed, a bitmap
 * encoder whose `index` is the compression quality, a per-uid traffic reader, a flag set, a dialog
 * builder and a reference counter. Each method casts `value` to the type its role expects. Calling
 * a method that does not match how the instance was built therefore fails with a
 * ClassCastException.
 */
package app.dispatch

import X0.S_2
import X0.T_2
import android.content.Context
import android.graphics.Bitmap
import android.net.TrafficStats
import android.util.SparseArray
import android.util.SparseIntArray
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.ListAdapter
import android.widget.ListView
import androidx.recyclerview.widget.H_2
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bytes.BytesResource
import com.google.android.exoplayer2.decoder.DecoderInputBuffer
import com.google.android.exoplayer2.extractor.ExtractorInput
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.Arrays
import na.n0_2
import na.o0_2
import na.p0_2
import na.r0_2

// Holds one value and one int; `kind` selects which of the roles below the instance plays.
class TaggedHolder : M6.a_2, W.r_2, T_2 {

    @JvmField
    val kind: Int

    @JvmField
    var value: Any? = null

    @JvmField
    var index: Int = 0

    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(value: Any?, index: Int, kind: Int) {
        this.kind = kind
        this.value = value
        this.index = index
    }

    /**
     * `index` 2 is the number that `buildMultimap` later passes to `o0_2`.
     */
    constructor(source: na.r_2) {
        kind = 15
        value = source
        index = 2
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kinds 6 and 16 get an 8-byte scratch buffer for the two vint readers. Kind 10 stores the
        // caller's uid for `getTrafficStats`. Kind 13 gets ten slots for `setFlagValue`.
        when (kind) {
            6 -> value = com.google.android.exoplayer2.util.ParsableByteArray(8)
            10 -> index = android.os.Process.myUid()
            12 -> index = 0
            13 -> value = IntArray(10)
            16 -> value = androidx.media3.common.util.ParsableByteArray(8)
            else -> {
                // Any kind not listed above falls here, so it gets the settings that `h` encodes
                // with: JPEG at quality 100.
                value = Bitmap.CompressFormat.JPEG
                index = 100
            }
        }
    }

    constructor(context: Context) {
        kind = 14
        // The same theme id is resolved a second time for the wrapper, and the first result is
        // kept in `index` for `create`.
        val theme = k.i_2.g(context, 0)
        value = k.f_2(ContextThemeWrapper(context, k.i_2.g(context, theme)))
        index = theme
    }

    constructor(index: Int, values: Array<S.f_2>) {
        kind = 5
        this.index = index
        value = values
    }

    /**
     * `index` must hold a uid, as set by the kind-10 constructor. Android's TrafficStats reports
     * byte counts since boot, or UNSUPPORTED when the device cannot count per uid.
     */
    fun getTrafficStats(): Lb.c_2 {
        val uid = index
        val incoming = TrafficStats.getUidRxBytes(uid)
        val outgoing = TrafficStats.getUidTxBytes(uid)
        return Lb.c_2(incoming, outgoing)
    }

    /** The same as [getTrafficStats], as the traffic monitor reads it. */
    fun read(): Lb.c_2 = getTrafficStats()

    /**
     * `b`, `isReady`, `skipData` and `maybeThrowError` all read `value` as a `T0.r_2` and pick its
     * element at `index` from `g`. While `s` is set, each one returns a fixed answer without
     * touching that element.
     */
    override fun b(formatHolder: E2.e_2, buffer: DecoderInputBuffer, flags: Int): Int {
        val period = value as T0.r_2
        return if (period.s) {
            -3
        } else {
            val loader = period.g[index] as T0.q_2
            loader.c.y(formatHolder, buffer, flags, loader.d)
        }
    }

    /**
     * `value` must be the `na.r_2` from the fourth constructor, whose `index` of 2 goes into the
     * supplier.
     */
    fun buildMultimap(): p0_2 {
        val map: Map<*, *> = (value as na.r_2).g()
        val supplier = o0_2(index)
        val multimap = p0_2()
        la.b_2.b(map.isEmpty())
        multimap.f = map
        multimap.h = supplier
        return multimap
    }

    /**
     * Copies each set field of the held `k.f_2` into the new dialog's controller. A custom title
     * replaces both the plain title and the icon, but the message, buttons, list and custom view
     * are applied either way.
     */
    fun create(): k.i_2 {
        val params = value as k.f_2
        val context = params.a
        val dialog = k.i_2(context as ContextThemeWrapper, index)
        val customTitle = params.e
        val controller = dialog.h
        if (customTitle != null) {
            controller.C = customTitle
        } else {
            val title = params.d
            if (title != null) {
                controller.e = title
                val titleView = controller.A
                titleView?.text = title
            }
            val icon = params.c
            if (icon != null) {
                controller.y = icon
                controller.x = 0
                val iconView = controller.z
                if (iconView != null) {
                    iconView.visibility = View.VISIBLE
                    controller.z.setImageDrawable(icon)
                }
            }
        }
        val message = params.f
        if (message != null) {
            controller.f = message
            val messageView = controller.B
            messageView?.text = message
        }
        val positiveText = params.g
        if (positiveText != null) {
            // -1 and -2 are DialogInterface's positive and negative button ids.
            controller.c(-1, positiveText, params.h)
        }
        val negativeText = params.i
        if (negativeText != null) {
            controller.c(-2, negativeText, params.j)
        }
        // A list is built when either items or an adapter is given. The multi-choice flag `q`
        // takes the checkable adapter, and otherwise a given adapter `m` wins over one built from
        // the items.
        if (params.l != null || params.m != null) {
            val listView = params.b.inflate(controller.G, null) as ListView
            val listContext = params.a
            val adapter: ListAdapter
            if (params.q) {
                val items = params.l
                val layoutId = controller.H
                adapter = k.c_2(params, listContext as ContextThemeWrapper, layoutId, items, listView)
            } else {
                val layoutId = if (params.r) controller.I else controller.J
                adapter = params.m ?: k.g_2(listContext, layoutId, android.R.id.text1, params.l)
            }
            controller.D = adapter
            controller.E = params.s
            // Only one click listener is set; `n` takes precedence over `t`.
            if (params.n != null) {
                listView.setOnItemClickListener(k.d_2(params, controller))
            } else if (params.t != null) {
                listView.setOnItemClickListener(k.e_2(params, listView, controller))
            }
            // 1 and 2 are ListView's single and multiple choice modes, and single choice is
            // checked first.
            if (params.r) {
                listView.setChoiceMode(1)
            } else if (params.q) {
                listView.setChoiceMode(2)
            }
            controller.g = listView
        }
        val customView = params.o
        if (customView != null) {
            controller.h = customView
            controller.i = 0
            controller.j_4 = false
        }
        // Every dialog built here is cancelable, closes on an outside touch and starts with no
        // cancel or dismiss listener, whatever the params hold.
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setOnCancelListener(null)
        dialog.setOnDismissListener(null)
        val keyListener = params.k
        if (keyListener != null) {
            dialog.setOnKeyListener(keyListener)
        }
        return dialog
    }

    fun createLookup(wrapper: H_2): s7.s_2 {
        val lookup = s7.s_2()
        lookup.f = this
        lookup.b = SparseIntArray(1)
        lookup.c = SparseIntArray(1)
        lookup.d = wrapper
        return lookup
    }

    /**
     * Grows by doubling or to the exact need, whichever is larger. Example: oldSize 10, additional
     * 5 and a 12-char buffer need 15, so the buffer grows to 20; additional 30 would need 40 and
     * grow to exactly 40.
     */
    fun ensureCapacity(oldSize: Int, additional: Int) {
        val requiredSize = additional + oldSize
        val buffer = value as CharArray
        if (buffer.size <= requiredSize) {
            val doubled = oldSize * 2
            value = Arrays.copyOf(buffer, if (requiredSize < doubled) doubled else requiredSize)
        }
    }

    /**
     * `increment` and `decrement` both lock this object, so the count stays consistent across
     * threads.
     */
    @Synchronized
    fun increment() {
        index++
    }

    /**
     * Format and quality come from `value` and `index`, which by default are JPEG and 100. The
     * bitmap is encoded before `a` is called on the resource.
     */
    override fun h(resource: Resource<*>, options: Options): Resource<*> {
        val stream = ByteArrayOutputStream()
        (resource.get() as Bitmap).compress(value as Bitmap.CompressFormat, index, stream)
        resource.a()
        return BytesResource(stream.toByteArray())
    }

    fun getWrapperForGlobalType(type: Int): H_2 {
        return (value as SparseArray<*>).get(type) as H_2?
            ?: throw IllegalArgumentException("Cannot find the wrapper for global view type $type")
    }

    override fun isReady(): Boolean {
        val period = value as T0.r_2
        if (!period.s) {
            val loader = period.g[index] as T0.q_2
            if (loader.c.t(loader.d)) {
                return true
            }
        }
        return false
    }

    /**
     * Example: with `index` 8 (binary 1000), bit 3 gives true and bit 2 gives false.
     */
    fun hasFlag(bit: Int): Boolean {
        return (1 shl bit and index) != 0
    }

    override fun k(view: View): Boolean {
        (value as BottomSheetBehavior<*>).B(index)
        return true
    }

    /**
     * The held Runnable runs on every call that leaves the count at zero or below. When `value` is
     * null, nothing runs.
     */
    @Synchronized
    fun decrement() {
        if (--index <= 0) {
            val callback = value as Runnable?
            callback?.run()
        }
    }

    @Throws(IOException::class)
    fun readEbmlVint(input: ExtractorInput): Long {
        val scratch = value as com.google.android.exoplayer2.util.ParsableByteArray
        input.peekFully(scratch.c, 0, 1)
        val first = scratch.c[0].toInt() and 0xff
        if (first == 0) {
            return Long.MIN_VALUE
        }
        var mask = 128
        var extraBytes = 0
        while ((first and mask) == 0) {
            mask = mask shr 1
            extraBytes++
        }
        var result = first and mask.inv()
        input.peekFully(scratch.c, 1, extraBytes)
        var i = 0
        while (i < extraBytes) {
            i++
            result = (scratch.c[i].toInt() and 0xff) + (result shl 8)
        }
        index = extraBytes + 1 + index
        return result.toLong()
    }

    override fun maybeThrowError() {
        val error = (value as T0.r_2).n
        if (error != null) {
            throw error
        }
    }

    /**
     * Same decoding as `readEbmlVint`, on the media3 buffer; peeking with false means the end of
     * input is not allowed here.
     */
    @Throws(IOException::class)
    fun readVint(input: f1.i_2): Long {
        val scratch = value as androidx.media3.common.util.ParsableByteArray
        input.peekFully(scratch.data, 0, 1, false)
        val first = scratch.data[0].toInt() and 0xff
        if (first == 0) {
            return Long.MIN_VALUE
        }
        var mask = 128
        var extraBytes = 0
        while ((first and mask) == 0) {
            mask = mask shr 1
            extraBytes++
        }
        var result = first and mask.inv()
        input.peekFully(scratch.data, 1, extraBytes, false)
        var i = 0
        while (i < extraBytes) {
            i++
            result = (scratch.data[i].toInt() and 0xff) + (result shl 8)
        }
        index = extraBytes + 1 + index
        return result.toLong()
    }

    // Hands the buffer back to the shared pool while the pool stays under its size limit.
    fun recycleBuffer() {
        val pool = Be.d_2.a
        val buffer = value as CharArray
        synchronized(pool) {
            val total = Be.d_2.c
            if (buffer.size + total < Be.d_2.d) {
                Be.d_2.c = total + buffer.size
                Be.d_2.b.addLast(buffer)
            }
        }
    }

    /**
     * A bit at or past the array size is ignored, so a kind-13 holder accepts bits 0 to 9. The bit
     * is recorded in `index`, where `hasFlag` reads it.
     */
    fun setFlagValue(bit: Int, flagValue: Int) {
        val values = value as IntArray
        if (bit >= values.size) {
            return
        }
        index = 1 shl bit or index
        values[bit] = flagValue
    }

    /**
     * Checks capacity first, because `toCharArray` writes at offset `index` and would overrun a
     * full buffer.
     */
    fun appendText(text: String) {
        val length = text.length
        if (length == 0) {
            return
        }
        ensureCapacity(index, length)
        val buffer = value as CharArray
        text.toCharArray(buffer, index, 0, text.length)
        index += length
    }

    /**
     * Returns the count it hands on to `D`; the count comes from `q` for the given position.
     */
    override fun skipData(positionUs: Long): Int {
        val period = value as T0.r_2
        return if (period.s) {
            0
        } else {
            val loader = period.g[index] as T0.q_2
            val queue: S_2 = loader.c
            val count = queue.q(positionUs, loader.d)
            queue.D(count)
            count
        }
    }

    override fun toString(): String {
        return when (kind) {
            // Only the first `index` chars are text; the rest of the buffer is spare capacity.
            1 -> String(value as CharArray, 0, index)
            else -> super.toString()
        }
    }

    companion object {
        @JvmStatic
        fun newBuilder(): n0_2 {
            val keys = r0_2.b
            return n0_2(keys)
        }
    }
}
