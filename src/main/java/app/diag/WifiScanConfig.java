/*
 * Immutable value holding Wi-Fi scan settings: a scan count, a same-location interval, and whether
 * and how many information elements to collect, with a byte limit. equals, hashCode and toString
 * all cover the five fields in the same order, starting with scanCount, so a new field must be
 * added to each of them.
 */
package app.diag;

public final class WifiScanConfig {
   public final boolean collectsInfoElements;
   public final int informationElementsByteLimit;
   public final int informationElementsCount;
   public final int scanCount;
   public final long sameLocationIntervalMs;

   /**
    * Parameter order differs from field order: the flag comes first, then the interval, then
    * scanCount. The two trailing ints are easy to swap without a compile error.
    */
   public WifiScanConfig(boolean collectsInfoElements, long sameLocationIntervalMs, int scanCount, int informationElementsCount, int informationElementsByteLimit) {
      this.scanCount = scanCount;
      this.sameLocationIntervalMs = sameLocationIntervalMs;
      this.collectsInfoElements = collectsInfoElements;
      this.informationElementsCount = informationElementsCount;
      this.informationElementsByteLimit = informationElementsByteLimit;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof WifiScanConfig)) {
         return false;
      } else {
         WifiScanConfig that = (WifiScanConfig)other;
         if (this.scanCount != that.scanCount) {
            return false;
         } else if (this.sameLocationIntervalMs != that.sameLocationIntervalMs) {
            return false;
         } else if (this.collectsInfoElements != that.collectsInfoElements) {
            return false;
         } else if (this.informationElementsCount != that.informationElementsCount) {
            return false;
         } else {
            return this.informationElementsByteLimit == that.informationElementsByteLimit;
         }
      }
   }

   public int hashCode() {
      // The seed is scanCount times 31; for example, 3 scans give 93 before the interval is folded
      // in with hashLong.
      int hash = BundleUtils.hashLong(Integer.hashCode(this.scanCount) * 31, this.sameLocationIntervalMs);
      int collects = this.collectsInfoElements ? 1 : 0;
      // The flag adds 1 or 0 before the multiply by 31. hashInt then takes the field first and the
      // running hash second.
      hash = BundleUtils.hashInt(this.informationElementsCount, (hash + collects) * 31);
      return Integer.hashCode(this.informationElementsByteLimit) + hash;
   }

   public String toString() {
      // The labels are longer than the field names, for example wifiScanCount for scanCount, so a
      // search of the logs by field name will miss them.
      StringBuilder builder = BundleUtils.builder("WifiScanConfig(wifiScanCount=");
      builder.append(this.scanCount);
      builder.append(", wifiScanSameLocationIntervalInMs=");
      builder.append(this.sameLocationIntervalMs);
      builder.append(", isCollectingInformationElementsEnabled=");
      builder.append(this.collectsInfoElements);
      builder.append(", informationElementsCount=");
      builder.append(this.informationElementsCount);
      builder.append(", informationElementsByteLimit=");
      builder.append(this.informationElementsByteLimit);
      builder.append(')');
      return builder.toString();
   }
}
