/*
 * Immutable value holding thirteen location settings: freshness limits, timeouts, active and
 * passive request intervals, an update count, an age method code and a decimal precision. Every
 * field is final and set once by the constructor, so an instance never changes after it is built.
 * equals, hashCode and toString all walk the fields in the same constructor order, and hashCode
 * folds them through BundleUtils helpers. A new field must be added to the constructor and to all
 * three methods, or equal configs could hash or print differently.
 */
package app.diag;

public final class LocationConfig {
   public final long distanceFreshnessInMeters;
   public final long freshnessTimeInMillis;
   public final int locationAgeMethod;
   public final int locationRequestNumberUpdates;
   public final long locationRequestUpdateFastestIntervalMillis;
   public final long locationRequestUpdateIntervalMillis;
   public final long newLocationForegroundTimeoutInMillis;
   public final long newLocationTimeoutInMillis;
   public final long passiveLocationRequestFastestIntervalMillis;
   public final long passiveLocationRequestSmallestDisplacementMeters;
   public final int decimalPlacesPrecision;
   public final long locationRequestExpirationDurationMillis;
   public final boolean isPassiveLocationEnabled;

   /**
    * Parameter order differs from field declaration order: freshness time comes before distance,
    * and isPassiveLocationEnabled sits between the active and passive intervals. Callers must
    * follow this order exactly, since swapping adjacent long arguments compiles without error.
    */
   public LocationConfig(long freshnessTimeInMillis, long distanceFreshnessInMeters, long newLocationTimeoutInMillis, long newLocationForegroundTimeoutInMillis, long locationRequestExpirationDurationMillis, long locationRequestUpdateIntervalMillis, int locationRequestNumberUpdates, long locationRequestUpdateFastestIntervalMillis, boolean isPassiveLocationEnabled, long passiveLocationRequestFastestIntervalMillis, long passiveLocationRequestSmallestDisplacementMeters, int locationAgeMethod, int decimalPlacesPrecision) {
      this.freshnessTimeInMillis = freshnessTimeInMillis;
      this.distanceFreshnessInMeters = distanceFreshnessInMeters;
      this.newLocationTimeoutInMillis = newLocationTimeoutInMillis;
      this.newLocationForegroundTimeoutInMillis = newLocationForegroundTimeoutInMillis;
      this.locationRequestExpirationDurationMillis = locationRequestExpirationDurationMillis;
      this.locationRequestUpdateIntervalMillis = locationRequestUpdateIntervalMillis;
      this.locationRequestNumberUpdates = locationRequestNumberUpdates;
      this.locationRequestUpdateFastestIntervalMillis = locationRequestUpdateFastestIntervalMillis;
      this.isPassiveLocationEnabled = isPassiveLocationEnabled;
      this.passiveLocationRequestFastestIntervalMillis = passiveLocationRequestFastestIntervalMillis;
      this.passiveLocationRequestSmallestDisplacementMeters = passiveLocationRequestSmallestDisplacementMeters;
      this.locationAgeMethod = locationAgeMethod;
      this.decimalPlacesPrecision = decimalPlacesPrecision;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof LocationConfig)) {
         return false;
      } else {
         LocationConfig that = (LocationConfig)other;
         // Fields are compared in constructor order, all of them primitives, so == and != suffice
         // and the first difference returns false.
         if (this.freshnessTimeInMillis != that.freshnessTimeInMillis) {
            return false;
         } else if (this.distanceFreshnessInMeters != that.distanceFreshnessInMeters) {
            return false;
         } else if (this.newLocationTimeoutInMillis != that.newLocationTimeoutInMillis) {
            return false;
         } else if (this.newLocationForegroundTimeoutInMillis != that.newLocationForegroundTimeoutInMillis) {
            return false;
         } else if (this.locationRequestExpirationDurationMillis != that.locationRequestExpirationDurationMillis) {
            return false;
         } else if (this.locationRequestUpdateIntervalMillis != that.locationRequestUpdateIntervalMillis) {
            return false;
         } else if (this.locationRequestNumberUpdates != that.locationRequestNumberUpdates) {
            return false;
         } else if (this.locationRequestUpdateFastestIntervalMillis != that.locationRequestUpdateFastestIntervalMillis) {
            return false;
         } else if (this.isPassiveLocationEnabled != that.isPassiveLocationEnabled) {
            return false;
         } else if (this.passiveLocationRequestFastestIntervalMillis != that.passiveLocationRequestFastestIntervalMillis) {
            return false;
         } else if (this.passiveLocationRequestSmallestDisplacementMeters != that.passiveLocationRequestSmallestDisplacementMeters) {
            return false;
         } else if (this.locationAgeMethod != that.locationAgeMethod) {
            return false;
         } else {
            // Only when every earlier field matches does the precision comparison decide the
            // result.
            return this.decimalPlacesPrecision == that.decimalPlacesPrecision;
         }
      }
   }

   public int hashCode() {
      // The seed is Long.hashCode of the freshness time times 31; for example, 60000 fits in 32
      // bits, so Long.hashCode gives 60000 and the seed is 1,860,000. Each following long field is
      // then folded in with hashLong(runningHash, field), in constructor order.
      int hash = BundleUtils.hashLong(BundleUtils.hashLong(BundleUtils.hashLong(BundleUtils.hashLong(BundleUtils.hashLong(Long.hashCode(this.freshnessTimeInMillis) * 31, this.distanceFreshnessInMeters), this.newLocationTimeoutInMillis), this.newLocationForegroundTimeoutInMillis), this.locationRequestExpirationDurationMillis), this.locationRequestUpdateIntervalMillis);
      // hashInt takes the field first and the running hash second, the reverse of hashLong's
      // argument order, so keep each call's order when editing.
      hash = BundleUtils.hashLong(BundleUtils.hashInt(this.locationRequestNumberUpdates, hash), this.locationRequestUpdateFastestIntervalMillis);
      int passive = this.isPassiveLocationEnabled ? 1 : 0;
      // The boolean adds 1 or 0 to the running hash before the multiply by 31, so configs that
      // differ only here start the passive folding 31 apart.
      hash = BundleUtils.hashLong(BundleUtils.hashLong((hash + passive) * 31, this.passiveLocationRequestFastestIntervalMillis), this.passiveLocationRequestSmallestDisplacementMeters);
      hash = BundleUtils.hashInt(this.locationAgeMethod, hash);
      // Precision is added last with no multiply, since Integer.hashCode returns the int
      // unchanged.
      return Integer.hashCode(this.decimalPlacesPrecision) + hash;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      // The output lists every field in constructor order, as
      // LocationConfig(freshnessTimeInMillis=60000, distanceFreshnessInMeters=..., ...).
      builder.append("LocationConfig(freshnessTimeInMillis=");
      builder.append(this.freshnessTimeInMillis);
      builder.append(", distanceFreshnessInMeters=");
      builder.append(this.distanceFreshnessInMeters);
      builder.append(", newLocationTimeoutInMillis=");
      builder.append(this.newLocationTimeoutInMillis);
      builder.append(", newLocationForegroundTimeoutInMillis=");
      builder.append(this.newLocationForegroundTimeoutInMillis);
      builder.append(", locationRequestExpirationDurationMillis=");
      builder.append(this.locationRequestExpirationDurationMillis);
      builder.append(", locationRequestUpdateIntervalMillis=");
      builder.append(this.locationRequestUpdateIntervalMillis);
      builder.append(", locationRequestNumberUpdates=");
      builder.append(this.locationRequestNumberUpdates);
      builder.append(", locationRequestUpdateFastestIntervalMillis=");
      builder.append(this.locationRequestUpdateFastestIntervalMillis);
      builder.append(", isPassiveLocationEnabled=");
      builder.append(this.isPassiveLocationEnabled);
      builder.append(", passiveLocationRequestFastestIntervalMillis=");
      builder.append(this.passiveLocationRequestFastestIntervalMillis);
      builder.append(", passiveLocationRequestSmallestDisplacementMeters=");
      builder.append(this.passiveLocationRequestSmallestDisplacementMeters);
      builder.append(", locationAgeMethod=");
      builder.append(this.locationAgeMethod);
      builder.append(", decimalPlacesPrecision=");
      builder.append(this.decimalPlacesPrecision);
      builder.append(')');
      return builder.toString();
   }
}
