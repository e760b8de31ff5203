package admodel

import android.view.View

/**
 * A native ad that loaded, bound to the ad [view] that shows it.
 */
class LoadedNativeAd(val view: View)
