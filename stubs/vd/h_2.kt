// Compile-time stand-in for RxJava's zip coordinator, whose zipper (d) the zip case of
// com/google/ads/mediation/pangle/a_2.kt reads for any kind but 10. The app builds only kind 10.
package vd

class h_2 {
    val d: Any?
        get() = throw UnsupportedOperationException("RxJava internal: not reachable from the app")
}
