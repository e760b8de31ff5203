/*
 * Shared HIGH and LOW states with priorities 2 and 0; BalancedState supplies the value 1.
 */
package app.location;

public final class PriorityState extends PriorityBase {
  public static final PriorityState HIGH = new PriorityState(2);

  public static final PriorityState LOW = new PriorityState(0);

  public PriorityState(int priority) {
    super(priority);
  }
}
