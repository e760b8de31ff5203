package common

import android.view.MenuItem
import android.view.View
import androidx.navigation.Navigation
import com.tordato.countryradios.R

/** A toolbar menu item of the screen shown in [view]; kind 1, the search item, opens search. */
class ViewMenuItemClickListener(val view: View, val kind: Int) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        Navigation.findNavController(view).navigate(R.id.destination_search)
        return true
    }
}
