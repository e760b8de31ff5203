package app.ads.mraid

import mraid.ResourceError

/**
 * Outcome of an MRAID action (close, expand) asked for by the creative.
 */
sealed class ActionResult

object ActionSuccess : ActionResult()

/** The action failed; [message] and the [action] name are dispatched back to the creative. */
open class ActionError(override val message: String, val action: String) : ActionResult(), ResourceError
