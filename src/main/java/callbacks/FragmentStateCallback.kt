package callbacks

/** Shows a screen's list state (kind 10: the near-me list): the screen callback. */
typealias FragmentStateCallback = app.ui.callbacks.ScreenCallback
