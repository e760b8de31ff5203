// Compile-time stand-in for Glide's BitmapPool with its obfuscated member names, under the name
// app/media3/MediaUtils.kt implements;
// the app never constructs app/media3/MediaUtils.kt, a merged holder of library internals:
// nothing here runs.
package B6

import android.graphics.Bitmap

interface a_2 {
    fun f(width: Int, height: Int, config: Bitmap.Config): Bitmap

    fun g(bitmap: Bitmap)

    fun v(width: Int, height: Int, config: Bitmap.Config): Bitmap

    fun q()

    fun o(value: Int)
}
