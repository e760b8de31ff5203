/*
 * Kind 0 shows the tops menu dialog once for the activity; any other kind hands the activity, with
 * false, to the activity handler.
 */
package app.deeplink

import com.tordato.countryradios.screens.main.MainActivity
import com.google.common.util.concurrent.c_2

internal class MainActivityAction(private val activity: MainActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> MainActivity.showTopsMenuDialogOnce(activity)
            else -> c_2.j().getActivityHandler().handle(activity, false)
        }
    }
}
