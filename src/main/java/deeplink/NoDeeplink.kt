package deeplink

import app.deeplink.DeeplinkAction

/** No pending deeplink: the home screen keeps its tab and shows no highlight. */
object NoDeeplink : DeeplinkAction
