// Compile-time stand-in for library callbacks (a consumer `k` and a preference summary provider
// `j`), under the name app/media3/MediaUtils.kt implements;
// the app never constructs app/media3/MediaUtils.kt, a merged holder of library internals:
// nothing here runs.
package Vb

import androidx.preference.Preference

interface q_2 {
    fun k(o: Any?)

    fun j(preference: Preference): CharSequence
}
