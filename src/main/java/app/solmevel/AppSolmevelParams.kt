/*
 * Immutable settings for muting sound, banner checks and an optional interstitial limit in
 * seconds; the default mutes sound and checks no banners.
 */
package app.solmevel

data class AppSolmevelParams(
    val muteSound: Boolean,
    val checkBanners: Boolean,
    val checkMrecBanners: Boolean,
    val interstitialSecondsLimit: Int?,
) {
    companion object {
        val DEFAULT = AppSolmevelParams(
            muteSound = true,
            checkBanners = false,
            checkMrecBanners = false,
            interstitialSecondsLimit = 15,
        )
    }
}
