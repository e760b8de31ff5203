/*
 * Serializable city record that can carry its Country and is registered with DaoSession.
 */
package app.db.entity;

import com.garlano.mytuner.dataprovider.db.greendao.GDAOCityDao;

import java.io.Serializable;

public final class City implements Serializable {
    public Long id;

    public String name;

    public Float latitude;

    public Float longitude;
    public Long countryId;
    public Long stateId;
    /**
     * Java serialization skips the transient fields here, so a deserialized City has no session,
     * DAO or resolved key, while its Country is written along with it.
     */
    public transient DaoSession daoSession;
    public transient GDAOCityDao myDao;
    public Country country;
    public transient Long countryResolvedKey;


}
