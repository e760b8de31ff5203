package jobs

/** The mapper of a task's pipeline data to its job extras, under the name the job pipeline uses. */
typealias TaskBundleMapper = diagnostics.BundleMapper
