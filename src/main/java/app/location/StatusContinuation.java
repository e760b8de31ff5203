/*
 * Resumption frame for LocationTracker.fetchLocation, with a client slot; on resume it saves the
 * result, sets the sign bit of label and calls fetchLocation(null, this).
 */
package app.location;

public final class StatusContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public LocationTracker client;

  public Object result;

  public int label;

  public final LocationTracker owner;

  public StatusContinuation(LocationTracker owner, kotlin.coroutines.Continuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Example: label 2 becomes 0x80000002, and its low bits stay unchanged.
    label = label | Integer.MIN_VALUE;
    return owner.fetchLocation(null, this);
  }
}
