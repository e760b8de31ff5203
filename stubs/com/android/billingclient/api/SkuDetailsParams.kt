// Stand-in for Google Play Billing (not served here): a product listing query.
package com.android.billingclient.api

/** The products to look up, and their type ("inapp" or "subs"). */
class SkuDetailsParams(val skusList: List<String>, val skuType: String)
