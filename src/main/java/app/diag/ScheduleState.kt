package app.diag

/** [ScheduleConfig], under the name the data converter uses. */
typealias ScheduleState = ScheduleConfig
