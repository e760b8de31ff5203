// Stand-in for the Criteo publisher SDK, which is not served here: a native ad's event helper.
package com.criteo.publisher.advancednative

import android.os.Handler
import android.os.Looper
import java.lang.ref.Reference

/** Holds a native ad's listener [c] and the [d] that runs its events on the main thread. */
class a_2(@JvmField val c: Reference<CriteoNativeAdListener?>, @JvmField val d: Dispatcher) {
    /** Runs events through [a]. */
    class Dispatcher(@JvmField val a: MainThreadRunner)

    /** Posts each event to the main thread. */
    class MainThreadRunner {
        private val handler = Handler(Looper.getMainLooper())

        fun a(event: Runnable) {
            handler.post(event)
        }
    }
}
