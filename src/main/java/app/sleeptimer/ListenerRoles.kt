package app.sleeptimer

import app.dispatch4.RoleHandler

// The sleep-timer preference's listener (a RoleHandler of kind 24) holds the settings screen and
// the preference; the click listener reads them under these names.

/** The settings screen. */
internal val RoleHandler.primary: Any? get() = target

/** The sleep-timer preference. */
internal val RoleHandler.secondary: Any? get() = extra
