package app.diag

import com.google.android.gms.location.LocationCallback

/**
 * The fused provider's location callback, as FusedLocationApi.requestLocationUpdates takes it.
 */
abstract class V6_2 : LocationCallback()
