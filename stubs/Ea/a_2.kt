// Compile-time stand-in for a mapping function, under the name app/media3/MediaUtils.kt implements;
// the app never constructs app/media3/MediaUtils.kt, a merged holder of library internals:
// nothing here runs.
package Ea

interface a_2 {
    fun a(o: Any?): Any?
}
