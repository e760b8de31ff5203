package app.billing.upgrade

import android.app.Application
import com.android.billingclient.api.BillingClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Billing answers unpaid: the unlock check never unlocks the app and the pro upgrade has no price (job 20). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppUnlockBillingTest {
    @Test
    fun unpaidBillingLeavesTheAppLocked() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        val billing = AppUnlockBilling(app, arrayListOf("pro_upgrade"), "key")
        val reports = ArrayList<Boolean>()
        billing.onSetupFinished = { reports.add(it) }
        billing.scope = this
        billing.billingClient = BillingClient.newBuilder(app)
            .setListener(billing.purchasesUpdatedListener).enablePendingPurchases().build()
        billing.billingClient.startConnection(billing.stateListener)
        billing.checkAppUnlock()

        assertEquals(emptyList<Boolean>(), reports)
        assertNull(billing.queryProductDetails("pro_upgrade"))
    }
}
