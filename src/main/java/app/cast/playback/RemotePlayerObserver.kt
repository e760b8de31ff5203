/*
 * Turns cast connection events and stream errors into player switches on the owning controller,
 * and hands session emitters to it. A CONNECTING or DISCONNECTING event saves whether the current
 * player is playing and where it is. The next CONNECTED or NOT_CONNECTED event switches players,
 * which replays that state on the new player, and then clears it.
 */
package app.cast.playback

import android.util.Log
import cast.CastConnectionState
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import track.SessionRef

/**
 * Callbacks of the controller's session and connection streams.
 * [kind] 0 handles connection states, any other value handles stream errors.
 */
class RemotePlayerObserver(
  private val owner: LocalRemotePlayerController,
  private val kind: Int,
) : Consumer<Any?>, ObservableOnSubscribe<String>, Action {
  /**
   * The emitter is stored as the controller's session, and it gets the local player's source at
   * once, but only while playback is local.
   */
  override fun subscribe(castSession1: ObservableEmitter<String>) {
    owner.attachSession(SessionRef(castSession1))
  }

  /**
   * On completion the session is cleared; attachSession with null stores null and does not emit.
   */
  override fun run() {
    owner.attachSession(null)
  }

  override fun accept(value: Any?) {
    when (kind) {
      0 -> {
        when (value as CastConnectionState?) {
          CastConnectionState.NOT_CONNECTED -> {
            owner.setPlaybackLocation(PlaybackLocation.LOCAL)
            owner.listener?.updateFlags(
              firstFlag = false,
              secondFlag = owner.wasPlaying,
            )
            // The reset has to come after setPlaybackLocation and updateFlags, because both of
            // them read wasPlaying.
            owner.wasPlaying = false
            owner.lastPosition = -1L
          }
          CastConnectionState.CONNECTED -> {
            owner.setPlaybackLocation(PlaybackLocation.REMOTE)
            owner.listener?.updateFlags(
              firstFlag = true,
              secondFlag = owner.wasPlaying,
            )
            owner.wasPlaying = false
            owner.lastPosition = -1L
          }
          // The snapshot is taken while the old player still runs; for example, 42000 ms while
          // playing is passed to the new player's setLooping.
          CastConnectionState.CONNECTING, CastConnectionState.DISCONNECTING -> {
            owner.wasPlaying = owner.isPlaying()
            owner.lastPosition = owner.position
          }
          else -> {}
        }
      }
      else -> {
        // Any stream error falls back to local playback, just as NOT_CONNECTED does.
        val throwable = value as Throwable
        Log.e(TAG, "Error while observing remote player connection", throwable)
        owner.setPlaybackLocation(PlaybackLocation.LOCAL)
        owner.listener?.updateFlags(
          firstFlag = false,
          secondFlag = owner.wasPlaying,
        )
        owner.wasPlaying = false
        owner.lastPosition = -1L
      }
    }
  }
}
