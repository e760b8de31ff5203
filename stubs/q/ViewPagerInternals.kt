// Compile-time stand-ins for the two AndroidX callback types of the page and scale cases of
// com/google/ads/mediation/pangle/a_2.kt (an accessibility page command, k, and a scale change).
// The app never constructs those cases: nothing here runs.
package q

import android.view.View

interface c0_2 {
    fun k(v: View?): Boolean
}

interface T_2 {
    fun onScaleChanged(position: Int, offset: Float)
}
