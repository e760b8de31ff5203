// Compile-time stand-ins for Firebase Performance's metrics and process state (the SDK is not
// served here), under the names app/dispatch2/DispatchRunnable.kt's kinds 5 to 7 use;
// the app never constructs app/dispatch2/DispatchRunnable.kt with this kind (it builds kind 16
// only): nothing here runs.
package perf

/** Stand-in for the application's process state. */
class ApplicationProcessState private constructor()

/** Stand-in for a gauge metric. */
class GaugeMetric private constructor()

/** Stand-in for a network request metric. */
class NetworkRequestMetric private constructor()

/** Stand-in for a trace metric. */
class TraceMetric private constructor()

/** Stand-in for the metric holding one of the three. */
class PerfMetric private constructor() {
    /** Stand-in for the metric's builder. */
    class Builder private constructor() {
        fun setTraceMetric(metric: TraceMetric?): Builder = unreachable()
        fun setNetworkRequestMetric(metric: NetworkRequestMetric?): Builder = unreachable()
        fun setGaugeMetric(metric: GaugeMetric?): Builder = unreachable()
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = unreachable()
    }
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("Firebase Performance internal: not reachable from the app")
