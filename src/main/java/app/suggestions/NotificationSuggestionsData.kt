/*
 * Holds a schedule delay value and exactly four radios, each non-null.
 */
package app.suggestions

import app.media2.Radio

data class NotificationSuggestionsData(
        val scheduleDelaySeconds: Int,
        val position1: Radio,
        val position2: Radio,
        val position3: Radio,
        val position4: Radio)
