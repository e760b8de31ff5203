// Stand-in for Google Play Billing (not served here): the client. There is no store, so nothing is ever paid.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context

/**
 * The store's client. There is no store on this machine: setup and every call answer
 * BILLING_UNAVAILABLE (3), and no purchase is ever made or reported.
 */
class BillingClient private constructor() {
    /** Never ready: there is no store to connect to. */
    fun isReady(): Boolean = false

    /** Setup finishes at once, with BILLING_UNAVAILABLE. */
    fun startConnection(listener: BillingClientStateListener) {
        listener.onBillingSetupFinished(unavailable())
    }

    /** No purchase flow can start: BILLING_UNAVAILABLE. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult = unavailable()

    /** The listener is never called, since no purchase is ever made. */
    class Builder internal constructor() {
        fun setListener(listener: PurchasesUpdatedListener) = this
        fun enablePendingPurchases() = this
        fun build() = BillingClient()
    }

    companion object {
        @JvmStatic
        fun newBuilder(context: Context) = Builder()

        internal fun unavailable(): BillingResult =
            BillingResult.newBuilder().setResponseCode(3).setDebugMessage("Billing is unavailable on this device.").build()
    }
}

/** Told when the connection to the store is set up or lost. */
interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

/** Told of purchases made or changed. */
interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}
