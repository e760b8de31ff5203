package app.diag;

/**
 * The companion of {@link MessageType}; it holds no state.
 */
public final class MessageTypeCompanion {
}
