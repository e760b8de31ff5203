/*
 * Serializable operation record with no id field, keyed only by an operation key string.
 */
package app.db.entity;

import java.io.Serializable;

public final class Operation implements Serializable {
    public String operationKey;
    public Integer type;
    public Integer status;
    public Long timestamp;



}
