// Stand-in for Google Play Billing's Kotlin extensions (not served here): billing is unavailable.
package com.android.billingclient.api

import billing.BillingResult
import billing.SkuDetailsResult
import billing.a_2

/** The outcome of a product details query: its result and the products found (null for none). */
class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

/** There is no store on this machine: the answer is BILLING_UNAVAILABLE (3) with no products. */
suspend fun a_2.querySkuDetails(params: SkuDetailsParams): SkuDetailsResult =
    SkuDetailsResult(unavailable(), null)

/** There is no store on this machine: the answer is BILLING_UNAVAILABLE (3) with no products. */
suspend fun a_2.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult =
    ProductDetailsResult(unavailable(), null)

private fun unavailable(): BillingResult =
    BillingResult.newBuilder().setResponseCode(3).setDebugMessage("Billing is unavailable on this device.").build()
