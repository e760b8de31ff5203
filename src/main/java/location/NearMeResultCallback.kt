package location

import com.tordato.countryradios.screens.home.nearme.NearMeFragment

/** Run when the near-me screen's view is destroyed (kind 0): drops the list's adapter. */
class NearMeResultCallback(val fragment: NearMeFragment, val kind: Int) : () -> Unit {

    override fun invoke() {
        fragment.adapter = null
    }
}
