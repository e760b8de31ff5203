package app.navigation

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.tordato.countryradios.R

/**
 * Directions of the search screen's header.
 */
object DirectionsFactory {

    /** To the settings screen. */
    @JvmStatic
    fun create(): NavDirections = ActionOnlyNavDirections(R.id.actionSettings)
}
