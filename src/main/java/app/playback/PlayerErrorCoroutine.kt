/*
 * On a player error, reports a play start carrying the tag, error type and code when the reporter
 * holds both a playable and a wrapper, then always loads the next stream.
 */
package app.playback

import app.logging.Logger3

internal suspend inline fun playerError(
    controller: RadioPresenter,
    playerTag: String,
    errorType: Int,
    errorCode: Int
) {
    val reporter = controller.playbackReporter
    Logger3.logger
        .log("player error - playable=${reporter.playable}  wrapper=${reporter.wrapper}")
    val playable = reporter.playable
    val wrapper = reporter.wrapper
    if (playable != null && wrapper != null) {
        reporter.reportPlayStart(
            playable,
            wrapper,
            ("Player error (tag=$playerTag  type=$errorType" + "  code=$errorCode" + ")")
        )
    }

    controller.loadNextStream2()
}
