/*
 * Handles clicks on the search fragment, with the action value fixing the behaviour. Action 0
 * navigates to the directions from DirectionsFactory.create, and any other value goes back with
 * navigateUp.
 */
package app.search2

import android.view.View
import androidx.navigation.fragment.findNavController
import app.navigation.DirectionsFactory
import com.tordato.countryradios.screens.search.SearchFragment

class SearchClickListener(val fragment: SearchFragment, val action: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        val f = fragment
        when (action) {
            0 -> {
                // makes sure the lazily created holder exists before navigating
                f.searchResource
                val directions = DirectionsFactory.create()
                f.findNavController()
                    .navigate(directions)
            }
            else -> {
                f.findNavController().navigateUp()
            }
        }
    }
}
