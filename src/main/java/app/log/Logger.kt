package app.log

/** The app's log, [logging.Logger]. */
typealias Logger = logging.Logger
