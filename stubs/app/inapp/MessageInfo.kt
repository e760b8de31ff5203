// Stand-in for Firebase In-App Messaging (not served here): a message's campaign.
package app.inapp

/** The campaign a message belongs to. */
class MessageInfo(val campaignId: String, val campaignName: String)
