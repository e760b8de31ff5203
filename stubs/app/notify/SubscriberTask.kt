// Stand-in for Firebase Remote Config (not served here): tells a rollouts listener.
package app.notify

import app.rollouts.RolloutListener

/** Tells [listener] of [state]; [kind] tells what was published. */
class SubscriberTask(private val listener: RolloutListener, private val state: Any?, private val kind: Int) : Runnable {
    override fun run() {
        listener.onRolloutsStateChanged(state)
    }
}
