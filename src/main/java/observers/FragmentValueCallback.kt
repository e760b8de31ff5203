package observers

/** Shows a world screen's load state (kind 28: the countries of the by-country screen): the screen callback. */
typealias FragmentValueCallback = app.ui.callbacks.ScreenCallback
