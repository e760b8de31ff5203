// Compile-time stand-in for Lottie's drawing content (told of the contents before and after it),
// which app/drawing/CompositeListener.java (a copy of Lottie's trim path content, which the app
// never constructs) implements: nothing calls it.
package app.drawing

/** Stand-in for a drawing content. */
interface CleanerReference {
    fun onChanged(added: MutableList<Any?>?, removed: MutableList<Any?>?)
}
