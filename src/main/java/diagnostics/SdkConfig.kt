package diagnostics

/** The parts of the diagnostics SDK's config that its scheduling and telephony code reads. */
data class SdkConfig(
    val taskConfig: TaskConfig,
    val telephonyConfig: TelephonyConfig,
) {
    /** The task settings: the cross-task delay. */
    data class TaskConfig(val crossTaskDelay: CrossTaskDelay)

    /** The cross-task delay's [groups]. */
    data class CrossTaskDelay(val groups: List<CrossTaskDelayGroup>)

    /** The telephony settings. */
    data class TelephonyConfig(val settings: Settings)

    /**
     * The pattern that picks the NR state from the service state's text ([stateKey], read by
     * [ServiceStateReader]), and the 5G check's mode ([advancedMode]; at 0 an NR advanced display
     * type counts as 5G too).
     */
    data class Settings(val stateKey: String, val advancedMode: Int)
}
