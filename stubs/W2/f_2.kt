// Compile-time stand-in for Lottie's point helper under the obfuscated name W2.f_2, which
// app/animation/parse/ShapeDataParser.java (a copy of Lottie's shape data parser, which nothing
// loads) calls: nothing here runs.
package W2

import android.graphics.PointF

/** Stand-in for the point helpers. */
object f_2 {
    @JvmStatic
    fun a(first: PointF, second: PointF): PointF =
        throw UnsupportedOperationException("Lottie internal: not reachable from the app")
}
