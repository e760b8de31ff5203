/*
 * Play source that AnalyticsTracker labels "Podcast play item", identified only by its position.
 * equals and hashCode use just that position, so two instances at the same position are equal, and
 * the tracker reports that position as FIRST_SESSION_PLAY_POSITION.
 */
package app.analytics2;

import utils.HashUtils;

public final class PodcastItem implements PlaySource {
    public final int position;

    public PodcastItem(int position) {
        this.position = position;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PodcastItem)) {
            return false;
        }
        return this.position == ((PodcastItem) obj).position;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.position);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("PodcastItem(position=");
        return HashUtils.appendClosing(")", this.position, builder);
    }
}
