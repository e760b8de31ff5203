package app.cast.playback

import android.util.Log
import caststate.ConnectionState
import functions.CompletionAction
import functions.ValueConsumer
import operators.CastSession2
import reactive.EmitterSource
import track.SessionRef

/**
 * Callbacks of the controller's session and connection streams.
 * [kind] 0 handles connection states, any other value handles stream errors.
 */
class RemotePlayerObserver(
  private val owner: LocalRemotePlayerController,
  private val kind: Int,
) : ValueConsumer<Any?>, EmitterSource<String>, CompletionAction {
  /**
   * Passes the new session to the controller, which emits the local stream source into it.
   */
  override fun onSessionStarted(castSession1: CastSession2<String>) {
    owner.attachSession(SessionRef(castSession1))
  }

  /**
   * On completion, the controller's session is cleared.
   */
  override fun run() {
    owner.attachSession(null)
  }

  override fun accept(value: Any?) {
    when (kind) {
      0 -> {
        when (value as ConnectionState?) {
          ConnectionState.DISCONNECTED -> {
            owner.setPlaybackLocation(PlaybackLocation.LOCAL)
            owner.listener?.updateFlags(
              remote = false,
              playing = owner.wasPlaying,
            )
            // Cleared only after setPlaybackLocation has handed the saved state to the new player.
            owner.wasPlaying = false
            owner.lastPosition = -1L
          }
          ConnectionState.CONNECTED -> {
            owner.setPlaybackLocation(PlaybackLocation.REMOTE)
            owner.listener?.updateFlags(
              remote = true,
              playing = owner.wasPlaying,
            )
            owner.wasPlaying = false
            owner.lastPosition = -1L
          }
          // Transitional states snapshot play state and position so the next player can resume
          // from them.
          ConnectionState.CONNECTING, ConnectionState.DISCONNECTING -> {
            owner.wasPlaying = owner.isPlaying()
            owner.lastPosition = owner.position
          }
          else -> {}
        }
      }
      else -> {
        // Stream errors fall back to local playback, the same as a disconnect.
        val throwable = value as Throwable
        Log.e(TAG, "Error while observing remote player connection", throwable)
        owner.setPlaybackLocation(PlaybackLocation.LOCAL)
        owner.listener?.updateFlags(
          remote = false,
          playing = owner.wasPlaying,
        )
        owner.wasPlaying = false
        owner.lastPosition = -1L
      }
    }
  }
}
