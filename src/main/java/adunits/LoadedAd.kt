package adunits

/** An ad that has loaded and waits in the ad cache to be shown. */
interface LoadedAd
