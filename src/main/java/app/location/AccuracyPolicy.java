/*
 * Three shared AccuracyPolicy constants that differ only in their first argument (1, 2 or 0); each
 * passes 4 as the second.
 */
package app.location;

public final class AccuracyPolicy extends G0.a_2 {
  public static final AccuracyPolicy FAST = new AccuracyPolicy(1, 4);

  public static final AccuracyPolicy MEDIUM = new AccuracyPolicy(2, 4);

  public static final AccuracyPolicy SLOW = new AccuracyPolicy(0, 4);

  public AccuracyPolicy(int kind, int flags) {
    super(kind, flags);
  }
}
