// Stand-in for the Criteo publisher SDK, which is not served here: a log message.
package com.criteo.publisher.logging

import android.util.Log

/** A message to log at [level], with an optional [throwable] and an id for the event. */
class LogMessage(
    val level: Int = Log.INFO,
    val message: String?,
    val throwable: Throwable? = null,
    val logId: String? = null,
) {
    constructor(throwable: Throwable?, level: Int, message: String?, logId: String?) :
        this(level, message, throwable, logId)
}
