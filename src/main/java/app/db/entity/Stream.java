/*
 * Serializable stream record for a radio, with its url, bitrate, format, rank, quality and
 * parameters string.
 */
package app.db.entity;

import java.io.Serializable;

public final class Stream implements Serializable {
    public Long id;

    public String url;
    public Long radioId;

    public Long bitrate;

    public Long lastChecked;
    public String format;
    public Long rank;
    public Long quality;
    public String paramsJson;

}
