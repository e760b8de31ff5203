package b6

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import alarms.IoUtils
import com.tordato.countryradios.R

/**
 * Tells the user that the alarm and the sleep timer need the exact-alarm permission, and opens the
 * system screen that grants it.
 */
class AlarmPermissionsDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.alarm_permissions_title)
            .setMessage(R.string.alarm_permissions_message)
            .setPositiveButton(R.string.alarm_permissions_allow) { _, _ ->
                IoUtils.requestAlarmPermission(requireContext())
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
}
