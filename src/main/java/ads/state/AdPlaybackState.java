/*
 * Describes a playback's ad groups: one start time per group and a matching AdGroup at the same
 * index. toString prints a compact view in which each ad state becomes a single letter.
 */
package ads.state;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.util.Util;

import java.util.Arrays;

public final class AdPlaybackState {

  /**
   * Has zero groups, so its toString prints an empty adGroups list.
   */
  public static final AdPlaybackState EMPTY = new AdPlaybackState(new long[0]);

  public final long[] adGroupTimesUs;
  public final int adGroupCount;
  public final AdGroup[] adGroups;

  /**
   * The times array is stored as given, not copied. Each index gets a new empty AdGroup, so
   * adGroupTimesUs and adGroups always have the same length.
   */
  public AdPlaybackState(long[] adGroupTimesUs) {
    this.adGroupTimesUs = adGroupTimesUs;
    adGroupCount = adGroupTimesUs.length;
    adGroups = new AdGroup[adGroupCount];
    for (int i = 0; i < adGroupCount; i++) {
      adGroups[i] = new AdGroup();
    }
  }

  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj != null && AdPlaybackState.class == obj.getClass()) {
      AdPlaybackState th = (AdPlaybackState) obj;
      if (!Util.areEqual(null, null)) {
        return false;
      }
      if (adGroupCount != th.adGroupCount) {
        return false;
      }
      if (!Arrays.equals(adGroupTimesUs, th.adGroupTimesUs)) {
        return false;
      }
      if (!Arrays.equals(adGroups, th.adGroups)) {
        return false;
      }
      return true;
    }
    return false;
  }

  /**
   * Combines the count, two constant terms and both arrays with factor 31, so states that are
   * equal under equals hash alike.
   */
  public int hashCode() {
    return Arrays.hashCode(adGroups)
      + ((Arrays.hashCode(adGroupTimesUs)
        + ((((adGroupCount * 961 + (int) (0L)) * 31) + (int) C.TIME_UNSET)
          * 31)) * 31);
  }

  public String toString() {
    StringBuilder builder = new StringBuilder();
    builder
      .append("AdPlaybackState(adsId=")
      .append((Object) null)
      .append(", adResumePositionUs=")
      .append(0L)
      .append(", adGroups=[");
    // Reads adGroupTimesUs[i] for each group; this relies on both arrays having the same length,
    // which the constructor ensures.
    for (int i = 0; i < adGroups.length; i++) {
      builder.append("adGroup(timeUs=").append(adGroupTimesUs[i]).append(", ads=[");
      // Reads durationsUs[j] for each state, so durationsUs must be at least as long as states.
      for (int j = 0; j < adGroups[i].states.length; j++) {
        builder.append("ad(state=");
        // State codes 0 to 4 print as '_', 'R', 'S', 'P', '!'; any other value prints '?'. A state
        // of 2 with duration 5 gives "ad(state=S, durationUs=5)".
        switch (adGroups[i].states[j]) {
          case 0:
            builder.append('_');
            break;
          case 1:
            builder.append('R');
            break;
          case 2:
            builder.append('S');
            break;
          case 3:
            builder.append('P');
            break;
          case 4:
            builder.append('!');
            break;
          default:
            builder.append('?');
            break;
        }
        builder.append(", durationUs=").append(adGroups[i].durationsUs[j]).append(')');
        // A separator goes only between entries, so the last ad and the last group have no
        // trailing comma.
        if (j < adGroups[i].states.length - 1) {
          builder.append(", ");
        }
      }
      builder.append("])");
      if (i < adGroups.length - 1) {
        builder.append(", ");
      }
    }
    builder.append("])");
    return builder.toString();
  }
}
