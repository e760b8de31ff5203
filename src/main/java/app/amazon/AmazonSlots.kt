package app.amazon

/**
 * The app's Amazon slots: the banner slot groups registered with the SDK and the interstitial
 * slot id that interstitial requests carry.
 */
object AmazonSlots {
    /** Set when the Amazon SDK is set up; null before. */
    var interstitialSlotId: String? = null

    /** Slots that share bids under one group name. */
    data class SlotGroup(val name: String, val slots: List<AmazonSlot>)

    fun createSlotGroup(name: String, slots: List<AmazonSlot>): SlotGroup = SlotGroup(name, slots)
}
