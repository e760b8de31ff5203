/*
 * Consumer that routes each value by kind: a nonzero kind sets a bit in a BitSet, and kind 0
 * completes a CompletableDeferred with a Location.
 */
package app.location;

import android.location.Location;

import java.util.BitSet;
import java.util.function.Consumer;

public final class ConsumerAdapter implements Consumer {
  public final int kind;
  public final Object target;

  public ConsumerAdapter(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void accept(Object value) {
    // The target must match the kind, or the cast throws ClassCastException; a null Integer throws
    // on unboxing.
    int mode = kind;
    if (mode != 0) {
      int index = (Integer) value;
      ((BitSet) target).set(index);
    } else {
      Location location = (Location) value;
      ((kotlinx.coroutines.CompletableDeferred) target).complete(location);
    }
  }
}
