/*
 * Shows one tooltip for the main activity, choosing where to show it from the item's screen type.
 * After the show-count check, it either switches the bottom navigation to the library tab and
 * posts a highlight item for the view model's observers, or it anchors a balloon through
 * Tooltips.show. That balloon sits on a bottom-navigation item or on the header's settings button,
 * with a NavigationItemHandler as the tap action. Every view lookup tolerates null, so a missing
 * anchor shows nothing.
 */
package app.tooltip

import com.skydoves.balloon.BalloonPersistence
import app.deeplink.NavigationItemHandler
import app.deeplink.TooltipHighlightHomeTab
import app.tooltip2.HighlightHomeTab
import app.tooltip2.Favorites
import app.tooltip2.NoScreen
import app.tooltip2.Podcasts
import app.tooltip2.Preferences
import app.tooltip2.TooltipData
import com.tordato.countryradios.R
import com.tordato.countryradios.base.customviews.MainActivityDynamicHeader
import com.tordato.countryradios.screens.main.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout

class TooltipDisplayCoroutine(
    private val activity: MainActivity,
    private val tooltipItem: TooltipData,
) {
    suspend fun run() {
        val item = tooltipItem
        val prefKey = item.tooltipPrefKey()
        val context = activity
        // The balloon library counts each showing under its preference name.
        val persistence = BalloonPersistence.getInstance(context.applicationContext)
        // Returns before touching any view once the key has reached its one allowed showing;
        // Tooltips records showings under the same key.
        if (!persistence.shouldShowUp(prefKey, 1)) return
        when (val screen = item.screenType) {
            is HighlightHomeTab -> {
                val binding = context.binding
                val nav = binding.bottomNavigation as BottomNavigationView
                // Selects the library tab only if another tab is current, so an already selected
                // tab is not set again.
                if (nav.selectedItemId != R.id.m_library) {
                    (context.binding.bottomNavigation as BottomNavigationView).selectedItemId =
                        R.id.m_library
                }
                // postValue hands the item to the view model's observers on the main thread later,
                // so no balloon is shown here directly.
                context
                    .viewModel
                    .items
                    .postValue(TooltipHighlightHomeTab(item.message, screen, prefKey))
            }

            // Anchored on the favorites item; NavigationItemHandler with 1 receives the touched
            // view.
            Favorites ->
                (context.binding.bottomNavigation as BottomNavigationView)
                    .findViewById<View>(R.id.m_favorites)
                    ?.let {
                        Tooltips.show(
                            context,
                            item.message,
                            R.drawable.text_balloon_a,
                            it,
                            prefKey,
                            NavigationItemHandler(context, 1),
                        )
                    }

            // Anchored on the podcasts item, which its click selects; a missing view likewise shows nothing.
            Podcasts ->
                (context.binding.bottomNavigation as BottomNavigationView)
                    .findViewById<View>(R.id.menu_podcast)
                    ?.let {
                        Tooltips.show(
                            context,
                            item.message,
                            R.drawable.text_balloon_b,
                            it,
                            prefKey,
                            NavigationItemHandler(context, 2),
                        )
                    }

            Preferences -> {
                val header =
                    (context.binding.coordinatorLayout as CoordinatorLayout)
                        .findViewById<View>(R.id.header)
                        // The safe cast yields null when the header view is absent or of another
                        // type, and then nothing is shown.
                        as? MainActivityDynamicHeader
                header?.let {
                    Tooltips.show(
                        context,
                        item.message,
                        R.drawable.text_balloon_c,
                        it.btnSettings,
                        prefKey,
                        NavigationItemHandler(context, 3),
                    )
                }
            }

            NoScreen -> {
            }
        }
    }
}
