// Compile-time stand-in for the Criteo SDK's bid controller that billing/RadioRepository.kt's bid
// listener cases (k, m) hand the answer to. The app never constructs those cases: nothing here runs.
package com.criteo.publisher

class q_2 {
    class Events {
        fun I(state: Int) {
            throw UnsupportedOperationException("Criteo internal: not reachable from the app")
        }
    }

    class State {
        var a: Int
            get() = throw UnsupportedOperationException("Criteo internal: not reachable from the app")
            set(value) = throw UnsupportedOperationException("Criteo internal: not reachable from the app")
    }

    val e: Events
        get() = throw UnsupportedOperationException("Criteo internal: not reachable from the app")

    val a: State
        get() = throw UnsupportedOperationException("Criteo internal: not reachable from the app")

    fun a(displayUrl: String?) {
        throw UnsupportedOperationException("Criteo internal: not reachable from the app")
    }
}
