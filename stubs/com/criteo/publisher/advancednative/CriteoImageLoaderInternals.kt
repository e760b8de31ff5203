// Compile-time stand-ins for the Criteo SDK's native image loader internals that
// app/ads2/DeferredAdAction.kt kind 1 copies: the loader holding Picasso (g_2) and the load
// callback of an image resource (f_2). The app never constructs that case: nothing here runs.
package com.criteo.publisher.advancednative

import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

class g_2 {
    val a: Picasso
        get() = throw UnsupportedOperationException("Criteo internal: not reachable from the app")
}

class f_2(val resource: q7.a_2) : Callback {
    override fun onSuccess() {
        throw UnsupportedOperationException("Criteo internal: not reachable from the app")
    }

    override fun onError(e: Exception) {
        throw UnsupportedOperationException("Criteo internal: not reachable from the app")
    }
}
