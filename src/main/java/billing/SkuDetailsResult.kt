/*
 * Pairs a billing response with its SKU details list, which may be null.
 */
package billing

import com.android.billingclient.api.BillingResult

data class SkuDetailsResult(
    val billingResult: BillingResult,
    val skuDetailsList: List<com.android.billingclient.api.SkuDetails>?
)
