/*
 * Serializable record pairing a radio id with a label.
 */
package app.db.entity;

import java.io.Serializable;

public final class RadioCity implements Serializable {
    public Long id;

    public Long radioId;

    public String label;
}
