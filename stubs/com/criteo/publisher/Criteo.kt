// Stand-in for the Criteo publisher SDK, which is not served here: its entry point.
package com.criteo.publisher

import android.app.Application

/** The SDK of one publisher; initialisation completes at once and finds no bids. */
class Criteo private constructor(val publisherId: String) {

    /** Sets up the SDK for [publisherId] in [application]. */
    class Builder(private val application: Application, private val publisherId: String) {
        private var debugLogsEnabled = false

        fun debugLogsEnabled(enabled: Boolean): Builder = apply { debugLogsEnabled = enabled }

        /** Initialises the SDK; the stand-in has nothing to fetch and never throws [CriteoInitException]. */
        @Throws(CriteoInitException::class)
        fun init(): Criteo = Criteo(publisherId)
    }
}
