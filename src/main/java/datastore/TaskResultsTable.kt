package datastore

/** The table of task (job) results, with task_id, task_name and time_in_millis columns. */
interface TaskResultsTable : DatabaseTable
