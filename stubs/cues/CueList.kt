/*
 * Compile-time stand-in for a subtitle library's cue list, which app.bridge.MultiHolder's type 7
 * builds from each subtitle entry. The app never constructs type 7 (it builds MultiHolder only as
 * types 12, 14 and 27), so this is not reached; it throws.
 */
package cues

class CueList(items: List<*>) {
    init {
        throw UnsupportedOperationException("subtitle library internal: not reachable from the app")
    }
}
