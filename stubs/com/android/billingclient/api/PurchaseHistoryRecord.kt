// Stand-in for Google Play Billing (not served here): a past purchase as the store describes it.
package com.android.billingclient.api

import org.json.JSONObject

/** A past purchase, read from the store's JSON: [c] is that JSON. Billing here is always unpaid. */
class PurchaseHistoryRecord(originalJson: String) {
    @JvmField
    val c: JSONObject = JSONObject(originalJson)
}
