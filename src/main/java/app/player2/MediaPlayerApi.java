/*
 * Contract for a media player: loading a source with title, subtitle and image URL, transport
 * control and seeking, position and duration queries, and resetting or releasing the player.
 */
package app.player2;

public interface MediaPlayerApi {
    long getCurrentPosition();

    long getDuration();

    String getSource();

    boolean isPlaying();

    boolean isPrepared();

    void pause();

    void play();

    void release();

    void reset();

    void seekTo(long position);

    void seekToDefaultPosition();

    void setAudioStream(short streamType);

    void setDataSource(String source, String title, String subtitle, String imageUrl);

    void setLooping(long position, boolean enabled);

    void setVolume(float volume);
}
