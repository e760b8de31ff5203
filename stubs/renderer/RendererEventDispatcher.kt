// Compile-time stand-in for ExoPlayer's video renderer event dispatcher, under the name
// app/dispatch2/DispatchRunnable.kt's kind 8 uses;
// the app never constructs app/dispatch2/DispatchRunnable.kt with this kind (it builds kind 16
// only): nothing here runs.
package renderer

/** Stand-in for the dispatcher. */
class RendererEventDispatcher private constructor() {
    val listener: Any?
        get() = throw UnsupportedOperationException("ExoPlayer internal: not reachable from the app")
}
