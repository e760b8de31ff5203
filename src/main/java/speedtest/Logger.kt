package speedtest

/** The speed test's log: the diagnostics SDK's logger. */
typealias Logger = app.diag.Logger2
