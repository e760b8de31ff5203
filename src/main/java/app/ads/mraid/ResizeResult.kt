package app.ads.mraid

import mraid.ResourceError

/**
 * Outcome of an MRAID resize: the new bounds, or why the ad can't be resized.
 */
sealed class ResizeResult

class ResizeSuccess(val x: Int, val y: Int, val width: Int, val height: Int) : ResizeResult()

class ResizeError(override val message: String) : ResizeResult(), ResourceError
