/*
 * Resumption frame for FusedLocationRepository.getLastLocation, with a client slot and a long
 * timestamp slot; on resume it saves the result, sets the sign bit of label and calls
 * getLastLocation(0L, this).
 */
package app.location;

public final class TimestampContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public FusedLocationRepository client;

  public Object result;

  public int label;

  public final FusedLocationRepository owner;

  public long timestamp;

  public TimestampContinuation(FusedLocationRepository owner, kotlin.coroutines.Continuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    label = label | Integer.MIN_VALUE;
    return owner.getLastLocation(0L, this);
  }
}
