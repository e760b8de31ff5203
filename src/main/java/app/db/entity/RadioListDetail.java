package app.db.entity;

import java.io.Serializable;

/**
 * Links radioListId to radioId, and both are nullable Long values.
 */
public final class RadioListDetail implements Serializable {
    public Long id;

    public Long radioListId;

    public Long radioId;
    /**
     * The radio's rank in its list (column RANK).
     */
    public Long position;


}
