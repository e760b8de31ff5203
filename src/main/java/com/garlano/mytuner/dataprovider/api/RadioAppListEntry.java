package com.garlano.mytuner.dataprovider.api;

/**
 * A radio in a radio list ("radio_app_list_detail"): id is the list's id, count the radio's rank
 * in it.
 */
public final class RadioAppListEntry {
    private long id;
    private long radioId;
    private int count;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getRadioId() {
        return radioId;
    }

    public void setRadioId(long radioId) {
        this.radioId = radioId;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
