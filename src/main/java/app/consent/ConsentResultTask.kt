/*
 * Delivers a known consent result to one callback as a success, passing the two stored flags in
 * constructor order.
 */
package app.consent

import app.playback.callbacks.PlaybackCallback

class ConsentResultTask(
    private val listener: PlaybackCallback,
    private val wasConsented: Boolean,
    private val requiresConsent: Boolean
) : Runnable {
    override fun run() {
        this.listener.onStateChanged(true, this.wasConsented, this.requiresConsent)
    }
}
