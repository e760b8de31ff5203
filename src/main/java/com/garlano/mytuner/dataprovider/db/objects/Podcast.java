/*
 * Immutable podcast model that serves as a media item and is stored as a Podcast2 row. The static
 * helpers go through session.podcastDao: get converts a loaded row into a Podcast, insertOrReplace
 * converts the other way, and delete removes a row by id. Title and subtitle are the name and the
 * artist, and the media ID is the id prefixed with "Podcast:".
 */
package com.garlano.mytuner.dataprovider.db.objects;

import app.db.entity.DaoSession;
import app.db.entity.Podcast2;

import app.media2.Identifiable;
import app.media2.MediaItem;
import app.media2.UserLocation;

import app.favorites.store.StationType;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

@Keep
public class Podcast implements Identifiable, MediaItem, java.io.Serializable {

    /**
     * Matches a size token such as "100x100b". The target format repeats its single argument, so
     * 400 gives "400x400b".
     */
    private static final String SIZE_REGEX = "\\d+x\\d+b";
    private static final String SIZE_TARGET_FORMAT = "%1$dx%1$db";

    private final long id;
    private final String name;
    private final String description;
    private final String artistName;
    private final String artworkUrl;

    public Podcast(long id, @NonNull String name, @Nullable String description, @NonNull String artistName, @NonNull String artworkUrl) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.artistName = artistName;
        this.artworkUrl = artworkUrl;
    }

    private Podcast(Podcast2 dbObject) {
        this.id = dbObject.id;
        this.name = dbObject.name;
        this.artistName = dbObject.artist;
        this.description = dbObject.description;
        this.artworkUrl = dbObject.imageUrl;
    }

    private Podcast2 convertToDb() {
        // The argument order must match the Podcast2 constructor: name, artist, description, image
        // URL, id.
        return new Podcast2(name, artistName, description, artworkUrl, id);
    }

    /**
     * Deletes the podcast's row in a transaction of its own (or the caller's) and drops it from the
     * session's identity scope.
     */
    public static void delete(DaoSession session, long podcastId) {
        session.podcastDao.deleteByKey(podcastId);
    }

    @Nullable
    public static Podcast get(DaoSession session, long podcastId) {
        Podcast2 dbObject = (Podcast2) session.podcastDao.load(podcastId);
        // Null when no row has this id.
        return dbObject != null ? new Podcast(dbObject) : null;
    }

    public static void insertOrReplace(DaoSession session, Podcast newObject) {
        // A null podcast is skipped, not written.
        if (newObject != null) {
            session.podcastDao.insertOrReplace(newObject.convertToDb());
        }
    }

    @NonNull
    public String getArtist() {
        return artistName;
    }

    @NonNull
    public String getArtworkUrl() {
        return artworkUrl;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    public long getId() {
        return id;
    }

    @Override
    @NonNull
    public String getImageURL() {
        // Every size token is rewritten, so "art/600x600b.jpg" becomes "art/400x400b.jpg". A URL
        // without a token comes back unchanged, and a null one becomes an empty string.
        String replace = String.format(Locale.US, SIZE_TARGET_FORMAT, 400);
        String artworkUrl = getArtworkUrl();
        return artworkUrl != null ? artworkUrl.replaceAll(SIZE_REGEX, replace) : "";
    }

    @NonNull
    @Override
    public String getMediaID() {
        return "Podcast:" + getObjectId();
    }

    @NonNull
    public String getName() {
        return name;
    }

    @Override
    public long getObjectId() {
        return (long) getId();
    }

    @NonNull
    @Override
    public StationType getSelectedEntityType() {
        return StationType.PODCAST;
    }

    @NonNull
    @Override
    public String getSubTitle(@Nullable UserLocation userLocation) {
        return getArtist();
    }

    @NonNull
    @Override
    public String getTitle() {
        return getName();
    }

    @Override
    public int hashCode() {
        // Uses the id alone, so podcasts with equal ids hash alike whatever their other fields
        // hold.
        return Long.valueOf(getId()).hashCode();
    }
}
