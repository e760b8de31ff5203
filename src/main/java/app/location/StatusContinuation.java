package app.location;

/**
 * Suspension frame for LocationTracker.fetchLocation, keeping client and result across a suspend.
 */
public final class StatusContinuation extends Sd.c_2 {
  public LocationTracker client;

  public Object result;

  public int label;

  public final LocationTracker owner;

  public StatusContinuation(LocationTracker owner, Qd.f_2 completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    label = label | Integer.MIN_VALUE;
    return owner.fetchLocation(null, this);
  }
}
