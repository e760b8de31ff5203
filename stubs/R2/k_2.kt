// Compile-time stand-in for Lottie's shape data under the obfuscated name R2.k_2, which
// app/animation/parse/ShapeDataParser.java (a copy of Lottie's shape data parser, which nothing
// loads) builds: nothing here runs.
package R2

import P2.a_2
import android.graphics.PointF

/** Stand-in for a shape's data. */
class k_2(initialPoint: PointF, closed: Boolean, curves: List<a_2>) {
    init {
        throw UnsupportedOperationException("Lottie internal: not reachable from the app")
    }
}
