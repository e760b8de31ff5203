/*
 * Serves three seek bars through one class, with mode choosing how owner is cast: 0 is the
 * player's position bar, 1 its volume bar, and any other mode a SeekBarPreference. The position
 * bar only stores the dragged progress and seeks when the touch ends. The preference branch
 * commits values offset by mMin, either while dragging or on release.
 */
package player.ui

import android.widget.SeekBar
import android.widget.TextView
import androidx.preference.SeekBarPreference
import com.tordato.countryradios.screens.player.SlidingPlayerActivity

class PlayerSeekBarListener(val owner: Any, val mode: Int) :
    SeekBar.OnSeekBarChangeListener {

    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        when (this.mode) {
            0 ->  // SlidingPlayerActivity position seekbar
                if (fromUser) {
                    (owner as SlidingPlayerActivity).seekProgress = progress
                }
            1 -> {  // SlidingPlayerActivity volume seekbar, stream 3 is STREAM_MUSIC
                val activity = owner as SlidingPlayerActivity
                // Progress maps straight to the volume index with no flags, so no system volume UI
                // is shown.
                activity.audioManager.setStreamVolume(3, progress, 0)
            }
            else -> {  // SeekBarPreference
                val preference = owner as SeekBarPreference
                // During a drag the value is committed only when mUpdatesContinuously is set;
                // otherwise only the label changes. For example, mMin 10 and progress 5 give 15.
                if (fromUser && (preference.mUpdatesContinuously || !preference.mTrackingTouch)) {
                    val posChanged = preference.mMin
                    val newValue = seekBar.progress + posChanged
                    if (newValue != preference.mSeekBarValue) {
                        preference.setValueInternal(newValue, false)
                    }
                } else {
                    val posChanged2 = progress + preference.mMin
                    val textView: TextView? = preference.mSeekBarValueTextView
                    textView?.text = posChanged2.toString()
                }
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {
        when (this.mode) {
            0 -> (owner as SlidingPlayerActivity).isTrackingTouch = true
            1 -> {
            }
            else -> (owner as SeekBarPreference).mTrackingTouch = true
        }
    }

    override fun onStopTrackingTouch(seekBar: SeekBar) {
        when (this.mode) {
            0 -> {
                val activity = owner as SlidingPlayerActivity
                val controller = activity.controllerCompat
                if (controller != null) {
                    // isSeeking is raised only when a controller exists, while isTrackingTouch is
                    // cleared either way.
                    activity.isSeeking = true
                    controller.transportControls.seekTo(seekBar.progress.toLong())
                }
                activity.isTrackingTouch = false
            }
            1 -> {
            }
            else -> {
                val preference = owner as SeekBarPreference
                preference.mTrackingTouch = false
                val progress = seekBar.progress
                val posChanged = preference.mMin
                // Committing on release makes a preference that does not update continuously still
                // store the final position, again offset by mMin.
                if (progress + posChanged != preference.mSeekBarValue) {
                    val progress2 = seekBar.progress + posChanged
                    if (progress2 != preference.mSeekBarValue) {
                        preference.setValueInternal(progress2, false)
                    }
                }
            }
        }
    }
}
