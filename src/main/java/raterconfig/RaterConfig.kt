package raterconfig

/**
 * When the rater may be shown: whether it is [enabled], after how many station changes
 * ([fromZappings]) and from which session on ([fromSessions]).
 */
data class RaterConfig(val enabled: Boolean, val fromZappings: Int, val fromSessions: Int) {
    companion object {
        /** Enabled after 2 station changes from the 5th session, as a remote value without keys gives. */
        @JvmField
        val DEFAULT = RaterConfig(true, 2, 5)

        /** The rater never shows. */
        @JvmField
        val DISABLED = RaterConfig(false, 2, 5)
    }
}
