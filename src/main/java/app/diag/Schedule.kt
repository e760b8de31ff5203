package app.diag

/** The schedule of a measurement task of the network-diagnostics SDK, of the given [type]. */
class Schedule(@JvmField val type: ScheduleType)
