package listitems

import nativead.NativeAdView2

/** A native ad placement; its [nativeAd] view is moved into whichever holder binds the row. */
class NativeAdItem(val nativeAd: NativeAdView2) : ListItem
