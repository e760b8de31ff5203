/*
 * Serializable country record with code, name, capital and two boxed flags that may be null.
 */
package app.db.entity;

import java.io.Serializable;

public final class Country implements Serializable {
    public Long id;

    public String code;

    public String name;

    public String capital;
    public Boolean isActive;
    public Boolean hasStates;
}
