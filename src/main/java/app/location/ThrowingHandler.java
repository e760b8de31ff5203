package app.location;

public final class ThrowingHandler implements Thread.UncaughtExceptionHandler {
  public final kotlin.jvm.functions.Function1 filter;

  public ThrowingHandler(kotlin.jvm.functions.Function1 filter) {
    this.filter = filter;
  }

  // Rethrows the exception unless the filter reports it as handled.
  @Override
  public final void uncaughtException(Thread t, Throwable e) {
    // The filter must return a non-null Boolean; null fails unboxing with NullPointerException.
    if (!(Boolean) filter.invoke(e)) {
      throw sneakyThrow(e);
    }
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
