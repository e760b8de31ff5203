/*
 * Three-argument suspend lambda that swallows a SecurityException and rethrows any other throwable
 * unchanged; the first argument is ignored. Each invoke builds a fresh instance holding the error
 * as cause and runs it at once.
 */
package app.location;

public final class RethrowUnlessSecurityException extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
  public Throwable cause;

  public RethrowUnlessSecurityException(int arity, kotlin.coroutines.Continuation completion) {
    super(arity, completion);
  }

  @Override
  public final Object invoke(Object collector, Object error, Object continuation) {
    Throwable throwable = (Throwable) error;
    kotlin.coroutines.Continuation completion = (kotlin.coroutines.Continuation) continuation;
    RethrowUnlessSecurityException lambda = new RethrowUnlessSecurityException(3, completion);
    lambda.cause = throwable;
    kotlin.Unit unit = kotlin.Unit.INSTANCE;
    // Runs the body directly with Unit, so the call returns Unit for a SecurityException and
    // throws otherwise.
    return lambda.invokeSuspend(unit);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    kotlin.ResultKt.throwOnFailure(result);
    Throwable throwable = cause;
    // A null cause fails this test, and throwing null raises a NullPointerException.
    if (!(throwable instanceof SecurityException)) {
      throw sneakyThrow(throwable);
    } else {
      return kotlin.Unit.INSTANCE;
    }
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
