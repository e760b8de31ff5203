// Compile-time stand-in for the network-diagnostics SDK's feature flag that app/holder/TaggedHolder.kt's NR-state case
// (never constructed by the app) reads.
package features

interface FeatureFlags {
    fun isEnabled(): Boolean
}
