package revenue

import app.ads.configuration.AdType
import app.ads.configuration.PaidAdValue

/**
 * Receives the revenue an ad reports, with the format it was shown in.
 */
fun interface PaidEventListener {
    fun onPaidEvent(type: AdType, value: PaidAdValue)
}
