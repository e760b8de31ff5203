/*
 * Serializable named radio list with a sort order value.
 */
package app.db.entity;

import java.io.Serializable;

public final class RadioList implements Serializable {

    public Long id;

    public String name;

    public Integer sortOrder;


}
