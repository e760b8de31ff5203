package com.tordato.countryradios.screens.home.nearme

/**
 * The near-me screen's location message, by kind: 1 is its action, which asks for the location;
 * 2, run when the screen's view is destroyed, dismisses the message and drops it.
 */
class NearMeCallback(val fragment: NearMeFragment, val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            1 -> fragment.requestLocation()
            else -> {
                fragment.locationBar?.dismissWith(3)
                fragment.locationBar = null
            }
        }
    }
}
