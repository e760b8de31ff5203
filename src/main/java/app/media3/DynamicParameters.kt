package app.media3

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The ad parameters that the remote config can change while the app runs, read through
 * [remoteConfig] at each use.
 */
class DynamicParameters(val remoteConfig: () -> FirebaseRemoteConfig) {
    companion object {
        /**
         * Time until the next banner refresh: "HUAWEI_RESTART_BANNER_SECONDS" when it has a default
         * or remote value, else 120 s.
         */
        @JvmStatic
        fun getRestartBannerMillis(): Long {
            val value = FirebaseRemoteConfig.getInstance().getValue("HUAWEI_RESTART_BANNER_SECONDS")
            val source = value.source
            return (if (source != 1 && source != 2) 120L else value.asLong()) * 1000
        }
    }
}
