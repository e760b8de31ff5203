package app.location;

/**
 * Error handler that swallows SecurityException and rethrows every other throwable unchanged,
 * without wrapping.
 */
public final class RethrowUnlessSecurityException extends Sd.i_2 implements Zd.q_2 {
  public Throwable cause;

  public RethrowUnlessSecurityException(int arity, Qd.f_2 completion) {
    super(arity, completion);
  }

  @Override
  public final Object invoke(Object collector, Object error, Object continuation) {
    Throwable throwable = (Throwable) error;
    Qd.f_2 completion = (Qd.f_2) continuation;
    // A fresh instance per call keeps each throwable separate; the collector argument is never
    // read.
    RethrowUnlessSecurityException lambda = new RethrowUnlessSecurityException(3, completion);
    lambda.cause = throwable;
    Ld.y_2 unit = Ld.y_2.a;
    return lambda.invokeSuspend(unit);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    W7.d_2.d0(result);
    Throwable throwable = cause;
    // A null cause fails this test, and throwing null raises NullPointerException.
    if (!(throwable instanceof SecurityException)) {
      throw sneakyThrow(throwable);
    } else {
      return Ld.y_2.a;
    }
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
