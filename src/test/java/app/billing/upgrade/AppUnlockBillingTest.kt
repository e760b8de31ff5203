package app.billing.upgrade

import android.app.Application
import android.net.Uri
import android.view.View
import androidx.fragment.app.DialogFragment
import com.android.billingclient.api.BillingClient
import di.AppModule
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import start.AppRun
import start.HostedApplication

/** Billing answers unpaid: the unlock check never unlocks the app and the pro upgrade has no price (job 20). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppUnlockBillingTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun startApi() { AppRun.startApi() }

        @JvmStatic
        @AfterClass
        fun stopApi() = AppRun.stopApi()
    }

    /** Buy, then Restore, on the dialog the pro_version deeplink opens, with no billing client built (no key): each says billing is unavailable, the app stays locked. */
    @Test
    @Config(application = HostedApplication::class)
    fun buyWithoutBillingSaysUnavailable() {
        val main = AppRun.launch(Uri.parse("countryradios://present/pro_version"), sync = false).get()
        val dialog = AppRun.fragments(main).filterIsInstance<DialogFragment>().single { it.javaClass.simpleName == "ProUpgradeFragment" }
        ShadowToast.reset()
        dialog.requireView().findViewById<View>(com.tordato.countryradios.R.id.btn_buy).performClick()
        dialog.requireView().findViewById<View>(com.tordato.countryradios.R.id.btn_restore).performClick()
        AppRun.idleUntil(1_000)

        assertEquals(2, ShadowToast.shownToastCount())
        assertEquals("Billing service unavailable", ShadowToast.getTextOfLatestToast())
        assertFalse(AppModule.appUnlockRepository.isUnlocked())
    }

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
