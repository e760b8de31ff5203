// Stand-in for Google Play Billing (not served here): a purchase as the store describes it.
package com.android.billingclient.api

import org.json.JSONObject

/**
 * A purchase, read from the store's JSON: [c] is that JSON and [a] its product ids (from
 * "productIds", or the single "productId"). Billing here is always unpaid, so the store gives none.
 */
class Purchase(originalJson: String) {
    @JvmField
    val c: JSONObject = JSONObject(originalJson)

    fun a(): List<String> = productIds(c)

    internal companion object {
        fun productIds(json: JSONObject): List<String> {
            val ids = ArrayList<String>()
            val array = json.optJSONArray("productIds")
            if (array != null) {
                for (i in 0 until array.length()) ids.add(array.optString(i))
            } else if (json.has("productId")) {
                ids.add(json.optString("productId"))
            }
            return ids
        }
    }
}
