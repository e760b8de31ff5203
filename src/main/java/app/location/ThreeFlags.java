/*
 * Immutable value of three booleans whose equals and hashCode use all three, so instances with
 * matching flags work as the same map key.
 */
package app.location;

public final class ThreeFlags {
  public final boolean flagA;
  public final boolean flagB;
  public final boolean flagC;

  public ThreeFlags(boolean flagA, boolean flagB, boolean flagC) {
    this.flagA = flagA;
    this.flagB = flagB;
    this.flagC = flagC;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ThreeFlags)) {
      return false;
    }
    ThreeFlags flags = (ThreeFlags) other;
    if (flagA != flags.flagA) {
      return false;
    }
    if (flagB != flags.flagB) {
      return false;
    }
    if (flagC != flags.flagC) {
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    int first;
    int second;
    int result;
    first = Boolean.hashCode(flagA);
    // Gives (hA*31 + hB)*31 + hC; with all flags false each hash is 1237, so the result is
    // (1237*32)*31 + 1237 = 1228341.
    second = (Boolean.hashCode(flagB) + (first * 31)) * 31;
    result = Boolean.hashCode(flagC) + second;
    return result;
  }
}
