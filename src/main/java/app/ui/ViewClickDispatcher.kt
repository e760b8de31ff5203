/*
 * Routes view clicks to one of many actions chosen by the which code fixed at construction,
 * casting target to the type that code expects. A mismatched pair fails with ClassCastException
 * only when the view is clicked. The actions include opening the alarm time picker, navigating
 * from list rows behind position and destination guards, clearing the selection held by several
 * screens' view models, showing or hiding password text, and passing clicks on to ad views. Any
 * code outside 0 to 28 falls to the final branch.
 */
package app.ui

import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.ads.mraid.MraidEventHandler
import app.search2.SearchResultsFragment
import app.search2.ShowMoreResults
import app.ui.tabs.HomeFragment
import com.tordato.countryradios.preference.alarm.AlarmPreference
import com.tordato.countryradios.screens.favoritesrecents.FavoritesFragment
import com.tordato.countryradios.screens.favoritesrecents.FavoritesRecentsFragment
import com.tordato.countryradios.screens.home.nearme.NearMeFragment
import com.tordato.countryradios.screens.home.nearme.NearMeWithSearchFragment
import com.tordato.countryradios.screens.podcasts.PodcastsFragment
import com.tordato.countryradios.screens.preferences.PreferencesFragment
import com.tordato.countryradios.screens.preferences.SettingsDialogActivity
import com.tordato.countryradios.screens.regions.RegionsListFragment
import com.tordato.countryradios.screens.world.WorldPlayablesFragment
import com.tordato.countryradios.screens.world.bycountry.WorldPlayablesByCountryFragment
import com.tordato.countryradios.screens.world.bygenre.WorldPlayablesByGenreFragment
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.criteo.publisher.CriteoInterstitialActivity
import com.criteo.publisher.k_2
import com.inmobi.media.Y7_2
import com.inmobi.media.b2_2
import com.inmobi.media.z6_2
import events.ScreenOpenedEvent
import header.HeaderViewHolder
import net.pubnative.lite.sdk.models.NativeAd
import net.pubnative.lite.sdk.views.CloseableContainer
import refresh.RefreshAction
import regionlist.RegionViewHolder
import textfield.ClearableInput
import textfield.InputActions
import textfield.PasswordInput
import web.dialog.WebViewDialogFragment
import com.tordato.countryradios.R

class ViewClickDispatcher(val target: Any, val which: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(which) {
            // Opens the alarm time picker, whose OK button writes the picked time under the alarm
            // time preference key; the click does nothing when no change listener is set.
            0 -> {
                val alarmPreference = target as AlarmPreference
                val string = v.context.getString(R.string.pref_key_alarm_time)
                val listener = alarmPreference.changeListener ?: return

                // The initial time comes from the listener's preference, and the dialog is shown
                // through that listener's fragment.
                val preference = listener.alarmPreference as AlarmPreference
                val fragment = listener.fragment as PreferencesFragment
                val time = preference.time

                TimePickerDialogFragment().apply {
                    // Both argument keys match the ones TimePickerDialogFragment and
                    // DialogClickDispatcher read, and those throw if either key is absent.
                    arguments = bundleOf("com.tordato.EXTRA_PREF_KEY" to string, "com.tordato.EXTRA_INITIAL_VALUE" to time)
                }.show(fragment.parentFragmentManager, "preference.dialog")
            }
            1 -> {
                (target as HeaderViewHolder).let { holder ->
                    if(holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                        // A cleared adapter reference or a missing listener ends the click
                        // silently.
                        val adapter = holder.adapterRef.get() ?: return
                        val position = holder.bindingAdapterPosition
                        val listener = adapter.listener ?: return
                        val item = adapter.items[position]
                        listener.navigateToItem(item)
                    }
                }
            }
            // Opens the favorites editor through its navigation action.
            2 -> (target as FavoritesFragment).findNavController().navigate(ActionOnlyNavDirections(R.id.action_favorites_to_edit))
            3 -> (target as FavoritesRecentsFragment).byCountryViewModel.clearSelection()
            4 -> (target as HomeFragment).countriesViewModel.clearSelection()
            // With coarse location permission the near-me view model is enabled; otherwise the
            // click only starts the location request.
            5 -> (target as NearMeFragment).let { fragment ->
                if(fragment.hasCoarseLocationPermission()) fragment.getNearMeViewModel().setEnabled(true)
                else fragment.requestLocation()
            }
            6 -> (target as NearMeWithSearchFragment).viewModel.clearSelection()
            7 -> (target as androidx.mediarouter.app.e_2).dismiss()
            8 -> (target as RefreshAction).refresh()
            9 -> MaxNativeAdView.b(target as MaxNativeAd, v)
            10 -> (target as k_2).e(MraidEventHandler(target, 0))
            11 -> (target as CriteoInterstitialActivity).a(true)
            12 -> {
                (target as com.google.android.material.datepicker.m).c()
                throw NullPointerException()
            }
            13 -> (target as PodcastsFragment).viewModel.clearSelection()
            14 -> (target as SettingsDialogActivity).finish()
            15 -> Y7_2.a(target as Y7_2, v)
            16 -> b2_2.a(target as b2_2, v)
            17 -> z6_2.a(target as z6_2, v)
            18 -> (target as RegionViewHolder).let { holder ->
                if(holder.bindingAdapterPosition != RecyclerView.NO_POSITION) {
                    val ref = holder.adapterRef.get() ?: return
                    val position = holder.bindingAdapterPosition
                    val fragmentHolder = ref.fragmentHolder ?: return

                    val region = ref.regions[position]
                    val navController = (fragmentHolder.b as RegionsListFragment).findNavController()
                    // A fast second tap can arrive after the destination has already changed, and
                    // navigating an action not defined there would throw.
                    val destination = navController.currentDestination
                    // Only navigate while the regions list is the current destination
                    if(destination != null && destination.id == R.id.tab_regions) {
                        val tracker = com.google.common.util.concurrent.c_2.j()
                        // The screen opened event is posted only while the session count is at
                        // most 1, so counts 0 and 1 post it but 2 does not.
                        if(tracker.getSessionCounter().getCount() <= 1) {
                            tracker.getEventBus().post(ScreenOpenedEvent)
                        }
                        // The detail screen receives the region's id and name under argRegionId
                        // and argRegionName.
                        val bundle = Bundle()
                        bundle.putLong("argRegionId", region.id)
                        bundle.putString("argRegionName", region.name)
                        navController.navigate(R.id.action_regions_to_detail, bundle, null)
                    }
                }
            }
            19 -> (target as RegionsListFragment).viewModel.clearSelection()
            20 -> {
                val input = target as ClearableInput
                val editText = input.editText
                // With no edit text the click is ignored and onTextCleared is not called.
                if(editText != null) {
                    editText.text?.clear()
                    input.onTextCleared()
                }
            }
            21 -> (target as InputActions).reset()
            22 -> {
                val input = target as PasswordInput
                val textView = input.editText
                if(textView != null) {
                    // The cursor position is saved before the swap and restored after it so that
                    // toggling keeps the cursor in place; -1 means there is no selection, and
                    // nothing is restored.
                    val selectionEnd = textView.selectionEnd
                    // Masked text becomes plain, and plain text becomes masked.
                    if(textView.transformationMethod is PasswordTransformationMethod) textView.transformationMethod = null
                    else textView.transformationMethod = PasswordTransformationMethod.getInstance()
                    if(selectionEnd >= 0) textView.setSelection(selectionEnd)
                    input.onToggled()
                }
            }
            23 -> (target as SearchResultsFragment).let { fragment ->
                val viewModel = fragment.getViewModel()
                // The content type falls back to -1 when the fragment has no arguments or no
                // ARG_CONTENT_TYPE entry.
                val contentType = fragment.arguments?.getInt("ARG_CONTENT_TYPE", -1) ?: -1
                viewModel.selection.setOnce(ShowMoreResults(contentType))
            }
            24 -> (target as WebViewDialogFragment).dismiss()
            25 -> (target as WorldPlayablesFragment).viewModel.clearSelection()
            26 -> (target as NativeAd).onNativeClick(v)
            27 -> CloseableContainer.a(target as CloseableContainer, v)
            28 -> (target as WorldPlayablesByCountryFragment).viewModel.clearSelection()
            else -> (target as WorldPlayablesByGenreFragment).viewModel.clearSelection()
        }
    }
}
