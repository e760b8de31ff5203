package status

/** The status a call or transport ends with: its [code] (0 is OK) and [description]. */
data class CallStatus(val code: Int, val description: String?)
