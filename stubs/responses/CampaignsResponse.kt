// Stand-in for In-App Messaging's fetched campaigns (the SDK is not served here).
package responses

/** The campaigns of one fetch. */
class CampaignsResponse(private val campaigns: List<Campaign>) {
    fun campaigns(): List<Campaign> = campaigns

    /** A campaign: the events that trigger it, and whether it is a test campaign. */
    class Campaign(private val triggerConditions: List<TriggerCondition>, private val isTest: Boolean) {
        fun triggerConditions(): List<TriggerCondition> = triggerConditions

        fun isTestCampaign(): Boolean = isTest
    }

    class TriggerCondition(private val event: Event) {
        fun event(): Event = event
    }

    /** An analytics event, by [name]. */
    class Event(val name: String)
}
