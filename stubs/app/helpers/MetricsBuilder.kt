// Stand-in for Google's datatransport runtime (not served here): a dropped-events report being built.
package app.helpers

import app.reporting.SourceMetrics

/** The parts of a dropped-events report while it is built. */
class MetricsBuilder {
    var sources: Any? = ArrayList<SourceMetrics>()
    var timeWindow: Any? = null
    var globalStats: Any? = null
    var namespace: Any? = null
}
