package app.media2;

import app.db.entity.DaoSession;
import app.db.entity.Stream;
import app.favorites.store.StationType;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garlano.mytuner.dataprovider.db.greendao.GDAORadioDao;
import com.garlano.mytuner.dataprovider.db.greendao.GDAOStreamDao;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A radio station as the lists and the player see it: its stored row (entity) and, where a query
 * gave one, the line shown under its name (e.g. the closest city and frequency).
 */
public class Radio implements Playable {

    @NonNull
    public final app.db.entity.Radio entity;

    @Nullable
    private final String subTitle;

    /** entity is a stored radio row; the raw greenDAO queries hand it over as an Object. */
    public Radio(@NonNull Object entity, @Nullable String subTitle) {
        this.entity = (app.db.entity.Radio) entity;
        this.subTitle = subTitle;
    }

    public Radio(@NonNull Object entity) {
        this(entity, null);
    }

    /** The station with this id, or null when no row has it. */
    @Nullable
    public static Radio get(DaoSession session, long radioId) {
        Object row = session.radioDao.load(radioId);
        return row != null ? new Radio(row) : null;
    }

    /** Same as [get]. */
    @Nullable
    public static Radio findById(DaoSession session, long radioId) {
        return get(session, radioId);
    }

    /** The stations with these ids, by id; ids without a row are left out. */
    @NonNull
    public static Map<Long, Radio> getByIds(DaoSession session, Collection<Long> ids) {
        List<?> rows = session.radioDao.queryBuilder()
                .where(GDAORadioDao.Properties.Id.in(ids))
                .list();
        Map<Long, Radio> map = new HashMap<>();
        for (Radio radio : fromEntities(rows)) {
            map.put(radio.getId(), radio);
        }
        return map;
    }

    /** At most limit visible stations of the country, in their order. */
    @NonNull
    public static List<Radio> getByCountry(DaoSession session, long countryId, int limit) {
        return fromEntities(session.radioDao.queryBuilder()
                .where(GDAORadioDao.Properties.Hidden.eq(false), GDAORadioDao.Properties.Country.eq(countryId))
                .orderAsc(GDAORadioDao.Properties.Ord)
                .limit(limit)
                .list());
    }

    /** At most limit visible stations, in their order. */
    @NonNull
    public static List<Radio> getVisible(DaoSession session, int limit) {
        return fromEntities(session.radioDao.queryBuilder()
                .where(GDAORadioDao.Properties.Hidden.eq(false))
                .orderAsc(GDAORadioDao.Properties.Ord)
                .limit(limit)
                .list());
    }

    /** Wraps each stored row, in the list's order. */
    @NonNull
    public static List<Radio> fromEntities(List<?> rows) {
        List<Radio> radios = new ArrayList<>(rows.size());
        for (Object row : rows) {
            radios.add(new Radio(row));
        }
        return radios;
    }

    /** Same as [fromEntities]. */
    @NonNull
    public static List<Radio> wrapAll(List<?> rows) {
        return fromEntities(rows);
    }

    public long getId() {
        return entity.id;
    }

    public long getRadioId() {
        return getId();
    }

    @NonNull
    public String getName() {
        return entity.name != null ? entity.name : "";
    }

    /**
     * The station's streams by rank, read through the session that loaded it; empty for a station
     * that no session loaded.
     */
    @NonNull
    public List<Stream> getStreams() {
        DaoSession session = entity.daoSession;
        if (session == null) {
            return new ArrayList<>();
        }
        List<?> rows = session.streamDao.queryBuilder()
                .where(GDAOStreamDao.Properties.Radio.eq(getId()))
                .orderAsc(GDAOStreamDao.Properties.Rank)
                .list();
        List<Stream> streams = new ArrayList<>(rows.size());
        for (Object row : rows) {
            streams.add((Stream) row);
        }
        return streams;
    }

    @NonNull
    @Override
    public String getImageURL() {
        return entity.logoUrl != null ? entity.logoUrl : "";
    }

    @NonNull
    @Override
    public String getMediaID() {
        // An id of 42 gives "Radio:42".
        return "Radio:" + getId();
    }

    @Override
    public long getObjectId() {
        return getId();
    }

    @NonNull
    @Override
    public StationType getSelectedEntityType() {
        return StationType.RADIO;
    }

    /** The line the query gave, else the station's slogan, else "". */
    @NonNull
    @Override
    public String getSubTitle(@Nullable UserLocation userLocation) {
        if (subTitle != null) {
            return subTitle;
        }
        return entity.slogan != null ? entity.slogan : "";
    }

    @NonNull
    @Override
    public String getTitle() {
        return getName();
    }

    @Override
    public boolean equals(Object other) {
        // Two wrappers of the same station are equal, whatever line they show.
        return other instanceof Radio && ((Radio) other).getId() == getId();
    }

    @Override
    public int hashCode() {
        return Long.valueOf(getId()).hashCode();
    }
}
