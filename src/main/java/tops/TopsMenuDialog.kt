package tops

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.tordato.countryradios.R

/**
 * The tops menu dialog, shown once over the main screen (its [TopsMenuHost]): the top stations
 * and the tops the menu offers (by country and by genre); closed by its OK button.
 */
class TopsMenuDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.top_stations)
            .setMessage(getString(R.string.top_by_country) + "\n" + getString(R.string.top_by_genre))
            .setPositiveButton(android.R.string.ok, null)
            .create()
}
