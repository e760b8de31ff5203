/*
 * Priorities outside the three dropped levels, including unrecognised values, reach
 * BaseLogTree.log unchanged.
 */
package app.session

import android.util.Log
import logging.BaseLogTree

/**
 * Drops verbose, debug and info messages.
 */
class FilteringLogTree : BaseLogTree() {
    override fun log(t: Throwable?, priority: Int, tag: String?, message: String) {
        when (priority) {
            Log.VERBOSE, Log.DEBUG, Log.INFO -> {}
            Log.WARN, Log.ERROR, Log.ASSERT -> super.log(t, priority, tag, message)
            else -> super.log(t, priority, tag, message)
        }
    }
}
