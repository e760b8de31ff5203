/*
 * Callback for playback state changes that carries restart and service-kill flags, plus a stop
 * notice.
 */
package app.playback.callbacks;

public interface PlaybackCallback {

    void onStateChanged(boolean canManuallyRestart, boolean fromAutoRestart, boolean serviceKilled);

    void onStop();

}
