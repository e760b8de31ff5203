// Compile-time stand-in for Firebase Sessions' settings provider (not served here) that
// billing/RadioRepository.kt's manifest-metadata settings case implements. The app never
// constructs that case.
package settings

import kotlin.time.Duration

interface SettingsSource {
    fun isSessionEnabled(): Boolean?

    fun getSessionRestartTimeout(): Duration?

    fun getSamplingRate(): Double?

    suspend fun updateSettings()
}
