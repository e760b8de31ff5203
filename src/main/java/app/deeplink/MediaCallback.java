package app.deeplink;

import android.app.Activity;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import media.router.MediaSessionCallback;

/**
 * Both callbacks ignore their arguments, so session updates have no effect here.
 */
public final class MediaCallback implements MediaSessionCallback, NavController.OnDestinationChangedListener {
    /** The main screen whose navigation this listens to; null for the media session callbacks. */
    public final Activity activity;

    public MediaCallback() {
        this(null);
    }

    public MediaCallback(Activity mainActivity) {
        this.activity = mainActivity;
    }

    /** Destination changes of the main screen's navigation have no effect here either. */
    @Override
    public final void onDestinationChanged(NavController navController, NavDestination navDestination, android.os.Bundle bundle) {
    }

    @Override
    public final void onMetadataChanged(MediaMetadataCompat mediaMetadataCompat) {
    }

    @Override
    public final void onPlaybackStateChanged(PlaybackStateCompat playbackStateCompat) {
    }
}
