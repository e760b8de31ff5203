// Stand-in for the AppHarbr ad-quality SDK's internals, which are not served here: its feature flags.
package p.haeg.ads;

/** The SDK's remote feature flags; none is on here. */
public final class FeatureFlags {
    public static final FeatureFlags INSTANCE = new FeatureFlags();
    private final Settings settings = new Settings();

    /** The flags by name. */
    public static final class Settings {
        public boolean isEnabled(String name) {
            return false;
        }
    }

    public Settings getSettings() {
        return settings;
    }
}
