package app.diag

/** The order in which the SDKs sharing the device take their turns, as the config lists it. */
data class PriorityConfig(val priorityList: String = "")
