package transformations

import android.graphics.Bitmap
import com.squareup.picasso.Transformation

/**
 * Blurs an image for the player's background and sizes it to the [width] × [height] view (the
 * source size while the view has none): the image is shrunk, box-blurred and scaled back up.
 */
class BlurTransformation(private val width: Int, private val height: Int) : Transformation {

    override fun transform(source: Bitmap): Bitmap {
        val outWidth = if (width > 0) width else source.width
        val outHeight = if (height > 0) height else source.height
        val small = Bitmap.createScaledBitmap(
            source, maxOf(1, outWidth / SAMPLING), maxOf(1, outHeight / SAMPLING), true
        )
        val w = small.width
        val h = small.height
        val pixels = IntArray(w * h)
        small.getPixels(pixels, 0, w, 0, 0, w, h)
        val blurred = IntArray(w * h)
        for (y in 0 until h) for (x in 0 until w) {
            var a = 0; var r = 0; var g = 0; var b = 0; var n = 0
            for (dy in -RADIUS..RADIUS) for (dx in -RADIUS..RADIUS) {
                val px = x + dx
                val py = y + dy
                if (px < 0 || py < 0 || px >= w || py >= h) continue
                val c = pixels[py * w + px]
                a += c ushr 24; r += (c shr 16) and 0xff; g += (c shr 8) and 0xff; b += c and 0xff; n++
            }
            blurred[y * w + x] = (a / n shl 24) or (r / n shl 16) or (g / n shl 8) or (b / n)
        }
        val result = Bitmap.createBitmap(blurred, w, h, Bitmap.Config.ARGB_8888)
        val scaled = Bitmap.createScaledBitmap(result, outWidth, outHeight, true)
        if (small !== source) small.recycle()
        if (scaled !== result) result.recycle()
        source.recycle()
        return scaled
    }

    override fun key(): String = "blur(${width}x$height)"

    private companion object {
        const val SAMPLING = 8
        const val RADIUS = 2
    }
}
