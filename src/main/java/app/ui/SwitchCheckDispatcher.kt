/*
 * Reacts to switch and chip check changes, choosing the action by the which code fixed at
 * construction. For an alarm preference, code 0 turns the whole alarm and its day toggles on or
 * off together, and code 1 adds or removes a single day; both save preferences after the change.
 */
package app.ui

import android.widget.CompoundButton
import com.tordato.countryradios.preference.alarm.AlarmPreference
import com.google.android.material.chip.Chip

class SwitchCheckDispatcher(val target: Any, val which: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(btn: CompoundButton, checked: Boolean) {
        when(which) {
            0 -> {
                (target as AlarmPreference).apply {
                    enabled = checked
                    setDaysEnabled(checked)
                    savePreferences()
                }
            }
            1 -> {
                val self = target as AlarmPreference
                // Each day toggle maps to its day number
                val day = when(btn) {
                    self.binding.day1 -> "1"
                    self.binding.day2 -> "2"
                    self.binding.day3 -> "3"
                    self.binding.day4 -> "4"
                    self.binding.day5 -> "5"
                    self.binding.day6 -> "6"
                    self.binding.day7 -> "7"
                    else -> null
                }
                // A button that matches no day toggle changes nothing and saves nothing.
                if(day != null) {
                    // Checking adds the day's number and unchecking removes it, so turning day3
                    // off drops "3".
                    if(checked) self.selectedDays.add(day) else self.selectedDays.remove(day)
                    self.savePreferences()
                }
            }
            else -> (target as Chip).k?.onCheckedChanged(btn, checked)
        }
    }
}
