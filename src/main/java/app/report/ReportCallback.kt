package app.report

import app.instrument.ErrorReport
import app.locale.LocaleCompat
import app.shield.CrashShield
import com.facebook.l
import com.facebook.q_2
import org.json.JSONException

class ReportCallback(@JvmField val validReports: List<ErrorReport>, @JvmField val kind: Int) : l {
    // Once the server confirms success, the sent reports are discarded.
    override fun a(response: q_2) {
        when (kind) {
            0 -> {
                // When CrashShield already marks ReportUploader as crashing, the response is
                // ignored and no report is discarded.
                if (CrashShield.isObjectCrashing(ReportUploader::class.java)) {
                    return
                }
                try {
                    try {
                        val data = response.d
                        // Reports are discarded only when there is no error, a body is present and
                        // its success flag is true. A missing or non-boolean flag throws
                        // JSONException, so the reports are kept.
                        if (response.c == null && data != null && data.getBoolean("success")) {
                            for (report in validReports) {
                                LocaleCompat.discard(report.name)
                            }
                        }
                    } catch (exception: JSONException) {
                    }
                } catch (e: Throwable) {
                    // Any other failure is handed to CrashShield under ReportUploader.
                    CrashShield.handleThrowable(ReportUploader::class.java, e)
                }
            }

            else ->
                try {
                    val graphObject = response.d
                    var success = false
                    // This branch has no CrashShield guard. An error or a missing body leaves
                    // success false and keeps the reports.
                    if (response.c == null && graphObject != null) {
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
