/*
 * Handles the server's reply to a report upload and, when the reply carries `success` set to true
 * with no error, calls `LocaleCompat.discard` with each report's name. The `kind` value picks
 * between two versions of the same check. Kind 0 first asks `CrashShield` whether `ReportUploader`
 * is marked as crashing, and passes any other throwable to it. Every other kind lets exceptions
 * other than `JSONException` propagate.
 */
package app.report

import app.instrument.ErrorReport
import app.locale.LocaleCompat
import app.shield.CrashShield
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import org.json.JSONException

class ReportCallback(@JvmField val validReports: List<ErrorReport>, @JvmField val kind: Int) : GraphRequest.Callback {
    // Once the server confirms success, the sent reports are discarded.
    override fun onCompleted(response: GraphResponse) {
        when (kind) {
            0 -> {
                // When `ReportUploader` is already flagged as crashing, the response is ignored
                // and every report stays in place.
                if (CrashShield.isObjectCrashing(ReportUploader::class.java)) {
                    return
                }
                try {
                    try {
                        val data = response.jsonObject
                        // `getBoolean` throws `JSONException` if `success` is missing or not a
                        // boolean; that exception is swallowed, so no report is discarded.
                        if (response.error == null && data != null && data.getBoolean("success")) {
                            for (report in validReports) {
                                LocaleCompat.discard(report.name)
                            }
                        }
                    } catch (exception: JSONException) {
                    }
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(ReportUploader::class.java, e)
                }
            }

            else ->
                try {
                    val graphObject = response.jsonObject
                    var success = false
                    // `success` stays false on an error or a missing body, so the reports are kept
                    // for a later attempt.
                    if (response.error == null && graphObject != null) {
                        success = graphObject.getBoolean("success")
                    }
                    if (success) {
                        for (report in validReports) {
                            LocaleCompat.discard(report.name)
                        }
                    }
                } catch (exception: JSONException) {
                }

        }
    }
}
