/*
 * Resumption frame for FusedLocationRepository.getCurrentLocation, with slots for a client and a
 * CompletableDeferred session; on resume it saves the result, sets the sign bit of label and calls
 * getCurrentLocation(0, this).
 */
package app.location;

public final class SessionContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public FusedLocationRepository client;

  public kotlinx.coroutines.CompletableDeferred session;

  public Object result;

  public int label;

  public final FusedLocationRepository owner;

  public SessionContinuation(FusedLocationRepository owner, kotlin.coroutines.Continuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    label = label | Integer.MIN_VALUE;
    return owner.getCurrentLocation(0, this);
  }
}
