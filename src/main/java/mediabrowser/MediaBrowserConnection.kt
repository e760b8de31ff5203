package mediabrowser

/** A screen's connection to the playback service. */
typealias MediaBrowserConnection = alarm.pipeline.AlarmExecutionPipeline
