package deeplink

import app.deeplink.DeeplinkAction

/** A handled deeplink was cleared: the home screen applies nothing. */
object ClearSelection : DeeplinkAction
