package prefs

import com.tordato.countryradios.R
import com.tordato.countryradios.screens.preferences.PreferencesFragment
import android.support.v4.media.session.MediaControllerCompat
import app.media2.Radio
import app.screens.menu.getLongPreference

/**
 * Plays the saved radio, else the first radio of the current country,
 * else the first visible radio, else the one the fragment fetches.
 */
suspend fun playbackStartCoroutine(fragment: PreferencesFragment, json: MediaControllerCompat) {
    var radio: Radio? = null
    var radioId = com.google.common.util.concurrent.c_2.j().getLongPreference(R.string.id_last_radio, -1L)
    val daoSession = com.google.common.util.concurrent.c_2.j().databaseHelper
    // -1 means no radio was saved. A saved id with no matching radio skips the country and visible
    // lookups and goes straight to the fragment fetch.
    if (radioId != -1L) {
        radio = Radio.findById(daoSession, radioId)
    } else {
        // At most one radio is requested, and only the first is used.
        var radios: List<Radio> = Radio.getByCountry(daoSession, com.google.common.util.concurrent.d_2.i().getCountryId(), 1)
        if (radios.isEmpty()) {
            radios = Radio.getVisible(daoSession, 1)
        }
        radio = radios.firstOrNull()
    }
    if (radio == null) {
        radio = PreferencesFragment.fetchFirstRadio(fragment)
    }
    // The play request carries no extras.
    json.transportControls.playFromMediaId(radio.mediaID, null)
}

/** Runs [playbackStartCoroutine] for [fragment] through [controller], as a coroutine's block. */
class PlaybackStartCoroutine(
    private val fragment: PreferencesFragment,
    private val controller: MediaControllerCompat,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        playbackStartCoroutine(fragment, controller)
    }
}
