// Compile-time stand-ins for Glide's bitmap writer callback (Bitmapper) and a counter that cases of
// billing/DataReasonCodes.kt (a holder the app never constructs) use. Nothing here runs.
package app.decode

import android.graphics.Bitmap

interface Bitmapper {
    fun writeBitmap(sink: app.bitmap.BitmapSink, bitmap: Bitmap?)
}

class Counter {
    var count: Int
        get() = throw UnsupportedOperationException("not reachable from the app")
        set(value) = throw UnsupportedOperationException("not reachable from the app")

    val items: List<*>
        get() = throw UnsupportedOperationException("not reachable from the app")
}
