/*
 * Compile-time stand-in for Media3's player component listener and the private player fields
 * (analytics collector, video output, listener set) that app.cast2.CastSeekTask's last kind (a
 * copy of the player's first-frame report) reads. The app only constructs CastSeekTask with kind
 * 0, and nothing implements this.
 */
package app.rules

import callbacks.IndexedEvent
import callbacks.RenderedFrameEvent

interface PlayerCallbacks {
    val player: Player

    interface Player {
        val analytics: Analytics
        val videoOutput: Any?
        val listeners: Listeners
    }

    interface Analytics {
        fun currentEventTime(): Any

        fun sendEvent(eventTime: Any, eventFlag: Int, event: RenderedFrameEvent)
    }

    interface Listeners {
        fun send(eventFlag: Int, event: IndexedEvent)
    }
}
