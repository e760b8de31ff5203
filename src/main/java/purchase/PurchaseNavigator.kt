package purchase

import androidx.fragment.app.FragmentActivity
import app.clicks.ProUpgradeFragment

/** Opens the pro upgrade from a link. */
object PurchaseNavigator {
    /** Shows the pro upgrade dialog over [activity]; the dialog itself offers [product] with its price. */
    @JvmStatic
    fun open(product: Any?, activity: FragmentActivity) {
        ProUpgradeFragment().show(activity.supportFragmentManager, null)
    }
}
