/*
 * Resumption frame for FusedLocationRepository.getLocation, with an extra client slot; on resume
 * it saves the result, sets the sign bit of label and calls getLocation(0, null, this).
 */
package app.location;

public final class RetryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public FusedLocationRepository client;

  public Object result;

  public int label;

  public final FusedLocationRepository owner;

  public RetryContinuation(FusedLocationRepository owner, kotlin.coroutines.Continuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    label = label | Integer.MIN_VALUE;
    return owner.getLocation(0, null, this);
  }
}
