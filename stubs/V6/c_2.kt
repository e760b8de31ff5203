// Compile-time stand-in for a listener registry, under the name app/media3/MediaUtils.kt implements;
// the app never constructs app/media3/MediaUtils.kt, a merged holder of library internals:
// nothing here runs.
package V6

import app.diag.m7_2
import app.diag.n7_2

interface c_2 {
    fun d(listener: m7_2)

    fun e(listener: n7_2)

    fun h(listener: m7_2)

    fun i(listener: n7_2)
}
