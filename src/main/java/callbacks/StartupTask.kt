/*
 * Runs one of nine fixed actions chosen by kind, so one Runnable class can stand for any of them:
 * SDK setup calls for kinds 0 to 5, a Facebook ANR process check for kind 6, and p.haeg.w.n2_2.a
 * calls for kind 7 and all remaining kinds.
 */
package callbacks

import android.app.ActivityManager
import com.inmobi.media.b3_2
import com.inmobi.media.n2_2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.unifiedId.InMobiUnifiedIdService
import com.facebook.FacebookSdk
import com.facebook.internal.instrument.anrreport.ANRDetector
import com.facebook.internal.instrument.crashshield.CrashShieldHandler

class StartupTask(@JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> b3_2.M()
            1 -> b3_2.O()
            2 -> b3_2.I()
            3 -> n2_2.a()
            4 -> InMobiSdk.b()
            5 -> InMobiUnifiedIdService.a()
            6 -> {
                // Skipped when CrashShieldHandler has disabled ANRDetector. Throwables that are
                // not Exceptions are handed to CrashShieldHandler.
                if (!CrashShieldHandler.isObjectCrashing(ANRDetector::class.java)) {
                    try {
                        // If getSystemService returns null, the NullPointerException below is
                        // caught by the Exception handler and ignored, so the ANR check is skipped
                        // without any report.
                        val systemService = FacebookSdk.getApplicationContext().getSystemService("activity")
                        if (systemService != null) ANRDetector.checkProcessError(systemService as ActivityManager)
                        else throw NullPointerException("null cannot be cast to non-null type android.app.ActivityManager")
                    } catch (e: java.lang.Exception) {
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, ANRDetector::class.java)
                    }
                }
            }
            // Kind 7 calls b(). Any kind above 7 or below 0 falls through to a() on the same
            // object.
            7 -> p.haeg.w.n2_2.a.b()
            else -> p.haeg.w.n2_2.a.a()
        }
    }
}
