package app.diag

/**
 * A configuration picked at random by weight (BundleUtils.pickWeightedRandom): its chance out of
 * 100.
 */
interface WeightedConfig {
    fun probability(): Int
}
