package app.diag

/**
 * Matches the enum name exactly and case-sensitively; an unknown name returns null.
 */
object BroadcastTypeLookup {
    @JvmStatic
    fun findByName(broadcastType: String): BatteryTrigger? {
        for (k in BatteryTrigger.values()) {
            if (k.name == broadcastType) {
                return k
            }
        }
        return null
    }
}
