package app.location;

/**
 * Suspension frame for LocationTracker.requestUpdatesSafely, holding result and state between
 * resumes.
 */
public final class RequestContinuation extends Sd.c_2 {
  public Object result;

  public int label;

  public final LocationTracker client;

  public RequestContinuation(LocationTracker client, Qd.f_2 completion) {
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
