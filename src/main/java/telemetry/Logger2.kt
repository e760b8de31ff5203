package telemetry

/** The network-diagnostics SDK's log. */
typealias Logger2 = app.diag.Logger2
