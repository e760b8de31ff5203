// Compile-time stand-ins for a bundled library's output factory, its configuration, data and
// handler, which app/action/EmptyAction.java (a holder of library helpers the app never
// constructs) implements and creates: nothing here runs.
package app.action

import output.OutputHandler

/** Stand-in for the factory of output handlers. */
interface FrameOutput {
    fun createDefault(): OutputHandler

    fun create(config: OutputConfig?, data: GoogleConsentManager?): OutputHandler
}

/** Stand-in for an output configuration. */
class OutputConfig private constructor() {
    companion object {
        /** Neutral value: the default configuration is never read. */
        @JvmField
        val DEFAULT: OutputConfig? = null
    }
}

/** Stand-in for the data an output handler is given. */
class GoogleConsentManager private constructor()

/** Stand-in for an output handler. */
class Logger2(config: OutputConfig?, data: GoogleConsentManager?) : OutputHandler {
    init {
        throw UnsupportedOperationException("library internal: not reachable from the app")
    }
}
