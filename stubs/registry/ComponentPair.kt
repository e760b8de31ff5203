// Compile-time stand-in for the pair of components that billing/RadioRepository.kt's getUser case
// (a component factory internal the app never constructs) reads.
package registry

class ComponentPair {
    val first: Any?
        get() = throw UnsupportedOperationException("Component internal: not reachable from the app")
    val second: Any?
        get() = throw UnsupportedOperationException("Component internal: not reachable from the app")
}
