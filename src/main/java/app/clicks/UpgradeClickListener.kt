package app.clicks

import android.view.View

/**
 * A click on the upgrade dialog, picked by [kind]; 0, the upgrade card, runs the same purchase
 * [callback] as the buy button.
 */
internal class UpgradeClickListener(
    val kind: Int,
    private val callback: () -> Unit,
    private val fragment: ProUpgradeFragment,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        callback()
    }
}
