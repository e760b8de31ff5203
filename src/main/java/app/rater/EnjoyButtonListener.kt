package app.rater

import android.view.View
import com.tordato.countryradios.screens.rater.RaterActivity

/**
 * Here we have buttons listeners for Enjoy fragment
 * This fragment has 2 buttons:
 * button 1 with positive answer
 * button 2 with negative answer for asking question if user enjoy the app or not
 */
class EnjoyButtonListener(
    private val fragment: EnjoyFragment,
    private val action: Int
) :
    View.OnClickListener {

    //for identifying what button is clicked (enjoying or not enjoying the app)
    private object Action {
        const val ENJOY = 0
    }

    override fun onClick(ignored: View?) {
        // Any action other than ENJOY (0) counts as the negative answer; the cast throws if the
        // listener is not a RaterActivity.
        when (action) {
            Action.ENJOY -> fragment.listener?.let { (it as RaterActivity).showRater(true) }
            else -> fragment.listener?.let { (it as RaterActivity).showRater(false) }
        }
    }

}
