// Compile-time stand-ins for a library value (`l`) and ExoPlayer's bandwidth meter (`c_2`), under
// the names app/media3/MediaUtils.kt uses;
// the app never constructs app/media3/MediaUtils.kt, a merged holder of library internals:
// nothing here runs.
package b1

/** Stand-in for the value. */
open class l

/** Stand-in for the bandwidth meter. */
class c_2 private constructor()
