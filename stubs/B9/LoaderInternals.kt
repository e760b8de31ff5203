// Compile-time stand-ins for ExoPlayer 2's loader callback types that the DASH UTC-timing case of
// com/google/ads/mediation/pangle/a_2.kt copies (its f, h and j): the loadable, the parsing
// loadable and the retry decision. The app never constructs that case: nothing here runs.
package B9

import java.io.IOException

open class C_2

class H_2 : C_2()

class A_2

interface z_2 {
    fun f(loadable: C_2, elapsedRealtimeMs: Long, loadDurationMs: Long, asynccancelled: Boolean)

    fun h(loadable: C_2, elapsedRealtimeMs: Long, loadDurationMs: Long)

    fun j(loadable: C_2, elapsedRealtimeMs: Long, loadDurationMs: Long, error: IOException, errorCount: Int): A_2
}
