/*
 * Holds per-ad states, Uris and durations in microseconds for one ad group; the constructor always
 * builds all three arrays empty.
 */
package ads.state;

import android.net.Uri;

import java.util.Arrays;

public final class AdGroup {

  public final int[] states;
  public final Uri[] uris;
  public final long[] durationsUs;

  public AdGroup() {
    states = new int[0];
    uris = new Uri[0];
    durationsUs = new long[0];
  }

  /**
   * Equal only when the runtime class matches exactly and all three arrays hold equal elements in
   * the same order, which keeps this consistent with hashCode.
   */
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj != null && AdGroup.class == obj.getClass()) {
      AdGroup adg = (AdGroup) obj;
      if (!Arrays.equals(uris, adg.uris)) {
        return false;
      }
      if (!Arrays.equals(states, adg.states)) {
        return false;
      }
      if (!Arrays.equals(durationsUs, adg.durationsUs)) {
        return false;
      }
      return true;
    }
    return false;
  }

  public int hashCode() {
    // Folds the three arrays in the same order that equals compares them, each step multiplying by
    // 31.
    int result = -31 + Arrays.hashCode(uris);
    result = 31 * result + Arrays.hashCode(states);
    result = 31 * result + Arrays.hashCode(durationsUs);
    return result;
  }
}
