/*
 * Fetches a product's one-time purchase price and wraps it in an AppSkuPrice keyed by the given
 * sku. It returns null if the service is unavailable, if no product details come back, or if the
 * product has no one-time offer.
 */
package app.billing.upgrade

import app.billing.AppSkuPrice
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails
import logging.Logger

class SkuPriceFetcher(private val owner: AppUnlockBilling, private val productParams: QueryProductDetailsParams, private val sku: String) {
    suspend fun fetch(): AppSkuPrice? {
        val productDetailsResult = owner.billingClient.queryProductDetails(productParams)
        // 2 = SERVICE_UNAVAILABLE
        if (productDetailsResult.billingResult.responseCode == 2) {
            return null
        }
        val productDetailsList = productDetailsResult.productDetailsList
        // Only the first product is read; a null or empty list logs and returns null.
        val productDetails = if (productDetailsList != null) productDetailsList.firstOrNull() else null
        if (productDetails == null) {
            Logger.log("SKU $sku doesn't exist, ignoring purchase")
            return null
        }
        val oneTimePurchaseOfferDetails = productDetails.oneTimePurchaseOfferDetails
        if (oneTimePurchaseOfferDetails != null) {
            return AppSkuPrice(sku, oneTimePurchaseOfferDetails.priceAmountMicros, oneTimePurchaseOfferDetails.priceCurrencyCode)
        }
        return null
    }
}
