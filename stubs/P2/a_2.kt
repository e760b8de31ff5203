// Compile-time stand-in for Lottie's cubic curve data under the obfuscated name P2.a_2, which
// app/animation/parse/ShapeDataParser.java (a copy of Lottie's shape data parser, which nothing
// loads) builds: nothing here runs.
package P2

import android.graphics.PointF

/** Stand-in for a cubic curve. */
class a_2(controlPoint1: PointF, controlPoint2: PointF, vertex: PointF) {
    init {
        throw UnsupportedOperationException("Lottie internal: not reachable from the app")
    }
}
