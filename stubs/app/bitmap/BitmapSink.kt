// Compile-time stand-in for Glide's bitmap sink that billing/DataReasonCodes.kt's writeBitmap case
// (never constructed by the app) writes to.
package app.bitmap

import android.graphics.Bitmap

interface BitmapSink {
    fun write(bitmap: Bitmap)
}
