package display

/**
 * A change of how the search results are shown: their content ([ContentChangedEvent]) or their
 * layout ([LayoutChangedEvent]).
 */
sealed interface DisplayEvent

/** The items changed (e.g. the user's favourites): the rows are redrawn. */
object ContentChangedEvent : DisplayEvent

/** The list presentation (grid or list) changed: the layout is rebuilt. */
object LayoutChangedEvent : DisplayEvent
