/*
 * Resumption frame for LocationTracker.requestUpdatesSafely; on resume it saves the result, sets
 * the sign bit of label and calls that method again with null and itself.
 */
package app.location;

public final class RequestContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public Object result;

  public int label;

  public final LocationTracker client;

  public RequestContinuation(LocationTracker client, kotlin.coroutines.Continuation completion) {
    super(completion);
    this.client = client;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    label = label | Integer.MIN_VALUE;
    return client.requestUpdatesSafely(null, this);
  }
}
