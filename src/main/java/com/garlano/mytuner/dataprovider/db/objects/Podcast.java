package com.garlano.mytuner.dataprovider.db.objects;

import app.db.entity.DaoSession;
import app.db.entity.Podcast2;

import app.media2.Identifiable;
import app.media2.MediaItem;
import app.media2.UserLocation;

import app.favorites.store.StationType;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import billing.Dispatcher;

import orm.EntityDao;

import ormcache.EntityCache;

import ormsupport.CleanerReference;
import ormsupport.TableStatements;

import java.util.Locale;

@Keep
public class Podcast implements Identifiable, MediaItem {

    /**
     * Matches size tokens such as "100x100b" anywhere in the artwork URL.
     */
    private static final String SIZE_REGEX = "\\d+x\\d+b";
    /**
     * %1$d is used twice, so one argument gives both sides, e.g. 400 gives "400x400b".
     */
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

    /**
     * This argument order (name, artist, description, artwork, id) differs from this class's
     * constructor.
     */
    private Podcast2 convertToDb() {
        return new Podcast2(name, artistName, description, artworkUrl, id);
    }

    public static void delete(DaoSession session, long podcastId) {
        EntityDao podcastDao = session.podcastDao;
        Long key = podcastId;
        podcastDao.checkKey();
        // Lazily compile the shared delete statement; a losing concurrent compile is closed again
        TableStatements statements = podcastDao.statements;
        if (statements.deleteStatement == null) {
            String sql = CleanerReference.buildDeleteSql(statements.tableName, statements.pkColumns);
            Dispatcher compiled = statements.db.compileStatement(sql);
            synchronized (statements) {
                if (statements.deleteStatement == null) {
                    statements.deleteStatement = compiled;
                }
            }
            if (statements.deleteStatement != compiled) {
                ((SQLiteStatement) compiled.statement).close();
            }
        }
        Dispatcher deleteStatement = statements.deleteStatement;
        // Run inside a transaction of its own unless the current thread already holds the lock
        if (((SQLiteDatabase) podcastDao.db.raw).isDbLockedByCurrentThread()) {
            // The compiled statement is shared, so binding and executing are serialized on it.
            synchronized (deleteStatement) {
                EntityDao.executeDelete(key, deleteStatement);
            }
        } else {
            ((SQLiteDatabase) podcastDao.db.raw).beginTransaction();
            try {
                synchronized (deleteStatement) {
                    EntityDao.executeDelete(key, deleteStatement);
                }
                ((SQLiteDatabase) podcastDao.db.raw).setTransactionSuccessful();
            } finally {
                // Runs even if the delete throws. The transaction then ends without being marked
                // successful.
                podcastDao.db.endTransaction();
            }
        }
        // Only reached after a delete that did not throw, so a failed delete leaves the cached
        // entry in place.
        EntityCache cache = podcastDao.cache;
        if (cache != null) {
            cache.remove(key);
        }
    }

    @Nullable
    public static Podcast get(DaoSession session, long podcastId) {
        // Null when no row has this id.
        Podcast2 dbObject = (Podcast2) session.podcastDao.load(podcastId);
        return dbObject != null ? new Podcast(dbObject) : null;
    }

    public static void insertOrReplace(DaoSession session, Podcast newObject) {
        // A null podcast is ignored without error.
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
        // Locale.US keeps the digits ASCII whatever the device locale.
        String replace = String.format(Locale.US, SIZE_TARGET_FORMAT, 400);
        String artworkUrl = getArtworkUrl();
        // Every token is rewritten: ".../100x100bb.jpg" becomes ".../400x400bb.jpg". A null URL
        // gives "".
        return artworkUrl != null ? artworkUrl.replaceAll(SIZE_REGEX, replace) : "";
    }

    @NonNull
    @Override
    public String getMediaID() {
        // An id of 42 gives "Podcast:42".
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
        // The hash depends on the id alone.
        return Long.valueOf(getId()).hashCode();
    }
}
