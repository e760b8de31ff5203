package com.garlano.mytuner.dataprovider.api;

/**
 * A radio list of the radios update ("radio_app_list"): count holds its rank.
 */
public final class ItemSummary {
    private long id;
    private String name;
    private int count;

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

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
