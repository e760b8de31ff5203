/*
 * Plain serializable record of one song event; every field is a boxed type, so each may be null.
 */
package app.db.entity;

import java.io.Serializable;

public final class AppSongEvent implements Serializable {
    public Long id;
    public Long songId;
    public Long timestamp;
    public String title;
    public String artist;
    public String sessionId;
    public Boolean isSkipped;
    public Boolean isCompleted;


}
