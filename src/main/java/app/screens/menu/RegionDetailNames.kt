package app.screens.menu

import com.tordato.countryradios.screens.regions.detail.RegionDetailFragment
import radiolist.RadioListAdapter

/**
 * RegionDetailFragment's list adapter, under the name [RegionDetailLazyProvider]'s kind 1 clears it
 * by: like WorldPlayablesLambda's kind 0 for the world list, it releases the list's ads, then drops it.
 */
var RegionDetailFragment.controller: RadioListAdapter?
    get() = adapter
    set(value) {
        adapter = value
    }

/** Releases the native ads the list holds. */
fun RadioListAdapter.release() = releaseNativeAds()

/** The view-model factory over the radio repository and the favourites (see WorldPlayablesLambda). */
typealias RegionViewModelFactory = app.menu.MenuViewModel
