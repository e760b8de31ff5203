package app.callbacks

import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.ads3.RadioApplication
import app.billing.upgrade.ProUpgradeLauncher
import app.clicks.ProUpgradeFragment
import com.android.billingclient.api.SkuDetailsParams
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

/**
 * A callback that runs its action once, guarded by [once], picked by [kind]; 3 starts the purchase
 * of the pro upgrade from its dialog ([ProUpgradeLauncher]). With no billing client built (no billing
 * key) billing is unavailable: the user is told so, as the launcher tells it, and [once] is given back.
 */
class GuardedCallback(val kind: Int, val once: AtomicBoolean, val target: Any) : () -> Unit {
    override fun invoke() {
        if (!once.getAndSet(false)) return
        val fragment = target as ProUpgradeFragment
        val activity = fragment.requireActivity()
        val params = SkuDetailsParams(listOf("pro_upgrade"), "inapp")
        val billing = RadioApplication.instance.billingModule
        if (runCatching { billing.billingClient }.isFailure) {
            once.set(true)
            Toast.makeText(activity, "Billing service unavailable", Toast.LENGTH_SHORT).show()
            return
        }
        val launcher = ProUpgradeLauncher(billing, params, activity)
        fragment.lifecycleScope.launch { launcher.launch() }
    }
}
