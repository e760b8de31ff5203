package listeners

/** A click on a screen's view (5: the near-me screen's location button, 6: its search): the click dispatcher. */
typealias FragmentClickListener = app.ui.ViewClickDispatcher
