package app.view.support

import android.content.Context

/**
 * The device's screen density: turns pixel measurements of a view into dp, as its position is
 * reported to the ad.
 */
class TriggerRegistry(private val context: Context) {
    /** [px] pixels in dp, rounded to the nearest whole dp. For example, 300 px at density 2.0 give 150. */
    fun scale(px: Int): Int = Math.round(px / context.resources.displayMetrics.density)
}
