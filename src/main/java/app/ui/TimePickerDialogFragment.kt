/*
 * Shows a time picker in an alert dialog, preset from a LocalTime argument and following the
 * device's 12 or 24 hour setting.
 */
package app.ui

import android.app.Dialog
import android.os.Bundle
import android.text.format.DateFormat
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import android.widget.TimePicker
import java.time.LocalTime

class TimePickerDialogFragment : DialogFragment() {
    /**
     * Null until onCreateDialog runs, and the OK handler reads it with !!.
     */
    var timePicker: TimePicker? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        timePicker = TimePicker(context).apply {
            setIs24HourView(DateFormat.is24HourFormat(context))
            val args = requireArguments()
            // Throws if EXTRA_INITIAL_VALUE is missing or is not a LocalTime.
            val value = args.getSerializable("com.tordato.EXTRA_INITIAL_VALUE") as LocalTime
            setCurrentHour(value.hour)
            setCurrentMinute(value.minute)
        }
        return AlertDialog.Builder(context).also {
            it.setView(timePicker)
            // Code 0 makes OK save the picked time, while Cancel saves nothing.
            val clickListener = DialogClickDispatcher(this, 0)
            it.setPositiveButton(android.R.string.ok, clickListener)
            it.setNegativeButton(android.R.string.cancel, null)
        }.create()
    }
}
