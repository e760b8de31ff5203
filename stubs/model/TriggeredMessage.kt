// Stand-in for In-App Messaging's triggered message (the SDK is not served here).
package model

/** An in-app [message] together with the event name that [trigger]ed it. */
class TriggeredMessage(val message: Any, val trigger: String)
