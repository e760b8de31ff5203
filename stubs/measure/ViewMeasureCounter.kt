// Compile-time stand-in for a Tappx SDK internal (the SDK is not served here): the counter of views
// still to be measured, which app/dispatch5/TaskRunnable.kt's kind 24 counts down;
// the app never constructs app/dispatch5/TaskRunnable.kt, whose cases copy library internals:
// nothing here runs.
package measure

/** Stand-in for the counter. */
class ViewMeasureCounter private constructor() {
    val views: Any get() = unreachable()
    var remaining: Int
        get() = unreachable()
        set(value) = unreachable()
    var onComplete: Any?
        get() = unreachable()
        set(value) = unreachable()
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("Tappx internal: not reachable from the app")
