package com.garlano.mytuner.dataprovider.api;

import java.util.ArrayList;

/**
 * A radio of the radios update ("radios"). The setters keep the names of the table columns they
 * fill: favorite is has_metadata, live is hidden, subtitle is ignore_metadata, url is
 * geolocation_codes and genre is regional_slug; sponsored takes "enabled", which isActive returns.
 */
public final class Radio {
    private long id;
    private String name;
    private int rank;
    private long country;
    private String logoUrl;
    private boolean favorite;
    private boolean live;
    private boolean active;
    private boolean subtitle;
    private String genre;
    private String url;
    private String status;
    private final ArrayList<RadioCity> cities = new ArrayList<>();
    private final ArrayList<Long> genres = new ArrayList<>();
    private final ArrayList<Image> streams = new ArrayList<>();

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

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public long getCountry() {
        return country;
    }

    public void setCountry(long country) {
        this.country = country;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public boolean getFavorite() {
        return favorite;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public boolean getLive() {
        return live;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public boolean isActive() {
        return active;
    }

    public void setSponsored(boolean active) {
        this.active = active;
    }

    public boolean getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(boolean subtitle) {
        this.subtitle = subtitle;
    }

    public String getGenre() {
        return genre;
    }

    public void setGenre(String genre) {
        this.genre = genre;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ArrayList<RadioCity> getCities() {
        return cities;
    }

    public ArrayList<Long> getGenres() {
        return genres;
    }

    public ArrayList<Image> getStreams() {
        return streams;
    }
}
