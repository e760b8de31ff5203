/*
 * Queries SKU details and starts a purchase flow for the first result. If the service is
 * unavailable it shows a toast and stops, and if no details come back it logs and stops. Only
 * while the activity is resumed does it cache the price under the fixed key and launch billing.
 */
package app.billing.upgrade

import android.widget.Toast
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import app.billing.AppSkuPrice
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.querySkuDetails
import logging.Logger

class ProUpgradeLauncher(private val owner: AppUnlockBilling, private val queryParams: SkuDetailsParams, private val activity: FragmentActivity) {
    /**
     * Fixed key for the price cache and log text; the queried SKU itself comes from queryParams.
     */
    private val sku: String = "pro_upgrade"

    suspend fun launch() {
        val billingResult = owner.billingClient.querySkuDetails(queryParams)
        // 2 = SERVICE_UNAVAILABLE
        if (billingResult.billingResult.responseCode == 2) {
            // Posted to the UI thread because the toast must be shown there.
            activity.runOnUiThread { Toast.makeText(activity, "Billing service unavailable", Toast.LENGTH_SHORT).show() }
            return
        }
        val skuDetailsList = billingResult.skuDetailsList
        // Only the first entry is used; a null or empty list falls through to the log branch.
        val skuDetails = if (skuDetailsList != null) skuDetailsList.firstOrNull() else null
        if (skuDetails == null) {
            Logger.log("SKU $sku doesn't exist, ignoring purchase")
            return
        }
        // Only start the purchase flow while the screen is in the foreground
        if (activity.lifecycle.currentState == Lifecycle.State.RESUMED) {
            owner.productDetailsCache.put(sku, AppSkuPrice(skuDetails.sku, skuDetails.priceAmountMicros, skuDetails.priceCurrencyCode))
            val builder = BillingFlowParams.newBuilder()
            builder.setSkuDetails(skuDetails)
            val flowParams: BillingFlowParams = builder.build()
            owner.billingClient.launchBillingFlow(activity, flowParams)
        }
    }
}
