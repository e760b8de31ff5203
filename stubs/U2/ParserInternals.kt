// Compile-time stand-ins for Lottie's value parser and its JSON points helper under the obfuscated
// names U2.D_2 and U2.n_2, which app/animation/parse/ShapeDataParser.java (a copy of Lottie's shape
// data parser, which nothing loads) implements and calls: nothing here runs.
package U2

import V2.b_2
import android.graphics.PointF

/** Stand-in for a value parser. */
interface D_2 {
    fun a(reader: b_2, scale: Float): Any?
}

/** Stand-in for the JSON helpers. */
object n_2 {
    @JvmStatic
    fun c(reader: b_2, scale: Float): List<PointF> =
        throw UnsupportedOperationException("Lottie internal: not reachable from the app")
}
