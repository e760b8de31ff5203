// Stand-in for the Criteo publisher SDK, which is not served here: its device size lookup.
package D7

import android.content.Context
import com.criteo.publisher.model.AdSize

/** Tells the device's screen size, which interstitial slots match in either orientation. */
class o_2(private val context: Context) {
    /** The current screen size in density-independent pixels. */
    fun c(): AdSize {
        val metrics = context.resources.displayMetrics
        return AdSize((metrics.widthPixels / metrics.density).toInt(), (metrics.heightPixels / metrics.density).toInt())
    }
}
