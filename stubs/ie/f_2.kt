// Compile-time stand-in for the Kotlin standard library's internal match groups (`f_2`) of a
// regex match result (`b`) over a java.util.regex.Matcher (`a`), which
// app/ui/callbacks/ScreenCallback.kt's case 22 reads. The app never constructs ScreenCallback with
// kind 22: nothing here runs.
package ie

import java.util.regex.Matcher

/** Stand-in; see the top of this file. */
class f_2 {
    val b: MatchResult get() = unreachable()

    /** Stand-in for the match result; see the top of this file. */
    class MatchResult {
        val a: Matcher get() = unreachable()
    }
}

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("Kotlin stdlib internal: not reachable from the app")
