// Stand-in for Google Play Billing's Kotlin extensions (not served here): billing is unavailable.
package com.android.billingclient.api

import billing.SkuDetailsResult

/** The outcome of a product details query: its result and the products found (null for none). */
class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

/** The outcome of a purchases query: its result and the purchases owned. */
class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

/** The outcome of a purchase history query: its result and the past purchases (null for none). */
class PurchaseHistoryResult(val billingResult: BillingResult, val purchaseHistoryRecordList: List<PurchaseHistoryRecord>?)

/** There is no store on this machine: the answer is BILLING_UNAVAILABLE (3) with no products. */
suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams): SkuDetailsResult =
    SkuDetailsResult(BillingClient.unavailable(), null)

/** There is no store on this machine: the answer is BILLING_UNAVAILABLE (3) with no products. */
suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult =
    ProductDetailsResult(BillingClient.unavailable(), null)

/** There is no store on this machine: the answer is BILLING_UNAVAILABLE (3) with no purchases. */
suspend fun BillingClient.queryPurchasesAsync(skuType: String): PurchasesResult =
    PurchasesResult(BillingClient.unavailable(), emptyList())

/** There is no store on this machine: the answer is BILLING_UNAVAILABLE (3) with no history. */
suspend fun BillingClient.queryPurchaseHistory(skuType: String): PurchaseHistoryResult =
    PurchaseHistoryResult(BillingClient.unavailable(), null)
