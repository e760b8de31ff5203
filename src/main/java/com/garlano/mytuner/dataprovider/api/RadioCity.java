package com.garlano.mytuner.dataprovider.api;

/**
 * A city that a radio of the radios update broadcasts in; the name holds the frequency there.
 */
public final class RadioCity {
    private long id;
    private String name;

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
}
