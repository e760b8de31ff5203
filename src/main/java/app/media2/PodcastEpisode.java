package app.media2;

import app.favorites.store.StationType;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.garlano.mytuner.dataprovider.api.EpisodeItem;

/**
 * A podcast episode the player can play, made from the API's episode item. An episode without
 * artwork shows its podcast's.
 */
public class PodcastEpisode implements Playable {

    private final long episodeId;
    private final long podcastId;
    @NonNull
    private final String title;
    @Nullable
    private final String description;
    private final long duration;
    @Nullable
    private final String publishedDate;
    @NonNull
    private final String artworkUrl;
    @NonNull
    private final String mediaUrl;
    /** When the episode was first prepared for playback; null until then. */
    @Nullable
    private Long lastUpdated;

    public PodcastEpisode(@NonNull EpisodeItem item, long podcastId, @NonNull String backupArtwork) {
        this.episodeId = item.getEpisodeId();
        this.podcastId = podcastId;
        this.title = item.getTitle();
        this.description = item.getDescription();
        this.duration = item.getDuration();
        this.publishedDate = item.getPublishedDate();
        String artwork = item.getArtworkUrl();
        this.artworkUrl = artwork == null || artwork.isEmpty() ? backupArtwork : artwork;
        this.mediaUrl = item.getMediaUrl();
    }

    public long getEpisodeId() {
        return episodeId;
    }

    public long getPodcastId() {
        return podcastId;
    }

    @Nullable
    public String getDescription() {
        return description;
    }

    public long getDuration() {
        return duration;
    }

    @Nullable
    public String getPublishedDate() {
        return publishedDate;
    }

    @NonNull
    public String getMediaUrl() {
        return mediaUrl;
    }

    @Nullable
    public Long getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(@Nullable Long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    @NonNull
    @Override
    public String getImageURL() {
        return artworkUrl;
    }

    @NonNull
    @Override
    public String getMediaID() {
        // For example, episode 5 of podcast 7 gives "PodcastEpisode:5/Podcast:7".
        return "PodcastEpisode:" + episodeId + "/Podcast:" + podcastId;
    }

    @Override
    public long getObjectId() {
        return episodeId;
    }

    @NonNull
    @Override
    public StationType getSelectedEntityType() {
        return StationType.PODCAST;
    }

    /** The episode's publication date, as the API gave it. */
    @NonNull
    @Override
    public String getSubTitle(@Nullable UserLocation userLocation) {
        return publishedDate != null ? publishedDate : "";
    }

    @NonNull
    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof PodcastEpisode && ((PodcastEpisode) other).episodeId == episodeId
                && ((PodcastEpisode) other).podcastId == podcastId;
    }

    @Override
    public int hashCode() {
        return Long.valueOf(episodeId).hashCode();
    }
}
