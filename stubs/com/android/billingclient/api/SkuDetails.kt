// Stand-in for Google Play Billing (not served here): a product's store listing.
package com.android.billingclient.api

import org.json.JSONObject

/** A product's listing, read from the store's JSON: its id and price (micros and currency). */
class SkuDetails(val originalJson: String) {
    private val json = JSONObject(originalJson)

    val sku: String get() = json.optString("productId")
    val priceAmountMicros: Long get() = json.optLong("price_amount_micros")
    val priceCurrencyCode: String get() = json.optString("price_currency_code")
}
