/*
 * Enum with two constants, TX and RX, carrying no data.
 */
package app.diag;

public enum Direction {
   TX,
   RX;

   private Direction() {
   }
}
