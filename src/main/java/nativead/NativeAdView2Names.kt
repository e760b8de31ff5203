package nativead

/** Sets the layout the ad is drawn in; the same as setting [NativeAdView2.layoutResource]. */
fun NativeAdView2.setLayoutResource(layoutResource: Int) {
    this.layoutResource = layoutResource
}
