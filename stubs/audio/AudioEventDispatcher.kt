// Compile-time stand-in for ExoPlayer's audio renderer event dispatcher, under the name
// app/dispatch2/DispatchRunnable.kt's kind 9 uses;
// the app never constructs app/dispatch2/DispatchRunnable.kt with this kind (it builds kind 16
// only): nothing here runs.
package audio

/** Stand-in for the dispatcher. */
class AudioEventDispatcher private constructor() {
    val listener: Any?
        get() = throw UnsupportedOperationException("ExoPlayer internal: not reachable from the app")
}
