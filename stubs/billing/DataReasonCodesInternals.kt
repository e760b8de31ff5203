// Compile-time stand-ins for members that cases of billing/DataReasonCodes.kt (a holder the app
// never constructs) read on other classes: the config's root metadata, the pipeline's service state
// hooks and the result builder. Nothing here runs.
package billing

import alarm.pipeline.AlarmExecutionPipeline
import android.telephony.ServiceState
import app.diag.BundleUtils
import app.diag.ConfigHashHolder

class ConfigRootStandIn {
    class Metadata {
        val name: String
            get() = throw UnsupportedOperationException("not reachable from the app")
    }

    val metadata: Metadata
        get() = throw UnsupportedOperationException("not reachable from the app")
}

val ConfigHashHolder.root: ConfigRootStandIn
    get() = throw UnsupportedOperationException("not reachable from the app")

fun AlarmExecutionPipeline.onServiceStateChanged(state: ServiceState, name: String) {
    throw UnsupportedOperationException("not reachable from the app")
}

val AlarmExecutionPipeline.settings: Any?
    get() = throw UnsupportedOperationException("not reachable from the app")

fun BundleUtils.Companion.create(): Any? = throw UnsupportedOperationException("not reachable from the app")
