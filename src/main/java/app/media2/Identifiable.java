package app.media2;

/**
 * An item that a tap can open: a podcast, or a playable radio or episode.
 */
public interface Identifiable {
}
