// Compile-time stand-ins for ExoPlayer's media period id and media source listener, under the
// names app/dispatch2/DispatchRunnable.kt's kinds 3, 4 and 15 use;
// the app never constructs app/dispatch2/DispatchRunnable.kt with this kind (it builds kind 16
// only): nothing here runs.
package source

import load.MediaLoadData

/** Stand-in for a media period id. */
class MediaPeriodKey private constructor()

/** Stand-in for a media source listener. */
interface SourceEventListener {
    fun onLoadDataEvent(windowIndex: Int, mediaPeriodId: MediaPeriodKey?, data: MediaLoadData?)
}
