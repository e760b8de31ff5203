/*
 * Compile-time stand-in for a library internal that app/diag/EventHelper.kt names. EventHelper copies these
 * library internals into companion functions and cases that the app never calls or constructs
 * (nothing constructs EventHelper), so nothing here runs; members throw or hand on to the served
 * library.
 * Facebook SDK's feature manager: the features (i_2, the real FeatureManager.Feature) and their
 * check (k_2, handed on to the real FeatureManager.isEnabled).
 */
package com.facebook.internal

/** The SDK's features: its public enum. */
typealias i_2 = FeatureManager.Feature

/** The SDK's feature check, under the short name the code uses. */
object k_2 {
    /** Whether [feature] is enabled. */
    @JvmStatic
    fun b(feature: FeatureManager.Feature): Boolean = FeatureManager.isEnabled(feature)
}
