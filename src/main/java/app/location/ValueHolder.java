/*
 * Immutable wrapper around one Object value, which may be null.
 */
package app.location;

public final class ValueHolder {
  public final Object value;

  public ValueHolder(Object value) {
    this.value = value;
  }
}
