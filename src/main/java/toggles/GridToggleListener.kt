package toggles

/** Told when the user switches a list between grid and list presentation. */
interface GridToggleListener {
    fun onGridToggled(isGrid: Boolean)
}
