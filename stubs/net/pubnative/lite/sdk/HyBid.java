// Stand-in for the PubNative HyBid SDK, which is not served here: its entry point.
package net.pubnative.lite.sdk;

import android.app.Application;
import net.pubnative.lite.sdk.vpaid.enums.AudioState;

/** Initialises the SDK and keeps its global settings; initialisation completes at once. */
public final class HyBid {
    private static String appToken;
    private static boolean initialized;
    private static boolean locationUpdatesEnabled = true;
    private static AudioState videoAudioStatus;
    private static Boolean atomEnabled;
    private static final UserDataManager userDataManager = new UserDataManager();

    private HyBid() {}

    public static void initialize(String token, Application application) {
        appToken = token;
        initialized = true;
    }

    public static void setLocationUpdatesEnabled(boolean enabled) { locationUpdatesEnabled = enabled; }

    public static void setVideoAudioStatus(AudioState state) { videoAudioStatus = state; }

    public static UserDataManager getUserDataManager() { return userDataManager; }

    /** Keeps whether the remote configuration turned the SDK's atom feature on. */
    public static void a(Boolean enabled) { atomEnabled = enabled; }

    /** Sets the SDK up again in [application] after its database was reset; nothing to set up here. */
    public static void c(Application application) {}

    /** Told how the SDK's initialisation ended. */
    public interface InitialisationListener {
        void onInitialisationFinished(boolean success);
    }
}
