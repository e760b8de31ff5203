package app.config

/**
 * The app's fixed identity towards the API: every request names the app by [appCodename].
 */
object AppConfig {
    /** The code name the API servers know this app by. */
    const val appCodename: String = "countryradios"
}
