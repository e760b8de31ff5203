package com.garlano.mytuner.dataprovider.api;

/**
 * A global operation of the radios update ("global_ops"): a radio's new rank and hidden flag.
 */
public final class RadioStatus {
    private long id;
    private int rank;
    private boolean hidden;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }
}
