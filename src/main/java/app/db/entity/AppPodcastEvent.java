/*
 * Plain serializable record of one podcast event; every field is boxed, so any may be null.
 */
package app.db.entity;

import java.io.Serializable;

public final class AppPodcastEvent implements Serializable {
    public Long id;
    public Long podcastId;
    public Long episodeId;
    public Long timestampMs;
    public String sessionId;
    public String eventType;
    public Boolean isCompleted;


}
