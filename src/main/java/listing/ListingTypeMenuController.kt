package listing

import android.view.MenuItem

/**
 * The toolbar's pair of list/grid menu items: the one shown switches to the other presentation.
 * A tap hands the chosen presentation (true for grid) to [onListingTypeChanged].
 */
class ListingTypeMenuController(val listingTypeItem: MenuItem, val gridTypeItem: MenuItem) {

    var onListingTypeChanged: ((Boolean) -> Unit)? = null

    init {
        listingTypeItem.setOnMenuItemClickListener { onListingTypeChanged?.invoke(false); true }
        gridTypeItem.setOnMenuItemClickListener { onListingTypeChanged?.invoke(true); true }
    }

    /** Shows the list item while the grid is shown, and the grid item otherwise. */
    fun setGrid(isGrid: Boolean) {
        listingTypeItem.isVisible = isGrid
        gridTypeItem.isVisible = !isGrid
    }
}
