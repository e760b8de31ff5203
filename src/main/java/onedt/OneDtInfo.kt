package onedt

/** A one-dt id ([value], empty when none) and when it is to be refreshed, -1 when unknown. */
data class OneDtInfo(val refreshTime: Long, val value: String)
