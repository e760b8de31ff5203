package app.billing.upgrade

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import kotlinx.coroutines.launch

/**
 * The purchases listener of [owner] (only [type] 0 is used): after an OK update the
 * initialization runs again, so the unlock check reads the purchases from the store.
 */
class PurchasesUpdatedCallback(val owner: AppUnlockBilling, val type: Int) : PurchasesUpdatedListener {
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        if (billingResult.responseCode == 0) {
            owner.scope?.launch { AppUnlockBilling.initialize(owner) }
        }
    }
}
