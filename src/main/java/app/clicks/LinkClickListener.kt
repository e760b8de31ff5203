package app.clicks

import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.tordato.countryradios.R

/**
 * A click on one of the upgrade dialog's underlined links, picked by [kind]: 0 shows the pro
 * version's advantages, 1 the free version's disadvantages, in a dialog titled with the link's text.
 */
internal class LinkClickListener(private val fragment: Fragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        val message = when (kind) {
            0 -> R.string.pro_advantages
            else -> R.string.pro_disadvantages
        }
        AlertDialog.Builder(fragment.requireContext())
            .setTitle((v as? Button)?.text)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }
}
