// Stand-in for Firebase In-App Messaging (not served here): a message event.
package app.util3

import org.json.JSONObject

/** An event of a message's campaign: its dismissal or its render error. */
class AnalyticsEvent(
    val campaignId: String,
    val projectNumber: String,
    val dismissType: DismissKind?,
    val renderError: RenderErrorKind?,
) {
    /** The event as JSON text in UTF-8. */
    fun toByteArray(): ByteArray = JSONObject()
        .put("campaign_id", campaignId)
        .put("project_number", projectNumber)
        .put("dismiss_type", dismissType?.name)
        .put("render_error_reason", renderError?.name)
        .toString().toByteArray(Charsets.UTF_8)
}
