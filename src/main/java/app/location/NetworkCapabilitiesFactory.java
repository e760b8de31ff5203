/*
 * Returns a new, empty NetworkCapabilities from its public no-argument constructor on each call.
 */
package app.location;

import android.net.NetworkCapabilities;

public abstract class NetworkCapabilitiesFactory {
  public static NetworkCapabilities create() {
    return new NetworkCapabilities();
  }
}
