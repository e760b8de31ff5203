package app.logging

/** The app's log, [logging.AppLog]. */
typealias AppLog = logging.AppLog
