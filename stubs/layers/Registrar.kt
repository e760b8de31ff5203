// Compile-time stand-in for Lottie's layer, which app/drawing/CompositeListener.java (a copy of
// Lottie's trim path content, which the app never constructs) tells of its animations: nothing
// calls it.
package layers

import keyframes.Observable

/** Stand-in for a layer. */
interface Registrar {
    fun track(animation: Observable)
}
