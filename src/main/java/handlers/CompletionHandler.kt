package handlers

import io.reactivex.functions.Action

/** Runs when the cast connection stream ends; there is nothing to release. [type] 5 is the only form. */
class CompletionHandler(private val type: Int) : Action {
    override fun run() {
    }
}
