/*
 * Session-start event pairing session data with application info.
 */
package app.sessions

data class SessionEvent(
        val sessionData: TaskBuilder,
        val applicationInfo: ApplicationInfo
) {
    /**
     * It is the same for every instance and is not a constructor property, so equality ignores it
     * without breaking agreement with hashCode.
     */
    val eventType = GoogleConsentManager.SESSION_START

    override fun hashCode(): Int {
        var result = eventType.hashCode()
        result = result * 31 + sessionData.hashCode()
        result = result * 31 + applicationInfo.hashCode()
        return result
    }

    override fun toString(): String =
            "SessionEvent(eventType=$eventType, sessionData=$sessionData, applicationInfo=$applicationInfo)"
}
