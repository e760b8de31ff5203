// Compile-time stand-in for a library drawer told when its animation ends, which
// app/animation/DispatchingAnimatorListener.kt's kind 4 calls;
// the app never constructs app/animation/DispatchingAnimatorListener.kt, whose cases copy library
// animator listeners: nothing here runs.
package app.drawer

/** Stand-in for the drawer. */
class DrawerPanel private constructor() {
    fun onAnimationFinished(): Unit =
        throw UnsupportedOperationException("library internal: not reachable from the app")
}
