/*
 * Handles dialog button clicks by branching on the which code fixed at construction and casting
 * target to the type that code expects. Codes 0 and 1 read the value their picker dialog shows and
 * write it to the default shared preferences under the key passed in the fragment's arguments.
 */
package app.ui

import android.content.DialogInterface
import androidx.preference.PreferenceManager
import app.sleeptimer.SleepTimerPickerDialog
import com.tappx.image.f1_2
import com.vungle.ads.internal.presenter.y_2

class DialogClickDispatcher(val target: Any, val which: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, button: Int) {
        when(which) {
            0 -> (target as TimePickerDialogFragment).let { fragment ->
                val key = fragment.requireArguments().getString("com.tordato.EXTRA_PREF_KEY")!!
                val hour = fragment.timePicker!!.getCurrentHour()
                val minute = fragment.timePicker!!.getCurrentMinute()
                val preferences = PreferenceManager.getDefaultSharedPreferences(fragment.requireContext())!!
                val editor = preferences.edit()
                // Hours and minutes are not padded, so 7:05 is stored as "7:5".
                editor.putString(key, "$hour:$minute")
                editor.apply()
            }
            1 -> (target as SleepTimerPickerDialog).let { fragment ->
                val binding = fragment.binding
                val key = fragment.requireArguments().getString("com.tordato.EXTRA_PREF_KEY")!!
                val value = binding.numberPickerTimeout.value
                val preferences = PreferenceManager.getDefaultSharedPreferences(fragment.requireContext())!!
                val editor = preferences.edit()
                // The timeout is stored as an Int, unlike the String written by the time branch.
                editor.putInt(key, value)
                editor.apply()
            }
            2 -> f1_2.b(target as Runnable, dialog, button)
            else -> y_2.a(target as y_2, dialog, button)
        }
    }
}
