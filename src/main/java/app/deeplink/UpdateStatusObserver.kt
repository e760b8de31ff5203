/*
 * Observes the radio update status once, sending pending statistics when a media controller is
 * connected and offering to view favorites when a radio was newly added.
 */
package app.deeplink

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.Observer
import app.callbacks.SearchResultsAction
import com.tordato.countryradios.R
import com.tordato.countryradios.screens.main.MainActivity
import android.support.v4.media.session.MediaControllerCompat
import app.navigation.PlayRadio
import ui.AdUrlBuilder

/** Removes itself after the first update, sends pending statistics and offers to view favorites when a radio was added. */
internal class UpdateStatusObserver(
    private val activity: MainActivity,
    private val options: PlayRadio
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        val result = value as Triple<*, *, *>?
        with(activity) {
            // Detaching first makes this a one-shot observer, even for a null status.
            viewModel.updateStatus.removeObserver(this@UpdateStatusObserver)
            if (result != null) {
                // Only the triple's third element, the radio deeplink info, is read.
                val info = result.third as RadioDeeplinkInfo?
                if (info != null) {
                    val controller = connection.configStore as MediaControllerCompat?
                    val controls = controller?.transportControls
                    // Pending statistics go out only when both the controller and its transport
                    // controls exist.
                    if (null != controls) MainActivity.sendPendingStatistics(this)
                    // Both conditions must hold: the request asked to add a favorite and the radio
                    // was not already one.
                    if (options.addFavorite && !info.favorite) {
                        val msg = getString(R.string.radio_click_result_added, info.title)
                        val dummyView = binding.coordinatorLayout as CoordinatorLayout
                        // The action is SearchResultsAction kind 17 with this info, paired with
                        // ServiceProvider.instance1.
                        AdUrlBuilder.showSnackbar(
                            dummyView, msg,
                            getString(R.string.menu_favorites_drawer),
                            getString(R.string.radio_dialog_click_view_action),
                            SearchResultsAction(17, this, info), ServiceProvider.instance1
                        )
                    }
                }
            }
        }
    }
}
