/*
 * Serializable record of a selected entity: its id and type, position, timestamp and version.
 */
package app.db.entity;

import java.io.Serializable;

public final class UserSelectedEntity implements Serializable {
    public Long entityId;

    public Integer entityType;
    public Integer position;
    public Long timestamp;
    public Integer version;





}
