package app.location;

public abstract class ConfigDefaults {
  public static final int DEFAULT_FLAGS;

  static {
    // Loading this class makes a lazy value of both LazyServiceFactory fields, okHttpAvailability
    // first.
    DEFAULT_FLAGS = 0;
    kotlin.LazyKt.lazy(LazyServiceFactory.okHttpAvailability);
    kotlin.LazyKt.lazy(LazyServiceFactory.requestBodyAvailability);
  }
}
