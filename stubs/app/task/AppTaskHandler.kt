// Compile-time stand-in for the diagnostics SDK's task config parser that
// billing/DataReasonCodes.kt's config case (never constructed by the app) calls.
package app.task

import app.diag.ConfigNode
import app.diag.PageRequest
import app.diag.SdkConfig
import org.json.JSONObject

class AppTaskHandler {
    fun parseTaskConfig(json: JSONObject, node: ConfigNode, sdkConfig: SdkConfig, request: PageRequest): ConfigNode = throw UnsupportedOperationException("not reachable from the app")
}
