// Compile-time stand-in for Lottie's JSON reader under the obfuscated name V2.b_2, which
// app/animation/parse/ShapeDataParser.java (a copy of Lottie's shape data parser, which nothing
// loads) reads from: nothing calls it.
package V2

import E2.e_2

/** Stand-in for a JSON reader. */
interface b_2 {
    fun E(): Int

    fun g()

    fun h()

    fun i()

    fun j()

    fun q(): Boolean

    fun r(): Boolean

    fun G(names: e_2): Int

    fun H()

    fun I()
}
