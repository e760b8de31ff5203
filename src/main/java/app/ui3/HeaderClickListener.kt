/*
 * Click handler that navigates up through the navigation controller found from the header view;
 * both source values run the same call.
 */
package app.ui3

import android.view.View
import com.tordato.countryradios.base.customviews.MainActivityDynamicHeader
import androidx.navigation.Navigation

class HeaderClickListener(
    @JvmField val dynamicHeader: MainActivityDynamicHeader,
    @JvmField val source: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The lookup walks up from the header, so the header must sit inside a navigation host.
        when (source) {
            // Header of WorldPlayablesByCountryFragment
            0 -> Navigation.findNavController(dynamicHeader).navigateUp()
            // Header of WorldPlayablesByGenreFragment
            else -> Navigation.findNavController(dynamicHeader).navigateUp()
        }
    }
}
