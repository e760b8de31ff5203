/*
 * Compile-time stand-in for a library internal that telemetry/TelemetryMapper.kt names. TelemetryMapper is
 * a merged holder that copies these library internals; nothing in the app constructs it (no
 * TelemetryMapper(...) call), so nothing here runs; members throw or hand on to the served library.
 * OkHttp's response and its builder (whose body is internal in the served OkHttp 4), and its
 * protocols with their names.
 */
package http

private fun okHttpInternal(): Nothing =
    throw UnsupportedOperationException("OkHttp internal: not reachable from the app")

/** Stand-in for a response. */
class SearchResult private constructor() {
    val body: Any? get() = okHttpInternal()

    fun newBuilder(): SearchResultBuilder = okHttpInternal()
}

/** Stand-in for a response builder. */
class SearchResultBuilder private constructor() {
    var body: Any?
        get() = okHttpInternal()
        set(value) = okHttpInternal()

    fun build(): SearchResult = okHttpInternal()
}

/** Stand-in for the protocols, by name. */
enum class ConsentChangeListener(@JvmField val protocolName: String) {
    HTTP_1_0("http/1.0"),
    HTTP_1_1("http/1.1"),
    HTTP_2("h2"),
}
