// The name app/cues/CueTimeline.kt uses for WorkManager's start/stop token.
package records

typealias CueRecord = androidx.work.impl.StartStopToken
