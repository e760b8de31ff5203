/*
 * Comparator that orders InetAddress values by address family, with mode choosing which family
 * sorts first.
 */
package app.location;

import java.net.Inet4Address;
import java.net.Inet6Address;
import java.util.Comparator;

public final class AddressFamilyComparator implements Comparator {
  public final int mode;

  public AddressFamilyComparator(int mode) {
    this.mode = mode;
  }

  // Mode 0 puts IPv6 addresses first, any other mode puts IPv4 addresses first.
  @Override
  public final int compare(Object first, Object second) {
    int currentMode = mode;
    if (currentMode != 0) {
      // Example: first IPv4, second IPv6 gives Boolean.compare(false, true) = -1, so first sorts
      // earlier; two addresses of one family give 0.
      return Boolean.compare(second instanceof Inet4Address, first instanceof Inet4Address);
    } else {
      return Boolean.compare(second instanceof Inet6Address, first instanceof Inet6Address);
    }
  }
}
