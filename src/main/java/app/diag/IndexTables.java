/*
 * Builds at class load a static int table sized by BundleUtils.enumValues(6), putting 1 to 6 at
 * the slots given by enumOrdinal(1) through enumOrdinal(6).
 */
package app.diag;

public abstract class IndexTables {
   public static final int[] indexTable;

   static {
      int[] table = new int[BundleUtils.enumValues(6).length];
      table[BundleUtils.enumOrdinal(1)] = 1;
      table[BundleUtils.enumOrdinal(2)] = 2;
      table[BundleUtils.enumOrdinal(3)] = 3;
      table[BundleUtils.enumOrdinal(4)] = 4;
      table[BundleUtils.enumOrdinal(5)] = 5;
      table[BundleUtils.enumOrdinal(6)] = 6;
      indexTable = table;
   }
}
