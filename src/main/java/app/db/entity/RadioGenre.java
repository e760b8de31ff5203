/*
 * Serializable link row pairing one radio id with one genre id, without an id of its own.
 */
package app.db.entity;

import java.io.Serializable;

public final class RadioGenre implements Serializable {

    public Long radioId;

    public Long genreId;
}
