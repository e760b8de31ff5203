// Compile-time stand-in for a library callback type that billing/DataReasonCodes.kt (never
// constructed by the app) implements with its counter reset.
package app.factory

interface ExtractorFactory {
    fun resetCounter()
}
