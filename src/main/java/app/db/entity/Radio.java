package app.db.entity;

import com.garlano.mytuner.dataprovider.db.greendao.GDAORadioDao;

import java.io.Serializable;
import java.util.ArrayList;

public final class Radio implements Serializable {
    public Long id;

    public Long cityId;

    public String name;

    public String url;

    public Boolean isPromoted;

    public Boolean isHidden;

    public Boolean isFavorite;

    public String slogan;

    public String logoUrl;

    public String homepageUrl;

    public Long countryId;

    /** The station's position in the radio list it was last read for; not stored. */
    public transient Long position;
    /**
     * daoSession, myDao and countryResolvedKey are transient and come back null after
     * deserialization.
     */
    public transient DaoSession daoSession;
    public transient GDAORadioDao myDao;
    public Country country;
    public transient Long countryResolvedKey;

    /**
     * This is a raw ArrayList. Every element must be Serializable, or serializing the Radio
     * throws.
     */
    public ArrayList genres;

    public String searchTag;

    public Long ord;
    public Boolean hasMetadata;
    public Boolean ignoreMetadata;
    public String geolocationCodes;
    public String regionalSlug;
    public String status;



    /**
     * The line that names the station where it is chosen (the settings' station rows): its slogan,
     * else its name (the radio table stores no slogan).
     */
    public String getSubTitle() {
        return slogan != null ? slogan : name != null ? name : "";
    }
}
