/*
 * Serializable genre record with id, slug, name and description, each possibly null.
 */
package app.db.entity;

import java.io.Serializable;

public final class Genre implements Serializable {
    public Long id;

    public String slug;

    public String name;

    public String description;
}
