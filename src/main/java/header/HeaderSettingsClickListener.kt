package header

/** The settings button of a screen's header: the click dispatcher. */
typealias HeaderSettingsClickListener = app.clicks.ClickDispatcher
