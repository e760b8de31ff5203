package telemetry

/** The callback of the location SDK's location updates. */
typealias LocationUpdateCallback = app.diag.V6_2
