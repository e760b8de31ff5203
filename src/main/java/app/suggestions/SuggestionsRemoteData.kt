/*
 * Pairs the schedule delay value with a list of radio positions of any length.
 */
package app.suggestions

import app.media2.Radio

internal data class SuggestionsRemoteData(
        val scheduleDelaySeconds: Int,
        val positions: List<Radio>
)
