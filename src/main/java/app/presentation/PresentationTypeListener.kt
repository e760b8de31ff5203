package app.presentation

/**
 * Told when the user switches a list between grid and list presentation.
 */
fun interface PresentationTypeListener {
    fun onPresentationTypeChanged(isGridPresentation: Boolean)
}
