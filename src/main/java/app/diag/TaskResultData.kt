package app.diag

/** A stored task result as BundleUtils writes it to JSON: the same thing as [TaskResult]. */
typealias TaskResultData = TaskResult
