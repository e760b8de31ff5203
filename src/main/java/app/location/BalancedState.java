/*
 * Shared BALANCED state with priority 1, between PriorityState's LOW (0) and HIGH (2).
 */
package app.location;

public final class BalancedState extends PriorityBase {
  public static final BalancedState BALANCED = new BalancedState(1);

  public BalancedState(int priority) {
    super(priority);
  }
}
