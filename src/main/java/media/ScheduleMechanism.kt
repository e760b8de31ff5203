package media

/** Runs the measurement tasks of one kind of schedule (see app.diag.ScheduleType). */
interface ScheduleMechanism
