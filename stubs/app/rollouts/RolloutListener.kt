// Stand-in for Firebase Remote Config (not served here): told of the rollouts.
package app.rollouts

/** Told of the rollouts of the active config. */
fun interface RolloutListener {
    fun onRolloutsStateChanged(state: Any?)
}
