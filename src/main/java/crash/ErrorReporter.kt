package crash

/** Non-fatal error reports, [reporting.ErrorReporter]. */
typealias ErrorReporter = reporting.ErrorReporter
