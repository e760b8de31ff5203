/*
 * Reconnects billing by re-running AppUnlockBilling initialization for this owner.
 */
package app.billing.upgrade

class BillingReconnector(private val owner: AppUnlockBilling) {
    suspend fun reconnect() {
        AppUnlockBilling.initialize(owner)
    }
}
