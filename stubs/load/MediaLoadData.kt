// Compile-time stand-in for ExoPlayer's media load data, under the name
// app/dispatch2/DispatchRunnable.kt's kind 15 uses;
// the app never constructs app/dispatch2/DispatchRunnable.kt with this kind (it builds kind 16
// only): nothing here runs.
package load

/** Stand-in for media load data. */
class MediaLoadData private constructor()
