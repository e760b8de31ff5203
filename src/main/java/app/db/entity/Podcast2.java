package app.db.entity;

import java.io.Serializable;

/**
 * A row of table "podcast". The constructor takes the id last, after the four text columns.
 */
public final class Podcast2 implements Serializable {
    public Long id;

    public String name;

    public String artist;

    public String description;

    public String imageUrl;

    public Podcast2(String name, String artist, String description, String imageUrl, Long id) {
        this.name = name;
        this.artist = artist;
        this.description = description;
        this.imageUrl = imageUrl;
        this.id = id;
    }
}
