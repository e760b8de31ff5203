// Compile-time stand-ins for members app/media3/MediaUtils.kt calls in forms the served libraries
// don't offer: Guava's ImmutableList builder and empty list on the list helper N_2 (`n`, `r`), and
// EditTextPreference's private text (`U`) and context (`b`);
// the app never constructs app/media3/MediaUtils.kt, a merged holder of library internals:
// nothing here runs.
package app.media3

import android.content.Context
import androidx.preference.EditTextPreference
import na.I_2
import na.N_2

fun N_2.n(): I_2 = unreachable()

fun N_2.r(): Any? = unreachable()

val EditTextPreference.U: String get() = unreachable()

val EditTextPreference.b: Context get() = unreachable()

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("library internal: not reachable from the app")
