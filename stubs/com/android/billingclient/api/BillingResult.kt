// Stand-in for Google Play Billing (not served here): the outcome of a billing call.
package com.android.billingclient.api

/** A billing call's outcome: its response code (0 = OK, 3 = BILLING_UNAVAILABLE, ...) and message. */
class BillingResult private constructor(val responseCode: Int, val debugMessage: String) {
    class Builder internal constructor() {
        private var responseCode = 0
        private var debugMessage = ""

        fun setResponseCode(responseCode: Int) = apply { this.responseCode = responseCode }
        fun setDebugMessage(debugMessage: String) = apply { this.debugMessage = debugMessage }
        fun build() = BillingResult(responseCode, debugMessage)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
