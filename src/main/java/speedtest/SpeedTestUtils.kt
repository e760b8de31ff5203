package speedtest

/** The speed test's helpers (sleep, string builders, quiet closing): the diagnostics SDK's. */
typealias SpeedTestUtils = app.diag.BundleUtils
