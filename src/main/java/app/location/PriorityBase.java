/*
 * Abstract base for shared states that carry one fixed int priority.
 */
package app.location;

public abstract class PriorityBase {
  public final int priority;

  public PriorityBase(int priority) {
    this.priority = priority;
  }
}
