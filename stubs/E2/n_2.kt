// Compile-time stand-in for ViewPager2's accessibility provider that the page case (k) of
// com/google/ads/mediation/pangle/a_2.kt copies; it holds the pager in f. The app never constructs
// that case: nothing here runs.
package E2

class n_2 {
    val f: Any?
        get() = throw UnsupportedOperationException("ViewPager2 internal: not reachable from the app")
}
