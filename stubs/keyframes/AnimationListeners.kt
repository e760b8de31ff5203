// Compile-time stand-ins for Lottie's keyframe animation, its float form and its update listener,
// which app/drawing/CompositeListener.java and ParamList.kt (copies of Lottie's trim path content,
// which the app never constructs) use: nothing calls them.
package keyframes

/** Stand-in for an animation's update listener. */
interface ChangeListener {
    fun notifyListeners()
}

/** Stand-in for a keyframe animation. */
interface Observable {
    fun addListener(listener: ChangeListener)
}

/** Stand-in for a keyframe animation of a float. */
interface ObservableValue : Observable {
    fun value(): Float
}
