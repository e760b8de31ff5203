package app.ads3

/**
 * Whether the startup skips the ad SDKs' setup: it does for an unlocked app, which shows no ads
 * (as the ad manager decides whether ads are allowed).
 */
class SdkInitPolicy(private val application: RadioApplication) {
    fun shouldSkip(): Boolean = application.appUnlockRepository.isUnlocked()
}

/** The application's [SdkInitPolicy]. */
val RadioApplication.sdkInitPolicy: SdkInitPolicy get() = SdkInitPolicy(this)
