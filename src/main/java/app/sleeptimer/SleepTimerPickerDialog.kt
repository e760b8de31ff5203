/*
 * Shows a standalone dialog with the same 1–100 number picker, opened at the EXTRA_INITIAL_VALUE
 * argument that SleepTimerClickListener supplies. The OK button is routed to DialogClickDispatcher
 * with this fragment and code 1, which handles the chosen value. Cancel has no listener and only
 * dismisses the dialog.
 */
package app.sleeptimer

import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.tordato.countryradios.R
import databinding.PreferenceDialogTimerBinding
import app.ui.DialogClickDispatcher

class SleepTimerPickerDialog : DialogFragment() {
    /**
     * Set in onCreateDialog, so code outside this class may read it only after the dialog has been
     * created.
     */
    lateinit var binding: PreferenceDialogTimerBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val title = getString(R.string.sleep_timer)
        // requireArguments throws when no bundle was set, and a missing key reads as 0.
        val initialValue = requireArguments().getInt("com.tordato.EXTRA_INITIAL_VALUE")

        binding = PreferenceDialogTimerBinding.bind(layoutInflater.inflate(R.layout.preference_dialog_timer, null, false)).apply {
            // The summary string gets an empty string as its format argument, matching
            // NumberPickerPreferenceDialog.
            textPreferenceMessage.text = context.getString(R.string.preference_timeout_summary, "")
            numberPickerTimeout.apply {
                minValue = 1
                maxValue = 100
                wrapSelectorWheel = true
                value = initialValue
            }
        }

        // The picker's view is passed to the builder, so the binding kept in the field is the one
        // shown on screen.
        return AlertDialog.Builder(context, R.style.Dialog)
            .setTitle(title)
            .setView(binding.root)
            .setPositiveButton(
                android.R.string.ok,
                DialogClickDispatcher(this, 1)
            )
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }
}
