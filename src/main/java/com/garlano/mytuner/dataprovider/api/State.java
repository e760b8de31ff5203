package com.garlano.mytuner.dataprovider.api;

/**
 * A state of the radios update ("states"). setUseCity takes the row's "enabled" flag, which
 * isActive returns.
 */
public final class State {
    private long id;
    private String name;
    private long country;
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

    public long getCountry() {
        return country;
    }

    public void setCountry(long country) {
        this.country = country;
    }

    public boolean isActive() {
        return active;
    }

    public void setUseCity(boolean active) {
        this.active = active;
    }
}
