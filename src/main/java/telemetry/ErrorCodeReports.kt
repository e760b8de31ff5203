package telemetry

import errors.ErrorCode
import reporting.ErrorReporter
import timber.log.Timber

/** Reports [e] as a non-fatal error of the kind [code]. */
fun ErrorReporter.Companion.report(code: ErrorCode, e: Throwable) = Timber.e(e, code.name)
