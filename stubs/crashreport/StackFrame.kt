/*
 * Compile-time stand-in for a library internal that telephony/subscription/MultiPurposeHolder.kt names.
 * MultiPurposeHolder is a merged holder that copies these library internals into some of its
 * variants; nothing in the app constructs MultiPurposeHolder, so nothing here runs; members throw
 * or are the served library's own.
 * Firebase Crashlytics' stack frame of a crash report (not served here).
 */
package crashreport

/** Stand-in for a stack frame: its pc, symbol, file, offset and importance. */
class StackFrame(pc: Long?, symbol: String?, file: String?, offset: Long?, importance: Int?) {
    init {
        throw UnsupportedOperationException("Firebase Crashlytics internal: not reachable from the app")
    }
}
