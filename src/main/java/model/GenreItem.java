package model;

import app.db.entity.Genre;
import org.greenrobot.greendao.query.Query;

/** A genre as the lists see it: its stored row (entity). */
public final class GenreItem {
    /** The genres that have visible radios outside a country; built once, its country set per use. */
    public static Query countryQuery;

    public final Genre entity;

    public GenreItem(Genre entity) {
        this.entity = entity;
    }
}
