// Stand-in for Google Play Billing (not served here): a product's details.
package com.android.billingclient.api

/** A product's details: for a one-time product, its price. */
class ProductDetails(val oneTimePurchaseOfferDetails: OneTimePurchaseOfferDetails?) {
    /** A one-time price: micros (millionths of a unit) and currency. */
    class OneTimePurchaseOfferDetails(val priceAmountMicros: Long, val priceCurrencyCode: String)
}
