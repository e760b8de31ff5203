// Stand-in for the AppHarbr SDK, which is not served here: an action run for its result.
package app.sync

/** An action run for its result. */
interface GuardedAction {
    fun runForResult(): Any?
}
