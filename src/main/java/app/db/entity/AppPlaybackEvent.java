/*
 * Plain serializable record of one playback event; every field is a boxed type, so each may be
 * null, and DaoSession registers a DAO for this class.
 */
package app.db.entity;

import java.io.Serializable;

public final class AppPlaybackEvent implements Serializable {
    public Long id;
    public Long timestamp;
    public String sessionId;
    public String stationId;
    public String stationName;
    public Boolean isShuffled;
    public Long durationMs;
    public String source;
    public Boolean isOffline;
    public String genre;
    public String countryCode;
    public String deviceId;
    public String appVersion;


}
