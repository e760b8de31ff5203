/*
 * Resumption frame for GeoTruthManager.disableAndReschedule, holding a key slot, the last result
 * and a label across suspension.
 */
package app.location;

public final class CacheContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public Object key;

  public Object result;

  public final GeoTruthManager owner;

  public int label;

  public CacheContinuation(GeoTruthManager owner, kotlin.coroutines.Continuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // The sign bit on label marks this frame as being resumed, so the called function continues
    // with it instead of starting over.
    label = label | Integer.MIN_VALUE;
    return GeoTruthManager.disableAndReschedule(owner, this);
  }
}
