/*
 * Resumption frame for FusedLocationRepository.getCurrentLocationCompat; on resume it saves the
 * result, sets the sign bit of label and calls that method again with 0, null and itself.
 */
package app.location;

public final class ResultContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public Object result;

  public int label;

  public final FusedLocationRepository owner;

  public ResultContinuation(FusedLocationRepository owner, kotlin.coroutines.Continuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    label = label | Integer.MIN_VALUE;
    return owner.getCurrentLocationCompat(0, null, this);
  }
}
