package app.debug

/** The app's debug log of player events, under the name its callers use. */
typealias DebugLogger = DebugLog
