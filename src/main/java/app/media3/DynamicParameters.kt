package app.media3

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import parameters.FrequencyOperator

/**
 * The ad parameters that the remote config can change while the app runs, read through
 * [remoteConfig] at each use.
 */
class DynamicParameters(val remoteConfig: () -> FirebaseRemoteConfig) {

    /**
     * Station changes between two interstitials: "INTERSTITIALS_INTERVAL" when it has a default or
     * remote value, else 3.
     */
    fun getInterstitialsInterval(): Int {
        val value = remoteConfig().getValue("INTERSTITIALS_INTERVAL")
        return if (value.source != 1 && value.source != 2) 3 else value.asLong().toInt()
    }

    /**
     * Milliseconds between two interstitials: "TIME_BETWEEN_INTERSTITIALS_SECONDS" when it has a
     * default or remote value, else 180 s.
     */
    fun getTimeBetweenInterstitials(): Long {
        val value = remoteConfig().getValue("TIME_BETWEEN_INTERSTITIALS_SECONDS")
        return (if (value.source != 1 && value.source != 2) 180L else value.asLong()) * 1000
    }

    /** How the two rules combine: "AD_RULE_OPERATOR" ("OR" or "AND") when set, else OR. */
    fun getAdRuleOperator(): FrequencyOperator {
        val value = remoteConfig().getValue("AD_RULE_OPERATOR")
        if (value.source != 1 && value.source != 2) return FrequencyOperator.OR
        return FrequencyOperator.values().firstOrNull { it.name == value.asString() } ?: FrequencyOperator.OR
    }

    /** The same as [getInterstitialsInterval]. */
    @get:JvmName("interstitialsInterval")
    val interstitialsInterval: Int get() = getInterstitialsInterval()

    /** The same as [getTimeBetweenInterstitials]. */
    val interstitialsTimeInterval: Long get() = getTimeBetweenInterstitials()

    /** The same as [getAdRuleOperator]. */
    @get:JvmName("adRuleOperator")
    val adRuleOperator: FrequencyOperator get() = getAdRuleOperator()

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
