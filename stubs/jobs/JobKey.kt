// The name app/cues/CueTimeline.kt uses for WorkManager's work id with its generation.
package jobs

typealias JobKey = androidx.work.impl.model.WorkGenerationalId
