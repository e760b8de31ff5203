package app.billing.upgrade

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The billing connection's state listener of [owner] (only [type] 0 is used): once setup succeeds,
 * the initialization runs in the owner's scope; a lost connection reconnects.
 */
class BillingClientCallback(val owner: AppUnlockBilling, val type: Int) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        if (billingResult.responseCode != 0) {
            Timber.i("Billing setup failed (${billingResult.responseCode}): ${billingResult.debugMessage}")
            return
        }
        owner.scope?.launch { AppUnlockBilling.initialize(owner) }
    }

    override fun onBillingServiceDisconnected() {
        owner.scope?.launch { BillingReconnector(owner).reconnect() }
    }
}
