/*
 * Compile-time stand-in for Glide's package-private image reader interface
 * (com.bumptech.glide.load.resource.bitmap.ImageReader, with stopGrowingBuffers as onComplete),
 * which app.bridge.MultiHolder implements for its type 3 (a file-descriptor reader). The app never
 * constructs type 3 (it builds MultiHolder only as types 12, 14 and 27), and nothing else
 * implements or calls this.
 */
package imaging

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.bumptech.glide.load.ImageHeaderParser
import java.io.IOException

interface ImageReader {
    @Throws(IOException::class)
    fun decodeBitmap(options: BitmapFactory.Options): Bitmap?

    @Throws(IOException::class)
    fun getImageOrientation(): Int

    @Throws(IOException::class)
    fun getImageType(): ImageHeaderParser.ImageType

    fun onComplete()
}
