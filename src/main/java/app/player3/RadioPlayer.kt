package app.player3

import android.content.Context
import android.net.Uri
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.ExoPlayer
import app.player2.MediaPlayerApi
import com.tappx.image.L2_2

/**
 * The local player: an ExoPlayer behind [MediaPlayerApi]. A [PlayerListener] passes its events to
 * [playbackListener] and the stream's song titles to [stateListener].
 */
class RadioPlayer(context: Context) : MediaPlayerApi {
    val exoPlayer: ExoPlayer = ExoPlayer.Builder(context).build()

    var playbackListener: L2_2? = null
    var stateListener: L2_2? = null

    /**
     * True from [setDataSource] until the first READY, IDLE or ENDED state.
     */
    var isPreparing = false

    /**
     * The song title of the stream's metadata, "" when there is none.
     */
    var songTitle = ""

    private var currentSource: String? = null

    init {
        exoPlayer.addListener(PlayerListener().also { it.player = this })
    }

    override fun getCurrentPosition(): Long = exoPlayer.currentPosition

    override fun getDuration(): Long = exoPlayer.duration

    override fun getSource(): String? = currentSource

    /**
     * Buffering with play-when-ready counts as playing, as the cast player counts loading and
     * buffering, so a stream that is still connecting or rebuffering is resumed on a switch.
     */
    override fun isPlaying(): Boolean =
        exoPlayer.isPlaying || exoPlayer.playWhenReady && exoPlayer.playbackState == Player.STATE_BUFFERING

    override fun isPrepared(): Boolean = !isPreparing && exoPlayer.playbackState != Player.STATE_IDLE

    override fun pause() = exoPlayer.pause()

    override fun play() = exoPlayer.play()

    override fun release() = exoPlayer.release()

    /**
     * Stops and drops the current stream; the player can be given a new one.
     */
    override fun reset() {
        exoPlayer.stop()
        exoPlayer.clearMediaItems()
        currentSource = null
        isPreparing = false
        songTitle = ""
    }

    override fun seekTo(position: Long) = exoPlayer.seekTo(position)

    override fun seekToDefaultPosition() = exoPlayer.seekToDefaultPosition()

    override fun setAudioStream(streamType: Short) {
        val attributes = AudioAttributes.Builder()
            .setContentType(C.AUDIO_CONTENT_TYPE_MUSIC)
            .setUsage(Util.getAudioUsageForStreamType(streamType.toInt()))
            .build()
        // Audio focus is requested by the playback presenter, not by the player.
        exoPlayer.setAudioAttributes(attributes, false)
    }

    /**
     * Loads [source] with the title, subtitle and artwork shown for it, and prepares it.
     */
    override fun setDataSource(source: String?, title: String?, subtitle: String?, imageUrl: String?) {
        val metadata = MediaMetadata.Builder()
            .setTitle(title)
            .setArtist(subtitle)
            .setArtworkUri(imageUrl?.let { Uri.parse(it) })
            .build()
        currentSource = source
        songTitle = ""
        isPreparing = true
        exoPlayer.setMediaItem(MediaItem.Builder().setUri(source).setMediaMetadata(metadata).build())
        exoPlayer.prepare()
    }

    /**
     * Resumes a reloaded stream: seeks to [position] unless it is -1 (no saved position) and
     * plays when [enabled].
     */
    override fun setLooping(position: Long, enabled: Boolean) {
        if (position != -1L) exoPlayer.seekTo(position)
        exoPlayer.playWhenReady = enabled
    }

    override fun setVolume(volume: Float) {
        exoPlayer.volume = volume
    }
}
