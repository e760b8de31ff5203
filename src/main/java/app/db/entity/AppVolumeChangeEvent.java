/*
 * Serializable record of one volume change, holding its from and to values.
 */
package app.db.entity;

import java.io.Serializable;

public final class AppVolumeChangeEvent implements Serializable {
    public Long id;
    public String sessionId;
    public Float volumeFrom;
    public Float volumeTo;


}
