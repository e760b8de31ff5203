/*
 * Serializable record of one usage event; each field may be null.
 */
package app.db.entity;

import java.io.Serializable;

public final class AppUsageEvent implements Serializable {
    public Long id;
    public String sessionId;
    public String screenName;
    public Boolean isForeground;


}
