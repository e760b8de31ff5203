// Compile-time stand-ins for SeekBarPreference's private listener state (package-private or private
// in androidx.preference), as player/ui/PlayerSeekBarListener.kt's mode 2 reads it. The app never
// constructs that mode: nothing here runs.
package player.ui

import android.widget.TextView
import androidx.preference.SeekBarPreference

internal val SeekBarPreference.mUpdatesContinuously: Boolean get() = unreachable()

internal var SeekBarPreference.mTrackingTouch: Boolean
    get() = unreachable()
    set(value) = unreachable()

internal val SeekBarPreference.mMin: Int get() = unreachable()

internal val SeekBarPreference.mSeekBarValue: Int get() = unreachable()

internal val SeekBarPreference.mSeekBarValueTextView: TextView? get() = unreachable()

internal fun SeekBarPreference.setValueInternal(value: Int, notifyChanged: Boolean): Unit = unreachable()

private fun unreachable(): Nothing =
    throw UnsupportedOperationException("AndroidX preference internal: not reachable from the app")
