// Stand-in for Google Play Billing (not served here): a product details query.
package com.android.billingclient.api

/** The products to look up: each an id with its type ("inapp" or "subs"). */
class QueryProductDetailsParams(val productList: List<Product>) {
    class Product(val productId: String, val productType: String)
}
