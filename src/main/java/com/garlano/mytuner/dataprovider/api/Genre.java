package com.garlano.mytuner.dataprovider.api;

/**
 * A genre of the radios update ("genres"). setNotEnabled takes the row's "enabled" flag, which
 * isActive returns.
 */
public final class Genre {
    private long id;
    private String name;
    private boolean active;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isActive() {
        return active;
    }

    public void setNotEnabled(boolean active) {
        this.active = active;
    }
}
