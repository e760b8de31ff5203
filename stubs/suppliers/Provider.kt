// Compile-time stand-in for a component container's provider, under the name app/cues/CueTimeline.kt
// uses; the app never constructs CueTimeline, a merged holder of library internals.
package suppliers

/** Stand-in for a provider of one component. */
interface Provider
