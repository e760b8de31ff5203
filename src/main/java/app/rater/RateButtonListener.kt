package app.rater

import android.content.Intent
import android.net.Uri
import android.view.View
import app.screens.menu.putBooleanPreference
import com.tordato.countryradios.R
import com.tordato.countryradios.screens.rater.RaterActivity
import com.google.common.util.concurrent.c_2
import di.AppModule

/**
 * Here we have buttons listeners for rate fragment
 * This fragment has 2 buttons:
 * button 1 opens the store page to rate the app
 * button 2 closes the rater
 */
class RateButtonListener(
    private val fragment: RateFragment,
    private val action: Int
) : View.OnClickListener {

    //for identifying what button is clicked (rating or closing)
    private object Action {
        const val RATER = 0
    }

    override fun onClick(v: View?) {
        when (action) {
            // Action 0 opens the store page; any other value only closes the rater.
            Action.RATER -> fragment.listener?.let { listener ->
                val context = listener as RaterActivity
                // opens the app's store page
                val uri = Uri.parse(AppModule.appStoreUrl)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                // With no activity able to handle the store URL, nothing is launched and the app
                // is not marked as rated.
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                    c_2.j().appUsageTracker.ctx.putBooleanPreference(
                        R.string.pref_rated, true
                    )
                }
                // The rater closes whether or not the store page could be opened.
                context.finish()
            }
            else -> fragment.listener?.apply {
                val context = this as RaterActivity
                context.finish()
            }
        }
    }
}
