package com.garlano.mytuner.dataprovider.api;

/**
 * A stream of a radio of the radios update: width holds its rank (n_ord) and height its quality.
 */
public final class Image {
    private long id;
    private int width;
    private int height;
    private String url;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
