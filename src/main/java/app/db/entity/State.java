/*
 * Serializable state record, tied to a country by its country id.
 */
package app.db.entity;

import java.io.Serializable;

public final class State implements Serializable {
    public Long id;

    public String name;

    public Long countryId;

}
