package app.media2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.favorites.store.StationType;

/**
 * An item the lists show and the user can select: a radio station or a podcast.
 */
public interface MediaItem {

    /** The item's image (logo or artwork) URL. */
    @NonNull
    String getImageURL();

    /** The media id string, e.g. "Radio:42" or "Podcast:7". */
    @NonNull
    String getMediaID();

    /** The item's id in its own table. */
    long getObjectId();

    /** Whether this is a radio or a podcast, as stored in the user's selections. */
    @NonNull
    StationType getSelectedEntityType();

    /** The line shown under the title; [userLocation] is the user's position when known. */
    @NonNull
    String getSubTitle(@Nullable UserLocation userLocation);

    @NonNull
    String getTitle();
}
