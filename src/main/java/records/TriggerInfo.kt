package records

/** The trigger that started a measurement. */
data class TriggerInfo(
    @JvmField val triggerType: Any? = null,
)
