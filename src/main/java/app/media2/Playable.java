package app.media2;

/**
 * A media item that the player can play: a radio station or a podcast episode.
 */
public interface Playable extends MediaItem, Identifiable {
}
