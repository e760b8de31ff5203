package app.ads3

import app.logging.Logger

/**
 * A setup step of one ad network, posted to the main thread by the setup jobs ([ADS], [SDK_INIT],
 * [LOGGER], [TRACKING]) and, as kind 4, by Amazon's consent listener when the consent is ready.
 * The code names no SDK call for these steps (the listeners' per-network setters are empty too),
 * so a step only logs that it ran.
 */
class ConfigFailure(val value: Int, val kind: Int) : () -> Unit {
    override fun invoke() {
        Logger.debug("Ad network setup step %d (%d)", kind, value)
    }

    companion object {
        @JvmField
        val ADS = ConfigFailure(0, 0)

        @JvmField
        val SDK_INIT = ConfigFailure(0, 1)

        @JvmField
        val LOGGER = ConfigFailure(0, 2)

        @JvmField
        val TRACKING = ConfigFailure(0, 3)
    }
}
