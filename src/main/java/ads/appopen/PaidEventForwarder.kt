package ads.appopen

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.toDomain

import app.ads.configuration.AdType

import revenue.PaidEventListener

class PaidEventForwarder(
    val paidListener: PaidEventListener,
    val index: Int,
) : OnPaidEventListener {

    /**
     * Index 0 is app open, 1 banner and 2 interstitial; every other value, including negatives,
     * reports NATIVE.
     */
    override fun onPaidEvent(value: AdValue) = when (index) {
        0 -> paidListener.onPaidEvent(AdType.APP_OPEN, value.toDomain())
        1 -> paidListener.onPaidEvent(AdType.BANNER, value.toDomain())
        2 -> paidListener.onPaidEvent(AdType.INTERSTITIAL, value.toDomain())
        else -> paidListener.onPaidEvent(AdType.NATIVE, value.toDomain())
    }

}
