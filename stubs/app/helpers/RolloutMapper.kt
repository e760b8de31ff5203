// Stand-in for Firebase Remote Config (not served here): the rollouts of a config.
package app.helpers

import app.threading.ConfigContainer

/** Reads the rollouts of a config. */
class RolloutMapper {
    /** The rollout ids of [container], in order. */
    fun toSnapshot(container: ConfigContainer): Any? {
        val rollouts = container.rolloutMetadata
        return (0 until rollouts.length()).map { rollouts.getJSONObject(it).optString("rolloutId") }
    }
}
