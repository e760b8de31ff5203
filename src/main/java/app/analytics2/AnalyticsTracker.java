/*
 * Turns app actions into named analytics events and sends each one to the list of ConsentMonitor
 * destinations through AppHelpers.logEvent, with at most one Bundle parameter per event. Several
 * getters return that same list under different names, and getInstance reaches the tracker the
 * application holds. Methods that map an input to a label or suffix finish the mapping first. An
 * unmapped input throws NoWhenBranchMatchedException, so no event is sent for it. formatRate is a
 * separate helper that buckets a float into a quarter-range label.
 */
package app.analytics2;

import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;

import app.analytics.events.AppHelpers;
import strings.LogBuilderHelper;
import tracking.ConsentMonitor;
import androidx.core.os.BundleKt;

public final class AnalyticsTracker {
    /**
     * Kept as the reference passed in, so every getter hands out this same list and every log call
     * sends to whatever it holds at that moment.
     */
    public final List<tracking.ConsentMonitor> destinations;

    public AnalyticsTracker(List list) {
        this.destinations = list;
    }

    /** The application's tracker, as the regions screens get it. */
    public static AnalyticsTracker getInstance() {
        return app.ads3.RadioApplication.instance.analyticsTracker();
    }

    /** The destinations, as the auto-close interstitial callbacks name them. */
    public final List<tracking.ConsentMonitor> getMonitors() {
        return destinations;
    }

    /** The destinations, as the callers that log to all of them name them. */
    public final List<tracking.ConsentMonitor> getClient() {
        return destinations;
    }

    /** The destinations, as the world screens (which name this tracker StatsTracker) read them. */
    public final List<tracking.ConsentMonitor> getAnalyticsClient() {
        return destinations;
    }

    /** The destinations, as the search screen names them when it logs a search. */
    public final List<tracking.ConsentMonitor> getContext() {
        return destinations;
    }

    /** The destinations, as the favourites name them when they report an addition. */
    public final List<tracking.ConsentMonitor> getAnalytics() {
        return destinations;
    }

    /**
     * fraction is the absolute part after the point, so the ranges come out the same for negative
     * inputs. For example, 3.6f gives whole 3 and fraction about 0.6, so "3.50 to 3.74", and -1.3f
     * gives fraction about 0.3 and whole -1, so "-1.25 to -1.49". A NaN input fails every
     * comparison and casts to 0, giving "0.00 to 0.24".
     */
    public static String formatRate(float value) {
        float fraction = Math.abs(value % 1.0f);
        int whole = (int) (value - fraction);
        return (fraction < 0.0f || fraction >= 0.25f) ? (fraction < 0.25f || fraction >= 0.5f) ? (fraction < 0.5f || fraction >= 0.75f) ? fraction >= 0.75f ? whole + ".75 to " + whole + ".99" : String.valueOf(value) : whole + ".50 to " + whole + ".74" : whole + ".25 to " + whole + ".49" : whole + ".00 to " + whole + ".24";
    }

    public final void logSuggestionPlayable(int index) {
        timber.log.Timber.d("clickedSuggestionsNotificationPlayable()");
        // Indexes 1 through 4 are kept as they are, and any other value, including 0, negatives
        // and 5 or more, becomes 0 before appendNumber joins it with the prefix. So 0 and 9
        // produce the same event name.
        String eventName = LogBuilderHelper.appendNumber((1 > index || index >= 5) ? 0 : index, "NOTIF_SUGGESTED_PLAY_");
        AppHelpers.logEvent(null, eventName, this.destinations);
    }

    public final void logFirstSessionClick(PlaySource playSource) {
        timber.log.Timber.d("firstSessionAnyClick: " + playSource);
        // Singleton sources are matched with equals, and item and tab sources by type. A HomeTab
        // adds its title to the label.
        String where = playSource.equals(Favorites.INSTANCE) ? "Favorites" : playSource.equals(HomeOrNationals.INSTANCE) ? "Home or Nationals" : playSource.equals(Podcasts.INSTANCE) ? "Podcasts" : playSource.equals(Preferences.INSTANCE) ? "Preferences" : playSource.equals(RegionList.INSTANCE) ? "Region List" : playSource.equals(RegionListDetail.INSTANCE) ? "Region List Detail" : playSource.equals(WorldTab.INSTANCE) ? "World tab" : playSource.equals(WorldByGenre.INSTANCE) ? "World by Genre" : playSource.equals(WorldByCountry.INSTANCE) ? "World by Country" : playSource.equals(Search.INSTANCE) ? "Search" : playSource instanceof PodcastItem ? "Podcast play item" : playSource instanceof RadioItem ? "Radio play item" : playSource instanceof HomeTab ? "Home tab: " + ((HomeTab) playSource).title : null;
        if (where == null) {
            throw new NoWhenBranchMatchedException();
        }
        // Only podcast and radio items carry a position. For RadioItem(2), FIRST_SESSION_PLAY with
        // position 2 is logged first and then FIRST_SESSION_CLICK with "Radio play item"; other
        // sources log only the click.
        Integer position = playSource instanceof PodcastItem ? Integer.valueOf(((PodcastItem) playSource).position) : playSource instanceof RadioItem ? Integer.valueOf(((RadioItem) playSource).position) : null;
        List list = this.destinations;
        if (position != null) {
            timber.log.Timber.d("firstSession play position: " + position);
            AppHelpers.logEvent(BundleKt.bundleOf(new Pair("FIRST_SESSION_PLAY_POSITION", position)), "FIRST_SESSION_PLAY", list);
        }
        AppHelpers.logEvent(BundleKt.bundleOf(new Pair("FIRST_SESSION_CLICK_WHERE", where)), "FIRST_SESSION_CLICK", list);
    }

    public final void logLocationGranted(DataReasonCodes dataReasonCodes) {
        int ordinal = dataReasonCodes.ordinal();
        // The label depends on the enum's ordinal, so reordering DataReasonCodes changes the event
        // names. Ordinal 2 sends LOCATION_GRANTED_POPUP_NEAR_ME, and an ordinal above 3 throws
        // before anything is logged.
        String str = ordinal != 0 ? ordinal != 1 ? ordinal != 2 ? ordinal != 3 ? null : "AFTER_PLAY" : "POPUP_NEAR_ME" : "POPUP_MAIN_ACTIVITY" : "NO_POPUP";
        if (str == null) {
            throw new NoWhenBranchMatchedException();
        }
        AppHelpers.logEvent(null, "LOCATION_GRANTED_".concat(str), this.destinations);
    }

    public final void logLocationRejected(DataReasonCodes dataReasonCodes) {
        int ordinal = dataReasonCodes.ordinal();
        // Uses the same ordinal-to-label table as logLocationGranted, so the two must change
        // together to keep the granted and rejected names paired.
        String str = ordinal != 0 ? ordinal != 1 ? ordinal != 2 ? ordinal != 3 ? null : "AFTER_PLAY" : "POPUP_NEAR_ME" : "POPUP_MAIN_ACTIVITY" : "NO_POPUP";
        if (str == null) {
            throw new NoWhenBranchMatchedException();
        }
        AppHelpers.logEvent(null, "LOCATION_REJECTED_".concat(str), this.destinations);
    }

    public final void logPodcastPlayFailed(boolean hasInternet) {
        timber.log.Timber.d("podcastPlayStartFailed()");
        // HAS_INTERNET is sent as the string "true" or "false", not as a boolean value.
        AppHelpers.logEvent(BundleKt.bundleOf(new Pair[]{new Pair("HAS_INTERNET", String.valueOf(hasInternet))}), "V3_PODCAST_PLAY_FAILED", this.destinations);
    }

    public final void logRadioPlayFailed(boolean hasInternet) {
        timber.log.Timber.d("radioPlayStartFailed()");
        AppHelpers.logEvent(BundleKt.bundleOf(new Pair[]{new Pair("HAS_INTERNET", String.valueOf(hasInternet))}), "V3_RADIO_PLAY_FAILED", this.destinations);
    }
}
