/*
 * Serializable key and value pair of strings, registered with DaoSession.
 */
package app.db.entity;

import java.io.Serializable;

public final class Settings2 implements Serializable {
    public String key;
    public String value;



}
