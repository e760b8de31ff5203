package app.diag;

/**
 * The provider that {@link ModeResolver} falls back to when no code matches.
 */
public final class ModeDefault {
   public static final DefaultProvider DEFAULT = DefaultProvider.DEFAULT;

   private ModeDefault() {
   }
}
