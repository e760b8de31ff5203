// Compile-time stand-ins for Lottie's trim path model and its animatable values, which
// app/drawing/CompositeListener.java (a copy of Lottie's trim path content, which the app never
// constructs) reads: nothing here runs.
package shapemodel

import keyframes.Observable

/** Stand-in for an animatable value. */
interface AnimatedValue {
    fun getValue(): Observable
}

/** Stand-in for the trim path model. */
class Config private constructor() {
    @JvmField val enabled: Boolean = false
    @JvmField val capacity: Int = 0
    @JvmField val first: AnimatedValue? = null
    @JvmField val second: AnimatedValue? = null
    @JvmField val third: AnimatedValue? = null

    init {
        throw UnsupportedOperationException("Lottie internal: not reachable from the app")
    }
}
