package equalizer

import android.content.Context
import android.media.audiofx.Equalizer
import storage.EqualizerStore

/**
 * The equalizer of the media service's output: [init] makes it on the output mix, [usePreset]
 * applies a preset (a negative one turns it off), [release] frees it.
 */
class EqualizerController(val context: Context, val store: EqualizerStore) {

    private var equalizer: Equalizer? = null

    fun init() {
        equalizer = Equalizer(store.priority, 0).also { it.enabled = store.enabled }
    }

    fun usePreset(preset: Short) {
        val eq = equalizer ?: return
        if (preset < 0) {
            eq.enabled = false
        } else {
            eq.usePreset(preset)
            eq.enabled = true
        }
    }

    fun release() {
        equalizer?.release()
        equalizer = null
    }
}
