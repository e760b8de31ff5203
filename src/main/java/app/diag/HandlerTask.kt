package app.diag

import app.callback.Action

/**
 * Runs [action] when a handler gets to it; [kind] 0 is a plain run.
 */
class HandlerTask(private val action: Action, private val kind: Int) : Runnable {
    override fun run() {
        action.perform()
    }
}
