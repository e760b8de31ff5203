package app.playback

import app.content.Clock
import app.content.ClosestRadios
import app.media2.Radio
import billing.RadioRepository

/** The radios near the user, which a search without words picks from. */
internal val RadioRepository.radioRepository: ClosestRadios
    get() = ClosestRadios(this, Clock())

/** The [count] radios nearest to the user, nearest first; none without a location. */
internal fun ClosestRadios.closestRadios(count: Int): List<Radio> = closestRadios().take(count)
