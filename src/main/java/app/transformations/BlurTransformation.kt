package app.transformations

import android.graphics.Bitmap
import com.squareup.picasso.Transformation

/**
 * Blurs artwork for a full-screen background of width x height: the picture is scaled down to an
 * eighth of that size and box-blurred; the view stretches it back. A size of 0 (a view not laid
 * out yet) falls back to the picture's own size.
 */
class BlurTransformation(private val width: Int, private val height: Int) : Transformation {
    override fun transform(source: Bitmap): Bitmap {
        val w = maxOf(1, (if (width > 0) width else source.width) / 8)
        val h = maxOf(1, (if (height > 0) height else source.height) / 8)
        val scaled = Bitmap.createScaledBitmap(source, w, h, true)
        val pixels = IntArray(w * h)
        scaled.getPixels(pixels, 0, w, 0, 0, w, h)
        // Two passes of a 5-pixel box blur, along rows and then along columns.
        repeat(2) {
            blur(pixels, w, h, 1, w)
            blur(pixels, h, w, w, 1)
        }
        val blurred = scaled.copy(Bitmap.Config.ARGB_8888, true)
        blurred.setPixels(pixels, 0, w, 0, 0, w, h)
        if (scaled != source) scaled.recycle()
        // Picasso needs the source recycled when another bitmap is returned.
        source.recycle()
        return blurred
    }

    override fun key(): String = "blur(${width}x$height)"

    /**
     * Averages each pixel with its two neighbours on each side along one direction: count lines of
     * length pixels each, step apart within a line and lineStep apart between lines.
     */
    private fun blur(pixels: IntArray, length: Int, count: Int, step: Int, lineStep: Int) {
        val line = IntArray(length)
        for (l in 0 until count) {
            val start = l * lineStep
            for (i in 0 until length) line[i] = pixels[start + i * step]
            for (i in 0 until length) {
                var a = 0; var r = 0; var g = 0; var b = 0
                for (k in -2..2) {
                    val p = line[(i + k).coerceIn(0, length - 1)]
                    a += p ushr 24; r += (p shr 16) and 0xFF; g += (p shr 8) and 0xFF; b += p and 0xFF
                }
                pixels[start + i * step] = ((a / 5) shl 24) or ((r / 5) shl 16) or ((g / 5) shl 8) or (b / 5)
            }
        }
    }
}
