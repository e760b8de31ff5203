// Compile-time stand-ins for the Facebook SDK's app event collection internals that
// billing/RadioRepository.kt's persisted-events cases copy: the persisted events (r_2), an app
// event (e_2) and a session's event state (s_2). The app never constructs those cases: nothing here
// runs. app/diag/EventHelper.kt's logEvent (never called by the app) reads an event's name (f) and
// whether it is implicit (c).
package com.facebook.appevents

class e_2 {
    val f: String
        get() = throw UnsupportedOperationException("Facebook internal: not reachable from the app")

    val c: Boolean
        get() = throw UnsupportedOperationException("Facebook internal: not reachable from the app")
}

class r_2 {
    val b: Map<AccessTokenAppIdPair, List<e_2>>
        get() = throw UnsupportedOperationException("Facebook internal: not reachable from the app")
}

class s_2(val settings: Any, val anonymousId: String?) {
    val c: List<e_2>
        get() = throw UnsupportedOperationException("Facebook internal: not reachable from the app")

    fun a(event: e_2) {
        throw UnsupportedOperationException("Facebook internal: not reachable from the app")
    }
}
