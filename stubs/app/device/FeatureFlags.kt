// Compile-time stand-in for the diagnostics SDK's feature switches that
// billing/DataReasonCodes.kt's permission cases (never constructed by the app) read.
package app.device

interface FeatureFlags {
    fun isEnabled(): Boolean

    fun isBasicPhoneStateEnabled(): Boolean
}
