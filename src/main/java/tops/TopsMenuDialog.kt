package tops

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * The tops menu dialog, shown once over the main screen (its [TopsMenuHost]); a plain dialog
 * closed by its OK button.
 */
class TopsMenuDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setPositiveButton(android.R.string.ok, null)
            .create()
}
