package app.callbacks

import androidx.lifecycle.lifecycleScope
import app.ads3.RadioApplication
import app.billing.upgrade.ProUpgradeLauncher
import app.clicks.ProUpgradeFragment
import com.android.billingclient.api.SkuDetailsParams
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

/**
 * A callback that runs its action once, guarded by [once], picked by [kind]; 3 starts the purchase
 * of the pro upgrade from its dialog ([ProUpgradeLauncher]).
 */
class GuardedCallback(val kind: Int, val once: AtomicBoolean, val target: Any) : () -> Unit {
    override fun invoke() {
        if (!once.getAndSet(false)) return
        val fragment = target as ProUpgradeFragment
        val activity = fragment.requireActivity()
        val params = SkuDetailsParams(listOf("pro_upgrade"), "inapp")
        val launcher = ProUpgradeLauncher(RadioApplication.instance.billingModule, params, activity)
        fragment.lifecycleScope.launch { launcher.launch() }
    }
}
