// Compile-time stand-in for a library's object constructor, under the name app/media3/MediaUtils.kt
// implements;
// the app never constructs app/media3/MediaUtils.kt, a merged holder of library internals:
// nothing here runs.
package Q0

interface u_2 {
    fun construct(): Any?
}
