package search

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.deeplink.DeeplinkViewModel

/**
 * The search button of the world screens' headers (kind 28 by country, 29 by genre): opens search
 * through the main screen's view model, which the screens share with their activity.
 */
class SearchClickCallback(val fragment: Fragment, val kind: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        ViewModelProvider(fragment.requireActivity())[DeeplinkViewModel::class.java].clearSelection()
    }
}
