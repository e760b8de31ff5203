package com.garlano.mytuner.dataprovider.api.apple;

/**
 * Any field can be null when its value is absent. trackId is a boxed Long, so unboxing it without
 * a null check throws NullPointerException.
 */
final class SearchResult {

    @Ub.c_2("artistName")
    private String artistName;

    @Ub.c_2("trackName")
    private String trackName;

    /**
     * This field is tagged artworkUrl60; the other fields' tags match their own names.
     */
    @Ub.c_2("artworkUrl60")
    private String artworkUrl;

    @Ub.c_2("previewUrl")
    private String previewUrl;

    @Ub.c_2("trackId")
    private Long trackId;

    public SearchResult() {}

    public String getArtistName() {
        return this.artistName;
    }

    public String getArtworkUrl() {
        return this.artworkUrl;
    }

    public String getPreviewUrl() {
        return this.previewUrl;
    }

    public Long getTrackId() {
        return this.trackId;
    }

    public String getTrackName() {
        return this.trackName;
    }

}
