/*
 * Shows a dialog for a NumberPickerPreference where the user picks a whole number from 1 to 100.
 * onCreateDialogView inflates the timer layout. onBindDialogView binds the same view again and
 * seeds the picker from the preference's current value. onDialogClosed writes the chosen number
 * back only when the positive button closed the dialog.
 */
package app.sleeptimer

import android.content.Context
import android.view.View
import androidx.preference.PreferenceDialogFragmentCompat
import com.garlano.ituner.preference.NumberPickerPreference
import com.tordato.countryradios.R
import databinding.PreferenceDialogTimerBinding

class NumberPickerPreferenceDialog : PreferenceDialogFragmentCompat() {
    lateinit var binding: PreferenceDialogTimerBinding

    override fun onCreateDialogView(context: Context): View {
        // Only the message is set on this binding; the picker is set up later in onBindDialogView,
        // which works on the same view.
        val dialogBinding = PreferenceDialogTimerBinding.bind(layoutInflater.inflate(R.layout.preference_dialog_timer, null, false)).apply {
            textPreferenceMessage.text = context.getString(R.string.preference_timeout_summary, "")
        }

        return dialogBinding.root
    }

    override fun onBindDialogView(view: View) {
        super.onBindDialogView(view)

        // The binding is created here, once the base class has the view, so onDialogClosed
        // can read the picker later.
        binding = PreferenceDialogTimerBinding.bind(view)
        binding.numberPickerTimeout.apply {
            minValue = 1
            maxValue = 100
            wrapSelectorWheel = true
            value = (preference as NumberPickerPreference).value
        }
    }

    override fun onDialogClosed(positiveResult: Boolean) {
        if (positiveResult) {
            binding.numberPickerTimeout.apply {
                // Clearing focus makes the picker commit any number still being typed, so the
                // value read next is the one the user entered.
                clearFocus()
                val result = value
                (preference as NumberPickerPreference).apply {
                    // The value is set on the preference, written to storage, and then listeners
                    // are notified, so the summary shows the new number.
                    value = result
                    persistInt(result)
                    notifyChanged()
                }
            }
        }
    }
}
