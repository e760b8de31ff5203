package app.deeplink

/** An action posted to the main screen: open search ([BitStream]), a clicked item, a home tab or a tooltip. */
interface DeeplinkAction

/** The action that opens search. */
object BitStream : DeeplinkAction
