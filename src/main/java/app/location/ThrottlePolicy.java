/*
 * Decides when cached settings are stale and whether a report of a given accuracy kind is due,
 * using last-sent times kept in preferences and one interval per kind.
 */
package app.location;

import kotlin.NoWhenBranchMatchedException;

public final class ThrottlePolicy implements SendPolicy {
  public final GeoSettings config;
  public final PrefsStore store;

  public ThrottlePolicy(GeoSettings config, PrefsStore store) {
    this.config = config;
    this.store = store;
  }

  @Override
  public final boolean shouldRefreshSettings() {
    GeoSettings settings = store.getCachedSettings();
    // Stale when nothing is cached or when more than maxAge has passed since fetchedAt; an age of
    // exactly maxAge still counts as fresh.
    return settings == null || System.currentTimeMillis() - settings.fetchedAt > settings.maxAge;
  }

  @Override
  public final boolean shouldSend(G0.a_2 kind) {
    PrefsStore prefsStore = this.store;
    String key = "last-sent-key" + kind.c;
    long stored = prefsStore.getPreferences().getLong(key, -1L);
    Long lastSent = stored;
    Long elapsed = null;
    // A stored -1 means the kind was never sent, which always allows sending.
    if (stored == -1L) {
      lastSent = null;
    }
    GeoSettings settings = this.config;
    long interval;
    if (kind.equals(AccuracyPolicy.FAST)) {
      interval = settings.fastInterval;
    } else if (kind.equals(AccuracyPolicy.MEDIUM)) {
      interval = settings.mediumInterval;
    } else {
      // The interval is chosen before the last-sent check, so an unknown kind throws even if it
      // was never sent.
      if (!kind.equals(AccuracyPolicy.SLOW)) {
        throw new NoWhenBranchMatchedException();
      }
      interval = settings.slowInterval;
    }
    if (lastSent != null) {
      long lastSentAt = lastSent;
      elapsed = System.currentTimeMillis() - lastSentAt;
    }
    // Strictly greater: an elapsed time of 1000 against an interval of 600 sends, while an
    // interval of 1000 waits.
    return elapsed == null || elapsed > interval;
  }
}
