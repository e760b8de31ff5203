package revenue

import app.ads.configuration.AdType
import app.ads.configuration.AnalyticsUseCase
import app.ads.configuration.PaidAdValue

/**
 * Receives the revenue an ad reports, with the format (use case) it was shown in.
 */
fun interface PaidEventListener {
    fun onAnalyticsLtv(useCase: AnalyticsUseCase?, value: PaidAdValue)

    fun onPaidEvent(type: AdType, value: PaidAdValue) = onAnalyticsLtv(type, value)
}
