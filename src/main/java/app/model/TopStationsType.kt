/*
 * Wraps a raw string as a top stations type, with AUTO predefined; equality follows rawValue.
 */
package app.model

data class TopStationsType(val rawValue: String) {
    companion object {
        val AUTO = TopStationsType("AUTO")
    }
}
