package countrylist

import com.tordato.countryradios.screens.world.bycountry.WorldPlayablesByCountryFragment

/**
 * Run when the by-country screen's view is destroyed: kind 0 drops the list's adapter, any other
 * kind lets the countries be observed again on the next view.
 */
class ByCountryLaunchBlock(private val fragment: WorldPlayablesByCountryFragment, private val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> fragment.adapter = null
            else -> fragment.observing = false
        }
    }
}
