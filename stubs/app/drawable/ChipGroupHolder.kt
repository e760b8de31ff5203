// Compile-time stand-in for the animated drawable holding Material's check box callbacks, which
// app/animation/DispatchingAnimatorListener.kt's kind 5 reads;
// the app never constructs app/animation/DispatchingAnimatorListener.kt, whose cases copy library
// animator listeners: nothing here runs.
package app.drawable

/** Stand-in for the animated drawable and its callbacks. */
class ChipGroupHolder private constructor() {
    val callbacks: Collection<Any?>
        get() = throw UnsupportedOperationException("Material internal: not reachable from the app")
}
