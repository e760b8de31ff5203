package platform

import android.os.Build

/**
 * The platform version gates of the diagnostics SDK: each answers whether the device runs at least
 * the named Android release.
 */
open class FeatureFlags(val sdkInt: Int = Build.VERSION.SDK_INT) {
    fun atLeastJellyBeanMr2(): Boolean = sdkInt >= Build.VERSION_CODES.JELLY_BEAN_MR2

    fun atLeastLollipop(): Boolean = sdkInt >= Build.VERSION_CODES.LOLLIPOP

    fun atLeastNougat(): Boolean = sdkInt >= Build.VERSION_CODES.N

    fun atLeastOreo(): Boolean = sdkInt >= Build.VERSION_CODES.O

    fun atLeastPie(): Boolean = sdkInt >= Build.VERSION_CODES.P

    fun atLeastQ(): Boolean = sdkInt >= Build.VERSION_CODES.Q

    fun atLeastR(): Boolean = sdkInt >= Build.VERSION_CODES.R

    fun atLeastS(): Boolean = sdkInt >= Build.VERSION_CODES.S

    fun atLeastUpsideDownCake(): Boolean = sdkInt >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE

    /** ConnectivityManager.getActiveNetwork and its capabilities (Marshmallow and up). */
    fun supportsActiveNetwork(): Boolean = sdkInt >= Build.VERSION_CODES.M

    /** ConnectivityManager.getAllNetworks and their link properties (Lollipop and up). */
    fun supportsNetworkList(): Boolean = sdkInt >= Build.VERSION_CODES.LOLLIPOP

    /** ConnectivityManager.getRestrictBackgroundStatus (Nougat and up). */
    fun supportsBackgroundRestriction(): Boolean = sdkInt >= Build.VERSION_CODES.N
}
